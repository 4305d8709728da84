/*
 * Holds one article entry as a plain bean: each field has a matching setter that stores its
 * argument unchanged and a getter that returns it unchanged. Nothing here validates, converts or
 * derives values. Raw fields and their _format counterparts are set separately and never kept in
 * step. The @Override members implement those declared by IMenuItemList, so code holding only that
 * interface sees type, logo, id, title, url, publishDate_format and image_counts. Unset object
 * fields are null, and unset numeric fields are 0.
 */
package com.lanmelor.details.been.menufragmentlist;

import java.util.Date;
import java.util.List;

public class Article implements IMenuItemList {
    /**
     * praiseInfo and appCustomParams are nested objects that stay null until set. Their getters
     * return the stored instance, so changes to it show up in this Article.
     */
    private PraiseInfo praiseInfo;
    private int hitCount;
    private String redirectUrl;
    /**
     * addTime, publishDate and modifyTime are mutable java.util.Date objects returned without
     * copying, so changing a returned Date changes this Article's value.
     */
    private Date addTime;
    /**
     * List fields are null, not empty, until set. Each setter keeps the caller's list itself, so
     * later changes to that list show through the getter.
     */
    private List<String> classifyId;
    private String addUser;
    private Date publishDate;
    private int referType;
    private String videoId;
    private String shortTitle;
    private int type;
    private int shareCount;
    private Date modifyTime;
    private String subTitle;
    private int audioCount;
    private String liveUrl;
    private String logo;
    /**
     * id is a long while the other numeric fields are int. Narrowing it to int would corrupt
     * values above Integer.MAX_VALUE, such as 3000000000.
     */
    private long id;
    private int resuourceId;
    private List<String> vrUrl;
    private List<String> image;
    private int liveVideoCount;
    /**
     * virtualHitCount and the string isOpenVirtualHitCount are kept apart from hitCount, and
     * nothing in this class combines them.
     */
    private int virtualHitCount;
    private AppCustomParams appCustomParams;
    private String author;
    private String catalogname;
    private int commentCount;
    /**
     * commentFlag, barrageFlag and liveActivityFlag are plain strings. This class never parses
     * them into booleans, so callers must interpret their values.
     */
    private String commentFlag;
    private List<String> liveAudio;
    private String barrageFlag;
    private int status;
    private int followCount;
    private int liveActivityCount;
    private String description;
    private List<String> video;
    private String title;
    private List<String> liveVideo;
    private String adDownload;
    private int videoCount;
    private int duration;
    private String catalogId;
    private String isOpenVirtualHitCount;
    private String refername;
    private String vrType;
    private String favorTag;
    private String introduction;
    private String summary;
    private String liveActivityFlag;
    /**
     * isVideo is an int kept separate from type, and neither field is checked against the other.
     */
    private int isVideo;
    private List<String> label;
    private String authorId;
    private String url;
    private String linkType;
    /**
     * publishDate_format is a string independent of publishDate. Setting one leaves the other
     * unchanged.
     */
    private String publishDate_format;
    /**
     * The hit, share and comment _format counts are ints, while supportCount and
     * supportCount_format are strings, so formatted support values are not numeric here.
     */
    private int hitCount_format;
    private int shareCount_format;
    private int commentCount_format;
    private String supportCount;
    private String supportCount_format;
    /**
     * image_counts is 0 until set.
     */
    private int image_counts;

    public void setPraiseInfo(PraiseInfo praiseInfo) {
        this.praiseInfo = praiseInfo;
    }

