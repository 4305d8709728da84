package com.ixnevex.newsmodule.fragment.baoliao.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一条爆料（我的爆料列表、视频爆料列表的一项）：status 2 为已通过，3、4 为未通过，5 为已处理；
 * baoLiaoMetaType 1 为列表中的“没有更多”提示行。
 */
public class BaoLiaoMeta implements Parcelable {
    private long id;
    private int status;
    private String title;
    private String summary;
    private String content;
    private String logo;
    private int logo_type;
    private boolean is_display;
    private int favorCount;
    private int commentCount;
    private String isComment;
    private int isSupport;
    private int catalogId;
    private String catalogName;
    private String avatar;
    private String nickName;
    private String addTime_format;
    private List<String> video;
    private int baoLiaoMetaType;
    private List<String> image;
    private String location;
    private String replyContent;
    private String hitCount_format;
    private String shareHtml;

    public BaoLiaoMeta() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getLogo_type() {
        return logo_type;
    }

    public void setLogo_type(int logo_type) {
        this.logo_type = logo_type;
    }

    public boolean getIs_display() {
        return is_display;
    }

    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddTime_format() {
        return addTime_format;
    }

    public void setAddTime_format(String addTime_format) {
        this.addTime_format = addTime_format;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getHitCount_format() {
        return hitCount_format;
    }

    public void setHitCount_format(String hitCount_format) {
        this.hitCount_format = hitCount_format;
    }

    /** the page to share */
    public String getShareHtml() {
        return shareHtml;
    }

    public void setShareHtml(String shareHtml) {
        this.shareHtml = shareHtml;
    }

    public int getBaoLiaoMetaType() {
        return baoLiaoMetaType;
    }

    public void setBaoLiaoMetaType(int baoLiaoMetaType) {
        this.baoLiaoMetaType = baoLiaoMetaType;
    }

    protected BaoLiaoMeta(Parcel in) {
        id = in.readLong();
        status = in.readInt();
        title = in.readString();
        summary = in.readString();
        content = in.readString();
        logo = in.readString();
        logo_type = in.readInt();
        is_display = in.readByte() != 0;
        favorCount = in.readInt();
        commentCount = in.readInt();
        isComment = in.readString();
        isSupport = in.readInt();
        catalogId = in.readInt();
        catalogName = in.readString();
        avatar = in.readString();
        nickName = in.readString();
        addTime_format = in.readString();
        video = in.createStringArrayList();
        baoLiaoMetaType = in.readInt();
        image = in.createStringArrayList();
        location = in.readString();
        replyContent = in.readString();
        hitCount_format = in.readString();
        shareHtml = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(content);
        dest.writeString(logo);
        dest.writeInt(logo_type);
        dest.writeByte((byte) (is_display ? 1 : 0));
        dest.writeInt(favorCount);
        dest.writeInt(commentCount);
        dest.writeString(isComment);
        dest.writeInt(isSupport);
        dest.writeInt(catalogId);
        dest.writeString(catalogName);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeString(addTime_format);
        dest.writeStringList(video);
        dest.writeInt(baoLiaoMetaType);
        dest.writeStringList(image);
        dest.writeString(location);
        dest.writeString(replyContent);
        dest.writeString(hitCount_format);
        dest.writeString(shareHtml);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaoLiaoMeta> CREATOR = new Creator<BaoLiaoMeta>() {
        @Override
        public BaoLiaoMeta createFromParcel(Parcel in) {
            return new BaoLiaoMeta(in);
        }

        @Override
        public BaoLiaoMeta[] newArray(int size) {
            return new BaoLiaoMeta[size];
        }
    };
}
