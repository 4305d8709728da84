/*
 * Reply holding a tree of course categories, in which each Type carries its subcategories and its
 * courses.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.google.gson.annotations.SerializedName;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：课程资源类型返回实体类
 */
public class CourseResourceTypeReply extends BaseReplyBean85 {

    /**
     * Gson maps the JSON key listType here, the same name Type uses for its children, so the top
     * level and every subtree share one shape.
     */
    @SerializedName("listType")
    public List<Type> list;


    public static class Type {
        public int sort;
        public String classificationName;
        public String specialFlag;
        public String parentIds;
        public String updateTime;
        public String remark;
        public String delFlag;
        public String createTime;
        public String classificationId;
        public String parentId;
        public int version;
        public String updateBy;

        /**
         * Courses placed directly in this category; stays null if the reply omits them, since the
         * field has no initializer.
         */
        public List<DataBean> outCourceRe;
        /**
         * Starts as an empty list, so a walk over a leaf finds no children instead of null unless
         * the parsed JSON sets it to null.
         */
        public List<Type> listType = new ArrayList<>();
    }

    /**
     * versionUser, versionStatistics and versionStudyRecord are Object, so they take whatever JSON
     * type arrives, and with Gson a JSON number becomes a Double. classificationId is an int here.
     */
    public static class DataBean {

        public double courseDuration;
        public long createTime;
        public double courseHour;
        public long publishTime;
        public String studyStatus;
        public String screenShotPath;
        public int siteClicks;
        public String courseId;
        public Object versionUser;
        public int versionCourse;
        public String compulsoryFlag;
        public String courseName;
        public Object versionStatistics;
        public int classificationId;
        public String classificationName;
        public Object versionStudyRecord;
    }
}
