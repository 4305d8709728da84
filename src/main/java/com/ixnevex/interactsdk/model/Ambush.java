package com.ixnevex.interactsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A hidden interaction (ambush) set on a catalog or navigation: its id and type. */
public class Ambush implements Parcelable {
	private String id;
	private String type;

	public Ambush() {
	}

	protected Ambush(Parcel in) {
		id = in.readString();
		type = in.readString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(type);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Ambush> CREATOR = new Creator<Ambush>() {
		@Override
		public Ambush createFromParcel(Parcel in) {
			return new Ambush(in);
		}

		@Override
		public Ambush[] newArray(int size) {
			return new Ambush[size];
		}
	};
}
