/*
 * Holds one comment from a news comment list. fastjson fills it through its setters, and it
 * travels between Android components as a Parcelable. As an ICommentObj it reports the comment id
 * as its id and empty strings as its title and URL. The parcel constructor and writeToParcel must
 * list the same fields in the same order. Setting audioAddress also parses that text into a list
 * of AudioAddress objects.
 */
package com.ixnevex.newsmodule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSONArray;
import com.ixnevex.model.interfaces.ICommentObj;

import java.util.ArrayList;

public class NewsCommentItem implements Parcelable,ICommentObj{
    public int getIssupport() {
        return issupport;
    }

    public void setIssupport(int issupport) {
        this.issupport = issupport;
    }

    public int getIshavetop() {
        return ishavetop;
    }

    public void setIshavetop(int ishavetop) {
        this.ishavetop = ishavetop;
    }

    public boolean isNewest() {
        return isNewest;
    }

    public void setNewest(boolean newest) {
        isNewest = newest;
    }

    public boolean isFisrtRelative() {
        return isFisrtRelative;
    }

    public void setFisrtRelative(boolean fisrtRelative) {
        isFisrtRelative = fisrtRelative;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreated_format() {
        return created_format;
    }

    public void setCreated_format(String created_format) {
        this.created_format = created_format;
    }

    protected String area_grade;

    public String getAudioAddress() {
        return audioAddress;
    }

    /**
     * Keeps the raw JSON text and also parses it into audioAddressArrayList. fastjson calls this
     * setter when the input carries an audioAddress value, so the list is filled during list
     * parsing.
     */
    public void setAudioAddress(String audioAddress) {
        this.audioAddress = audioAddress;
        try {
            // Any exception here, whether from parsing or from the cast to ArrayList, is
            // swallowed. The list then keeps its previous value.
            audioAddressArrayList = (ArrayList<AudioAddress>) JSONArray.parseArray(audioAddress, AudioAddress.class);
        }catch (Exception e){}
    }

    private String audioAddress;

    public ArrayList<AudioAddress> getAudioAddressArrayList() {
        return audioAddressArrayList;
    }

    /**
     * Only the parsed list is replaced here; the audioAddress text is not updated, so the two can
     * differ afterwards.
     */
    public void setAudioAddressArrayList(ArrayList<AudioAddress> audioAddressArrayList) {
        this.audioAddressArrayList = audioAddressArrayList;
    }

    private ArrayList<AudioAddress>audioAddressArrayList;


    public String getAddUserLeaveFlag() {
        return addUserLeaveFlag;
    }
    public void setAddUserLeaveFlag(String addUserLeaveFlag) {
        this.addUserLeaveFlag = addUserLeaveFlag;
    }
    protected String addUserLeaveFlag;
    public String getArea_grade() {
        return area_grade;
    }
    public void setArea_grade(String area_grade) {
        this.area_grade = area_grade;
    }

    protected String anonymous;
    public String getAnonymous() {
        return anonymous;
    }
    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }
    protected long commentid;
    protected String content;
    /**
     * Public and also reachable through getIssupport and setIssupport. In the parcel it travels as
     * an int right after topicid.
     */
    public int issupport;

    public long getCommentid() {
        return commentid;
    }
    public void setCommentid(long commentid) {
        this.commentid = commentid;
    }
    @Override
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
    protected String created;
    protected String followid;
    protected String ip;
    protected String nickname;
    protected String reports;
    protected String status;
    /**
     * Starts at 0. Both accessors keep the value at 0 or above.
     */
    protected int supports = 0;
    protected String topicid;

