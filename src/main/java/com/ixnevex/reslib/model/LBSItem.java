/*
 * Holds one location-based navigation entry (city number and name, category, style, name, ad and
 * layout extras). It converts to and from JSON with fastjson and to and from an Android Parcel.
 * Its static helpers pick a place name from a Baidu Address by level and find the entry whose city
 * name matches that name. The city getters and setters turn null or empty values into "", so
 * matchCityFromList always compares against a non-null string on the item side.
 */
package com.ixnevex.reslib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.lidroid.xutils.db.annotation.Id;
import com.ixnevex.reslib.enums.AfpAdCatalog;
import com.ixnevex.reslib.enums.StyleOther;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class LBSItem implements Parcelable ,Cloneable ,Serializable{
	/**
	 * Marked as the xUtils database id, so navigateId is the primary key when items are stored
	 * through that library.
	 */
	@Id
    public  String navigateId;
	//城市编号
	public  String city_nid;
	
	//城市名称
	public  String city_name;
	
	//LBS类型
	public  String category;
	
	/**
	 * 界面模式
	 */
	public  int style;
	
	//省份名称
	public String name;
	
	//省份广告信息
	protected AfpAdCatalog ad;
	
	//省份布局样式扩展
	public StyleOther style_other;

	public AfpAdCatalog getAd() {
		return ad;
	}

	public void setAd(AfpAdCatalog ad) {
		this.ad = ad;
	}

	public StyleOther getStyle_other() {
		return style_other;
	}

	public void setStyle_other(StyleOther style_other) {
		this.style_other = style_other;
	}

	public String getNavigateId() {
		return navigateId;
	}

	public void setNavigateId(String navigateId) {
		this.navigateId = navigateId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Replaces a null or empty name with "" and keeps it, so callers such as matchCityFromList can
	 * call equals on the result without a null check.
	 */
	public String getCity_name() {
		if(TextUtils.isEmpty(city_name)){
			city_name = "";
		}
		return city_name;
	}

	/**
	 * Stores "" instead of null or empty, the same rule the getter applies lazily.
	 */
	public void setCity_name(String city_name) {
		this.city_name = city_name;
		if(TextUtils.isEmpty(this.city_name)){
			this.city_name = "";
		}
	}

	/**
	 * Same empty-string rule as getCity_name, applied to the city number.
	 */
	public String getCity_nid() {
		if(TextUtils.isEmpty(city_nid)){
			city_nid = "";
		}
		return city_nid;
	}

	public void setCity_nid(String city_nid) {
		this.city_nid = city_nid;
		if(TextUtils.isEmpty(this.city_nid)){
			this.city_nid = "";
		}
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}



	public LBSItem()
	{}
	
	@Override
	public String toString()
	{
		// Serializes the item with fastjson, which is the JSON form parse reads back.
		return JSONObject.toJSONString(this);
	}
	
	/**
	 * Returns null instead of throwing when fastjson cannot parse the text, so callers must check
	 * the result.
	 */
	public static LBSItem parse(String json)
	{
		LBSItem I;
		try
		{
			I = JSONObject.parseObject(json, LBSItem.class);
		}
		catch (Exception e)
		{
			I = null;
		}
		return I;
	}


	//////////////////////////////////////////////////////
	//          用于同一城市，同一级别栏目内容的模块     //
	/////////////////////////////////////////////////////

	//省级别
	public static final int TYPE_PROVINCE = 1;
	//市级别
	public static final int TYPE_CITY = 2;
	//区级别
	public static final int TYPE_DISTRICT = 3;

	//默认定位级别
	public static final int TYPE_DEFAULT = 2;

	/**
	 * 获取百度定位城市名称
	 * @param address
	 * @param lbsType
	 * @return
	 */
	public static String getLBSCityName(Address address, int lbsType){
		String cityName;
		// Picks the address field for the requested level: 1 gives province, 3 gives district, and
		// 2 or any other value, such as 0 or 7, gives city, so TYPE_DEFAULT (also 2) yields the
		// city. The address itself must be non-null.
		switch (lbsType) {
			case TYPE_PROVINCE:
				cityName = address.province;
				break;
			case TYPE_CITY:
				cityName = address.city;
				break;
			case TYPE_DISTRICT:
				cityName = address.district;
				break;
			default:
				cityName = address.city;
				break;
		}
		return cityName;
	}

	/**
	 * 从城市列表中匹配城市名
	 * @param lbsItems
	 * @param cityName
	 * @return
	 */
	public static LBSItem matchCityFromList(List<LBSItem> lbsItems, String cityName) {
		// A null or empty name returns null before the list is read. Otherwise the first item
		// whose normalized city name equals cityName exactly (case-sensitive) is returned, or null
		// if none match.
		if(TextUtils.isEmpty(cityName)){
			return  null;
		}
		Iterator<LBSItem> iterator = lbsItems.iterator();
		while (iterator.hasNext()) {
			LBSItem item = iterator.next();
			if (item.getCity_name().equals(cityName)) {
				return item;
			}
		}
		return null;
	}



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in a fixed order that the Parcel constructor reads back one for one;
		// adding or reordering a field here needs the same change there.
		dest.writeString(this.navigateId);
		dest.writeString(this.city_nid);
		dest.writeString(this.city_name);
		dest.writeString(this.category);
		dest.writeInt(this.style);
		dest.writeString(this.name);
		dest.writeParcelable(this.ad, flags);
		dest.writeParcelable(this.style_other, flags);
	}

	protected LBSItem(Parcel in) {
		this.navigateId = in.readString();
		this.city_nid = in.readString();
		this.city_name = in.readString();
		this.category = in.readString();
		this.style = in.readInt();
		this.name = in.readString();
		// Each nested Parcelable is read with its own class's loader so the platform can
		// instantiate it.
		this.ad = in.readParcelable(AfpAdCatalog.class.getClassLoader());
		this.style_other = in.readParcelable(StyleOther.class.getClassLoader());
	}

	public static final Creator<LBSItem> CREATOR = new Creator<LBSItem>() {
		public LBSItem createFromParcel(Parcel source) {
			return new LBSItem(source);
		}

		public LBSItem[] newArray(int size) {
			return new LBSItem[size];
		}
	};
}
