/*
 * Holds the data for one component and its content items in plain fields with get and set pairs,
 * and lets the whole object tree be passed through an Android Parcel. ComponentBean holds integer
 * layout and title settings, an OtherFieldBean, a SpiderUser and a list of ElementBean. Each
 * ElementBean nests an AppCustomParamsBean, a CustomColumnsBean and a list of SpeicalBean, and
 * those nest their own X-suffixed beans. Every class writes its fields in writeToParcel and reads
 * them back in a protected Parcel constructor in exactly the same order, so those two methods must
 * be changed together. Nested beans are written through their own writeToParcel calls, so one
 * write at the top covers the whole tree, and each CREATOR rebuilds its level on the way back.
 */
package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level bean of the tree. Its parcel layout is fixed by writeToParcel and the protected Parcel
 * constructor near the end of the class, not by the order in which the fields are declared here.
 */
public class ComponentBean implements Parcelable {

    /**
     * Declared first but written last in writeToParcel, after the element list, and read last in
     * the Parcel constructor. SpiderUser must be Parcelable because it is passed to
     * writeParcelable. A null value is written as a null marker and readParcelable returns null
     * for it.
     */
    private SpiderUser spider_user;

    public SpiderUser getSpider_user() {
        return spider_user;
    }

    public void setSpider_user(SpiderUser spider_user) {
        this.spider_user = spider_user;
    }

    /**
     * Each int field below goes out with writeInt and comes back with readInt. A field that was
     * never set is therefore sent as 0 and arrives as 0, not as a missing value.
     */
    private int id;
    private int widget;
    private int width;
    private int height;
    private int row;
    private int col;
    private int page;
    /**
     * Separate from OtherFieldBean's title field. Each class writes its own title, and nothing
     * here copies one title into the other.
     */
    private String title;
    private int title_type;
    private int text_align;
    private int show_more;
    private String color;
    /**
     * Parceled with writeParcelable, which records the class name and then calls
     * OtherFieldBean.writeToParcel. A null other_field is written as a null marker and arrives as
     * null.
     */
    private OtherFieldBean other_field;
    /**
     * Kept and parceled as its own int. Nothing in this class sets it from the size of element, so
     * the two values are not tied together by this code.
     */
    private int element_count;
    private String name;
    private String sname;
    private int category;
    private int navigate_id;
    /**
     * Parceled as a typed list, so items are written without class names and are rebuilt with
     * ElementBean.CREATOR. Every item must therefore be a plain ElementBean for the read side to
     * decode it.
     */
    private List<ElementBean> element;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWidget() {
        return widget;
    }

