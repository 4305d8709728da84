/*
 * Models one list entry (author details, counters, share URLs and a raw content string), carries
 * it across Android parcels, and reports which recycler-view layout it needs. setDynamicContent
 * parses the raw string into either an ArticleItem or a DynamicContent. getItemType then chooses
 * the view type from dynamicType, from LanmeLor2PublishStyle for Publish items, or from an
 * attached ComponentItem. Field order in writeToParcel and in the Parcel constructor must match.
 * The public fields are not parcelled.
 */
package com.lanmelor.model.listitem;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.SparseArrayCompat;

import com.ixnevex.model.adaptor.IRecyclerViewComponent;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class LanmeLorListItem implements Parcelable, IRecyclerViewComponent {

    /**
     * These values go into dynamicType and are returned directly by getItemType. The exception is
     * Publish, which is remapped when isFromLanmeLor2 is true.
     */
    public static final int OnlyText = 1;
    public static final int ImgText = 2;
    public static final int Video = 3;
    public static final int Audio = 4;
    public static final int Publish = 5;


    private String userId;
    private String userNickName;
    private String userImage;
    private String authorIconUrl;
    private String dynamicId;
    private String tenantId;
    private String communityId;
    private String dynamicContent;
    private String plateId;
    private String plateName;
    private long readNumber;
    private long pressNumber;
    private long commentNumber;
    private long createTime;
    private boolean hasAttention;
    private String reviewResult;



    /**
     * Value 5 (Publish) is also used. It is the only value that marks the item as an article item.
     */
    private int dynamicType;//1（纯文字） 2（图文） 3（视频） 4（音频）
    private String dynamicAttribute;
    private String actionURl;
    private boolean hasPress;
    private DynamicContentDto dynamicContentDto;
    private String bussnissId;
    private int bussnissType;
    private String dynamicDetailShareUrl;//自媒体详情页分享url
    private String userDetailShareUrl;//自媒体个人详情url
    private String createTime_formate;
    private String pressNumber_formate;
    private String readNumber_formate;
    private String description;

    /**
     * None of the public fields from here down are written to the parcel, so they are lost after a
     * parcel round trip.
     */
    public SparseArrayCompat otherUse = new SparseArrayCompat();
    public ArticleItem articleItem;
    public DynamicContent dynamicContentDao;
    public ComponentItem componentItem;

	/**
	 * Only affects Publish items in getItemType. It stays false unless a caller sets it.
	 */
	public boolean isFromLanmeLor2 = false;

    public LanmeLorListItem(){

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateTime_formate() {
        return createTime_formate;
    }

    public void setCreateTime_formate(String createTime_formate) {
        this.createTime_formate = createTime_formate;
    }

    public String getPressNumber_formate() {
        return pressNumber_formate;
    }

    public void setPressNumber_formate(String pressNumber_formate) {
        this.pressNumber_formate = pressNumber_formate;
    }

    public String getReadNumber_formate() {
        return readNumber_formate;
    }

    public void setReadNumber_formate(String readNumber_formate) {
        this.readNumber_formate = readNumber_formate;
    }

    /**
     * isHasAttention and getHasAttention both return this same field.
     */
    public boolean isHasAttention() {
        return hasAttention;
    }

    public boolean isHasPress() {
        return hasPress;
    }

    public String getDynamicDetailShareUrl() {
        return dynamicDetailShareUrl;
    }

    public void setDynamicDetailShareUrl(String dynamicDetailShareUrl) {
        this.dynamicDetailShareUrl = dynamicDetailShareUrl;
    }

    public String getUserDetailShareUrl() {
        return userDetailShareUrl;
    }

    public void setUserDetailShareUrl(String userDetailShareUrl) {
        this.userDetailShareUrl = userDetailShareUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setAuthorIconUrl(String authorIconUrl) {
        this.authorIconUrl = authorIconUrl;
    }

    public String getAuthorIconUrl() {
        return authorIconUrl;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityId() {
        return communityId;
    }

    /**
     * The raw string is stored before parsing, so it is kept even when parsing fails.
     */
    public void setDynamicContent(String dynamicContent){
        this.dynamicContent = dynamicContent;
        try {
            JSONObject jsonObject = new JSONObject(dynamicContent);
            // A JSON object with a "type" key becomes an ArticleItem, and any other object becomes
            // a DynamicContent. Only one of the two is set on each call, and the other keeps
            // whatever value it had before.
            if (jsonObject.has("type")){
                this.articleItem = ArticleItem.parse(dynamicContent);
            }else {
                this.dynamicContentDao = com.alibaba.fastjson.JSONObject.parseObject(dynamicContent,DynamicContent.class);
            }
        } catch (Exception e) {
            // Null, non-object or malformed input ends here, leaving both parsed fields unchanged.
            e.printStackTrace();
        }
    }

    public String getDynamicContent(){
        return dynamicContent;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public String getPlateId() {
        return plateId;
    }


    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getPlateName() {
        return plateName;
    }


    public void setReadNumber(long readNumber) {
        this.readNumber = readNumber;
    }

    public long getReadNumber() {
        return readNumber;
    }


    public void setPressNumber(long pressNumber) {
        this.pressNumber = pressNumber;
    }


    public long getPressNumber() {
        return pressNumber;
    }


    public void setCommentNumber(long commentNumber) {
        this.commentNumber = commentNumber;
    }


    public long getCommentNumber() {
        return commentNumber;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }


    public void setHasAttention(boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public boolean getHasAttention() {
        return hasAttention;
    }


    public void setReviewResult(String reviewResult) {
        this.reviewResult = reviewResult;
    }

    public String getReviewResult() {
        return reviewResult;
    }


    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public int getDynamicType() {
        return dynamicType;
    }


    public void setDynamicAttribute(String dynamicAttribute) {
        this.dynamicAttribute = dynamicAttribute;
    }

    public String getDynamicAttribute() {
        return dynamicAttribute;
    }


    public void setActionURl(String actionURl) {
        this.actionURl = actionURl;
    }

    public String getActionURl() {
        return actionURl;
    }


    public void setHasPress(boolean hasPress) {
        this.hasPress = hasPress;
    }

    public boolean getHasPress() {
        return hasPress;
    }


    public void setDynamicContentDto(DynamicContentDto dynamicContentDto) {
        this.dynamicContentDto = dynamicContentDto;
    }

    public DynamicContentDto getDynamicContentDto() {
        return dynamicContentDto;
    }


    public void setBussnissId(String bussnissId) {
        this.bussnissId = bussnissId;
    }

    public String getBussnissId() {
        return bussnissId;
    }


    public void setBussnissType(int bussnissType) {
        this.bussnissType = bussnissType;
    }

    public int getBussnissType() {
        return bussnissType;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value must be written in exactly the order the Parcel constructor reads it.
        // Inserting or moving a write on one side only shifts every later field.
        dest.writeString(this.userId);
        dest.writeString(this.userNickName);
        dest.writeString(this.userImage);
        dest.writeString(this.authorIconUrl);
        dest.writeString(this.dynamicId);
        dest.writeString(this.tenantId);
        dest.writeString(this.communityId);
        dest.writeString(this.dynamicContent);
        dest.writeString(this.plateId);
        dest.writeString(this.plateName);
        dest.writeLong(this.readNumber);
        dest.writeLong(this.pressNumber);
        dest.writeLong(this.commentNumber);
        dest.writeLong(this.createTime);
        // Booleans travel as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.hasAttention ? (byte) 1 : (byte) 0);
        dest.writeString(this.reviewResult);
        dest.writeInt(this.dynamicType);
        dest.writeString(this.dynamicAttribute);
        dest.writeString(this.actionURl);
        dest.writeByte(this.hasPress ? (byte) 1 : (byte) 0);
        // writeParcelable also records null, so a missing dynamicContentDto is read back as null.
        dest.writeParcelable(this.dynamicContentDto, flags);
        dest.writeString(this.bussnissId);
        dest.writeInt(this.bussnissType);
        dest.writeString(this.dynamicDetailShareUrl);
        dest.writeString(this.userDetailShareUrl);

        dest.writeString(this.createTime_formate);
        dest.writeString(this.pressNumber_formate);
        dest.writeString(this.readNumber_formate);
        dest.writeString(this.description);

    }

    /**
     * dynamicContent is assigned directly rather than through setDynamicContent, so articleItem
     * and dynamicContentDao are not rebuilt here. A caller must call setDynamicContent again if it
     * needs them.
     */
    protected LanmeLorListItem(Parcel in) {
        this.userId = in.readString();
        this.userNickName = in.readString();
        this.userImage = in.readString();
        this.authorIconUrl = in.readString();
        this.dynamicId = in.readString();
        this.tenantId = in.readString();
        this.communityId = in.readString();
        this.dynamicContent = in.readString();
        this.plateId = in.readString();
        this.plateName = in.readString();
        this.readNumber = in.readLong();
        this.pressNumber = in.readLong();
        this.commentNumber = in.readLong();
        this.createTime = in.readLong();
        // Any non-zero byte reads as true, matching the 1/0 written above.
        this.hasAttention = in.readByte() != 0;
        this.reviewResult = in.readString();
        this.dynamicType = in.readInt();
        this.dynamicAttribute = in.readString();
        this.actionURl = in.readString();
        this.hasPress = in.readByte() != 0;
        this.dynamicContentDto = in.readParcelable(DynamicContentDto.class.getClassLoader());
        this.bussnissId = in.readString();
        this.bussnissType = in.readInt();
        this.dynamicDetailShareUrl = in.readString();
        this.userDetailShareUrl = in.readString();

        this.createTime_formate = in.readString();
        this.pressNumber_formate = in.readString();
        this.readNumber_formate = in.readString();
        this.description = in.readString();
    }

    /**
     * Parcel finds this CREATOR by name to build instances and typed arrays.
     */
    public static final Parcelable.Creator<LanmeLorListItem> CREATOR = new Parcelable.Creator<LanmeLorListItem>() {
        @Override
        public LanmeLorListItem createFromParcel(Parcel source) {
            return new LanmeLorListItem(source);
        }

        @Override
        public LanmeLorListItem[] newArray(int size) {
            return new LanmeLorListItem[size];
        }
    };

	@Override
    public int getItemType() {
	    //componentItem
//	    articleItem 旧cms数据
//	    getDynamicType()  async-产品提供类型
		if (getDynamicType() > 0){ //外部构造的对象
		    // Any positive dynamicType wins over componentItem. For example, type 2 returns 2 even
		    // when a component is attached.
		    int dynamicType = getDynamicType();
		    if (dynamicType == LanmeLorListItem.Publish){
			    // A Publish item with isFromLanmeLor2 set becomes a CMS style number. For example,
			    // an article whose custom style type is 2 gives CMSThreeImg. Without the flag, the
			    // item keeps 5.
			    dynamicType = isFromLanmeLor2
					    ? LanmeLor2PublishStyle.GetLanmeLorItemType(this)
					    :   dynamicType;
		    }
		    return dynamicType;
		}else if (isFuckComponent()){//全网统一构件化数据
		    return componentItem.getWidget();
		}else {
		    // With neither a positive type nor a component, 0 is returned.
		    return 0;
		}
    }

    @Override
    public boolean isFuckComponent() {
        return componentItem != null;
    }

    @Override
    public boolean isFuckArticleItem() {
	    // Depends only on dynamicType, so articleItem can still be null. GetLanmeLorItemType
	    // checks that case separately.
	    return getDynamicType() == LanmeLorListItem.Publish;
    }

    @NotNull
    @Override
    public String getComponentOriginData() {
        // Gives the component's orginData, or null when no component is attached.
        return componentItem != null ? componentItem.orginData : null;
    }

    @NotNull
    @Override
    public ComponentItem getComponentModel() {
        return componentItem;
    }


}
