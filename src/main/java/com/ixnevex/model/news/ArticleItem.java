/*
 * Model for one news list or detail item, filled from a server JSON object and carried between
 * Android components as a Parcelable. The two parse methods build an instance with fastjson, which
 * calls the setters, and they also keep the raw text and an org.json copy of the input. Several
 * setters derive other state as they run: setHtmlUrl can overwrite type, setAppCustomParams fills
 * sdkFlag, sdkPara, cmsCustomStyle, movie and zerenbianji, and setCustomColumn builds disclaimer.
 * writeToParcel and the Parcel constructor must handle fields in the same order. Getters for
 * title, publishdate, isComment and video turn null or empty values into fixed defaults.
 */
package com.ixnevex.model.news;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixnevex.model.interfaces.ICommentObj;
import com.ixnevex.model.interfaces.IFuckMore;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单项内容实体类
 */
public class ArticleItem implements Parcelable, Cloneable, IFuckMore, ICommentObj, ComponenInterFace {
    /**
     * Not written to the parcel, so an item rebuilt from a Parcel always has this flag false.
     */
    public boolean isCustomTitileFlag;
    // 服务端配置的动态显示开关
    public ShowSwitch mShowSwitch;
    /**
     * These three defaults (0, true, true) apply to items built with the no-argument constructor
     * or by fastjson. The parcel carries the current values, so an unparcelled item keeps whatever
     * the sender had.
     */
    protected int fromComponent = 0;
    protected boolean linkNews = true;
    protected boolean onlyTitle = true;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getIs_share() {
        return is_share;
    }

    public void setIs_share(int is_share) {
        this.is_share = is_share;
    }

    /**
     * 标题
     */
    protected String title;
    /**
     * 摘要
     */
    protected String summary;
    /**
     * 新闻的url地址
     */
    protected String url;
    /**
     * 评论的html
     */
    protected String content;
    /**
     * 新闻的id
     */
    protected long id;
    /**
     * 栏目的id
     */
    protected int catalogId;
    /**
     * 资讯的类型(图文、图集、音频、视频)
     */
    protected int type;
    /**
     * 资讯的累计点击量
     */
    protected long hitCount;
    /**
     * 稿源
     */
    protected String ReferName;
    /**
     * Raw JSON text. Only setCustomColumn parses it into disclaimer. The Parcel constructor
     * assigns the field directly, so disclaimer stays null after unparcelling.
     */
    protected String customColumn;
    /**
     * 所属栏目
     */
    protected int cid;

    protected String videoType;
    ////////////////////////协议对应字段start//////////////////////////
    public String share_title;
    public String share_abstract;
    public String shareTitle;
    public String shareImage;
    public int is_share;
    /**
     * JSON text. Its setter derives sdkFlag, sdkPara, cmsCustomStyle, movie and zerenbianji from
     * it, so assign it through setAppCustomParams rather than directly.
     */
    protected String AppCustomParams;
    /**
     * Filled by setAppCustomParams from the "sdkInfo" object, and also written to and read from
     * the parcel on its own.
     */
    public String sdkPara;
    public String sdkFlag;
    /**
     * CMS定制样式
     */
    protected CMSFieldStyle cmsCustomStyle;
    /**
     * 作者
     */
    public String Author;

    public String getLivetype() {
        return livetype;
    }

    public void setLivetype(String livetype) {
        this.livetype = livetype;
    }

    public String livetype;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String avatar;
    /**
     * 缩略图
     */
    protected String icon;
    /**
     * 客户端第一屏的缩略图
     */
    protected String logo;
    /**
     * 多图URL地址, 每个图片名称由","分割如： url1,name1,url2,name2，如果最后一个url/name 多余(或是少),不显示，也不影响其他的图片显示
     */
    protected String image;
    /**
     * videoID
     */
    protected String vid;
    /**
     * 视频栏目id
     */
    protected String prop4;
    /**
     * 电视台
     */
    protected String prop2;
    /**
     * 父亲Id
     */
    protected String parentId;

    /**
     * 视频视频列表图
     */
    protected String listPic;

    /**
     * 组图类型视频滑动视频顶部封面
     */
    protected String slidePic;

