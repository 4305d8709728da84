/*
 * Reply for one page of a user's course archive records, with count, page number and page size at
 * the top level. Each DataBean describes one course and the user's study record on it.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class PersonalArchivesListReply extends BaseReplyBean85 {

    /**
     * count : 2
     * data : [{"classificationId":2,"courseDelFlag":"","courseDesc":"","courseDuration":1.1,"courseHour":1.1,"courseId":28,"courseName":"22","createTime":1528857403000,"endTime":"","finishStatus":"2","format":"","hdCdnPath":"","hdPath":"","maker":"","score":"","scormFlag":"","scormPath":"","screenshotPath":"","sdCdnPath":"","sdPath":"","startTime":1528963200000,"studyStatus":0,"studyTimes":"","versionCourse":1596757487960031232,"versionStatistics":1596757491440418816,"versionUser":11646883123617792,"compulsoryFlag":"2","versionStudyRecord":1603240665632227328,"examFlag":"","classificationName":"分类2"},{"classificationId":1,"courseDelFlag":"","courseDesc":"","courseDuration":1.1,"courseHour":1.0,"courseId":27,"courseName":"123","createTime":1528857366000,"endTime":"","finishStatus":"9","format":"","hdCdnPath":"","hdPath":"","maker":"","score":"","scormFlag":"","scormPath":"","screenshotPath":"/def/screenShot/20180129/def_20180129151422.png","sdCdnPath":"","sdPath":"","startTime":1528876800000,"studyStatus":0,"studyTimes":"","versionCourse":1596757427390570496,"versionStatistics":1596757428818812928,"versionUser":11645611976073216,"compulsoryFlag":"0","versionStudyRecord":1596758071722754048,"examFlag":"","classificationName":"分类1"}]
     * pageNo : 1
     * pageSize : 20
     */

    public int          count;
    /**
     * These echo the paging of the request, for example page 1 with size 20 in the sample, next to
     * a total count of 2.
     */
    public int          pageNo;
    public int          pageSize;
    public List<DataBean> data;

    /**
     * One course record. Several fields are empty strings in the sample and are typed Object, so
     * they accept whatever JSON value arrives.
     */
    public static class DataBean {
        /**
         * classificationId : 2
         * courseDelFlag :
         * courseDesc :
         * courseDuration : 1.1
         * courseHour : 1.1
         * courseId : 28
         * courseName : 22
         * createTime : 1528857403000
         * endTime :
         * finishStatus : 2
         * format :
         * hdCdnPath :
         * hdPath :
         * maker :
         * score :
         * scormFlag :
         * scormPath :
         * screenshotPath :
         * sdCdnPath :
         * sdPath :
         * startTime : 1528963200000
         * studyStatus : 0
         * studyTimes :
         * versionCourse : 1596757487960031232
         * versionStatistics : 1596757491440418816
         * versionUser : 11646883123617792
         * compulsoryFlag : 2
         * versionStudyRecord : 1603240665632227328
         * examFlag :
         * classificationName : 分类2
         */

        public long   classificationId;
        /**
         * Because this field is an Object, callers must check its runtime type before use: an
         * empty string in the sample could arrive as a number or as null elsewhere.
         */
        public Object courseDelFlag;
        public Object courseDesc;
        /**
         * Duration and hours are doubles because the sample carries fractional values such as 1.1.
         */
        public double courseDuration;
        public double courseHour;
        public long   courseId;
        public String courseName;
        /**
         * The create time and start time are read as longs, since the sample gives 13-digit
         * values.
         */
        public long   createTime;
        public Object endTime;
        /**
         * A string code rather than a number; the two sample records hold "2" and "9".
         */
        public String finishStatus;
        public Object format;
        public Object hdCdnPath;
        public Object hdPath;
        public Object maker;
        public Object score;
        public Object   scormFlag;
        public Object scormPath;
        /**
         * Typed as a String, unlike the other path fields. In the sample it is either empty or a
         * path starting with "/", so it needs a base URL before it can be loaded.
         */
        public String screenshotPath;
        public Object sdCdnPath;
        public Object sdPath;
        public long startTime;
        /**
         * A numeric status, unlike finishStatus, which arrives as a quoted string.
         */
        public long studyStatus;
        public Object studyTimes;
        /**
         * The version fields carry up to 19 digits in the sample, which still fits in a long but
         * not in an int or a double without loss.
         */
        public long   versionCourse;
        public long   versionStatistics;
        public long   versionUser;
        /**
         * A string code; the sample records hold "2" and "0".
         */
        public String compulsoryFlag;
        public long   versionStudyRecord;
        public String examFlag;
        public String classificationName;
    }
}
