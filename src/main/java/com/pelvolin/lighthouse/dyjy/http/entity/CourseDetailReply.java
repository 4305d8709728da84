/*
 * Holds a course-detail reply and lets it pass between Android components as a Parcelable. Parcel
 * stores values by position with no names, so writeToParcel and the Parcel constructor must visit
 * the same fields in the same order with the same types. CREATOR is what Android calls to rebuild
 * instances. Only the fields declared in this class are written, so anything defined in
 * BaseReplyBean85 is not carried through a parcel round trip.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 描述：学习记录
 */
public class CourseDetailReply extends BaseReplyBean85 implements Parcelable {
    public long courseId;
    public String compulsoryFlag;
    public double courseDuration;
    public double courseHour;
    public String courseName;
    public long startTime;
    public long endTime;
    public String examFlag;
    public double score;
    public String studyStatus;
    public String versionCourse;
    public String versionStatistics;
    public String versionStudyRecord;
    public String versionUser;
    public String classificationId;
    public String classificationName;
    public String finishStatus;
    public long createTime;
    public String maker;
    public String format;
    public String courseDesc;
    public String screenshotPath;
    public String hdPath;
    public String sdPath;
    public String hdCdnPath;
    public String sdCdnPath;
    public String scormFlag;
    public String scormPath;
    public long studyTimes;
    public String courseDelFlag;

    @Override
    public int describeContents() {
        // 0 means the parcel content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with compulsoryFlag, not with courseId as in the field list, and
        // the constructor must read in exactly this order; a new field needs its write and its
        // read added at matching positions.
        dest.writeString(this.compulsoryFlag);
        dest.writeDouble(this.courseDuration);
        dest.writeDouble(this.courseHour);
        dest.writeLong(this.courseId);
        dest.writeString(this.courseName);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.examFlag);
        dest.writeDouble(this.score);
        dest.writeString(this.studyStatus);
        dest.writeString(this.versionCourse);
        dest.writeString(this.versionStatistics);
        dest.writeString(this.versionStudyRecord);
        dest.writeString(this.versionUser);
        dest.writeString(this.classificationId);
        dest.writeString(this.classificationName);
        dest.writeString(this.finishStatus);
        dest.writeLong(this.createTime);
        dest.writeString(this.maker);
        dest.writeString(this.format);
        dest.writeString(this.courseDesc);
        dest.writeString(this.screenshotPath);
        dest.writeString(this.hdPath);
        dest.writeString(this.sdPath);
        dest.writeString(this.hdCdnPath);
        dest.writeString(this.sdCdnPath);
        dest.writeString(this.scormFlag);
        dest.writeString(this.scormPath);
        dest.writeLong(this.studyTimes);
        dest.writeString(this.courseDelFlag);
    }

    /**
     * Builds an empty instance; instances restored from a parcel go through the protected
     * constructor instead.
     */
    public CourseDetailReply() {
    }

    /**
     * Reads mirror the writes one for one. Swapping the two readDouble calls would silently
     * exchange courseDuration and courseHour, and putting a readLong where a readString was
     * written would shift every later field.
     */
    protected CourseDetailReply(Parcel in) {
        this.compulsoryFlag = in.readString();
        this.courseDuration = in.readDouble();
        this.courseHour = in.readDouble();
        this.courseId = in.readLong();
        this.courseName = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.examFlag = in.readString();
        this.score = in.readDouble();
        this.studyStatus = in.readString();
        this.versionCourse = in.readString();
        this.versionStatistics = in.readString();
        this.versionStudyRecord = in.readString();
        this.versionUser = in.readString();
        this.classificationId = in.readString();
        this.classificationName = in.readString();
        this.finishStatus = in.readString();
        this.createTime = in.readLong();
        this.maker = in.readString();
        this.format = in.readString();
        this.courseDesc = in.readString();
        this.screenshotPath = in.readString();
        this.hdPath = in.readString();
        this.sdPath = in.readString();
        this.hdCdnPath = in.readString();
        this.sdCdnPath = in.readString();
        this.scormFlag = in.readString();
        this.scormPath = in.readString();
        this.studyTimes = in.readLong();
        this.courseDelFlag = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and final.
     */
    public static final Creator<CourseDetailReply> CREATOR = new Creator<CourseDetailReply>() {
        @Override
        public CourseDetailReply createFromParcel(Parcel source) {
            return new CourseDetailReply(source);
        }

        @Override
        public CourseDetailReply[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when reading
            // typed arrays.
            return new CourseDetailReply[size];
        }
    };
}