    /**
     * Html5直播
     */
    protected String htmlUrl;
    /**
     * 视频地址
     *
     * type=5时，video为一个json对象字符串
     */
    protected String video;

    /**
     * 音频地址
     */
    protected String audio;

    /**
     * 音频缩略图地址
     */
    protected String audio_logo;

    /**
     * 音乐标题
     */
    protected String audio_title;
    /**
     * 发布时间(显示到分钟即可)
     */
    protected String publishdate = "";
    /**
     * 该资讯是否允许评论 0表示不允许
     */
    protected String isComment;
    /**
     * 累计评论数(后台计算)
     */
    protected long commentCount;
    /**
     * 是否是广告 1是广告 0不是
     */
    protected int isAdvertisement;
    /**
     * 是否是弹幕 1是 0 不是
     */
    protected int isBarrage;
    /**
     * 是否已支持
     */
    protected int isSupport;
    /**
     * 累计支持量
     */
    protected int supportCount;
    /**
     * 累计互动量（互动量=点赞数+评论数+收藏数+转发数）
     */
    public long interactionCount;
    /**
     * 稿源catalogid
     */
    protected String ReferSourceID;

    /**
     * Free-form attachment that is not written to the parcel, so it reads back as null on the
     * receiving side.
     */
    public Object extendField;
    /**
     * 列表需要的额外字段
     */
    protected Object tag;


    /**
     * 客户端列表页视频全屏播放后显示的图
     */
    protected String video_logo;
    ////////////////////////协议对应字段end//////////////////////////

    /**
     * 微信分享
     */
    protected String wechatUrl;

    /**
     * 活动关键字段
     */
    protected List<String> keyword;
    /**
     * 属性
     */
    private String Attribute;

    public int getImage_counts() {
        return image_counts;
    }

    public void setImage_counts(int image_counts) {
        this.image_counts = image_counts;
    }

    /**
     * Not parcelled, like subgroup, SourceImage and special below, so these come back at their
     * defaults after a Parcel round trip.
     */
    private int image_counts;

    public String getSubgroup() {
        return subgroup;
    }

    public void setSubgroup(String subgroup) {
        this.subgroup = subgroup;
    }

    private String subgroup;

    public String getSourceImage() {
        return SourceImage;
    }

    public void setSourceImage(String sourceImage) {
        SourceImage = sourceImage;
    }

    /**
     * 视频来源logo
     */
    private String SourceImage;


    public List<ArticleItem> getSpecial() {
        return special;
    }

    public void setSpecial(List<ArticleItem> special) {
        this.special = special;
    }

    private List<ArticleItem> special;

    public String getAttribute() {
        return Attribute;
    }

    public void setAttribute(String attribute) {
        Attribute = attribute;
    }

    /**
     * 原始数据
     */
    public String orginData;


    /**
     * 责任编辑
     */
    public String zerenbianji;


    /**
     * Starts as a fixed non-empty string rather than null, so getRedirectUrl returns that string
     * until a setter, fastjson or the parcel replaces it.
     */
    private String redirectUrl = "aaaaa";


    public Spider getSpider() {
        return spider;
    }

    public void setSpider(Spider spider) {
        this.spider = spider;
    }

    /**
     * 蜘蛛信息
     */
    protected Spider spider;

    public CustomColumns getCustomColumns() {
        return customColumns;
    }

    public void setCustomColumns(CustomColumns customColumns) {
        this.customColumns = customColumns;
    }

    /**
     * 定制栏目
     */
    protected CustomColumns customColumns;

    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public Disclaimer getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    /**
     * 免责申明
     */
    protected Disclaimer disclaimer;


    public long getReferTarget() {
        return ReferTarget;
    }

    public void setReferTarget(long referTarget) {
        ReferTarget = referTarget;
    }

    /**
     * Written and read as the last value of the parcel. Any new parcelled field has to be added
     * after it on both sides.
     */
    private long ReferTarget;
    /**
     * 电影
     */
    AppCustomMovie movie;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 商品价格
     */
    private String price;

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getPay_tips() {
        return pay_tips;
    }

    public void setPay_tips(String pay_tips) {
        this.pay_tips = pay_tips;
    }

