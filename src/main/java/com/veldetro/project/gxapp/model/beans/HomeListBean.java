/*
 * Holds one home-list item (its counts, text fields, links, media URL lists and nested praise,
 * custom-style and movie data) and lets it cross Android component boundaries as a Parcelable.
 * Each class here pairs a writeToParcel that writes its fields in a fixed sequence with a
 * protected Parcel constructor that reads them back in that same sequence. A CREATOR lets the
 * platform call that constructor. HomeListBean writes its nested PraiseInfoBean and
 * AppCustomParamsBean with writeParcelable, and AppCustomParamsBean writes CustomStyleBean and
 * MovieBean the same way, so one item is flattened and rebuilt in a single pass. Apart from
 * getProp4 and getRefername, which turn empty values into "", every accessor returns or stores the
 * field unchanged.
 */
package com.veldetro.project.gxapp.model.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Parcelable item model; the public no-argument constructor leaves every int field at 0 and every
 * reference field null until setters or the Parcel constructor fill them.
 */
public class HomeListBean implements Parcelable {

    /**
     * Int fields such as this one stay 0 when never set, and writeInt carries that 0 through a
     * parcel, so a receiver cannot tell "unset" from a real zero.
     */
    private int               resuourceId;
    private int               praiseCount;
    /**
     * Read back through getRefername, which returns "" instead of null or empty, so callers of
     * that getter never see null even when this field is null.
     */
    private String            refername;
    private int               videoCount;
    private int               audioCount;
    private int               liveActivityCount;
    private String            liveActivityFlag;
    /**
     * Nested object written with writeParcelable, which records its class name before its
     * contents; a null value round-trips as null, so callers must still check it.
     */
    private PraiseInfoBean    praiseInfo;
    /**
     * Int id of the item, separate from PraiseInfoBean's String id of the same name.
     */
    private int               id;
    private String            authorId;
    private int               type;
    private String            title;
    private String            logo;
    private String            description;
    private String            summary;
    private String            commentFlag;
    private String            url;
    private String            linkType;
    private String            vrType;
    private int               isVideo;
    private String            catalogId;
    private String            liveUrl;
    private int               duration;
    private int               hitCount;
    private int               commentCount;
    private String            subTitle;
    private String            shortTitle;
    private String            favorCount;
    private String            catalogname;
    private String            adDownload;
    private String            videoId;
    /**
     * publishDate and publishdate below are two independent fields with their own accessors, and
     * both are parcelled; setting one leaves the other untouched.
     */
    private String            publishDate;
    private String            redirectUrl;
    /**
     * Not linked to MovieBean's favorTag; each bean keeps its own value.
     */
    private String            favorTag;
    private String            isComment;
    private String            isBarrage;
    private String            ReferSourceID;
    private String            isAdvertisement;
    private String            publishdate;
    private String            Author;
    private int               supportCount;
    private int               interactionCount;
    /**
     * prop4 below is read through getProp4, which filters empty and "undefined"; prop2 has no such
     * filtering and can come back null.
     */
    private String            prop2;
    private String            prop4;
    /**
     * Capitalised field of type AppCustomParamsBean; MovieBean has a field with the same name that
     * is a plain String, so the two are not interchangeable.
     */
    private AppCustomParamsBean AppCustomParams;
    private String            avatar;
    private String             vid ;
    /**
     * Stored as an int here, while MovieBean.livetype holds a String; values are not converted
     * between them.
     */
    private int               livetype;
    /**
     * These lists are stored and returned by reference: the setters and getters neither copy nor
     * wrap them, so changes made through a returned list are seen by this bean.
     */
    private List<String>      label;
    private List<String>      video;
    private List<String>      vrUrl;
    private List<String>      liveVideo;
    private List<String>      liveAudio;

    /**
     * spider_user is neither written by writeToParcel nor read by the Parcel constructor, so a
     * bean rebuilt from a Parcel has it null whatever the sender held.
     */
    private SpiderUser spider_user;

    public SpiderUser getSpider_user() {
        return spider_user;
    }

    public void setSpider_user(SpiderUser spider_user) {
        this.spider_user = spider_user;
    }

    /**
     * Last of the string lists in the parcel sequence, written just before the typed speical list.
     */
    private List<String>      image;

    public List<SpeicalBean> getSpeical() {
        return speical;
    }

    public void setSpeical(List<SpeicalBean> speical) {
        this.speical = speical;
    }

    /**
     * Parcelled with writeTypedList and read with SpeicalBean.CREATOR, so each element is rebuilt
     * through SpeicalBean's own Parcel handling.
     */
    private List<SpeicalBean> speical;


    public String getProp2() {
        return prop2;
    }