    /**
     * Clamps a negative count to 0 and writes the clamp back into the field. This covers values
     * set without the setter, such as from a parcel. For example, supports = -3 reads as 0, and
     * the field then holds 0.
     */
    public int getSupports() {

        if(supports < 0){

            supports = 0 ;
        }
        return supports;
    }
    /**
     * Negative input is stored as 0; for example, setSupports(-1) followed by getSupports()
     * returns 0.
     */
    public void setSupports(int supports) {
        if(supports < 0){
            supports = 0 ;
        }
        this.supports = supports;
    }
    public String getTopicid() {
        return topicid;
    }
    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }
    public boolean isMore() {
        return more;
    }
    public void setMore(boolean more) {
        this.more = more;
    }
    public String getReplays() {
        return replays;
    }
    public void setReplays(String replays) {
        this.replays = replays;
    }
    public int getReply() {
        return reply;
    }
    public void setReply(int reply) {
        this.reply = reply;
    }

    protected boolean more;
    protected String replays;
    protected int reply;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    protected String uid;
    /**
     * 是否置顶
     */
    protected int ishavetop;
    /**
     * 是否最新评论
     */
    protected boolean isNewest;
    /**
     * 第一个关联的评论
     */
    protected boolean isFisrtRelative;

    /**
     * 用户头像
     */
    protected String avatar;
    /**
     * 格式化过后的评论时间
     */
    protected String created_format;

    /**
     * The public no-arg constructor lets fastjson create an instance before it calls the setters.
     */
    public NewsCommentItem() {
    }

    /**
     * Reads the 25 values in exactly the order writeToParcel writes them. A new field must be
     * added at the same position in both methods, or every later value is misread.
     */
    protected NewsCommentItem(Parcel in) {
        area_grade = in.readString();
        anonymous= in.readString();
        addUserLeaveFlag = in.readString();
        audioAddress = in.readString();
        // Parcel gives back null here when writeTypedList was handed a null list, so an unparsed
        // audio list stays null after the round trip.
        audioAddressArrayList = in.createTypedArrayList(AudioAddress.CREATOR);
        commentid = in.readLong();
        content = in.readString();
        created = in.readString();
        followid = in.readString();
        ip = in.readString();
        nickname = in.readString();
        reports= in.readString();
        status= in.readString();
        // Assigned directly, with no clamping; getSupports clamps a negative value on first read.
        supports = in.readInt();
        topicid = in.readString();
        issupport = in.readInt();
        uid = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        more = in.readByte() != 0;
        replays = in.readString();
        reply = in.readInt();
        ishavetop = in.readInt();
        isNewest = in.readByte() != 0;
        isFisrtRelative = in.readByte() != 0;
        avatar = in.readString();
        created_format = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area_grade);
        dest.writeString(anonymous);
        dest.writeString(addUserLeaveFlag);
        dest.writeString(audioAddress);
        // Each element is written through AudioAddress's own writeToParcel and rebuilt with
        // AudioAddress.CREATOR on the reading side.
        dest.writeTypedList(audioAddressArrayList);
        dest.writeLong(commentid);
        dest.writeString(content);
        dest.writeString(created);
        dest.writeString(followid);
        dest.writeString(ip);
        dest.writeString(nickname);
        dest.writeString(reports);
        dest.writeString(status);
        dest.writeInt(supports);
        dest.writeString(topicid);
        dest.writeInt(issupport);
        dest.writeString(uid);
        dest.writeByte((byte) (more ? 1 : 0));
        dest.writeString(replays);
        dest.writeInt(reply);
        dest.writeInt(ishavetop);
        dest.writeByte((byte) (isNewest ? 1 : 0));
        dest.writeByte((byte) (isFisrtRelative ? 1 : 0));
        dest.writeString(avatar);
        dest.writeString(created_format);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<NewsCommentItem> CREATOR = new Creator<NewsCommentItem>() {
        @Override
        public NewsCommentItem createFromParcel(Parcel in) {
            return new NewsCommentItem(in);
        }

        @Override
        public NewsCommentItem[] newArray(int size) {
            return new NewsCommentItem[size];
        }
    };

    /**
     * The ICommentObj id is simply the comment id.
     */
    @Override
    public long getId() {
        return getCommentid();
    }

    /**
     * A comment has no title or link of its own, so the interface gets empty strings rather than
     * null.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }
}
