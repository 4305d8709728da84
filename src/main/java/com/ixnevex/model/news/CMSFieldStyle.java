/*
 * Holds a display style code and its image paths, and moves them between Android components
 * through Parcel.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 运营位咨讯表样式属性
 * 
 */
public class CMSFieldStyle implements Parcelable {

	/**
	 * type holds one of these codes and defaults to None.
	 */
	public final static int None = 0; //默认没设置
	public final static int BigImgMode = 1;
	public final static int MultipleImg = 2;
	public final static int OnlyTitle = 3;
	public final static int OnlyImage = 4;
	public final static int TopicPullMore = 5;
	public final static int Small_Special_Topic = 6; // 小专题

	public int type = None;
	public ArrayList<String> imgPath = new ArrayList<String>();

	public CMSFieldStyle() {

	}

	/**
	 * Reads fields in the same order writeToParcel writes them, type then imgPath. Changing one
	 * order without the other corrupts the restored object.
	 */
	protected CMSFieldStyle(Parcel in) {
		type = in.readInt();
		imgPath = in.createStringArrayList();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeStringList(imgPath);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CMSFieldStyle> CREATOR = new Creator<CMSFieldStyle>() {
		@Override
		public CMSFieldStyle createFromParcel(Parcel in) {
			return new CMSFieldStyle(in);
		}

		@Override
		public CMSFieldStyle[] newArray(int size) {
			return new CMSFieldStyle[size];
		}
	};

	public int getType() {
		return type;
	}

	public ArrayList<String> getImgPath() {
		return imgPath;
	}

}