    public void setProp2(String prop2) {
        this.prop2 = prop2;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Normalises the value so callers can use it without null checks: null or "" gives "", the
     * exact text "undefined" gives "", and anything else is returned as is; for example "abc"
     * stays "abc", and "Undefined" also stays because equals is case-sensitive.
     */
    public String getProp4() {
        if (TextUtils.isEmpty(prop4)) {
            return "";
        } else if(prop4.equals("undefined")){
            return "";
        }
        return prop4;
    }

    public void setProp4(String prop4) {
        this.prop4 = prop4;
    }

    public int getResuourceId() {
        return resuourceId;
    }

    public void setResuourceId(int resuourceId) {
        this.resuourceId = resuourceId;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getRefername() {
        // TextUtils.isEmpty is true for null and for length 0, so both return ""; a blank " " has
        // length 1 and comes back unchanged.
        return TextUtils.isEmpty(refername)?"":refername;
    }

    public void setRefername(String refername) {
        this.refername = refername;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }

    public int getLiveActivityCount() {
        return liveActivityCount;
    }

    public void setLiveActivityCount(int liveActivityCount) {
        this.liveActivityCount = liveActivityCount;
    }

    public String getLiveActivityFlag() {
        return liveActivityFlag;
    }

    public void setLiveActivityFlag(String liveActivityFlag) {
        this.liveActivityFlag = liveActivityFlag;
    }

    public PraiseInfoBean getPraiseInfo() {
        return praiseInfo;
    }

    public void setPraiseInfo(PraiseInfoBean praiseInfo) {
        this.praiseInfo = praiseInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(String commentFlag) {
        this.commentFlag = commentFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getVrType() {
        return vrType;
    }

    public void setVrType(String vrType) {
        this.vrType = vrType;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public String getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(String favorCount) {
        this.favorCount = favorCount;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }

    public String getAdDownload() {
        return adDownload;
    }

    public void setAdDownload(String adDownload) {
        this.adDownload = adDownload;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getFavorTag() {
        return favorTag;
    }

    public void setFavorTag(String favorTag) {
        this.favorTag = favorTag;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getIsBarrage() {
        return isBarrage;
    }

    public void setIsBarrage(String isBarrage) {
        this.isBarrage = isBarrage;
    }

    public String getReferSourceID() {
        return ReferSourceID;
    }

    public void setReferSourceID(String ReferSourceID) {
        this.ReferSourceID = ReferSourceID;
    }

    public String getIsAdvertisement() {
        return isAdvertisement;
    }

    public void setIsAdvertisement(String isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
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

    public AppCustomParamsBean getAppCustomParams() {
        return AppCustomParams;
    }

    public void setAppCustomParams(AppCustomParamsBean AppCustomParams) {
        this.AppCustomParams = AppCustomParams;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLivetype() {
        return livetype;
    }

    public void setLivetype(int livetype) {
        this.livetype = livetype;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public List<String> getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(List<String> vrUrl) {
        this.vrUrl = vrUrl;
    }

    public List<String> getLiveVideo() {
        return liveVideo;
    }

    public void setLiveVideo(List<String> liveVideo) {
        this.liveVideo = liveVideo;
    }

    public List<String> getLiveAudio() {
        return liveAudio;
    }

    public void setLiveAudio(List<String> liveAudio) {
        this.liveAudio = liveAudio;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    /**
     * Public no-argument constructor for code that builds the bean through setters; the Parcel
     * constructor further down is protected and reached only through CREATOR.
     */
    public HomeListBean() {
    }

    /**
     * Two-string nested object, parcelled as flag then id.
     */
    public static class PraiseInfoBean implements Parcelable {
        /**
         * flag :
         * id :
         */

        private String flag;
        private String id;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * 0 means the parcelled contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads flag first and id second; since both are Strings,
            // swapping one side would exchange the values without any error.
            dest.writeString(this.flag);
            dest.writeString(this.id);
        }

        public PraiseInfoBean() {
        }

        /**
         * Reads in the same sequence writeToParcel wrote; used only by CREATOR.createFromParcel.
         */
        protected PraiseInfoBean(Parcel in) {
            this.flag = in.readString();
            this.id = in.readString();
        }

        /**
         * Must stay public static final and named CREATOR, because Parcel.readParcelable looks it
         * up by that name to rebuild the object.
         */
        public static final Creator<PraiseInfoBean> CREATOR = new Creator<PraiseInfoBean>() {
            @Override
            public PraiseInfoBean createFromParcel(Parcel source) {
                return new PraiseInfoBean(source);
            }

            @Override
            public PraiseInfoBean[] newArray(int size) {
                // Returns an array of the given size filled with nulls; Parcel uses it when
                // reading typed arrays.
                return new PraiseInfoBean[size];
            }
        };
    }

    /**
     * Container for two nested Parcelables; either may be null and still round-trip through the
     * parcel.
     */
    public static class AppCustomParamsBean implements Parcelable {

        /**
         * customStyle : {"imgPath":[],"type":""}
         * movie : {"enName":"","fenxiangsuoluetu":"","disclaimer":"","livetype":0,"AppCustomParams":"","listTag":"","mvTime":"","year":"","favorTag":""}
         */

        private CustomStyleBean customStyle;
        private MovieBean       movie;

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
         * 0 means the parcelled contents hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable writes each object's class name followed by its contents, so the
            // reader can pick the right CREATOR; customStyle must go first to match the
            // constructor.
            dest.writeParcelable(this.customStyle, flags);
            dest.writeParcelable(this.movie, flags);
        }

        public AppCustomParamsBean() {
        }

        protected AppCustomParamsBean(Parcel in) {
            // The nested class's loader is passed so the class name written by writeParcelable can
            // be resolved on the reading side.
            this.customStyle = in.readParcelable(CustomStyleBean.class.getClassLoader());
            this.movie = in.readParcelable(MovieBean.class.getClassLoader());
        }

        /**
         * Public static final CREATOR that readParcelable looks up by name for this nested class.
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
         * Parcelled as type then imgPath.
         */
        public static class CustomStyleBean implements Parcelable {
            /**
             * imgPath : []
             * type :
             */

            private String       type;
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
                // writeStringList writes a -1 count for a null list, and createStringArrayList
                // then returns null, so null and empty lists stay distinct after the round trip.
                dest.writeStringList(this.imgPath);
            }

            /**
             * Mirror of writeToParcel: type first, then the string list.
             */
            protected CustomStyleBean(Parcel in) {
                this.type = in.readString();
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

        /**
         * All nine fields are Strings, including livetype; they are parcelled in the declaration
         * order shown here.
         */
        public static class MovieBean implements Parcelable {
            /**
             * enName :
             * fenxiangsuoluetu :
             * disclaimer :
             * livetype : 0
             * AppCustomParams :
             * listTag :
             * mvTime :
             * year :
             * favorTag :
             */

            private String enName;
            private String fenxiangsuoluetu;
            private String disclaimer;
            private String livetype;
            private String AppCustomParams;
            private String listTag;
            private String mvTime;
            private String year;
            private String favorTag;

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

            public String getFavorTag() {
                return favorTag;
            }

            public void setFavorTag(String favorTag) {
                this.favorTag = favorTag;
            }

            /**
             * 0 means the parcelled contents hold no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine writeString calls whose sequence the Parcel constructor repeats exactly;
                // since every field is a String, a mismatch would shift values into the wrong
                // fields silently.
                dest.writeString(this.enName);
                dest.writeString(this.fenxiangsuoluetu);
                dest.writeString(this.disclaimer);
                dest.writeString(this.livetype);
                dest.writeString(this.AppCustomParams);
                dest.writeString(this.listTag);
                dest.writeString(this.mvTime);
                dest.writeString(this.year);
                dest.writeString(this.favorTag);
            }

            public MovieBean() {
            }

            /**
             * Reads the nine strings back in the sequence writeToParcel wrote them.
             */
            protected MovieBean(Parcel in) {
                this.enName = in.readString();
                this.fenxiangsuoluetu = in.readString();
                this.disclaimer = in.readString();
                this.livetype = in.readString();
                this.AppCustomParams = in.readString();
                this.listTag = in.readString();
                this.mvTime = in.readString();
                this.year = in.readString();
                this.favorTag = in.readString();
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
    }

    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence differs from declaration order: prop4, prop2 and vid come right after
        // logo. The Parcel constructor mirrors this sequence exactly. A new field needs a write
        // here and a read at the matching position there, or every later value is read from the
        // wrong slot.
        dest.writeInt(this.resuourceId);
        dest.writeInt(this.praiseCount);
        dest.writeString(this.refername);
        dest.writeInt(this.videoCount);
        dest.writeInt(this.audioCount);
        dest.writeInt(this.liveActivityCount);
        dest.writeString(this.liveActivityFlag);
        // Null-tolerant: writeParcelable marks a null object so the reader gets null back.
        dest.writeParcelable(this.praiseInfo, flags);
        dest.writeInt(this.id);
        dest.writeString(this.authorId);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.logo);
        // Writes the raw field, not getProp4, so a stored "undefined" is carried over and is only
        // filtered when read through the getter.
        dest.writeString(this.prop4);
        dest.writeString(this.prop2);
        dest.writeString(this.vid);
        dest.writeString(this.description);
        dest.writeString(this.summary);
        dest.writeString(this.commentFlag);
        dest.writeString(this.url);
        dest.writeString(this.linkType);
        dest.writeString(this.vrType);
        dest.writeInt(this.isVideo);
        dest.writeString(this.catalogId);
        dest.writeString(this.liveUrl);
        dest.writeInt(this.duration);
        dest.writeInt(this.hitCount);
        dest.writeInt(this.commentCount);
        dest.writeString(this.subTitle);
        dest.writeString(this.shortTitle);
        dest.writeString(this.favorCount);
        dest.writeString(this.catalogname);
        dest.writeString(this.adDownload);
        dest.writeString(this.videoId);
        dest.writeString(this.publishDate);
        dest.writeString(this.redirectUrl);
        dest.writeString(this.favorTag);
        dest.writeString(this.isComment);
        dest.writeString(this.isBarrage);
        dest.writeString(this.ReferSourceID);
        dest.writeString(this.isAdvertisement);
        dest.writeString(this.publishdate);
        dest.writeString(this.Author);
        dest.writeInt(this.supportCount);
        dest.writeInt(this.interactionCount);
        // Nested AppCustomParamsBean, which in turn writes its CustomStyleBean and MovieBean.
        dest.writeParcelable(this.AppCustomParams, flags);
        dest.writeString(this.avatar);
        dest.writeInt(this.livetype);
        // Six string lists follow in a fixed sequence; a null list is written as a -1 count and
        // comes back null.
        dest.writeStringList(this.label);
        dest.writeStringList(this.video);
        dest.writeStringList(this.vrUrl);
        dest.writeStringList(this.liveVideo);
        dest.writeStringList(this.liveAudio);
        dest.writeStringList(this.image);
        // Each SpeicalBean is written via its own writeToParcel; a null list also comes back null.
        dest.writeTypedList(this.speical);
    }

    /**
     * Reads every field in exactly the sequence writeToParcel wrote; it is protected and reached
     * through CREATOR.createFromParcel.
     */
    protected HomeListBean(Parcel in) {
        this.resuourceId = in.readInt();
        this.praiseCount = in.readInt();
        this.refername = in.readString();
        this.videoCount = in.readInt();
        this.audioCount = in.readInt();
        this.liveActivityCount = in.readInt();
        this.liveActivityFlag = in.readString();
        // The nested class's loader resolves the class name that writeParcelable stored.
        this.praiseInfo = in.readParcelable(PraiseInfoBean.class.getClassLoader());
        this.id = in.readInt();
        this.authorId = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.logo = in.readString();
        // prop4, prop2 and vid are read here, after logo, matching their write position rather
        // than their declaration order.
        this.prop4 = in.readString();
        this.prop2 = in.readString();
        this.vid = in.readString();
        this.description = in.readString();
        this.summary = in.readString();
        this.commentFlag = in.readString();
        this.url = in.readString();
        this.linkType = in.readString();
        this.vrType = in.readString();
        this.isVideo = in.readInt();
        this.catalogId = in.readString();
        this.liveUrl = in.readString();
        this.duration = in.readInt();
        this.hitCount = in.readInt();
        this.commentCount = in.readInt();
        this.subTitle = in.readString();
        this.shortTitle = in.readString();
        this.favorCount = in.readString();
        this.catalogname = in.readString();
        this.adDownload = in.readString();
        this.videoId = in.readString();
        this.publishDate = in.readString();
        this.redirectUrl = in.readString();
        this.favorTag = in.readString();
        this.isComment = in.readString();
        this.isBarrage = in.readString();
        this.ReferSourceID = in.readString();
        this.isAdvertisement = in.readString();
        this.publishdate = in.readString();
        this.Author = in.readString();
        this.supportCount = in.readInt();
        this.interactionCount = in.readInt();
        // Rebuilds the nested AppCustomParamsBean, which reads its own children in turn.
        this.AppCustomParams = in.readParcelable(AppCustomParamsBean.class.getClassLoader());
        this.avatar = in.readString();
        this.livetype = in.readInt();
        // createStringArrayList returns null when the writer stored a null list, so these fields
        // may be null after unparcelling.
        this.label = in.createStringArrayList();
        this.video = in.createStringArrayList();
        this.vrUrl = in.createStringArrayList();
        this.liveVideo = in.createStringArrayList();
        this.liveAudio = in.createStringArrayList();
        this.image = in.createStringArrayList();
        // The element CREATOR rebuilds each SpeicalBean; a null written list yields null here.
        this.speical = in.createTypedArrayList(SpeicalBean.CREATOR);
    }

    /**
     * Public static final CREATOR that Parcel and Intent extras use to rebuild HomeListBean
     * objects.
     */
    public static final Parcelable.Creator<HomeListBean> CREATOR = new Parcelable
            .Creator<HomeListBean>() {
        @Override
        public HomeListBean createFromParcel(Parcel source) {
            return new HomeListBean(source);
        }

        @Override
        public HomeListBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new HomeListBean[size];
        }
    };
}
