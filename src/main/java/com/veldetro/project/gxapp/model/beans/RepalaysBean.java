/*
 * Represents one reply record and moves it through an Android Parcel. It holds an author, the
 * replied-to user, support count and state, an anonymity flag, and device and location strings.
 * Values arrive through setters or the Parcel constructor and leave through getters or
 * writeToParcel. The two parcel methods share one fixed order of eighteen fields, and both must
 * follow it.
 */
package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RepalaysBean implements Parcelable {


  private String create;
  private int uid;
  private String avatar;
  private String content;
  /**
   * Held as a long, unlike the int user ids, so it is parcelled with writeLong and readLong.
   * Reading it as an int would shift every field after it.
   */
  private long reply_id;
  private String location;
  private String nickName;
  private int issupport;
  private String supports;
  private int reply_uid;
  private String reply_avatar;
  private String reply_nickname;
  private int anonymous_flag;
  private String phone_type;
  private String latandlon;
  private String device_id;
  private String area_grade;
  /**
   * Declared last and parcelled last. Its accessors sit after CREATOR, but it is still part of the
   * parcel layout.
   */
  private String addUserLeaveFlag;

  public String getCreate() {
    return create;
  }

  public void setCreate(String create) {
    this.create = create;
  }

  public int getUid() {
    return uid;
  }

  public void setUid(int uid) {
    this.uid = uid;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public long getReply_id() {
    return reply_id;
  }

  public void setReply_id(long reply_id) {
    this.reply_id = reply_id;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public int getIssupport() {
    return issupport;
  }

  public void setIssupport(int issupport) {
    this.issupport = issupport;
  }

  public String getSupports() {
    return supports;
  }

  public void setSupports(String supports) {
    this.supports = supports;
  }

  public int getReply_uid() {
    return reply_uid;
  }

  public void setReply_uid(int reply_uid) {
    this.reply_uid = reply_uid;
  }

  public String getReply_avatar() {
    return reply_avatar;
  }

  public void setReply_avatar(String reply_avatar) {
    this.reply_avatar = reply_avatar;
  }

  public String getReply_nickname() {
    return reply_nickname;
  }

  public void setReply_nickname(String reply_nickname) {
    this.reply_nickname = reply_nickname;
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

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes strings, ints and one long in declaration order. A null String is recorded as a null
   * marker and read back as null, while the ints and the long carry their exact values.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.create);
    dest.writeInt(this.uid);
    dest.writeString(this.avatar);
    dest.writeString(this.content);
    dest.writeLong(this.reply_id);
    dest.writeString(this.location);
    dest.writeString(this.nickName);
    dest.writeInt(this.issupport);
    dest.writeString(this.supports);
    dest.writeInt(this.reply_uid);
    dest.writeString(this.reply_avatar);
    dest.writeString(this.reply_nickname);
    dest.writeInt(this.anonymous_flag);
    dest.writeString(this.phone_type);
    dest.writeString(this.latandlon);
    dest.writeString(this.device_id);
    dest.writeString(this.area_grade);
    dest.writeString(this.addUserLeaveFlag);
  }

  /**
   * Lets callers build an empty instance and fill it with setters. The ints and the long start at
   * 0 and the strings start at null.
   */
  public RepalaysBean() {
  }

  /**
   * Must read in the same order, and with the same types, as writeToParcel: eighteen reads
   * matching eighteen writes. Inserting a field in only one of the two methods misaligns every
   * read that follows it.
   */
  protected RepalaysBean(Parcel in) {
    this.create = in.readString();
    this.uid = in.readInt();
    this.avatar = in.readString();
    this.content = in.readString();
    this.reply_id = in.readLong();
    this.location = in.readString();
    this.nickName = in.readString();
    this.issupport = in.readInt();
    this.supports = in.readString();
    this.reply_uid = in.readInt();
    this.reply_avatar = in.readString();
    this.reply_nickname = in.readString();
    this.anonymous_flag = in.readInt();
    this.phone_type = in.readString();
    this.latandlon = in.readString();
    this.device_id = in.readString();
    this.area_grade = in.readString();
    this.addUserLeaveFlag = in.readString();
  }

  /**
   * The static field named CREATOR is what Parcel and Bundle look up to rebuild this type.
   * createFromParcel delegates to the protected constructor.
   */
  public static final Parcelable.Creator<RepalaysBean> CREATOR = new Parcelable.Creator<RepalaysBean>() {
    @Override
    public RepalaysBean createFromParcel(Parcel source) {
      return new RepalaysBean(source);
    }

    @Override
    public RepalaysBean[] newArray(int size) {
      return new RepalaysBean[size];
    }
  };

  /**
   * Plain accessor pair. The value travels through writeToParcel as its final string.
   */
  public String getAddUserLeaveFlag() {
    return addUserLeaveFlag;
  }

  public void setAddUserLeaveFlag(String addUserLeaveFlag) {
    this.addUserLeaveFlag = addUserLeaveFlag;
  }
}
