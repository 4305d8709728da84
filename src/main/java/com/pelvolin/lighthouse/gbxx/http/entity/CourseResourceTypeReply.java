/*
 * Holds a tree of course classifications bound from JSON with Gson, whose SerializedName maps the
 * top-level listType key onto the list field. Each Type node holds a listType of child nodes and
 * an outCourceRe list of course summaries as DataBean, so a caller walks the tree recursively and
 * can find courses at any level. In the sample, the top level has six nodes with parentId 01, each
 * with at most one child. Courses appear only under the node whose listType is empty.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.google.gson.annotations.SerializedName;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类接口
 */

public class CourseResourceTypeReply extends BaseReplyBean85 {

    /**
     * listType : [{"classificationName":"企业管理","parentId":"01","parentIds":"","remark":"","sort":0,"updateTime":1416863274000,"createTime":1416863274000,"delFlag":"0","classificationId":"0101","updateBy":"","version":0,"specialFlag":"0","listType":[{"classificationName":"宏观经济","parentId":"0101","parentIds":"","remark":"","sort":0,"updateTime":1416913451000,"createTime":1416913451000,"delFlag":"0","classificationId":"01010101","updateBy":"","version":0,"specialFlag":"0","listType":[],"outCourceRe":[]}],"outCourceRe":[]},{"classificationName":"生产运营","parentId":"01","parentIds":"","remark":"","sort":0,"updateTime":1416863295000,"createTime":1416863295000,"delFlag":"0","classificationId":"0102","updateBy":"","version":0,"specialFlag":"0","listType":[{"classificationName":"电力输送","parentId":"0102","parentIds":"","remark":"","sort":0,"updateTime":1416913460000,"createTime":1416913460000,"delFlag":"0","classificationId":"01020101","updateBy":"","version":0,"specialFlag":"0","listType":[],"outCourceRe":[]}],"outCourceRe":[]},{"classificationName":"技术应用","parentId":"01","parentIds":"","remark":"","sort":0,"updateTime":1416863314000,"createTime":1416863314000,"delFlag":"0","classificationId":"0103","updateBy":"","version":0,"specialFlag":"0","listType":[{"classificationName":"ERP","parentId":"0103","parentIds":"","remark":"","sort":0,"updateTime":1416913465000,"createTime":1416913465000,"delFlag":"0","classificationId":"01030101","updateBy":"","version":0,"specialFlag":"0","listType":[],"outCourceRe":[]}],"outCourceRe":[]},{"classificationName":"人力资源","parentId":"01","parentIds":"","remark":"","sort":0,"updateTime":1416863337000,"createTime":1416863337000,"delFlag":"0","classificationId":"0104","updateBy":"","version":0,"specialFlag":"0","listType":[{"classificationName":"绩效管理","parentId":"0104","parentIds":"","remark":"","sort":0,"updateTime":1416913473000,"createTime":1416913473000,"delFlag":"0","classificationId":"01040101","updateBy":"","version":0,"specialFlag":"0","listType":[],"outCourceRe":[]}],"outCourceRe":[]},{"classificationName":"金融理论","parentId":"01","parentIds":"","remark":"","sort":0,"updateTime":1416863361000,"createTime":1416863361000,"delFlag":"0","classificationId":"0105","updateBy":"","version":0,"specialFlag":"0","listType":[{"classificationName":"宏观经济","parentId":"0105","parentIds":"","remark":"","sort":0,"updateTime":1416913485000,"createTime":1416913485000,"delFlag":"0","classificationId":"01050101","updateBy":"","version":0,"specialFlag":"0","listType":[],"outCourceRe":[]}],"outCourceRe":[]},{"classificationName":"课程实例","parentId":"01","parentIds":"","remark":"","sort":0,"updateTime":1495775669000,"createTime":1495775669000,"delFlag":"0","classificationId":"0106","updateBy":"","version":0,"specialFlag":"0","listType":[],"outCourceRe":[{"compulsoryFlag":"","courseName":"油气资源的勘探","screenShotPath":"","versionStudyRecord":18,"versionStatistics":null,"versionUser":null,"classificationName":"人力资源","versionCourse":1,"studyStatus":1,"publishTime":1412175600000,"classificationId":1617,"courseDuration":null,"createTime":1409904000000,"courseHour":0,"courseId":"867","siteClicks":525},{"compulsoryFlag":"","courseName":"重点工程  河南部分段","screenShotPath":"","versionStudyRecord":18,"versionStatistics":null,"versionUser":null,"classificationName":"人力资源","versionCourse":1,"studyStatus":1,"publishTime":1412175600000,"classificationId":1617,"courseDuration":null,"createTime":1409972307000,"courseHour":0,"courseId":"869","siteClicks":578}]}]
     */

    @SerializedName("listType")
    public List<Type> list;

    /**
     * One classification node. sort and version are ints, but updateTime and createTime are
     * Strings: a sample number such as 1416863274000 is read by Gson as the digit text.
     */
    public static class Type {
        public String classificationName;
        public String parentId;
        public String parentIds;
        public String remark;
        public int sort;
        public String updateTime;
        public String createTime;
        public String delFlag;
        public String classificationId;
        public String updateBy;
        public int version;
        public String specialFlag;
        /**
         * Starts as an empty ArrayList because Gson builds the node through its no-argument
         * constructor. A node without a listType key therefore iterates as empty rather than null.
         * outCourceRe has no such default and can be null.
         */
        public List<Type> listType=new ArrayList<>();
        public List<DataBean> outCourceRe;
    }

    /**
     * One course under a node. The three version fields are typed Object because the sample shows
     * them as null. Gson turns a number in an Object field into a Double, so 18 becomes 18.0.
     */
    public static class DataBean {

        /**
         * compulsoryFlag :
         * courseName : 走进区域结构改革新实践、新动力——从南京草根到皖新传媒
         * screenShotPath :
         * versionStudyRecord : null
         * versionStatistics : null
         * versionUser : null
         * classificationName : 经典课程
         * versionCourse : null
         * courseDuration : 93
         * publishTime : null
         * createTime : 1460471288000
         * courseHour : 93
         * courseId : 663
         * siteClicks : null
         * studyStatus:0
         * classificationId :0101
         */

        public String compulsoryFlag;
        public String courseName;
        public String screenShotPath;
        public Object versionStudyRecord;
        public Object versionStatistics;
        public Object versionUser;
        public String classificationName;
        /**
         * A primitive, so a null in the JSON leaves the default: the sample's null versionCourse
         * reads as 0.
         */
        public int versionCourse;
        public double courseDuration;
        /**
         * A null publishTime in the sample leaves 0 here, so 0 also stands for a missing time.
         */
        public long publishTime;
        public long createTime;
        public double courseHour;
        /**
         * A String, matching the quoted ids such as 867 in the sample, while classificationId
         * below is an int.
         */
        public String courseId;
        public int siteClicks;
        public String studyStatus;
        public int classificationId;
    }
}
