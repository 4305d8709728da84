/*
 * Data model for one navigation entry and its nested child entries, passed between Android
 * components as a Parcelable and also marked Serializable. Navigate and its nested
 * CategoryChildren both implement ICatalogNav, so callers can read id, name, style, location
 * items, ambush list, spacing style and ad position the same way at either level. getNavigate
 * gives the Navigate itself for a top-level entry and, for a child, whatever was stored through
 * setNavigate. Each class writes its fields to a parcel in a fixed order and its Parcel
 * constructor reads them back in that order, recursing into child lists through the CREATOR
 * fields.
 */
package com.ixnevex.reslib.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.reslib.interfaces.ICatalogNav;
import com.ixnevex.reslib.model.LBSItem;
import com.ixnevex.reslib.model.NavBarBackground;
import com.ixnevex.reslib.model.NavFontColor;
import com.ixnevex.reslib.model.Top_bar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level entry; most fields are public and read directly, while the private ones go through
 * getters and setters.
 */
public class Navigate implements Parcelable, Serializable, ICatalogNav {

    public String category;
    /**
     * Second-level children; declared as a List but read back from a parcel as an ArrayList, and a
     * null list stays null through the round trip because writeTypedList and createTypedArrayList
     * both keep null.
     */
    public List<CategoryChildren> categoryChildren;

    /**
     * These three are written near the end of the parcel, after afpAdCatalog, together with
     * quanguodangmei_tag and map_lng_lat.
     */
    private int special_effect;
    private String special_effect_icon;
    private String more_navigate_logo;


    /**
     * Starts as an empty list, but it is public and may be set to null; a null list stays null
     * after a parcel round trip.
     */
    public ArrayList<String> icon = new ArrayList();
    public String id;
    public boolean isBigIco;
    public String name;
    public String sname;
    public int style;

    public LBSItem lbsItem;
    public ArrayList<LBSItem> lbsItemList;

    /**
     * Defaults to -1 for an instance made with the no-arg constructor; an instance from a parcel
     * takes whatever value was written.
     */
    public int lbs_ide=-1;

    private int is_home;

    private Top_bar top_bar;

    /**
     * Starts at 0, like is_top_bar below; both are plain ints whose setters accept any value, and
     * they are parceled with writeInt.
     */
    private int is_second_navigate = 0;

   private int is_top_bar = 0;

    //切换字体颜色
    private NavFontColor font_selected, font_unselect;

    //背景图
    private NavBarBackground top_background, bottom_background;

    private String quanguodangmei_tag;

    private String map_lng_lat;

    public String lbsNavigateDataId;


    public int snavigate_type;//导航类型

    public ArrayList<Ambush> ambushList;


    /**
     * Both nested objects go through writeParcelable, which stores the class name ahead of the
     * data, or a null marker, so a null styleOther or afpAdCatalog reads back as null.
     */
    public StyleOther styleOther;

    public AfpAdCatalog afpAdCatalog;

    public int getSpecial_effect() {
        return special_effect;
    }

    public String getSpecial_effect_icon() {
        return special_effect_icon;
    }

    public void setSpecial_effect_icon(String special_effect_icon) {
        this.special_effect_icon = special_effect_icon;
    }

    public void setSpecial_effect(int special_effect) {
        this.special_effect = special_effect;
    }

    public String getMore_navigate_logo() {
        return more_navigate_logo;
    }

    public void setMore_navigate_logo(String more_navigate_logo) {
        this.more_navigate_logo = more_navigate_logo;
    }

    /**
     * Leaves icon as an empty list, lbs_ide at -1 and every other field at its default, so nulls
     * are normal until setters or direct assignments fill them.
     */
    public Navigate() {
    }

    /**
     * Second-level entry, and through categoryChildrenList also the third, so the type can nest to
     * any depth; it keeps its own id, name, style and other values rather than reading them from
     * its parent.
     */
    public static class CategoryChildren implements Serializable, Parcelable,ICatalogNav {

