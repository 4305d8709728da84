/*
 * Holds one catalog entry: its identifiers, display texts, icon data, navigation and location
 * settings, and an optional list of child entries of the same type. Instances move between Android
 * components through Parcel. writeToParcel streams the fields in a fixed order, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order, recursing into
 * the child entries. The entry also supplies its title to a list adapter through getTitle, and
 * clone makes a copy of it.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevex.assembly.adapter.IAdapterTitle;
import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.reslib.enums.AfpAdCatalog;
import com.ixnevex.reslib.enums.Navigate;
import com.ixnevex.reslib.enums.StyleOther;
import com.ixnevex.reslib.model.LBSItem;

import java.util.ArrayList;

public class CatalogItem implements Parcelable,Cloneable,IAdapterTitle{
    /**
     * Child entries of the same type. They are written with writeTypedList and rebuilt through
     * CREATOR, so a whole tree of entries crosses a Parcel in one call. The no-arg constructor
     * leaves this field null.
     */
    ArrayList<CatalogItem> catalogItems;
    public String lbsNavigateDataId;
	public ArrayList<Ambush> ambushArrayList;
	protected String catalog_type, three_navigate_string;
	protected String catalogCode;
	protected String logo;
	private String catid;
	private int catalogStyle;
	private String iconurl, catname, description, parentId, childids;
	private boolean havechildren;
	protected int icon_width,icon_height;
	/**
	 * Starts as an empty list. The Parcel constructor replaces it with whatever
	 * createStringArrayList returns, so after unparceling it is null if null was written.
	 */
	protected ArrayList<String>icon=new ArrayList<String>();
    public ArrayList<CatalogItem> getCatalogItems() {
		return catalogItems;
	}
	public void setCatalogItems(ArrayList<CatalogItem> catalogItems) {
		this.catalogItems = catalogItems;
	}
	public String getLbsNavigateDataId() {
		return lbsNavigateDataId;
	}
	public void setLbsNavigateDataId(String lbsNavigateDataId) {
		this.lbsNavigateDataId = lbsNavigateDataId;
	}
	/** 点击浮层后，在点击跳转，跳转到三级导航的 样式*/
	protected StyleOther styleOther;
	protected AfpAdCatalog afpAdCatalog;
	public StyleOther getStyleOther() {
		return styleOther;
	}
	public void setStyleOther(StyleOther styleOther) {
		this.styleOther = styleOther;
	}
	public AfpAdCatalog getAfpAdCatalog() {
		return afpAdCatalog;
	}
	public void setAfpAdCatalog(AfpAdCatalog afpAdCatalog) {
		this.afpAdCatalog = afpAdCatalog;
	}
	protected int snavigate_type;
	protected int lbs_ide;
	protected LBSItem lbsItem;

	protected ArrayList<LBSItem> lbsItemList;

	private Navigate navigate;
	public Navigate getNavigate() {
		return navigate;
	}
	public void setNavigate(Navigate navigate) {
		this.navigate = navigate;
	}
	public ArrayList<String> getIcon() {
		return icon;
	}
	public void setIcon(ArrayList<String> icon) {
		this.icon = icon;
	}
	public int getIcon_width() {
		return icon_width;
	}
	public void setIcon_width(int icon_width) {
		this.icon_width = icon_width;
	}
	public int getIcon_height() {
		return icon_height;
	}
	public void setIcon_height(int icon_height) {
		this.icon_height = icon_height;
	}
	public String getThree_navigate_string() {
		return three_navigate_string;
	}
	public void setThree_navigate_string(String three_navigate_string) {
		this.three_navigate_string = three_navigate_string;
	}
	public int getSnavigate_type() {
		return snavigate_type;
	}
	public void setSnavigate_type(int snavigate_type) {
		this.snavigate_type = snavigate_type;
	}
	public int getLbs_ide() {
		return lbs_ide;
	}
	public void setLbs_ide(int lbs_ide) {
		this.lbs_ide = lbs_ide;
	}
	public ArrayList<LBSItem> getLbsItemList() {
		return lbsItemList;
	}
	public void setLbsItemList(ArrayList<LBSItem> lbsItemList) {
		this.lbsItemList = lbsItemList;
	}
	public LBSItem getLbsItem() {
		return lbsItem;
	}
	public void setLbsItem(LBSItem lbsItem) {
		this.lbsItem = lbsItem;
	}
	/**
	 * Leaves every field null, zero or false except icon; callers fill the entry through the
	 * setters.
	 */
	public CatalogItem() {
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCatalogCode() {
		return catalogCode;
	}

	public void setCatalogCode(String catalogCode) {
		this.catalogCode = catalogCode;
	}

	public ArrayList<Ambush> getAmbushArrayList() {
		return ambushArrayList;
	}

	public void setAmbushArrayList(ArrayList<Ambush> ambushArrayList) {
		this.ambushArrayList = ambushArrayList;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String cataid) {
		this.catid = cataid;
	}

	public int getCatalogStyle() {
		return catalogStyle;
	}

	public void setCatalogStyle(int catalogStyle) {
		this.catalogStyle = catalogStyle;
	}

	public String getIconurl() {
		return iconurl;
	}

	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String cataname) {
		this.catname = cataname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getChildids() {
		return childids;
	}

	public void setChildids(String childids) {
		this.childids = childids;
	}

	public boolean isHavechildren() {
		return havechildren;
	}

	public void setHavechildren(boolean havechildren) {
		this.havechildren = havechildren;
	}

	public String getCatalog_type() {
		return catalog_type;
	}

	public void setCatalog_type(String catalog_type) {
		this.catalog_type = catalog_type;
	}
	
	/**
	 * Uses Object.clone, so the copy is shallow: lists such as catalogItems, icon and
	 * ambushArrayList, and objects such as lbsItem, are shared with the original. If super.clone
	 * throws, the exception is printed and this same instance is returned instead of a copy.
	 */
	public Object clone(){
		Object o=this;
		try {
			o=super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}
	@Override
	public int hashCode() {
		return super.hashCode();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.catid);
		dest.writeInt(this.catalogStyle);
		dest.writeString(this.iconurl);
		dest.writeString(this.catname);
		dest.writeString(this.description);
		dest.writeString(this.parentId);
		dest.writeString(this.childids);
		// The flag is written as one byte, 1 for true and 0 for false, to match the readByte check
		// in the constructor.
		dest.writeByte(this.havechildren ? (byte) 1 : (byte) 0);
		dest.writeString(this.catalog_type);
		dest.writeString(this.catalogCode);
		dest.writeString(this.logo);
		dest.writeTypedList(this.catalogItems);
		dest.writeString(this.lbsNavigateDataId);
		// writeParcelable also records the value's class name, so readParcelable can rebuild it
		// with the class loader it is given. A null value is read back as null.
		dest.writeParcelable(this.styleOther, flags);
		dest.writeParcelable(this.afpAdCatalog, flags);
		dest.writeInt(this.snavigate_type);
		dest.writeInt(this.lbs_ide);
		dest.writeParcelable(this.lbsItem, flags);
		dest.writeTypedList(this.lbsItemList);
		dest.writeTypedList(this.ambushArrayList);
		dest.writeString(this.three_navigate_string);
		dest.writeInt(this.icon_width);
		dest.writeInt(this.icon_height);
		dest.writeStringList(this.icon);
		dest.writeParcelable(this.navigate, flags);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them; see that method for the rule
	 * on changing either side.
	 */
	protected CatalogItem(Parcel in) {
		this.catid = in.readString();
		this.catalogStyle = in.readInt();
		this.iconurl = in.readString();
		this.catname = in.readString();
		this.description = in.readString();
		this.parentId = in.readString();
		this.childids = in.readString();
		// Any nonzero byte counts as true, so the 1 written for true maps back to true.
		this.havechildren = in.readByte() != 0;
		this.catalog_type = in.readString();
		this.catalogCode = in.readString();
		this.logo = in.readString();
		// Rebuilds the child list by calling CatalogItem.CREATOR for each element, which in turn
		// runs this constructor again.
		this.catalogItems = in.createTypedArrayList(CatalogItem.CREATOR);
		this.lbsNavigateDataId = in.readString();
		this.styleOther = in.readParcelable(StyleOther.class.getClassLoader());
		this.afpAdCatalog = in.readParcelable(AfpAdCatalog.class.getClassLoader());
		this.snavigate_type = in.readInt();
		this.lbs_ide = in.readInt();
		this.lbsItem = in.readParcelable(LBSItem.class.getClassLoader());
		this.lbsItemList = in.createTypedArrayList(LBSItem.CREATOR);
		this.ambushArrayList = in.createTypedArrayList(Ambush.CREATOR);
		this.three_navigate_string = in.readString();
		this.icon_width = in.readInt();
		this.icon_height = in.readInt();
		this.icon = in.createStringArrayList();
		this.navigate = in.readParcelable(Navigate.class.getClassLoader());
	}

	/**
	 * Required by Parcelable: Android looks up this static field to rebuild instances, including
	 * the nested ones in catalogItems.
	 */
	public static final Creator<CatalogItem> CREATOR = new Creator<CatalogItem>() {
		@Override
		public CatalogItem createFromParcel(Parcel source) {
			return new CatalogItem(source);
		}

		@Override
		public CatalogItem[] newArray(int size) {
			return new CatalogItem[size];
		}
	};

	@Override
	public CharSequence getTitle() {
		return getCatname();
	}


}
