/*
 * Tree of classifications: the top list holds Type nodes. Each node may hold child Type nodes in
 * listType and course entries in outCourceRe, so callers walk it recursively.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.google.gson.annotations.SerializedName;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class CourseResourceTypeReply extends BaseReplyBean85 {

    /**
     * Gson fills this field from the incoming key listType, so the annotation value, not the field
     * name, must match the data.
     */
    @SerializedName("listType")
    public List<Type> list;

    public static class Type {
        /**
         * Starts as an empty list, so a node built through its no-argument constructor without
         * this key has no children rather than a null list.
         */
        public List<Type> listType = new ArrayList<>();
        public List<DataBean> outCourceRe;
        public int version;
        public String classificationId;
        public String classificationName;
        public String remark;
        public String parentId;
        public int sort;
        public String specialFlag;
        public String parentIds;
        public String delFlag;
        public String updateBy;
        public String updateTime;
        public String createTime;
    }

    public static class DataBean {
        public String courseName;
        /**
         * These three version fields are typed Object and accept any value shape, so readers must
         * check the runtime type before use.
         */
        public Object versionUser;
        public String compulsoryFlag;
        public int classificationId;
        public Object versionStudyRecord;
        public double courseDuration;
        public String courseId;
        public String screenShotPath;
        public String studyStatus;
        public Object versionStatistics;
        public long createTime;
        public int siteClicks;
        public double courseHour;
        public long publishTime;
        public int versionCourse;
    }
}