    public PraiseInfo getPraiseInfo() {
        return praiseInfo;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setClassifyId(List<String> classifyId) {
        this.classifyId = classifyId;
    }

    public List<String> getClassifyId() {
        return classifyId;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public String getAddUser() {
        return addUser;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setReferType(int referType) {
        this.referType = referType;
    }

    public int getReferType() {
        return referType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    /**
     * Any int is accepted as the type, and there is no range check.
     */
    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    @Override
    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    /**
     * The id is stored as given, and 0 remains until set.
     */
    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setResuourceId(int resuourceId) {
        this.resuourceId = resuourceId;
    }

    public int getResuourceId() {
        return resuourceId;
    }

    public void setVrUrl(List<String> vrUrl) {
        this.vrUrl = vrUrl;
    }

    public List<String> getVrUrl() {
        return vrUrl;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<String> getImage() {
        return image;
    }

    public void setLiveVideoCount(int liveVideoCount) {
        this.liveVideoCount = liveVideoCount;
    }

    public int getLiveVideoCount() {
        return liveVideoCount;
    }

    public void setVirtualHitCount(int virtualHitCount) {
        this.virtualHitCount = virtualHitCount;
    }

    public int getVirtualHitCount() {
        return virtualHitCount;
    }

    public void setAppCustomParams(AppCustomParams appCustomParams) {
        this.appCustomParams = appCustomParams;
    }

    public AppCustomParams getAppCustomParams() {
        return appCustomParams;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentFlag(String commentFlag) {
        this.commentFlag = commentFlag;
    }

    public String getCommentFlag() {
        return commentFlag;
    }

    public void setLiveAudio(List<String> liveAudio) {
        this.liveAudio = liveAudio;
    }

    public List<String> getLiveAudio() {
        return liveAudio;
    }

    public void setBarrageFlag(String barrageFlag) {
        this.barrageFlag = barrageFlag;
    }

    public String getBarrageFlag() {
        return barrageFlag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setLiveActivityCount(int liveActivityCount) {
        this.liveActivityCount = liveActivityCount;
    }

    public int getLiveActivityCount() {
        return liveActivityCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public List<String> getVideo() {
        return video;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setLiveVideo(List<String> liveVideo) {
        this.liveVideo = liveVideo;
    }

    public List<String> getLiveVideo() {
        return liveVideo;
    }

    public void setAdDownload(String adDownload) {
        this.adDownload = adDownload;
    }

    public String getAdDownload() {
        return adDownload;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setIsOpenVirtualHitCount(String isOpenVirtualHitCount) {
        this.isOpenVirtualHitCount = isOpenVirtualHitCount;
    }

    public String getIsOpenVirtualHitCount() {
        return isOpenVirtualHitCount;
    }

    public void setRefername(String refername) {
        this.refername = refername;
    }

    public String getRefername() {
        return refername;
    }

    public void setVrType(String vrType) {
        this.vrType = vrType;
    }

    public String getVrType() {
        return vrType;
    }

    public void setFavorTag(String favorTag) {
        this.favorTag = favorTag;
    }

    public String getFavorTag() {
        return favorTag;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setLiveActivityFlag(String liveActivityFlag) {
        this.liveActivityFlag = liveActivityFlag;
    }

    public String getLiveActivityFlag() {
        return liveActivityFlag;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public List<String> getLabel() {
        return label;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    /**
     * url and redirectUrl are separate fields. Only url is reachable through the interface.
     */
    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkType() {
        return linkType;
    }

    /**
     * This value is never derived from publishDate, so it stays null unless set explicitly.
     */
    @Override
    public void setPublishDate_format(String publishDate_format) {
        this.publishDate_format = publishDate_format;
    }

    @Override
    public String getPublishDate_format() {
        return publishDate_format;
    }

    /**
     * Independent of setHitCount, so the two counts can differ.
     */
    public void setHitCount_format(int hitCount_format) {
        this.hitCount_format = hitCount_format;
    }

    public int getHitCount_format() {
        return hitCount_format;
    }

    public void setShareCount_format(int shareCount_format) {
        this.shareCount_format = shareCount_format;
    }

    public int getShareCount_format() {
        return shareCount_format;
    }

    public void setCommentCount_format(int commentCount_format) {
        this.commentCount_format = commentCount_format;
    }

    public int getCommentCount_format() {
        return commentCount_format;
    }

    public void setSupportCount(String supportCount) {
        this.supportCount = supportCount;
    }

    public String getSupportCount() {
        return supportCount;
    }

    /**
     * Stored as a string with no parsing, unlike the int _format counts above.
     */
    public void setSupportCount_format(String supportCount_format) {
        this.supportCount_format = supportCount_format;
    }

    public String getSupportCount_format() {
        return supportCount_format;
    }

    /**
     * Any int is stored, including negative values.
     */
    @Override
    public void setImage_counts(int image_counts) {
        this.image_counts = image_counts;
    }

    @Override
    public int getImage_counts() {
        return image_counts;
    }

}