        /**
         * Link to a Navigate, set only through setNavigate; it is not written to the parcel, so a
         * child rebuilt from a parcel has it null until set again.
         */
        public Navigate navigate;

        public void setNavigate(Navigate navigate) {
            this.navigate = navigate;
        }

        /**
         * May return null when no link has been set, unlike Navigate.getNavigate, which always
         * returns its own object.
         */
        @Override
        public Navigate getNavigate() {
            return navigate;
        }

        /**
         * Leaves icon empty and lbs_ide at -1, like Navigate's no-arg constructor; navigate and
         * every list other than icon start null.
         */
        public CategoryChildren() {
        }

        public String category;
        public String id;
        public String name;

        public LBSItem lbsItem;
        public ArrayList<LBSItem> lbsItemList;

        public int lbs_ide=-1;
        public String three_navigate_string;

        public int icon_width;

        public int icon_height;

        public int selected;


        public ArrayList<String> icon = new ArrayList();

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getStyle() {
            return style;
        }

        /**
         * style is declared below its getter; Java does not care, and the parcel order comes only
         * from writeToParcel, where style is written near the end.
         */
        public int style;

        public void setCategory(String category) {
            this.category = category;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public ArrayList<String> getIcon() {
            return icon;
        }

        public String getThree_navigate_string() {
            return three_navigate_string;
        }

        public int getIcon_width() {
            return icon_width;
        }

        public int getIcon_height() {
            return icon_height;
        }

        //子对象三级导航
        public ArrayList<CategoryChildren> categoryChildrenList;

        /**
         * Returns the live list, not a copy, so callers that change it change this entry's
         * third-level children.
         */
        public ArrayList<CategoryChildren> getCategoryChildrenList() {
            return categoryChildrenList;
        }


        public String lbsNavigateDataId;

        @Override
        public String getLbsNavigateDataId() {
            return lbsNavigateDataId;
        }

        public void setLbsNavigateDataId(String lbsNavigateDataId) {
            this.lbsNavigateDataId = lbsNavigateDataId;
        }

        public ArrayList<Ambush> ambushList;


        @Override
        public ArrayList<Ambush> getAmbushList() {
            return ambushList;
        }

        public int orderId;
        public int snavigate_type;//导航类型

        public int getOrderId() {
            return orderId;
        }

        public int getSelected() {
            return selected;
        }

        @Override
        public int getSnavigate_type() {
            return snavigate_type;
        }

        public StyleOther styleOther;

        @Override
        public StyleOther getStyleOther() {
            return styleOther;
        }

        public void setStyleOther(StyleOther styleOther) {
            this.styleOther = styleOther;
        }

        public AfpAdCatalog afpAdCatalog;

        @Override
        public AfpAdCatalog getAfpAdCatalog() {
            return afpAdCatalog;
        }

        public void setAfpAdCatalog(AfpAdCatalog afpAdCatalog) {
            this.afpAdCatalog = afpAdCatalog;
        }


        @Override
        public LBSItem getLbsItem() {
            return lbsItem;
        }

        @Override
        public ArrayList<LBSItem> getLbsItemList() {
            return lbsItemList;
        }

        @Override
        public int getLbs_ide() {
            return lbs_ide;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Defines the child's parcel layout: 19 values in this order, which differs from
         * Navigate's; the Parcel constructor below must read the same values in exactly the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.category);
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeParcelable(this.lbsItem, flags);
            dest.writeTypedList(this.lbsItemList);
            dest.writeInt(this.lbs_ide);
            dest.writeString(this.three_navigate_string);
            dest.writeInt(this.icon_width);
            dest.writeInt(this.icon_height);
            dest.writeStringList(this.icon);
            // Each third-level child writes itself the same way, so the whole subtree lands in
            // this parcel; the navigate link is never written, so writing a child does not recurse
            // back into its parent.
            dest.writeTypedList(this.categoryChildrenList);
            dest.writeString(this.lbsNavigateDataId);
            dest.writeTypedList(this.ambushList);
            dest.writeInt(this.orderId);
            dest.writeInt(this.selected);
            dest.writeInt(this.snavigate_type);
            dest.writeInt(this.style);
            dest.writeParcelable(this.styleOther, flags);
            dest.writeParcelable(this.afpAdCatalog, flags);
        }

        /**
         * Reads values back in writeToParcel's order; lists come back as new ArrayLists or null,
         * and nested objects through readParcelable with their own class's loader.
         */
        public CategoryChildren(Parcel in) {
            this.category = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.lbsItem = in.readParcelable(LBSItem.class.getClassLoader());
            this.lbsItemList = in.createTypedArrayList(LBSItem.CREATOR);
            this.lbs_ide = in.readInt();
            this.three_navigate_string = in.readString();
            this.icon_width = in.readInt();
            this.icon_height = in.readInt();
            this.icon = in.createStringArrayList();
            // Uses this class's own CREATOR, so each nested child is rebuilt by this same
            // constructor, to whatever depth was written.
            this.categoryChildrenList = in.createTypedArrayList(CREATOR);
            this.lbsNavigateDataId = in.readString();
            this.ambushList = in.createTypedArrayList(Ambush.CREATOR);
            this.orderId = in.readInt();
            this.selected = in.readInt();
            this.snavigate_type = in.readInt();
            this.style = in.readInt();
            this.styleOther = in.readParcelable(StyleOther.class.getClassLoader());
            this.afpAdCatalog = in.readParcelable(AfpAdCatalog.class.getClassLoader());
        }

        /**
         * Navigate's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild its
         * children, as this class does for its own nested list.
         */
        public static final Creator<CategoryChildren> CREATOR = new Creator<CategoryChildren>() {
            @Override
            public CategoryChildren createFromParcel(Parcel in) {
                return new CategoryChildren(in);
            }

            @Override
            public CategoryChildren[] newArray(int size) {
                return new CategoryChildren[size];
            }
        };
    }


