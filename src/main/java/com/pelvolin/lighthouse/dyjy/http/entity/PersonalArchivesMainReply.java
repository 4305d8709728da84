/*
 * Reply for a user's archive summary: names, counts of studied and in-progress courses, total
 * hours, and a per-year list.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalArchivesMainReply extends BaseReplyBean85 {

    /**
     * studiedCourse : 1
     * studyInfo : [{"2016":2,"2017":2.1}]
     * totalHours : 1.1
     * studingCourse : 1
     */

    public String userName;
    public int studiedCourse;
    public double totalHours;
    public int studingCourse;
    public String nickName;
    public List<StudyInfoBean> studyInfo;

    /**
     * Each element is one JSON object keyed by year. The annotations bind the keys "2016" and
     * "2017", which cannot be Java identifiers, to fields, and any other year key in the object is
     * not read.
     */
    public static class StudyInfoBean {
        /**
         * 2016 : 2
         * 2017 : 2.1
         */

        @SerializedName("2016")
        public double courses2016;
        @SerializedName("2017")
        public double hours2017;
    }
}
