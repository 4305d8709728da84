/*
 * A plain bean for one top bar entry: type, content, style, logo, click value and font colour. It
 * can be passed between Android components as a Parcel, and Top_bar groups these items into lists
 * by position.
 */
package com.ixnevex.reslib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopBarItem implements Parcelable {
	private String type;
	private String content;
	private int style;
	private String logo;
	private String click;

	public String getFont_color() {
		return font_color;
	}

	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}

	private String font_color;

	public TopBarItem() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, with font_color last. Both
	 * methods must change together, or every later field is read from the wrong slot.
	 */
	protected TopBarItem(Parcel in) {
		type = in.readString();
		content = in.readString();
		style = in.readInt();
		logo = in.readString();
		click = in.readString();
		font_color=in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(content);
		dest.writeInt(style);
		dest.writeString(logo);
		dest.writeString(click);
		dest.writeString(font_color);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Used by Parcel to rebuild single items and the typed lists inside Top_bar.
	 */
	public static final Parcelable.Creator<TopBarItem> CREATOR = new Parcelable.Creator<TopBarItem>() {
		public TopBarItem createFromParcel(Parcel in) {
			return new TopBarItem(in);
		}

		public TopBarItem[] newArray(int size) {
			return new TopBarItem[size];
		}
	};

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return this.content;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return this.style;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLogo() {
		return this.logo;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public String getClick() {
		return this.click;
	}
}