    /**
     * vip价格
     */
    private String vip_price;

    //商品ID
    private String goodsID;
    private String pay_tips;
    /**
     * Stored as an int from the server. getIs_vip_price reports true only for the value 1, so 0, 2
     * or -1 all read as false.
     */
    private int is_vip_price;

    public boolean getIs_vip_price() {
        return is_vip_price == 1 ? true : false;
    }

    public void setIs_vip_price(int is_vip_price) {
        this.is_vip_price = is_vip_price;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public ShowSwitch getmShowSwitch() {
        return mShowSwitch;
    }

    public void setmShowSwitch(ShowSwitch mShowSwitch) {
        this.mShowSwitch = mShowSwitch;
    }

    /**
     * Pre-formatted display text supplied from outside. Nothing in this class computes it from
     * publishdate.
     */
    protected String publishdate_format;

    private String android_scheme;
    private String android_download;

    public String getAndroid_scheme() {
        return android_scheme;
    }

    public void setAndroid_scheme(String android_scheme) {
        this.android_scheme = android_scheme;
    }

    public String getAndroid_download() {
        return android_download;
    }

    public void setAndroid_download(String android_download) {
        this.android_download = android_download;
    }

    /**
     * Display strings for the counts, set separately from the numeric hitCount and commentCount
     * and not computed from them here.
     */
    protected String hitCount_format;
    protected String commentCount_format;

    /**
     * Pattern gives a four-digit year, then two-digit month and day joined by hyphens. The default
     * locale is captured once, when the class loads, and the one instance is shared by every
     * caller.
     */
    public static final SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public ArticleItem() {
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 实现parcelable接口
     */
    public static final Creator<ArticleItem> CREATOR = new Creator<ArticleItem>() {

        // Delegates to the protected constructor, which reads values back in exactly the order
        // writeToParcel wrote them.
        @Override
        public ArticleItem createFromParcel(Parcel source) {
            return new ArticleItem(source);
        }

        @Override
        public ArticleItem[] newArray(int size) {
            return new ArticleItem[size];
        }
    };

    /**
     * @param in Parcel
     */
    protected ArticleItem(Parcel in) {
        // The sequence of reads must match writeToParcel one for one in both type and order.
        // Inserting or skipping a single read shifts every later value and corrupts the item or
        // throws.
        this.id = in.readLong();
        this.catalogId = in.readInt();
        this.cid = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.logo = in.readString();
        this.summary = in.readString();
        this.icon = in.readString();
        this.fromComponent = in.readInt();
        this.hitCount = in.readLong();
        this.ReferName = in.readString();
        // Booleans travel as one byte each: 1 for true, 0 for false. Any non-zero byte reads back
        // as true.
        this.linkNews = in.readByte() != 0;
        this.onlyTitle = in.readByte() != 0;
        // Runs the setter, so sdkFlag, sdkPara, cmsCustomStyle, movie and zerenbianji are derived
        // again from the JSON here. sdkPara, sdkFlag and movie are then read again further down
        // and overwritten with the sender's values. cmsCustomStyle, which is not parcelled, exists
        // only through this call.
        this.setAppCustomParams(in.readString());
        // Assigned directly instead of through setCustomColumn, so no disclaimer is built on the
        // receiving side.
        this.customColumn = in.readString();
        this.share_title = in.readString();
        this.share_abstract = in.readString();
        this.url = in.readString();
        this.content = in.readString();
        this.commentCount = in.readLong();

        ////////////////////////协议对应字段start//////////////////////////
        // 多图URL地址
        this.image = in.readString();
        this.videoType = in.readString();
        this.vid = in.readString();
        // 分类的两个属性
        this.prop4 = in.readString();
        this.prop2 = in.readString();
        // 父亲Id
        this.parentId = in.readString();
        this.listPic = in.readString();
        this.slidePic = in.readString();
        // Html5直播
        this.htmlUrl = in.readString();

        this.video = in.readString();

        this.audio = in.readString();
        this.audio_logo = in.readString();
        this.audio_title = in.readString();
        this.publishdate = in.readString();
        this.isComment = in.readString();
        this.isAdvertisement = in.readInt();
        this.isBarrage = in.readInt();
        this.isSupport = in.readInt();
        this.supportCount = in.readInt();
        this.interactionCount = in.readLong();
        this.ReferSourceID = in.readString();
        // readValue needs a class loader that can find the concrete type of tag, because
        // writeValue records that type along with the data.
        this.tag = in.readValue(ArticleItem.class.getClassLoader());
        this.video_logo = in.readString();
        ////////////////////////协议对应字段end//////////////////////////
        this.sdkPara = in.readString();
        this.sdkFlag = in.readString();
        this.Author = in.readString();
        this.livetype = in.readString();
        this.avatar = in.readString();

        this.shareTitle = in.readString();
        this.shareImage = in.readString();
        this.is_share = in.readInt();

        // A null object written with writeParcelable comes back as null here, so a missing spider,
        // customColumns, movie or mShowSwitch survives the round trip as null.
        this.spider = (Spider) in.readParcelable(Spider.class.getClassLoader());

        this.customColumns = (CustomColumns) in.readParcelable(CustomColumns.class.getClassLoader());

        this.movie = (AppCustomMovie) in.readParcelable(AppCustomMovie.class.getClassLoader());

        this.wechatUrl = in.readString();

        // Pairs with writeStringList. A null keyword list is written as a length of -1 and comes
        // back as null rather than as an empty list.
        this.keyword = in.createStringArrayList();

        this.Attribute = in.readString();

        this.mShowSwitch = in.readParcelable(ShowSwitch.class.getClassLoader());

        this.redirectUrl = in.readString();

        this.publishdate_format = in.readString();

        this.goodsID = in.readString();

        this.price = in.readString();
        this.hitCount_format = in.readString();
        this.commentCount_format = in.readString();

        this.android_scheme = in.readString();
        this.android_download = in.readString();

        this.ReferTarget = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the wire layout that the Parcel constructor reads. Keep
        // both lists in step whenever a field is added, removed or moved.
        dest.writeLong(id);
        dest.writeInt(catalogId);
        dest.writeInt(cid);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(summary);
        dest.writeString(icon);
        dest.writeInt(fromComponent);
        dest.writeLong(hitCount);
        dest.writeString(ReferName);
        dest.writeByte((byte) (linkNews ? 1 : 0));
        dest.writeByte((byte) (onlyTitle ? 1 : 0));
        dest.writeString(AppCustomParams);
        dest.writeString(customColumn);
        dest.writeString(share_title);
        dest.writeString(share_abstract);
        dest.writeString(url);
        dest.writeString(content);
        dest.writeLong(commentCount);

        ////////////////////////协议对应字段start//////////////////////////
        // 多图URL地址
        dest.writeString(image);

        dest.writeString(videoType);
        dest.writeString(vid);
        dest.writeString(prop4);
        dest.writeString(prop2);

        // 父亲Id
        dest.writeString(parentId);
        dest.writeString(listPic);
        dest.writeString(slidePic);
        // Html5直播
        dest.writeString(htmlUrl);

        dest.writeString(video);

        dest.writeString(audio);

        dest.writeString(audio_logo);
        dest.writeString(audio_title);
        dest.writeString(publishdate);
        dest.writeString(isComment);
        dest.writeInt(isAdvertisement);
        dest.writeInt(isBarrage);
        dest.writeInt(isSupport);
        dest.writeInt(supportCount);
        dest.writeLong(interactionCount);
        dest.writeString(ReferSourceID);
        // writeValue only accepts types Parcel knows how to marshal, such as String, boxed
        // primitives, Parcelable, Bundle or List. Any other tag object makes this call throw at
        // runtime.
        dest.writeValue(tag);
        dest.writeString(video_logo);
        ////////////////////////协议对应字段end//////////////////////////
        dest.writeString(sdkPara);
        dest.writeString(sdkFlag);
        dest.writeString(Author);
        dest.writeString(livetype);
        dest.writeString(avatar);
        dest.writeString(shareTitle);
        dest.writeString(shareImage);
        dest.writeInt(is_share);
        dest.writeParcelable(spider, flags);
        dest.writeParcelable(customColumns, flags);
        // movie is written even though the receiver also rebuilds it from AppCustomParams. The
        // value written here is read last, so it is the one the receiver keeps.
        dest.writeParcelable(movie, flags);
        dest.writeString(wechatUrl);
        // keyword is written after wechatUrl to match the constructor, which calls
        // createStringArrayList right after reading wechatUrl.
        dest.writeStringList(keyword);

        dest.writeString(Attribute);
        dest.writeParcelable(mShowSwitch, flags);
        dest.writeString(redirectUrl);
        dest.writeString(publishdate_format);
        dest.writeString(goodsID);
        dest.writeString(price);
        dest.writeString(hitCount_format);
        dest.writeString(commentCount_format);
        dest.writeString(android_scheme);
        dest.writeString(android_download);
        dest.writeLong(ReferTarget);
    }

    public String getSdkFlag() {
        return sdkFlag;
    }

    public String getSdkPara() {
        return sdkPara;
    }

    public int getFromComponent() {
        return fromComponent;
    }

    public void setFromComponent(int componentId) {
        this.fromComponent = componentId;
    }

    public boolean isLinkNews() {
        return linkNews;
    }

    public void setLinkNews(boolean isLinkNews) {
        this.linkNews = isLinkNews;
    }

    public String getShare_abstract() {
        return share_abstract;
    }

    public void setShare_abstract(String share_abstract) {
        this.share_abstract = share_abstract;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }


    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getWechatUrl() {
        return wechatUrl;
    }

    public void setWechatUrl(String wechatUrl) {
        this.wechatUrl = wechatUrl;
    }

    public String getPublishdate_format() {
        return publishdate_format;
    }

    public void setPublishdate_format(String publishdate_format) {
        this.publishdate_format = publishdate_format;
    }


    public long getInteractionCount() {
        return interactionCount;
    }

    public void setInteractionCount(long interactionCount) {
        this.interactionCount = interactionCount;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getReferSourceID() {
        return ReferSourceID;
    }

    public void setReferSourceID(String referSourceID) {
        ReferSourceID = referSourceID;
    }

    public int getIsAdvertisement() {
        return isAdvertisement;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public void setIsAdvertisement(int isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    public int getIsBarrage() {
        return isBarrage;
    }

    public void setIsBarrage(int isBarrage) {
        this.isBarrage = isBarrage;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCatalogId() {
        return this.catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        // Never returns null, so callers can use the result directly. Both a null title and an
        // empty title give "".
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLogo() {
        return logo;
    }

    public String getVideo_logo() {
        return video_logo;
    }

    public void setVideo_logo(String video_logo) {
        this.video_logo = video_logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getProp4() {
        return prop4;
    }

    public void setProp4(String prop4) {
        this.prop4 = prop4;
    }

    public String getProp2() {
        return prop2;
    }

    public void setProp2(String prop2) {
        this.prop2 = prop2;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getListPic() {
        return listPic;
    }

    public void setListPic(String listPic) {
        this.listPic = listPic;
    }

    public String getSlidePic() {
        return slidePic;
    }

    public void setSlidePic(String slidePic) {
        this.slidePic = slidePic;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;

        // 带http的地址按外链类型处理
        if (!TextUtils.isEmpty(this.htmlUrl) && this.htmlUrl.contains("http")) {
            // Replaces whatever type held before. A later setType call overrides it again, so the
            // result depends on the order the two setters are called.
            this.type = 1008611;
        }
    }

    /**
     * This getter writes to the field. After the first call on an item with type 5 and an empty
     * video, the field itself holds "{}", and that is what a later writeToParcel sends. For type 5
     * with video null the result is "{}"; for type 3 with video null it stays null.
     */
    public String getVideo() {
        // type=5且视频为空时，用"{}"占位
        if (type == 5 && TextUtils.isEmpty(this.video)) {
            this.video = "{}";
        }

        return video;
    }

    public String getAudio() {
        return this.audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudio_logo() {
        return this.audio_logo;
    }

    public void setAudio_logo(String audio_logo) {
        this.audio_logo = audio_logo;
    }

    public String getAudio_title() {
        return this.audio_title;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public String getPublishdate() {
        // Turns null into "". The field starts as "", but a parcel or a setter can still leave it
        // null.
        return TextUtils.isEmpty(publishdate) ? "" : publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Object getExtendField() {
        return extendField;
    }

    public void setExtendField(Object object) {
        extendField = object;
    }

    public String getIsComment() {
        // A null or empty value reads as "0", so the comment switch defaults to off.
        return TextUtils.isEmpty(isComment) ? "0" : isComment;
    }

    public final boolean canComment() {
        // Compares for the exact string "1". Values such as "0", "2" or " 1" all return false.
        return "1".equals(getIsComment());
    }

    public void setIsComment(String isComment) {
        // Normalises empty input to "0" when stored, so the getter and the parcel see "0" instead
        // of null.
        this.isComment = TextUtils.isEmpty(isComment) ? "0" : isComment;
    }

    public String getCommentCount_format() {
        return commentCount_format;
    }

    public void setCommentCount_format(String commentCount_format) {
        this.commentCount_format = commentCount_format;
    }

    public String getHitCount_format() {
        return hitCount_format;
    }

    public void setHitCount_format(String hitCount_format) {
        this.hitCount_format = hitCount_format;
    }

    public long getHitCount() {
        return hitCount;
    }

    public void setHitCount(long hitCount) {
        this.hitCount = hitCount;
    }

    public String getReferName() {
        return ReferName;
    }

    public void setReferName(String referName) {
        ReferName = referName;
    }

    public boolean isOnlyTitle() {
        return onlyTitle;
    }

    public void setOnlyTitle(boolean onlyTitle) {
        this.onlyTitle = onlyTitle;
    }

    public String getZerenbianji() {
        return zerenbianji;
    }

    public void setZerenbianji(String zerenbianji) {
        this.zerenbianji = zerenbianji;
    }

    public String getCustomColumn() {
        return customColumn;
    }

    public void setCustomColumn(String customColumn) {
        this.customColumn = customColumn;


        // customColumn is assigned before parsing, so the raw text is kept even when it is not
        // valid JSON. In that case the exception is printed and the previous disclaimer is left
        // unchanged.
        try {
            JSONObject jsonObject = new JSONObject(customColumn);
            JSONObject disclaimer = jsonObject.optJSONObject("disclaimer");

            // A fresh Disclaimer is built on every successful parse. optString with "" as the
            // fallback gives empty name and value when those keys are missing.
            this.disclaimer = new Disclaimer();
            this.disclaimer.setName(disclaimer.optString("name", ""));
            this.disclaimer.setValue(disclaimer.optString("value", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAppCustomParams() {
        return AppCustomParams;
    }

    public void setAppCustomParams(String appCustomParams) {
        AppCustomParams = appCustomParams;
        // Empty or null input clears cmsCustomStyle only. Earlier sdkFlag, sdkPara and movie
        // values are left as they were.
        if (TextUtils.isEmpty(AppCustomParams)) {
            cmsCustomStyle = null;
        } else {
            try {
                JSONObject jasonStyle = new JSONObject(appCustomParams);
                // sdkFlag and sdkPara change only when an "sdkInfo" object is present. A missing
                // key in that object sets the field to "", not null.
                JSONObject sdkInfo = jasonStyle.optJSONObject("sdkInfo");
                if (sdkInfo != null) {
                    sdkFlag = sdkInfo.optString("sdkFlag", "");
                    sdkPara = sdkInfo.optString("sdkPara", "");
                }

                JSONObject customStyle = jasonStyle.optJSONObject("customStyle");
                // A missing "customStyle" is treated like a type of 0, and the movie block below
                // still runs.
                int type = customStyle == null ? 0 : customStyle.optInt("type", 0);
                JSONArray imgPath = customStyle == null ? null : customStyle.optJSONArray("imgPath");
                // A style type of 0, given explicitly or by default, removes any custom style.
                // Example: {"customStyle":{"type":2,"imgPath":["a","b"]}} produces a style of type
                // 2 whose list is a, b.
                if (type == 0) {
                    cmsCustomStyle = null;
                } else {
                    cmsCustomStyle = new CMSFieldStyle();
                    cmsCustomStyle.type = type;
                    // The list starts empty before the entries are added. optString(i, "") turns a
                    // null element into "", so the list always has as many entries as the JSON
                    // array.
                    cmsCustomStyle.imgPath.clear();
                    // The null check in the loop condition lets a style with a non-zero type but
                    // no "imgPath" array end up with an empty list.
                    for (int i = 0; imgPath != null && i < imgPath.length(); i++) {
                        String single = imgPath.optString(i, "");
                        cmsCustomStyle.imgPath.add(single);
                    }
                }

                JSONObject movieObject = jasonStyle.optJSONObject("movie");
                if (movieObject != null) {
                    // optString without a fallback gives "" when the key is absent, so a "movie"
                    // block always overwrites zerenbianji, even with an empty string.
                    zerenbianji = movieObject.optString("zerenbianji");
                    movie = new AppCustomMovie();
                    movie.setEnName(movieObject.optString("enName", ""));
                    movie.setMvTime(movieObject.optString("mvTime", ""));
                    movie.setYear(movieObject.optString("year", ""));
                }

            } catch (Exception e) {
                // Only the style is reset on a parse failure. sdkFlag, sdkPara and movie values
                // assigned before the failing step stay in place.
                cmsCustomStyle = null;
            }
        }
    }

    public AppCustomMovie getMovie() {
        return movie;
    }

    public void setMovie(AppCustomMovie movie) {
        this.movie = movie;
    }

    public CMSFieldStyle getCmsCustomStyle() {
        return cmsCustomStyle;
    }

    public void setCmsCustomStyle(CMSFieldStyle cmsCustomStyle) {
        this.cmsCustomStyle = cmsCustomStyle;
    }

    /**
     * Shallow copy through Object.clone. Lists, nested objects and orginDataObject are shared
     * between the copy and the original, so changing one of them changes both.
     */
    @Override
    public Object clone() {
        try {
            // The class implements Cloneable, so this call succeeds. The catch branch returns the
            // same instance, not a copy.
            return super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public static ArticleItem parse(JSONObject data) {
        // Turns the object into text and parses it again with fastjson. The two lines after this
        // call then replace the stored raw text with the same string and store the caller's own
        // JSONObject instead of the re-parsed one.
        ArticleItem parse = ArticleItem.parse(data + "");
        parse.orginData = data + "";
        parse.orginDataObject = data;
        return parse;
    }

    public boolean isDubbing() {
        // Looks for the exact token "dubbing" in a comma-separated list. "top,dubbing" gives true.
        // "top, dubbing" gives false because the token keeps its leading space, and "Dubbing"
        // gives false because the match is case-sensitive.
        String attribute = this.Attribute;
        boolean dubbing = false;

        if (TextUtils.isEmpty(attribute)) {
            return dubbing;
        }
        String[] split = attribute.split(",");
        // String.split drops trailing empty strings, so an attribute made only of commas, such as
        // ",,", yields an empty array and ends here with false.
        if (split.length == 0) {
            return dubbing;
        }

        // The loop keeps going after a match. A repeated "dubbing" token changes nothing, since
        // the result stays true.
        for (String s : split) {
            if ("dubbing".equals(s)) {
                dubbing = true;
            }
        }

        return dubbing;
    }

    /**
     * Holds the org.json view of the input set by parse. It is not parcelled or deep-copied, so it
     * is null after unparcelling and shared after clone.
     */
    public JSONObject orginDataObject;

    public static ArticleItem parse(String data) {
        // fastjson fills the object through its public setters, so the derived state described for
        // setHtmlUrl, setAppCustomParams, setCustomColumn and setIsComment is also produced during
        // parsing.
        ArticleItem itemSingleVideo = com.alibaba.fastjson.JSONObject.parseObject(data, ArticleItem.class);
        itemSingleVideo.orginData = data;

        try {
            // A second parse with org.json keeps a generic tree of the input for fields this class
            // does not map. If that parse fails, the exception is printed and orginDataObject
            // stays null while the fastjson result is still returned.
            JSONObject jsonObject = new JSONObject(data);
            itemSingleVideo.orginDataObject = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemSingleVideo;
    }
}
