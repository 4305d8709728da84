package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

/** The self-media author an article was taken from. */
public class Spider implements Parcelable {
	private String userId;
	private String userNickName;
	private String userImage;

	public Spider() {
	}

	protected Spider(Parcel in) {
		userId = in.readString();
		userNickName = in.readString();
		userImage = in.readString();
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(userNickName);
		dest.writeString(userImage);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Spider> CREATOR = new Creator<Spider>() {
		@Override
		public Spider createFromParcel(Parcel in) {
			return new Spider(in);
		}

		@Override
		public Spider[] newArray(int size) {
			return new Spider[size];
		}
	};
}
