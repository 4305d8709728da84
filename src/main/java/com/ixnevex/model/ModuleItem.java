package com.ixnevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevex.reslib.enums.Navigate;

/** One entry of a module menu: its name, icons, type and the navigation it opens. */
public class ModuleItem implements Parcelable {
	public String name;
	public int imgNormalResId;
	public int imgPressResId;
	public String imgNormalUrl;
	public String imgPressUrl;
	public String type;
	public boolean isBigIco;
	public Navigate navigate;
	/** the icons' names among the app's drawables, when they come with the package */
	public String imgNormalLocalPath;
	public String imgPressLocalPath;

	public ModuleItem() {
	}

	/** An entry whose icons are drawables of the app, with the addresses of its network icons. */
	public ModuleItem(String name, int imgNormalResId, int imgPressResId, String imgNormalUrl, String imgPressUrl, String type, boolean isBigIco) {
		this.name = name;
		this.imgNormalResId = imgNormalResId;
		this.imgPressResId = imgPressResId;
		this.imgNormalUrl = imgNormalUrl;
		this.imgPressUrl = imgPressUrl;
		this.type = type;
		this.isBigIco = isBigIco;
	}

	/** An entry whose icons are given by address and by the name of the app's drawable. */
	public ModuleItem(String name, String imgNormalUrl, String imgPressUrl, String imgNormalLocalPath, String imgPressLocalPath, String type, boolean isBigIco) {
		this.name = name;
		this.imgNormalUrl = imgNormalUrl;
		this.imgPressUrl = imgPressUrl;
		this.imgNormalLocalPath = imgNormalLocalPath;
		this.imgPressLocalPath = imgPressLocalPath;
		this.type = type;
		this.isBigIco = isBigIco;
	}

	protected ModuleItem(Parcel in) {
		name = in.readString();
		imgNormalResId = in.readInt();
		imgPressResId = in.readInt();
		imgNormalUrl = in.readString();
		imgPressUrl = in.readString();
		type = in.readString();
		isBigIco = in.readByte() != 0;
		navigate = in.readParcelable(Navigate.class.getClassLoader());
		imgNormalLocalPath = in.readString();
		imgPressLocalPath = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(imgNormalResId);
		dest.writeInt(imgPressResId);
		dest.writeString(imgNormalUrl);
		dest.writeString(imgPressUrl);
		dest.writeString(type);
		dest.writeByte((byte) (isBigIco ? 1 : 0));
		dest.writeParcelable(navigate, flags);
		dest.writeString(imgNormalLocalPath);
		dest.writeString(imgPressLocalPath);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ModuleItem> CREATOR = new Creator<ModuleItem>() {
		@Override
		public ModuleItem createFromParcel(Parcel in) {
			return new ModuleItem(in);
		}

		@Override
		public ModuleItem[] newArray(int size) {
			return new ModuleItem[size];
		}
	};
}
