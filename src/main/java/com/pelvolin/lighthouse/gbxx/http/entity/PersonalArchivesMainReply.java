/*
 * Extends BaseReplyBean85 with a user's study totals and a studyInfo list keyed by year, bound
 * with Gson.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 个人数据
 */

public class PersonalArchivesMainReply extends BaseReplyBean85 {

    /**
     * studingCourse : 1
     * nickName :
     * studyInfo : [{"2017":84},{"2016":"1"}]
     * userName :
     * totalHours : 108.5
     * studiedCourse : 12
     */

    public int studingCourse;
    public String nickName;
    public String userName;
    public double totalHours;
    public int studiedCourse;
    public List<StudyInfoBean> studyInfo;

    /**
     * SerializedName maps the JSON keys 2017 and 2016, which are not valid Java names, onto
     * year2017 and year2016, and Gson ignores any other year key. The sample's 2016 entry is the
     * quoted string "1", which Gson reads into the int.
     */
    public static class StudyInfoBean {


        @SerializedName("2017")
        public double year2017;
        @SerializedName("2016")
        public int year2016;

    }
}
