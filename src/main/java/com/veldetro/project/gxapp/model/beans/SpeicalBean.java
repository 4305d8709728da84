/*
 * Models one content item carrying ids, counters, titles, media and link strings, int display
 * switches and three nested objects, and moves the whole tree through an Android Parcel. Setters
 * or the Parcel constructor fill it, getters read it, and two getters normalize their raw values
 * for display. writeToParcel and the Parcel constructor share one field order. AppCustomParamsBean
 * (with its CustomStyleBean), CustomColumnsBean and SpiderUser are written with writeParcelable
 * and rebuilt through their own CREATOR, so the nested classes keep the same paired write and read
 * rule.
 */
package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class SpeicalBean implements Parcelable {
    private int site_id;
    private int id;
    private int catalogId;
    private int hitCount;
    /**
     * Several fields, this one included, start with a capital letter, so their setters assign
     * without this. Callers go through the getter and setter names, not the field names.
     */
    private String ReferSourceID;
    private String cCode;
    private int isComment;
    private int isBarrage;
    private int isAdvertisement;
    private String summary;
    private String title;
    private String subTitle;
    private String shortTitle;
    private int type;
    private String url;
    /**
     * Stored raw. Only getProp4 filters placeholder text, and writeToParcel copies the raw value,
     * so a parcel round trip keeps strings such as "null" intact.
     */
    private String prop4;
    private String vid;
    private String logo;
    private String publishdate;
    private String redirectUrl;
    private String refername;
    private AppCustomParamsBean AppCustomParams;
    private String listTitle;
    private String AddUser;
    private String Author;
    private String ReferType;
    private int commentCount;
    private int supportCount;
    private int interactionCount;
    private CustomColumnsBean customColumns;
    private String image;
    /**
     * Nested object, parcelled last through writeParcelable. Its class must be Parcelable with its
     * own CREATOR, which readParcelable finds using the class loader it is given.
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

    public void setReferSourceID(String referSourceID) {
        ReferSourceID = referSourceID;
    }

    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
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

    /**
     * Returns an empty string in place of null, an empty value, or the literal texts "null" and
     * "undefined", so callers can show or compare the result without null checks. For example,
     * prop4 = "undefined" passes the first test, matches the inner one and yields "". prop4 =
     * "abc" reaches the final return unchanged. The checks are case sensitive, so "NULL" is
     * returned as is.
     */
    public String getProp4() {
        // TextUtils.isEmpty is true for both null and "". It runs first, so the equals call never
        // sees null.
        if (TextUtils.isEmpty(prop4) || prop4.equals("null")) {
            return "";
        } else {
            if (prop4.equals("undefined")) {
                return "";
            }
            return prop4;
        }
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

    /**
     * Falls back to a fixed placeholder text when refername is null or empty, so this getter never
     * returns null or "". A value made only of spaces is not empty and is returned unchanged.
     */
    public String getReferName() {
        return TextUtils.isEmpty(refername) ? "暂无" : refername;
    }

    public void setReferName(String referName) {
        this.refername = referName;
    }

    public AppCustomParamsBean getAppCustomParams() {
        return AppCustomParams;
    }

    public void setAppCustomParams(AppCustomParamsBean appCustomParams) {
        AppCustomParams = appCustomParams;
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

    public void setAddUser(String addUser) {
        AddUser = addUser;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getReferType() {
        return ReferType;
    }

    public void setReferType(String referType) {
        ReferType = referType;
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

    public SpeicalBean() {
    }

    /**
     * Returns 0 because no file descriptors are written. The same holds for every Parcelable in
     * this file.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The wire format is this exact order of 32 values, and the Parcel constructor must read the
     * same types in the same sequence. Nested objects go through writeParcelable, which records
     * the class name before the object and writes a null marker for null, so any of the three may
     * be absent.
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
        dest.writeInt(this.type);
        dest.writeString(this.url);
        // Writes the raw field, not the getProp4 result, so empty and placeholder strings are kept
        // as they are.
        dest.writeString(this.prop4);
        dest.writeString(this.vid);
        dest.writeString(this.logo);
        dest.writeString(this.publishdate);
        dest.writeString(this.redirectUrl);
        // Also the raw field. The fallback from getReferName applies only when the value is read
        // through that getter.
        dest.writeString(this.refername);
        dest.writeParcelable(this.AppCustomParams, flags);
        dest.writeString(this.listTitle);
        dest.writeString(this.AddUser);
        dest.writeString(this.Author);
        dest.writeString(this.ReferType);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.interactionCount);
        dest.writeParcelable(this.customColumns, flags);
        dest.writeString(this.image);
        dest.writeParcelable(this.spider_user, flags);
    }

    /**
     * Reads back in write order. Each readParcelable gets the nested class's loader so the class
     * name stored by writeParcelable can be resolved, and a stored null comes back as null.
     */
    protected SpeicalBean(Parcel in) {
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
        this.refername = in.readString();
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
        this.spider_user = in.readParcelable(SpiderUser.class.getClassLoader());
    }

    /**
     * The static CREATOR that Parcel and Bundle use to rebuild SpeicalBean. newArray returns an
     * array whose slots are all null.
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
     * Groups a nested style object and a list of strings. Either may be null, since
     * writeParcelable and writeStringList both write null and read it back as null.
     */
    public static class AppCustomParamsBean implements Parcelable {

        private CustomStyleBean customStyle;
        /**
         * Parcelled with writeStringList and rebuilt with createStringArrayList, which returns a
         * new ArrayList. After a round trip the list is an ArrayList even if another List type was
         * set.
         */
        private List<String> movie;

        public CustomStyleBean getCustomStyle() {
            return customStyle;
        }

        public void setCustomStyle(CustomStyleBean customStyle) {
            this.customStyle = customStyle;
        }

        public List<String> getMovie() {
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
            // The style goes first, then the list; the Parcel constructor reads them in this same
            // order.
            dest.writeParcelable(this.customStyle, flags);
            dest.writeStringList(this.movie);
        }

        public AppCustomParamsBean() {
        }

        /**
         * readParcelable needs CustomStyleBean's class loader to resolve the class name stored by
         * writeParcelable.
         */
        protected AppCustomParamsBean(Parcel in) {
            this.customStyle = in.readParcelable(CustomStyleBean.class.getClassLoader());
            this.movie = in.createStringArrayList();
        }

        /**
         * The static CREATOR that SpeicalBean's Parcel constructor reaches through readParcelable
         * when it rebuilds AppCustomParams.
         */
        public static final Creator<AppCustomParamsBean> CREATOR = new Creator<AppCustomParamsBean>() {
            @Override
            public AppCustomParamsBean createFromParcel(Parcel source) {
                return new AppCustomParamsBean(source);
            }

            @Override
            public AppCustomParamsBean[] newArray(int size) {
                return new AppCustomParamsBean[size];
            }
        };

        /**
         * Holds a string type and a list of image path strings, parcelled as a string followed by
         * a string list.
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                dest.writeStringList(this.imgPath);
            }

            public CustomStyleBean() {
            }

            /**
             * Reads type and then imgPath, matching writeToParcel. A list written as null comes
             * back as null.
             */
            protected CustomStyleBean(Parcel in) {
                this.type = in.readString();
                this.imgPath = in.createStringArrayList();
            }

            /**
             * The static CREATOR that AppCustomParamsBean's Parcel constructor reaches through
             * readParcelable.
             */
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
    }

    /**
     * Two optional strings carried as a pair, written and read as plain strings in the order
     * listTag, share_logo.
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
            dest.writeString(this.listTag);
            dest.writeString(this.share_logo);
        }

        public CustomColumnsBean() {
        }

        /**
         * Reads in the same order writeToParcel wrote them. Because both values are strings,
         * swapping these two lines would silently exchange them.
         */
        protected CustomColumnsBean(Parcel in) {
            this.listTag = in.readString();
            this.share_logo = in.readString();
        }

        /**
         * SpeicalBean's Parcel constructor uses this through readParcelable to rebuild the
         * customColumns field.
         */
        public static final Creator<CustomColumnsBean> CREATOR = new Creator<CustomColumnsBean>() {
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
}
