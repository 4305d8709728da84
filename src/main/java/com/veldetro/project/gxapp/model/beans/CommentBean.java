/*
 * Holds one comment as a plain data bean: author fields, text, counters, flags and a nested list
 * of replies, all reached through getters and setters. It implements Parcelable so that instances
 * can be passed between Android components. writeToParcel flattens every field, and the protected
 * Parcel constructor, reached through CREATOR, rebuilds them in the same order and types, because
 * a Parcel carries no field names. Replies are flattened the same way through
 * RepalaysBean.CREATOR.
 */
package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentBean implements Parcelable {

    private String anonymous;
    private String avatar;
    private int uid;
    /**
     * Stored as a long and parceled with writeLong and readLong, while uid is an int; changing
     * either type means changing both its write call and its read call.
     */
    private long commentid;
    private String content;
    private String created;
    private String followid;
    private String ip;
    private int issupport;
    private String nickname;
    private String reports;
    private String status;
    private String supports;
    private String topicid;
    private int reply;
    private int anonymous_flag;
    private String phone_type;
    private String latandlon;
    private String device_id;
    private String area_grade;
    private String addUserLeaveFlag;
    private boolean more;
    private List<RepalaysBean> replays;

    /**
     * Lets code create an empty bean and fill it through the setters; every field then starts at
     * null, 0 or false.
     */
    public CommentBean() {

    }

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getCommentid() {
        return commentid;
    }

    public void setCommentid(long commentid) {
        this.commentid = commentid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getFollowid() {
        return followid;
    }

    public void setFollowid(String followid) {
        this.followid = followid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getIssupport() {
        return issupport;
    }

    public void setIssupport(int issupport) {
        this.issupport = issupport;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReports() {
        return reports;
    }

    public void setReports(String reports) {
        this.reports = reports;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupports() {
        return supports;
    }

    public void setSupports(String supports) {
        this.supports = supports;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public int getAnonymous_flag() {
        return anonymous_flag;
    }

    public void setAnonymous_flag(int anonymous_flag) {
        this.anonymous_flag = anonymous_flag;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public String getLatandlon() {
        return latandlon;
    }

    public void setLatandlon(String latandlon) {
        this.latandlon = latandlon;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getArea_grade() {
        return area_grade;
    }

    public void setArea_grade(String area_grade) {
        this.area_grade = area_grade;
    }

    public String getAddUserLeaveFlag() {
        return addUserLeaveFlag;
    }

    public void setAddUserLeaveFlag(String addUserLeaveFlag) {
        this.addUserLeaveFlag = addUserLeaveFlag;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this bean; it is null when no list was set or when a null list was parceled.
     */
    public List<RepalaysBean> getReplays() {
        return replays;
    }

    public void setReplays(List<RepalaysBean> replays) {
        this.replays = replays;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only case the
        // CONTENTS_FILE_DESCRIPTOR flag marks.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format, and the constructor below reads in exactly this
        // sequence, so a new field must be written and read at the same position or every later
        // field is read from the wrong bytes.
        dest.writeString(this.anonymous);
        dest.writeString(this.avatar);
        dest.writeInt(this.uid);
        dest.writeLong(this.commentid);
        dest.writeString(this.content);
        dest.writeString(this.created);
        dest.writeString(this.followid);
        dest.writeString(this.ip);
        dest.writeInt(this.issupport);
        dest.writeString(this.nickname);
        dest.writeString(this.reports);
        dest.writeString(this.status);
        dest.writeString(this.supports);
        dest.writeString(this.topicid);
        dest.writeInt(this.reply);
        dest.writeInt(this.anonymous_flag);
        dest.writeString(this.phone_type);
        dest.writeString(this.latandlon);
        dest.writeString(this.device_id);
        dest.writeString(this.area_grade);
        dest.writeString(this.addUserLeaveFlag);
        // Stored as one byte, 1 for true and 0 for false; the read side tests != 0, so any nonzero
        // byte restores true.
        dest.writeByte(this.more ? (byte) 1 : (byte) 0);
        // writeTypedList writes -1 for a null list, otherwise the size followed by each reply; a
        // list of two replies writes 2 and then each reply's own writeToParcel output.
        dest.writeTypedList(this.replays);
    }

    /**
     * Reading a different type from the one written, such as readInt where writeLong stored
     * commentid, shifts every read that follows.
     */
    protected CommentBean(Parcel in) {
        this.anonymous = in.readString();
        this.avatar = in.readString();
        this.uid = in.readInt();
        this.commentid = in.readLong();
        this.content = in.readString();
        this.created = in.readString();
        this.followid = in.readString();
        this.ip = in.readString();
        this.issupport = in.readInt();
        this.nickname = in.readString();
        this.reports = in.readString();
        this.status = in.readString();
        this.supports = in.readString();
        this.topicid = in.readString();
        this.reply = in.readInt();
        this.anonymous_flag = in.readInt();
        this.phone_type = in.readString();
        this.latandlon = in.readString();
        this.device_id = in.readString();
        this.area_grade = in.readString();
        this.addUserLeaveFlag = in.readString();
        this.more = in.readByte() != 0;
        // createTypedArrayList returns null when -1 was written, so a bean sent with null replays
        // comes back with null, and an empty list comes back empty.
        this.replays = in.createTypedArrayList(RepalaysBean.CREATOR);
    }

    /**
     * Android looks this field up by name, so it must stay public static final and keep the name
     * CREATOR.
     */
    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };
}
