/*
 * Parses a comment-list response: fastjson binds the data array into CommentItem objects. Each
 * CommentItem can also be passed between Android components through Parcel. Its parceling writes
 * and reads the same twenty values in one fixed order, and the praise flag travels as a string.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsComment extends BaseMessageReciver {
	/**
	 * A null value means the response had no data array, while an empty array gives an empty list.
	 */
	public List<CommentItem> commentList = null;

	@Override
	public void readFromJson(JSONObject json) throws JSONException {
		super.readFromJson(json);
		// The array is parsed whatever the value of state, as long as data is an array.
		JSONArray data = json.optJSONArray("data");
		if (data != null) {
			commentList = com.alibaba.fastjson.JSONArray.parseArray(data.toString(),
					CommentItem.class);
		}
	}

	/**
	 * A bean for one comment. fastjson fills it through its setters, and its Parcelable methods
	 * copy every field, so a comment can be handed to another component intact.
	 */
	public static class CommentItem implements Parcelable {
		private boolean ispraise;
		private String id;
		private String commentid;
		private String followid;
		private String topicid;
		private String content;
		private String createdby;
		private String time;
		private String date;
		private String nickname;
		private int status;
		private int supports;
		private String reports;
		private int sensitive;
		private String istop;
		private String anonymous;

		private String location;
		/** 1有盖楼 0没有盖楼 */
		private String follow;
		/** 盖楼的官方处理回复内容 */
		private String followdata;
		/** 用户头像 */
		private String avatar;

		public boolean isIspraise() {
			return ispraise;
		}

		public void setIspraise(boolean ispraise) {
			this.ispraise = ispraise;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCommentid() {
			return commentid;
		}

		public void setCommentid(String commentid) {
			this.commentid = commentid;
		}

		public String getTopicid() {
			return topicid;
		}

		public void setTopicid(String topicid) {
			this.topicid = topicid;
		}

		public String getFollowid() {
			return followid;
		}

		public void setFollowid(String followid) {
			this.followid = followid;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreatedby() {
			return createdby;
		}

		public void setCreatedby(String createdby) {
			this.createdby = createdby;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getSupports() {
			return supports;
		}

		public void setSupports(int supports) {
			this.supports = supports;
		}

		public String getReports() {
			return reports;
		}

		public void setReports(String reports) {
			this.reports = reports;
		}

		public int getSensitive() {
			return sensitive;
		}

		public void setSensitive(int sensitive) {
			this.sensitive = sensitive;
		}

		public String getIstop() {
			return istop;
		}

		public void setIstop(String istop) {
			this.istop = istop;
		}

		public String getAnonymous() {
			return anonymous;
		}

		public void setAnonymous(String anonymous) {
			this.anonymous = anonymous;
		}

		public String getLocation() {
			return location;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public String getFollow() {
			return follow;
		}

		public void setFollow(String follow) {
			this.follow = follow;
		}

		public String getFollowdata() {
			return followdata;
		}

		public void setFollowdata(String followdata) {
			this.followdata = followdata;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		/**
		 * Returns the same CREATOR instance, for callers that reach it through a method rather
		 * than the field.
		 */
		public static Parcelable.Creator<CommentItem> getCreator() {
			return CREATOR;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Parcelable.Creator<CommentItem> CREATOR = new Parcelable.Creator<CommentItem>() {
			@Override
			public CommentItem createFromParcel(Parcel in) {
				CommentItem item = new CommentItem();
				String praise = in.readString();
				// Only the exact string "1" gives true; "0", null or any other value gives false.
				item.setIspraise("1".equals(praise) );
				item.setId(in.readString());
				item.setCommentid(in.readString());
				item.setTopicid(in.readString());
				item.setFollowid(in.readString());
				item.setContent(in.readString());
				item.setCreatedby(in.readString());
				item.setTime(in.readString());
				item.setDate(in.readString());
				item.setNickname(in.readString());
				// status, supports and sensitive are the only int values. Reading them as strings,
				// or reading strings as ints, would shift every later field.
				item.setStatus(in.readInt());
				item.setSupports(in.readInt());
				item.setReports(in.readString());
				item.setSensitive(in.readInt());
				item.setIstop(in.readString());
				item.setAnonymous(in.readString());
				item.setLocation(in.readString());
				item.setFollow(in.readString());
				item.setFollowdata(in.readString());
				item.setAvatar(in.readString());
				return item;
			}

			@Override
			public CommentItem[] newArray(int size) {
				return new CommentItem[size];
			}
		};

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The praise flag goes out as "1" or "0", and the "1".equals check in createFromParcel
			// turns it back into the same boolean.
			dest.writeString(ispraise?"1":"0");
			// Any change to this sequence must be repeated in createFromParcel, because a Parcel
			// stores no field names and each value is identified only by its position.
			dest.writeString(id);
			dest.writeString(commentid);
			dest.writeString(topicid);
			dest.writeString(followid);
			dest.writeString(content);
			dest.writeString(createdby);
			dest.writeString(time);
			dest.writeString(date);
			dest.writeString(nickname);
			dest.writeInt(status);
			dest.writeInt(supports);
			dest.writeString(reports);
			dest.writeInt(sensitive);
			dest.writeString(istop);
			dest.writeString(anonymous);
			dest.writeString(location);
			dest.writeString(follow);
			dest.writeString(followdata);
			dest.writeString(avatar);
		}

	}
}