    @Override
    public LBSItem getLbsItem() {
        return lbsItem;
    }

    @Override
    public ArrayList<LBSItem> getLbsItemList() {
        return lbsItemList;
    }

    @Override
    public int getLbs_ide() {
        return lbs_ide;
    }

    public void setLbsItem(LBSItem lbsItem) {
        this.lbsItem = lbsItem;
    }

    public void setLbsItemList(ArrayList<LBSItem> lbsItemList) {
        this.lbsItemList = lbsItemList;
    }

    public void setLbs_ide(int lbs_ide) {
        this.lbs_ide = lbs_ide;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Stores the given list itself, not a copy; later changes made by the caller are seen through
     * getCategoryChildren.
     */
    public void setCategoryChildren(List<CategoryChildren> categoryChildren) {
        this.categoryChildren = categoryChildren;
    }

    public boolean isBigIco() {
        return isBigIco;
    }

    /**
     * Parceled as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
     * true.
     */
    public void setBigIco(boolean bigIco) {
        isBigIco = bigIco;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Returns the stored list directly; it may be null, as after reading a parcel where null was
     * written.
     */
    public List<CategoryChildren> getCategoryChildren() {
        return categoryChildren;
    }

    public ArrayList<String> getIcon() {
        return icon;
    }

    @Override
    public String getId() {
        return id;
    }


    @Override
    public String getName() {
        return name;
    }

    public String getSname() {
        return sname;
    }

    @Override
    public int getStyle() {
        return style;
    }

    public int getIs_home() {
        return is_home;
    }

    public Top_bar getTop_bar() {
        return top_bar;
    }

    public int getIs_second_navigate() {
        return is_second_navigate;
    }

    public int getIs_top_bar() {
        return is_top_bar;
    }

    public NavFontColor getFont_selected() {
        return font_selected;
    }

    public NavFontColor getFont_unselect() {
        return font_unselect;
    }

    public NavBarBackground getTop_background() {
        return top_background;
    }

    public NavBarBackground getBottom_background() {
        return bottom_background;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setIs_home(int is_home) {
        this.is_home = is_home;
    }

    public void setTop_bar(Top_bar top_bar) {
        this.top_bar = top_bar;
    }

    public void setIs_second_navigate(int is_second_navigate) {
        this.is_second_navigate = is_second_navigate;
    }

    public void setIs_top_bar(int is_top_bar) {
        this.is_top_bar = is_top_bar;
    }

    public void setFont_selected(NavFontColor font_selected) {
        this.font_selected = font_selected;
    }

    public void setFont_unselect(NavFontColor font_unselect) {
        this.font_unselect = font_unselect;
    }

    public void setTop_background(NavBarBackground top_background) {
        this.top_background = top_background;
    }

    public void setBottom_background(NavBarBackground bottom_background) {
        this.bottom_background = bottom_background;
    }


    public String getMap_lng_lat() {
        return map_lng_lat;
    }

    public void setMap_lng_lat(String map_lng_lat) {
        this.map_lng_lat = map_lng_lat;
    }

    public String getQuanguodangmei_tag() {
        return quanguodangmei_tag;
    }

    public void setQuanguodangmei_tag(String quanguodangmei_tag) {
        this.quanguodangmei_tag = quanguodangmei_tag;
    }

    @Override
    public int getSnavigate_type() {
        return snavigate_type;
    }

    public void setSnavigate_type(int snavigate_type) {
        this.snavigate_type = snavigate_type;
    }

    @Override
    public String getLbsNavigateDataId() {
        return lbsNavigateDataId;
    }

    public void setLbsNavigateDataId(String lbsNavigateDataId) {
        this.lbsNavigateDataId = lbsNavigateDataId;
    }

    @Override
    public ArrayList<Ambush> getAmbushList() {
        return ambushList;
    }

    @Override
    public StyleOther getStyleOther() {
        return styleOther;
    }

    public void setStyleOther(StyleOther styleOther) {
        this.styleOther = styleOther;
    }

    @Override
    public AfpAdCatalog getAfpAdCatalog() {
        return afpAdCatalog;
    }

    /**
     * Returns this, so code holding an ICatalogNav can reach the top-level Navigate whether it has
     * the entry itself or a child whose link was set.
     */
    @Override
    public Navigate getNavigate() {
        return this;
    }

    public void setAfpAdCatalog(AfpAdCatalog afpAdCatalog) {
        this.afpAdCatalog = afpAdCatalog;
    }

    /**
     * Prints every field of this class; categoryChildren prints through the list's toString, and
     * since CategoryChildren has no toString of its own, each child shows as class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "Navigate{" +
                "category='" + category + '\'' +
                ", categoryChildren=" + categoryChildren +
                ", special_effect=" + special_effect +
                ", special_effect_icon='" + special_effect_icon + '\'' +
                ", more_navigate_logo='" + more_navigate_logo + '\'' +
                ", icon=" + icon +
                ", id='" + id + '\'' +
                ", isBigIco=" + isBigIco +
                ", name='" + name + '\'' +
                ", sname='" + sname + '\'' +
                ", style=" + style +
                ", lbsItem=" + lbsItem +
                ", lbsItemList=" + lbsItemList +
                ", lbs_ide=" + lbs_ide +
                ", is_home=" + is_home +
                ", top_bar=" + top_bar +
                ", is_second_navigate=" + is_second_navigate +
                ", is_top_bar=" + is_top_bar +
                ", font_selected=" + font_selected +
                ", font_unselect=" + font_unselect +
                ", top_background=" + top_background +
                ", bottom_background=" + bottom_background +
                ", quanguodangmei_tag='" + quanguodangmei_tag + '\'' +
                ", map_lng_lat='" + map_lng_lat + '\'' +
                ", lbsNavigateDataId='" + lbsNavigateDataId + '\'' +
                ", snavigate_type=" + snavigate_type +
                ", ambushList=" + ambushList +
                ", styleOther=" + styleOther +
                ", afpAdCatalog=" + afpAdCatalog +
                '}';
    }

    /**
     * Defines Navigate's parcel layout: 27 values in this order, mirrored one for one by the
     * Parcel constructor; adding a field means writing and reading it at the same position on both
     * sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        // writeTypedList writes the list size, or -1 for null, and then each child through its own
        // writeToParcel.
        dest.writeTypedList(this.categoryChildren);
        dest.writeStringList(this.icon);
        dest.writeString(this.id);
        dest.writeByte(this.isBigIco ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.sname);
        dest.writeInt(this.style);
        dest.writeParcelable(this.lbsItem, flags);
        dest.writeTypedList(this.lbsItemList);
        dest.writeInt(this.lbs_ide);
        dest.writeInt(this.is_home);
        dest.writeParcelable(this.top_bar, flags);
        dest.writeInt(this.is_second_navigate);
        dest.writeInt(this.is_top_bar);
        dest.writeParcelable(this.top_background, flags);
        dest.writeParcelable(this.bottom_background, flags);
        dest.writeString(this.lbsNavigateDataId);
        dest.writeInt(this.snavigate_type);
        dest.writeTypedList(this.ambushList);
        dest.writeParcelable(this.styleOther, flags);
        dest.writeParcelable(this.afpAdCatalog, flags);
        // These five come after afpAdCatalog in the parcel, and the constructor reads them in the
        // same order at its end.
        dest.writeInt(this.special_effect);
        dest.writeString(this.quanguodangmei_tag);
        dest.writeString(this.more_navigate_logo);
        dest.writeString(this.map_lng_lat);
        dest.writeString(this.special_effect_icon);

    }

    /**
     * Reads the 27 values in writeToParcel's order; icon is replaced by the list read here, not
     * kept as the empty one from its initializer.
     */
    public Navigate(Parcel in) {
        this.category = in.readString();
        // Children come back with their navigate link null, since it is not parceled; call
        // setNavigate on each if getNavigate is needed.
        this.categoryChildren = in.createTypedArrayList(CategoryChildren.CREATOR);
        this.icon = in.createStringArrayList();
        this.id = in.readString();
        this.isBigIco = in.readByte() != 0;
        this.name = in.readString();
        this.sname = in.readString();
        this.style = in.readInt();
        this.lbsItem = in.readParcelable(LBSItem.class.getClassLoader());
        this.lbsItemList = in.createTypedArrayList(LBSItem.CREATOR);
        this.lbs_ide = in.readInt();
        this.is_home = in.readInt();
        // Each readParcelable gets the loader of the field's declared class so the class name
        // stored by writeParcelable can be resolved.
        this.top_bar = in.readParcelable(Top_bar.class.getClassLoader());
        this.is_second_navigate = in.readInt();
        this.is_top_bar = in.readInt();
        this.top_background = in.readParcelable(NavBarBackground.class.getClassLoader());
        this.bottom_background = in.readParcelable(NavBarBackground.class.getClassLoader());
        this.lbsNavigateDataId = in.readString();
        this.snavigate_type = in.readInt();
        this.ambushList = in.createTypedArrayList(Ambush.CREATOR);
        this.styleOther = in.readParcelable(StyleOther.class.getClassLoader());
        this.afpAdCatalog = in.readParcelable(AfpAdCatalog.class.getClassLoader());
        this.special_effect = in.readInt();
        this.quanguodangmei_tag = in.readString();
        this.more_navigate_logo = in.readString();
        this.map_lng_lat = in.readString();
        this.special_effect_icon=in.readString();
    }

    /**
     * Parcel reading calls such as readParcelable look up this public static CREATOR; it just
     * calls the Parcel constructor.
     */
    public static final Creator<Navigate> CREATOR = new Creator<Navigate>() {
        @Override
        public Navigate createFromParcel(Parcel source) {
            return new Navigate(source);
        }

        @Override
        public Navigate[] newArray(int size) {
            return new Navigate[size];
        }
    };

}
