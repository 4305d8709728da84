/*
 * Carries one course's full detail and makes it Parcelable, so an instance can be passed between
 * Android components. writeToParcel writes the fields declared here in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence, so the two
 * must change together. That sequence is not declaration order: in the field list format comes
 * before createTime and maker, but in the parcel it comes after them. Only fields declared in this
 * class are written; nothing inherited from BaseReplyBean85 is part of the parcel.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 课程详情
 */

public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {

    /**
     * compulsoryFlag : 1
     * courseDuration : 60
     * courseHour : 60
     * courseId : 872
     * courseName : 2017LXZX出国留学培训测试4-2020/11/16
     * startTime : 1512120060000
     * examFlag : 0
     * score : 0
     * study : false
     * studyStatus : 0
     * versionCourse : 1618
     * versionStatistics : 17
     * versionStudyRecord : 60
     * versionUser : 28204
     * classificationId : 0505
     * classificationName : 金融理论
     * endTime : 1512120120000
     * finishStatus : 未完成
     * createTime : 1503282072000
     */
    public String compulsoryFlag;  //                是
    /**
     * A double, so fractional durations survive a round trip; the sample 60 is held as 60.0.
     */
    public double courseDuration; //                 是
    public double courseHour; //                   是
    public long courseId; //                        是
    public String courseName; //                    是
    /**
     * A primitive long, so an absent start reads as 0. The sample value 1512120060000 is past int
     * range.
     */
    public long startTime; //                       否
    public long endTime; //                         否
    public String examFlag; //                      是
    public double score; //                         否        课程分数-精神需求
    public String studyStatus; //                   是         学习情况,变异后的结果(0:未开始,1:必修已完成,2:学习中,3:学习已过期)
    public String versionCourse; //                 是
    public String versionStatistics; //             是
    public String versionStudyRecord; //            否
    public String versionUser; //                   是
    public String classificationId; //              否           分类（0101：企业管理；0102：生产运营； 0103：技术应用；0104：人力资源；0105：金融理论；0106：课程实例）
    public String classificationName; //            否
    public String finishStatus; //                  否
    public String format; //                        否         课程格式
    public long createTime; //                      否         课程创建时间
    public String maker; //                         否            制作品牌或者部门
    public String courseDesc; //                    否            课程简介
    public String screenshotPath; //                是            视频封面URL
    public String hdPath; //                        否
    public String sdPath; //                        否
    public String hdCdnPath; //                     否            高清CDN加速URL
    public String sdCdnPath; //                     否            标清CDN加速URL
    public String scormFlag; //                     是
    public String scormPath; //                     否            Scorm解压路径
    /**
     * Written and read with writeLong/readLong at the second-to-last position of the parcel
     * sequence.
     */
    public long studyTimes; //                       否
    public String courseDelFlag; //                  否


    /**
     * Declaring the Parcel constructor removes Java's implicit default one, so this constructor
     * keeps empty construction possible.
     */
    public CourseDetailReply() {
    }

    /**
     * Reads each value with the same type and at the same position as writeToParcel writes it. A
     * read out of step shifts every later field; for example, reading courseId after courseName
     * would take bytes from the name string and give wrong values. A null String written by
     * writeString comes back as null from readString.
     */
    protected CourseDetailReply(Parcel in) {
        compulsoryFlag = in.readString();
        courseDuration = in.readDouble();
        courseHour = in.readDouble();
        courseId = in.readLong();
        courseName = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        examFlag = in.readString();
        score = in.readDouble();
        studyStatus = in.readString();
        versionCourse = in.readString();
        versionStatistics = in.readString();
        versionStudyRecord = in.readString();
        versionUser = in.readString();
        classificationId = in.readString();
        classificationName = in.readString();
        finishStatus = in.readString();
        createTime = in.readLong();
        maker = in.readString();
        format = in.readString();
        courseDesc = in.readString();
        screenshotPath = in.readString();
        hdPath = in.readString();
        sdPath = in.readString();
        hdCdnPath = in.readString();
        sdCdnPath = in.readString();
        scormFlag = in.readString();
        scormPath = in.readString();
        studyTimes = in.readLong();
        courseDelFlag = in.readString();
    }

    /**
     * Static CREATOR field that Android looks up to rebuild instances; createFromParcel simply
     * delegates to the Parcel constructor.
     */
    public static final  Creator<CourseDetailReply> CREATOR = new Creator<CourseDetailReply>() {
        @Override
        public CourseDetailReply createFromParcel(Parcel in) {
            return new CourseDetailReply(in);
        }

        // Only allocates the array; every slot starts null.
        @Override
        public CourseDetailReply[] newArray(int size) {
            return new CourseDetailReply[size];
        }
    };

    /**
     * Returns 0, meaning the contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, and ignores flags. Adding
     * a field means adding a write here and a read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(compulsoryFlag);
        dest.writeDouble(courseDuration);
        dest.writeDouble(courseHour);
        dest.writeLong(courseId);
        dest.writeString(courseName);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(examFlag);
        dest.writeDouble(score);
        dest.writeString(studyStatus);
        dest.writeString(versionCourse);
        dest.writeString(versionStatistics);
        dest.writeString(versionStudyRecord);
        dest.writeString(versionUser);
        dest.writeString(classificationId);
        dest.writeString(classificationName);
        dest.writeString(finishStatus);
        dest.writeLong(createTime);
        dest.writeString(maker);
        dest.writeString(format);
        dest.writeString(courseDesc);
        dest.writeString(screenshotPath);
        dest.writeString(hdPath);
        dest.writeString(sdPath);
        dest.writeString(hdCdnPath);
        dest.writeString(sdCdnPath);
        dest.writeString(scormFlag);
        dest.writeString(scormPath);
        dest.writeLong(studyTimes);
        dest.writeString(courseDelFlag);
    }
}
