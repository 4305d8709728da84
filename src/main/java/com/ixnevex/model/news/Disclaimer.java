package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

/** The disclaimer under an article: its label and text. */
public class Disclaimer implements Parcelable {
	private String name;
	private String value;

	public Disclaimer() {
	}

	protected Disclaimer(Parcel in) {
		name = in.readString();
		value = in.readString();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Disclaimer> CREATOR = new Creator<Disclaimer>() {
		@Override
		public Disclaimer createFromParcel(Parcel in) {
			return new Disclaimer(in);
		}

		@Override
		public Disclaimer[] newArray(int size) {
			return new Disclaimer[size];
		}
	};
}
