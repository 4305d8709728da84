package com.ixnevex.reslib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/** A fragment's own id, kept across a state save, that results addressed to it carry. */
public class FragmentTag implements Parcelable {
	public String TagID;

	public FragmentTag() {
		TagID = UUID.randomUUID().toString();
	}

	protected FragmentTag(Parcel in) {
		TagID = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(TagID);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FragmentTag> CREATOR = new Creator<FragmentTag>() {
		@Override
		public FragmentTag createFromParcel(Parcel in) {
			return new FragmentTag(in);
		}

		@Override
		public FragmentTag[] newArray(int size) {
			return new FragmentTag[size];
		}
	};
}