    public void setWidget(int widget) {
        this.widget = widget;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitle_type() {
        return title_type;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public int getText_align() {
        return text_align;
    }

    public void setText_align(int text_align) {
        this.text_align = text_align;
    }

    public int getShow_more() {
        return show_more;
    }

    public void setShow_more(int show_more) {
        this.show_more = show_more;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public OtherFieldBean getOther_field() {
        return other_field;
    }

    public void setOther_field(OtherFieldBean other_field) {
        this.other_field = other_field;
    }

    public int getElement_count() {
        return element_count;
    }

    public void setElement_count(int element_count) {
        this.element_count = element_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getNavigate_id() {
        return navigate_id;
    }

    public void setNavigate_id(int navigate_id) {
        this.navigate_id = navigate_id;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through the returned list are seen
     * by this bean and by any later writeToParcel call.
     */
    public List<ElementBean> getElement() {
        return element;
    }

    public void setElement(List<ElementBean> element) {
        this.element = element;
    }



    /**
     * Extra settings carried by a component. It has two boolean flags, one long and four strings,
     * and is parceled field by field in the order declared.
     */
    public static class OtherFieldBean implements Parcelable {
        private boolean is_auto;
        private boolean is_loop;
        /**
         * Written with writeLong and read with readLong, so the full 64-bit value survives the
         * trip. Only the value is sent and no unit is attached to it.
         */
        private long keep_time;
        private String title_position;
        private String title_line;
        /**
         * Separate from the outer ComponentBean title, with its own accessors and its own slot in
         * this class's parcel.
         */
        private String title;
        private String bg_img;

        public boolean isIs_auto() {
            return is_auto;
        }

        public void setIs_auto(boolean is_auto) {
            this.is_auto = is_auto;
        }

        public boolean isIs_loop() {
            return is_loop;
        }

        public void setIs_loop(boolean is_loop) {
            this.is_loop = is_loop;
        }

        public long getKeep_time() {
            return keep_time;
        }

        public void setKeep_time(long keep_time) {
            this.keep_time = keep_time;
        }

        public String getTitle_position() {
            return title_position;
        }

        public void setTitle_position(String title_position) {
            this.title_position = title_position;
        }

        public String getTitle_line() {
            return title_line;
        }

        public void setTitle_line(String title_line) {
            this.title_line = title_line;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        /**
         * Leaves is_auto and is_loop false, keep_time 0 and the four strings null, because the
         * fields only get values through the setters.
         */
        public OtherFieldBean() {
        }


        /**
         * Returning 0 tells the framework that this parcel holds no special objects such as file
         * descriptors. The same holds for every describeContents in this file.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A Parcel has no boolean writer used here, so each flag is sent as one byte: true as
            // 1 and false as 0. For example, is_auto true and is_loop false send the bytes 1 then
            // 0.
            dest.writeByte(this.is_auto ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_loop ? (byte) 1 : (byte) 0);
            dest.writeLong(this.keep_time);
            // writeString accepts null, and readString returns null for it. Any of these four
            // strings can therefore be unset on either side.
            dest.writeString(this.title_position);
            dest.writeString(this.title_line);
            dest.writeString(this.title);
            dest.writeString(this.bg_img);
        }

        /**
         * Reads exactly what writeToParcel wrote: two bytes, one long, then four strings. Reading
         * them in any other order would shift every later value, for example by putting title_line
         * into title_position.
         */
        protected OtherFieldBean(Parcel in) {
            // Any nonzero byte reads as true. With the bytes 1 and 0 written above, is_auto comes
            // back true and is_loop comes back false.
            this.is_auto = in.readByte() != 0;
            this.is_loop = in.readByte() != 0;
            this.keep_time = in.readLong();
            this.title_position = in.readString();
            this.title_line = in.readString();
            this.title = in.readString();
            this.bg_img = in.readString();
        }

        /**
         * The framework finds this static field by its name CREATOR when it rebuilds the bean.
         * readParcelable in the ComponentBean Parcel constructor reaches it through the class
         * loader it is given.
         */
        public static final Parcelable.Creator<OtherFieldBean> CREATOR = new Parcelable.Creator<OtherFieldBean>() {
            @Override
            public OtherFieldBean createFromParcel(Parcel source) {
                return new OtherFieldBean(source);
            }

            @Override
            public OtherFieldBean[] newArray(int size) {
                // Returns an array of the given size with every slot null, which is what
                // Parcelable.Creator.newArray expects.
                return new OtherFieldBean[size];
            }
        };
    }

    /**
     * One content item of a component. Its parcel covers every field except check, in the order
     * set by writeToParcel, and ends with the speical list and then spider_user.
     */
    public static class ElementBean implements Parcelable {

        private int site_id;
        private int id;
        private int catalogId;
        /**
         * hitCount is an int in this class but a String in SpeicalBean, so each class uses a
         * different write and read call for it.
         */
        private int hitCount;
        private String ReferSourceID;
        private String cCode;
        private int isComment;
        private int isBarrage;
        private int isAdvertisement;
        private String summary;
        private String title;
        private String subTitle;
        private String shortTitle;
        /**
         * type is an int here and a String in SpeicalBean. Code that copies values between the two
         * classes has to convert them.
         */
        private int type;
        private String url;
        private String prop4;
        private String vid;
        private String logo;
        private String publishdate;
        private String redirectUrl;
        private String ReferName;
        private AppCustomParamsBean AppCustomParams;
        private String listTitle;
        private String AddUser;
        private String Author;
        /**
         * ReferType is a String here and an int in SpeicalBean. This class sends it with
         * writeString and reads it with readString, at the slot just before commentCount.
         */
        private String ReferType;
        private int commentCount;
        private int supportCount;
        private int interactionCount;
        private CustomColumnsBean customColumns;
        private String image;
        /**
         * Parceled with writeList, which writes each item's class name along with its fields. That
         * differs from the typed list ComponentBean uses for element.
         */
        private List<SpeicalBean> speical;

        // true 选中状态
        private boolean check;

        /**
         * check is never written by writeToParcel and never read by the Parcel constructor. An
         * ElementBean rebuilt from a parcel therefore has isCheck false, whatever the value was
         * before it was sent.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * Written last in ElementBean.writeToParcel, after speical, and read last in the Parcel
         * constructor. It is separate from the spider_user held by the enclosing ComponentBean.
         */
        private SpiderUser spider_user;

        public SpiderUser getSpider_user() {
            return spider_user;
        }

        public void setSpider_user(SpiderUser spider_user) {
            this.spider_user = spider_user;
        }

        public int getSite_id() {
            return site_id;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public int getHitCount() {
            return hitCount;
        }

        public void setHitCount(int hitCount) {
            this.hitCount = hitCount;
        }

        public String getReferSourceID() {
            return ReferSourceID;
        }

        public void setReferSourceID(String ReferSourceID) {
            this.ReferSourceID = ReferSourceID;
        }

        /**
         * getCCode and setCCode, and getcCode and setcCode further down, all read or write the
         * same cCode field. A value set through one pair is seen through the other.
         */
        public String getCCode() {
            return cCode;
        }

        public void setCCode(String cCode) {
            this.cCode = cCode;
        }

        public int getIsComment() {
            return isComment;
        }

        public void setIsComment(int isComment) {
            this.isComment = isComment;
        }

        public int getIsBarrage() {
            return isBarrage;
        }

        public void setIsBarrage(int isBarrage) {
            this.isBarrage = isBarrage;
        }

        public int getIsAdvertisement() {
            return isAdvertisement;
        }

        public void setIsAdvertisement(int isAdvertisement) {
            this.isAdvertisement = isAdvertisement;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getReferType() {
            return ReferType;
        }

        /**
         * Assigns the field without this, which works here because the parameter name referType
         * differs in case from the field ReferType.
         */
        public void setReferType(String referType) {
            ReferType = referType;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProp4() {
            return prop4;
        }

        public void setProp4(String prop4) {
            this.prop4 = prop4;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(String publishdate) {
            this.publishdate = publishdate;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public String getReferName() {
            return ReferName;
        }

        public void setReferName(String ReferName) {
            this.ReferName = ReferName;
        }

        public AppCustomParamsBean getAppCustomParams() {
            return AppCustomParams;
        }

        public void setAppCustomParams(AppCustomParamsBean AppCustomParams) {
            this.AppCustomParams = AppCustomParams;
        }

        public String getListTitle() {
            return listTitle;
        }

        public void setListTitle(String listTitle) {
            this.listTitle = listTitle;
        }

        public String getAddUser() {
            return AddUser;
        }

        public void setAddUser(String AddUser) {
            this.AddUser = AddUser;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        /**
         * Second getter for cCode. It returns the same value as getCCode.
         */
        public String getcCode() {
            return cCode;
        }

        public void setcCode(String cCode) {
            this.cCode = cCode;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public void setSupportCount(int supportCount) {
            this.supportCount = supportCount;
        }

        public int getInteractionCount() {
            return interactionCount;
        }

        public void setInteractionCount(int interactionCount) {
            this.interactionCount = interactionCount;
        }

        public CustomColumnsBean getCustomColumns() {
            return customColumns;
        }

        public void setCustomColumns(CustomColumnsBean customColumns) {
            this.customColumns = customColumns;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Returns the held list itself, not a copy. Items added through it are written by the next
         * writeToParcel call.
         */
        public List<SpeicalBean> getSpeical() {
            return speical;
        }

        public void setSpeical(List<SpeicalBean> speical) {
            this.speical = speical;
        }

        /**
         * Item kept in an ElementBean's speical list. It has most of ElementBean's fields, but
         * hitCount and type are String, ReferType is int, the nested beans are the X variants, and
         * there is no check or spider_user field.
         */
        public static class SpeicalBean implements Parcelable {

            private int site_id;
            private int id;
            private int catalogId;
            /**
             * A String here, while ElementBean keeps hitCount as an int. It is written with
             * writeString at the fourth slot of this class's parcel.
             */
            private String hitCount;
            private String ReferSourceID;
            private String cCode;
            private int isComment;
            private int isBarrage;
            private int isAdvertisement;
            private String summary;
            private String title;
            private String subTitle;
            private String shortTitle;
            private String type;
            private String url;
            private String prop4;
            private String vid;
            private String logo;
            private String publishdate;
            private String redirectUrl;
            private String ReferName;
            private AppCustomParamsBeanX AppCustomParams;
            private String listTitle;
            private String AddUser;
            private String Author;
            /**
             * An int here, while ElementBean keeps ReferType as a String. It is written with
             * writeInt after Author.
             */
            private int ReferType;
            private int commentCount;
            private int supportCount;
            private int interactionCount;
            private CustomColumnsBeanX customColumns;
            private String image;

            public int getSite_id() {
                return site_id;
            }

            public void setSite_id(int site_id) {
                this.site_id = site_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(int catalogId) {
                this.catalogId = catalogId;
            }

            public String getHitCount() {
                return hitCount;
            }

            public void setHitCount(String hitCount) {
                this.hitCount = hitCount;
            }

            public String getReferSourceID() {
                return ReferSourceID;
            }

            public void setReferSourceID(String ReferSourceID) {
                this.ReferSourceID = ReferSourceID;
            }

            public String getCCode() {
                return cCode;
            }

            public void setCCode(String cCode) {
                this.cCode = cCode;
            }

            public int getIsComment() {
                return isComment;
            }

            public void setIsComment(int isComment) {
                this.isComment = isComment;
            }

            public int getIsBarrage() {
                return isBarrage;
            }

            public void setIsBarrage(int isBarrage) {
                this.isBarrage = isBarrage;
            }

            public int getIsAdvertisement() {
                return isAdvertisement;
            }

            public void setIsAdvertisement(int isAdvertisement) {
                this.isAdvertisement = isAdvertisement;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getShortTitle() {
                return shortTitle;
            }

            public void setShortTitle(String shortTitle) {
                this.shortTitle = shortTitle;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getProp4() {
                return prop4;
            }

            public void setProp4(String prop4) {
                this.prop4 = prop4;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPublishdate() {
                return publishdate;
            }

            public void setPublishdate(String publishdate) {
                this.publishdate = publishdate;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            public String getReferName() {
                return ReferName;
            }

            public void setReferName(String ReferName) {
                this.ReferName = ReferName;
            }

            public AppCustomParamsBeanX getAppCustomParams() {
                return AppCustomParams;
            }

            public void setAppCustomParams(AppCustomParamsBeanX AppCustomParams) {
                this.AppCustomParams = AppCustomParams;
            }

            public String getListTitle() {
                return listTitle;
            }

            public void setListTitle(String listTitle) {
                this.listTitle = listTitle;
            }

            public String getAddUser() {
                return AddUser;
            }

            public void setAddUser(String AddUser) {
                this.AddUser = AddUser;
            }

            public String getAuthor() {
                return Author;
            }

            public void setAuthor(String Author) {
                this.Author = Author;
            }

            public int getReferType() {
                return ReferType;
            }

            public void setReferType(int ReferType) {
                this.ReferType = ReferType;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getSupportCount() {
                return supportCount;
            }

            public void setSupportCount(int supportCount) {
                this.supportCount = supportCount;
            }

            public int getInteractionCount() {
                return interactionCount;
            }

            public void setInteractionCount(int interactionCount) {
                this.interactionCount = interactionCount;
            }

            public CustomColumnsBeanX getCustomColumns() {
                return customColumns;
            }

            public void setCustomColumns(CustomColumnsBeanX customColumns) {
                this.customColumns = customColumns;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * Leaves every int at 0 and every reference at null. The fields are filled only
             * through the setters or the Parcel constructor.
             */
            public SpeicalBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The order here is this class's parcel layout: 3 ints, 3 strings, 3 ints, 12 strings,
             * AppCustomParams, 3 strings, 4 ints, customColumns, then image. The Parcel
             * constructor must read the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.site_id);
                dest.writeInt(this.id);
                dest.writeInt(this.catalogId);
                dest.writeString(this.hitCount);
                dest.writeString(this.ReferSourceID);
                dest.writeString(this.cCode);
                dest.writeInt(this.isComment);
                dest.writeInt(this.isBarrage);
                dest.writeInt(this.isAdvertisement);
                dest.writeString(this.summary);
                dest.writeString(this.title);
                dest.writeString(this.subTitle);
                dest.writeString(this.shortTitle);
                dest.writeString(this.type);
                dest.writeString(this.url);
                dest.writeString(this.prop4);
                dest.writeString(this.vid);
                dest.writeString(this.logo);
                dest.writeString(this.publishdate);
                dest.writeString(this.redirectUrl);
                dest.writeString(this.ReferName);
                // writeParcelable writes the class name and then
                // AppCustomParamsBeanX.writeToParcel. A null value is written as a null marker and
                // comes back null.
                dest.writeParcelable(this.AppCustomParams, flags);
                dest.writeString(this.listTitle);
                dest.writeString(this.AddUser);
                dest.writeString(this.Author);
                dest.writeInt(this.ReferType);
                dest.writeInt(this.commentCount);
                dest.writeInt(this.supportCount);
                dest.writeInt(this.interactionCount);
                // Same rules as AppCustomParams above. The class name written here lets
                // readParcelable find CustomColumnsBeanX's CREATOR when the parcel is read.
                dest.writeParcelable(this.customColumns, flags);
                dest.writeString(this.image);
            }

            /**
             * Reads in writeToParcel's order. Each readParcelable call is given the nested class's
             * own loader so that it can resolve the class name that was written.
             */
            protected SpeicalBean(Parcel in) {
                this.site_id = in.readInt();
                this.id = in.readInt();
                this.catalogId = in.readInt();
                this.hitCount = in.readString();
                this.ReferSourceID = in.readString();
                this.cCode = in.readString();
                this.isComment = in.readInt();
                this.isBarrage = in.readInt();
                this.isAdvertisement = in.readInt();
                this.summary = in.readString();
                this.title = in.readString();
                this.subTitle = in.readString();
                this.shortTitle = in.readString();
                this.type = in.readString();
                this.url = in.readString();
                this.prop4 = in.readString();
                this.vid = in.readString();
                this.logo = in.readString();
                this.publishdate = in.readString();
                this.redirectUrl = in.readString();
                this.ReferName = in.readString();
                // The loader of AppCustomParamsBeanX is used to resolve the class name stored by
                // writeParcelable. The result is null when a null marker was written.
                this.AppCustomParams = in.readParcelable(AppCustomParamsBeanX.class.getClassLoader());
                this.listTitle = in.readString();
                this.AddUser = in.readString();
                this.Author = in.readString();
                this.ReferType = in.readInt();
                this.commentCount = in.readInt();
                this.supportCount = in.readInt();
                this.interactionCount = in.readInt();
                this.customColumns = in.readParcelable(CustomColumnsBeanX.class.getClassLoader());
                this.image = in.readString();
            }

            /**
             * Reached from readList in ElementBean's Parcel constructor. readList reads the class
             * name written for each item and then calls this CREATOR through the SpeicalBean class
             * loader.
             */
            public static final Creator<SpeicalBean> CREATOR = new Creator<SpeicalBean>() {
                @Override
                public SpeicalBean createFromParcel(Parcel source) {
                    return new SpeicalBean(source);
                }

                @Override
                public SpeicalBean[] newArray(int size) {
                    return new SpeicalBean[size];
                }
            };

            /**
             * Parameters of a SpeicalBean: a style bean and a list of strings. Unlike
             * AppCustomParamsBean, movie here is a List<String>, not a MovieBean.
             */
            public static class AppCustomParamsBeanX implements Parcelable {

                private CustomStyleBeanX customStyle;
                private List<String> movie;

                public CustomStyleBeanX getCustomStyle() {
                    return customStyle;
                }

                public void setCustomStyle(CustomStyleBeanX customStyle) {
                    this.customStyle = customStyle;
                }

                /**
                 * Returns the held list typed as List<?>. Callers can read from it but cannot add
                 * non-null items through this reference without a cast, even though the field is a
                 * List<String>.
                 */
                public List<?> getMovie() {
                    return movie;
                }

                public void setMovie(List<String> movie) {
                    this.movie = movie;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeParcelable(this.customStyle, flags);
                    // writeList writes the size and then each string through writeValue. A null
                    // movie list is written as the size -1.
                    dest.writeList(this.movie);
                }

                public AppCustomParamsBeanX() {
                }

                protected AppCustomParamsBeanX(Parcel in) {
                    this.customStyle = in.readParcelable(CustomStyleBeanX.class.getClassLoader());
                    // A new list is made first because readList only appends to the list it is
                    // given. With a size of -1 nothing is appended, so a movie list sent as null
                    // arrives as an empty list, not null.
                    this.movie = new ArrayList<String>();
                    in.readList(this.movie, String.class.getClassLoader());
                }

                public static final Creator<AppCustomParamsBeanX> CREATOR = new Creator<AppCustomParamsBeanX>() {
                    @Override
                    public AppCustomParamsBeanX createFromParcel(Parcel source) {
                        return new AppCustomParamsBeanX(source);
                    }

                    @Override
                    public AppCustomParamsBeanX[] newArray(int size) {
                        return new AppCustomParamsBeanX[size];
                    }
                };

                /**
                 * Same two fields and the same parcel layout as CustomStyleBean: the type string,
                 * then the imgPath string list.
                 */
                public static class CustomStyleBeanX implements Parcelable {

                    private String type;
                    private List<String> imgPath;

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public List<String> getImgPath() {
                        return imgPath;
                    }

                    public void setImgPath(List<String> imgPath) {
                        this.imgPath = imgPath;
                    }

                    public CustomStyleBeanX() {
                    }


                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.type);
                        // writeStringList writes the count and then each string. A null imgPath is
                        // written as the count -1.
                        dest.writeStringList(this.imgPath);
                    }

                    protected CustomStyleBeanX(Parcel in) {
                        this.type = in.readString();
                        // createStringArrayList builds a new ArrayList, or returns null when -1
                        // was written. A null imgPath therefore stays null, unlike the movie list
                        // in AppCustomParamsBeanX.
                        this.imgPath = in.createStringArrayList();
                    }

                    public static final Creator<CustomStyleBeanX> CREATOR = new Creator<CustomStyleBeanX>() {
                        @Override
                        public CustomStyleBeanX createFromParcel(Parcel source) {
                            return new CustomStyleBeanX(source);
                        }

                        @Override
                        public CustomStyleBeanX[] newArray(int size) {
                            return new CustomStyleBeanX[size];
                        }
                    };
                }
            }

            /**
             * Holds the same two strings in the same order as CustomColumnsBean. It is written and
             * read only by SpeicalBean.
             */
            public static class CustomColumnsBeanX implements Parcelable {

                private String listTag;
                private String share_logo;

                public String getListTag() {
                    return listTag;
                }

                public void setListTag(String listTag) {
                    this.listTag = listTag;
                }

                public String getShare_logo() {
                    return share_logo;
                }

                public void setShare_logo(String share_logo) {
                    this.share_logo = share_logo;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // listTag goes first and share_logo second. Both are strings, so reading them
                    // in the other order would swap their values without any error.
                    dest.writeString(this.listTag);
                    dest.writeString(this.share_logo);
                }

                public CustomColumnsBeanX() {
                }

                protected CustomColumnsBeanX(Parcel in) {
                    this.listTag = in.readString();
                    this.share_logo = in.readString();
                }

                public static final Creator<CustomColumnsBeanX> CREATOR = new Creator<CustomColumnsBeanX>() {
                    @Override
                    public CustomColumnsBeanX createFromParcel(Parcel source) {
                        return new CustomColumnsBeanX(source);
                    }

                    @Override
                    public CustomColumnsBeanX[] newArray(int size) {
                        return new CustomColumnsBeanX[size];
                    }
                };
            }
        }

        /**
         * Parameters of an ElementBean: a CustomStyleBean and a MovieBean, each sent with
         * writeParcelable in that order.
         */
        public static class AppCustomParamsBean implements Parcelable {

            private CustomStyleBean customStyle;
            private MovieBean movie;

            public CustomStyleBean getCustomStyle() {
                return customStyle;
            }

            public void setCustomStyle(CustomStyleBean customStyle) {
                this.customStyle = customStyle;
            }

            public MovieBean getMovie() {
                return movie;
            }

            public void setMovie(MovieBean movie) {
                this.movie = movie;
            }

            /**
             * Ten string fields, sent one after another with writeString. Any of them may be null.
             */
            public static class MovieBean implements Parcelable {

                private String enName;
                private String fenxiangsuoluetu;
                private String disclaimer;
                private String lxl;
                private String livetype;
                /**
                 * A plain String here, while ElementBean has a nested bean under the same name.
                 * Code that handles both should not confuse the two.
                 */
                private String AppCustomParams;
                private String listTag;
                private String mvTime;
                private String year;
                private String ceshi;

                public String getEnName() {
                    return enName;
                }

                public void setEnName(String enName) {
                    this.enName = enName;
                }

                public String getFenxiangsuoluetu() {
                    return fenxiangsuoluetu;
                }

                public void setFenxiangsuoluetu(String fenxiangsuoluetu) {
                    this.fenxiangsuoluetu = fenxiangsuoluetu;
                }

                public String getDisclaimer() {
                    return disclaimer;
                }

                public void setDisclaimer(String disclaimer) {
                    this.disclaimer = disclaimer;
                }

                public String getLxl() {
                    return lxl;
                }

                public void setLxl(String lxl) {
                    this.lxl = lxl;
                }

                public String getLivetype() {
                    return livetype;
                }

                public void setLivetype(String livetype) {
                    this.livetype = livetype;
                }

                public String getAppCustomParams() {
                    return AppCustomParams;
                }

                public void setAppCustomParams(String AppCustomParams) {
                    this.AppCustomParams = AppCustomParams;
                }

                public String getListTag() {
                    return listTag;
                }

                public void setListTag(String listTag) {
                    this.listTag = listTag;
                }

                public String getMvTime() {
                    return mvTime;
                }

                public void setMvTime(String mvTime) {
                    this.mvTime = mvTime;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getCeshi() {
                    return ceshi;
                }

                public void setCeshi(String ceshi) {
                    this.ceshi = ceshi;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order of the ten writes below is the layout that the Parcel constructor
                    // reads back.
                    dest.writeString(this.enName);
                    dest.writeString(this.fenxiangsuoluetu);
                    dest.writeString(this.disclaimer);
                    dest.writeString(this.lxl);
                    dest.writeString(this.livetype);
                    dest.writeString(this.AppCustomParams);
                    dest.writeString(this.listTag);
                    dest.writeString(this.mvTime);
                    dest.writeString(this.year);
                    dest.writeString(this.ceshi);
                }

                public MovieBean() {
                }

                /**
                 * Reads the ten strings in the same order as writeToParcel. All the values are
                 * strings, so swapping two lines here would swap their values with no error
                 * raised.
                 */
                protected MovieBean(Parcel in) {
                    this.enName = in.readString();
                    this.fenxiangsuoluetu = in.readString();
                    this.disclaimer = in.readString();
                    this.lxl = in.readString();
                    this.livetype = in.readString();
                    this.AppCustomParams = in.readString();
                    this.listTag = in.readString();
                    this.mvTime = in.readString();
                    this.year = in.readString();
                    this.ceshi = in.readString();
                }

                public static final Creator<MovieBean> CREATOR = new Creator<MovieBean>() {
                    @Override
                    public MovieBean createFromParcel(Parcel source) {
                        return new MovieBean(source);
                    }

                    @Override
                    public MovieBean[] newArray(int size) {
                        return new MovieBean[size];
                    }
                };
            }

            /**
             * A type string and a list of image path strings, parceled in that order.
             */
            public static class CustomStyleBean implements Parcelable {

                private String type;
                private List<String> imgPath;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public List<String> getImgPath() {
                    return imgPath;
                }

                public void setImgPath(List<String> imgPath) {
                    this.imgPath = imgPath;
                }


                public CustomStyleBean() {
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.type);
                    // writeStringList writes the count and then each string, or -1 for a null
                    // list.
                    dest.writeStringList(this.imgPath);
                }

                protected CustomStyleBean(Parcel in) {
                    this.type = in.readString();
                    // Returns null when -1 was written, so a null imgPath comes back null.
                    // Otherwise it returns a new list with the same number of strings.
                    this.imgPath = in.createStringArrayList();
                }

                public static final Creator<CustomStyleBean> CREATOR = new Creator<CustomStyleBean>() {
                    @Override
                    public CustomStyleBean createFromParcel(Parcel source) {
                        return new CustomStyleBean(source);
                    }

                    @Override
                    public CustomStyleBean[] newArray(int size) {
                        return new CustomStyleBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // customStyle must stay ahead of movie because the Parcel constructor reads them
                // in this order. Each is written with its class name, or with a null marker when
                // it is null.
                dest.writeParcelable(this.customStyle, flags);
                dest.writeParcelable(this.movie, flags);
            }

            public AppCustomParamsBean() {
            }

            /**
             * Each readParcelable call is given the loader of the expected nested class and
             * returns null where a null marker was written.
             */
            protected AppCustomParamsBean(Parcel in) {
                this.customStyle = in.readParcelable(CustomStyleBean.class.getClassLoader());
                this.movie = in.readParcelable(MovieBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<AppCustomParamsBean> CREATOR = new Parcelable.Creator<AppCustomParamsBean>() {
                @Override
                public AppCustomParamsBean createFromParcel(Parcel source) {
                    return new AppCustomParamsBean(source);
                }

                @Override
                public AppCustomParamsBean[] newArray(int size) {
                    return new AppCustomParamsBean[size];
                }
            };
        }

        /**
         * Holds the same two strings as CustomColumnsBeanX. It is written and read by ElementBean.
         */
        public static class CustomColumnsBean implements Parcelable {

            private String listTag;
            private String share_logo;

            public String getListTag() {
                return listTag;
            }

            public void setListTag(String listTag) {
                this.listTag = listTag;
            }

            public String getShare_logo() {
                return share_logo;
            }

            public void setShare_logo(String share_logo) {
                this.share_logo = share_logo;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // listTag first and share_logo second. The Parcel constructor below relies on this
                // order.
                dest.writeString(this.listTag);
                dest.writeString(this.share_logo);
            }

            public CustomColumnsBean() {
            }

            protected CustomColumnsBean(Parcel in) {
                this.listTag = in.readString();
                this.share_logo = in.readString();
            }

            public static final Parcelable.Creator<CustomColumnsBean> CREATOR = new Parcelable.Creator<CustomColumnsBean>() {
                @Override
                public CustomColumnsBean createFromParcel(Parcel source) {
                    return new CustomColumnsBean(source);
                }

                @Override
                public CustomColumnsBean[] newArray(int size) {
                    return new CustomColumnsBean[size];
                }
            };
        }

        /**
         * Leaves check false and every other field at its default until the setters are called.
         */
        public ElementBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Sets this class's layout: 3 ints, 3 strings, 3 ints, 4 strings, type as int, 7 strings,
         * AppCustomParams, 3 strings, ReferType as string, 3 ints, customColumns, image, the
         * speical list and spider_user. check is not part of it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.site_id);
            dest.writeInt(this.id);
            dest.writeInt(this.catalogId);
            dest.writeInt(this.hitCount);
            dest.writeString(this.ReferSourceID);
            dest.writeString(this.cCode);
            dest.writeInt(this.isComment);
            dest.writeInt(this.isBarrage);
            dest.writeInt(this.isAdvertisement);
            dest.writeString(this.summary);
            dest.writeString(this.title);
            dest.writeString(this.subTitle);
            dest.writeString(this.shortTitle);
            // type goes out with writeInt here, while SpeicalBean sends its type with writeString.
            dest.writeInt(this.type);
            dest.writeString(this.url);
            dest.writeString(this.prop4);
            dest.writeString(this.vid);
            dest.writeString(this.logo);
            dest.writeString(this.publishdate);
            dest.writeString(this.redirectUrl);
            dest.writeString(this.ReferName);
            dest.writeParcelable(this.AppCustomParams, flags);
            dest.writeString(this.listTitle);
            dest.writeString(this.AddUser);
            dest.writeString(this.Author);
            // ReferType goes out with writeString here, while SpeicalBean sends its ReferType with
            // writeInt.
            dest.writeString(this.ReferType);
            dest.writeInt(this.commentCount);
            dest.writeInt(this.supportCount);
            dest.writeInt(this.interactionCount);
            dest.writeParcelable(this.customColumns, flags);
            dest.writeString(this.image);
            // Each SpeicalBean is written through writeValue, which stores its class name and then
            // calls its writeToParcel. A null speical list is written as the size -1.
            dest.writeList(this.speical);
            // Written last so that the Parcel constructor can read it after the speical list.
            dest.writeParcelable(this.spider_user, flags);
        }

        /**
         * Must mirror writeToParcel read for read. One missing or extra read would shift every
         * later field, including speical and spider_user.
         */
        protected ElementBean(Parcel in) {
            this.site_id = in.readInt();
            this.id = in.readInt();
            this.catalogId = in.readInt();
            this.hitCount = in.readInt();
            this.ReferSourceID = in.readString();
            this.cCode = in.readString();
            this.isComment = in.readInt();
            this.isBarrage = in.readInt();
            this.isAdvertisement = in.readInt();
            this.summary = in.readString();
            this.title = in.readString();
            this.subTitle = in.readString();
            this.shortTitle = in.readString();
            this.type = in.readInt();
            this.url = in.readString();
            this.prop4 = in.readString();
            this.vid = in.readString();
            this.logo = in.readString();
            this.publishdate = in.readString();
            this.redirectUrl = in.readString();
            this.ReferName = in.readString();
            this.AppCustomParams = in.readParcelable(AppCustomParamsBean.class.getClassLoader());
            this.listTitle = in.readString();
            this.AddUser = in.readString();
            this.Author = in.readString();
            this.ReferType = in.readString();
            this.commentCount = in.readInt();
            this.supportCount = in.readInt();
            this.interactionCount = in.readInt();
            this.customColumns = in.readParcelable(CustomColumnsBean.class.getClassLoader());
            this.image = in.readString();
            // readList appends to the list it is given, so a new ArrayList is created first. A
            // speical list sent as null arrives as an empty list because no items are read for the
            // size -1.
            this.speical = new ArrayList<SpeicalBean>();
            in.readList(this.speical, SpeicalBean.class.getClassLoader());
            // Read last, matching its place in writeToParcel. The result is null if a null marker
            // was written.
            this.spider_user = in.readParcelable(SpiderUser.class.getClassLoader());
        }

        /**
         * ComponentBean passes this CREATOR to createTypedArrayList so that each element is
         * rebuilt directly, without reading a class name.
         */
        public static final Parcelable.Creator<ElementBean> CREATOR = new Parcelable.Creator<ElementBean>() {
            @Override
            public ElementBean createFromParcel(Parcel source) {
                return new ElementBean(source);
            }

            @Override
            public ElementBean[] newArray(int size) {
                return new ElementBean[size];
            }
        };
    }

    /**
     * Creates an empty bean: ints at 0 and other_field, element, spider_user and the strings at
     * null.
     */
    public ComponentBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 7 ints, title, 3 ints, color, other_field, element_count, name, sname, 2 ints, the
     * element list and spider_user. The Parcel constructor must read the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.widget);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.row);
        dest.writeInt(this.col);
        dest.writeInt(this.page);
        dest.writeString(this.title);
        dest.writeInt(this.title_type);
        dest.writeInt(this.text_align);
        dest.writeInt(this.show_more);
        dest.writeString(this.color);
        dest.writeParcelable(this.other_field, flags);
        dest.writeInt(this.element_count);
        dest.writeString(this.name);
        dest.writeString(this.sname);
        dest.writeInt(this.category);
        dest.writeInt(this.navigate_id);
        // writeTypedList writes the list size, then for each item 1 followed by its fields, or 0
        // for a null item. For two elements that is 2, 1, the first element's fields, 1, the
        // second element's fields. A null list is written as -1.
        dest.writeTypedList(this.element);
        dest.writeParcelable(this.spider_user, flags);
    }

    /**
     * Reads in writeToParcel's order. The nested beans are read after the plain fields they follow
     * when written, so adding a field means inserting it at the same position in both methods.
     */
    protected ComponentBean(Parcel in) {
        this.id = in.readInt();
        this.widget = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.row = in.readInt();
        this.col = in.readInt();
        this.page = in.readInt();
        this.title = in.readString();
        this.title_type = in.readInt();
        this.text_align = in.readInt();
        this.show_more = in.readInt();
        this.color = in.readString();
        // The loader of OtherFieldBean resolves the class name written by writeParcelable. The
        // result is null if other_field was null when written.
        this.other_field = in.readParcelable(OtherFieldBean.class.getClassLoader());
        this.element_count = in.readInt();
        this.name = in.readString();
        this.sname = in.readString();
        this.category = in.readInt();
        this.navigate_id = in.readInt();
        // For the two-element example above, this reads 2, then two items through
        // ElementBean.CREATOR. A list written as -1 comes back null, and an item written with 0
        // comes back as a null entry. The size comes from the parcel, not from element_count.
        this.element = in.createTypedArrayList(ElementBean.CREATOR);
        // Read last, after the element list, matching writeToParcel. The result is null when a
        // null marker was written.
        this.spider_user = in.readParcelable(SpiderUser.class.getClassLoader());
    }

    /**
     * The framework finds this static CREATOR by its name to rebuild a ComponentBean from a
     * parcel. It delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ComponentBean> CREATOR = new Parcelable.Creator<ComponentBean>() {
        @Override
        public ComponentBean createFromParcel(Parcel source) {
            return new ComponentBean(source);
        }

        @Override
        public ComponentBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, as
            // Parcelable.Creator.newArray expects.
            return new ComponentBean[size];
        }
    };
}
