package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

/** A film's details from an article's custom parameters. */
public class AppCustomMovie implements Parcelable {
	private String enName;
	private String mvTime;
	private String year;

	public AppCustomMovie() {
	}

	protected AppCustomMovie(Parcel in) {
		enName = in.readString();
		mvTime = in.readString();
		year = in.readString();
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getMvTime() {
		return mvTime;
	}

	public void setMvTime(String mvTime) {
		this.mvTime = mvTime;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(enName);
		dest.writeString(mvTime);
		dest.writeString(year);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<AppCustomMovie> CREATOR = new Creator<AppCustomMovie>() {
		@Override
		public AppCustomMovie createFromParcel(Parcel in) {
			return new AppCustomMovie(in);
		}

		@Override
		public AppCustomMovie[] newArray(int size) {
			return new AppCustomMovie[size];
		}
	};
}
