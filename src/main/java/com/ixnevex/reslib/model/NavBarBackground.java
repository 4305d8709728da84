package com.ixnevex.reslib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A navigation bar's background from the app config: type "1" a colour, else an image. */
public class NavBarBackground implements Parcelable {
	private String type;
	private String color;
	private String img;

	public NavBarBackground() {
	}

	protected NavBarBackground(Parcel in) {
		type = in.readString();
		color = in.readString();
		img = in.readString();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(color);
		dest.writeString(img);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<NavBarBackground> CREATOR = new Creator<NavBarBackground>() {
		@Override
		public NavBarBackground createFromParcel(Parcel in) {
			return new NavBarBackground(in);
		}

		@Override
		public NavBarBackground[] newArray(int size) {
			return new NavBarBackground[size];
		}
	};
}
