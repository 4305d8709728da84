/*
 * Groups top bar items into four position lists (left, middle, right, bottom) and flattens them
 * into a Parcel using TopBarItem's own Parcel support.
 */
package com.ixnevex.reslib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Top_bar implements Parcelable {
	private List<TopBarItem> left;
	private List<TopBarItem> middle;
	private List<TopBarItem> right;
	private List<TopBarItem> bottom;

	public Top_bar() {
	}

	protected Top_bar(Parcel in) {
		// Lists are read in the order writeToParcel wrote them. A list written as null comes back
		// null rather than empty, so every getter here can return null.
		left = in.createTypedArrayList(TopBarItem.CREATOR);
		middle = in.createTypedArrayList(TopBarItem.CREATOR);
		right = in.createTypedArrayList(TopBarItem.CREATOR);
		bottom=in.createTypedArrayList(TopBarItem.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each element is written through TopBarItem.writeToParcel. The left, middle, right,
		// bottom order is the contract the Parcel constructor depends on.
		dest.writeTypedList(left);
		dest.writeTypedList(middle);
		dest.writeTypedList(right);
		dest.writeTypedList(bottom);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Top_bar> CREATOR = new Parcelable.Creator<Top_bar>() {
		public Top_bar createFromParcel(Parcel in) {
			return new Top_bar(in);
		}

		public Top_bar[] newArray(int size) {
			return new Top_bar[size];
		}
	};

	public void setLeft(List<TopBarItem> left) {
		this.left = left;
	}

	public List<TopBarItem> getLeft() {
		return this.left;
	}

	public void setMiddle(List<TopBarItem> middle) {
		this.middle = middle;
	}

	public List<TopBarItem> getMiddle() {
		return this.middle;
	}

	public void setRight(List<TopBarItem> right) {
		this.right = right;
	}

	public List<TopBarItem> getRight() {
		return this.right;
	}

	public List<TopBarItem> getBottom() {
		return bottom;
	}

	public void setBottom(List<TopBarItem> bottom) {
		this.bottom = bottom;
	}
}
