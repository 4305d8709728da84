/*
 * Holds one live-list entry mapped from JSON through Gson annotations. Every field is a string
 * except viewNums. Most members just return the mapped value. The exceptions are getIsComment,
 * which swaps "0" and "1"; setViewNumAddOne, which increments the text counter showView; and the
 * setters for viewNums and viewCnt.
 */
package com.evmetro.znj.zjfm.bean;

import com.evmetro.lib.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class ZjLiveListItem {
    private String id;
    private String typeId;
    private String typeName;
    private String typeShortName;
    private String channelId;
    private String startTime;
    private String endTime;
    private String type;//1：文字，2：直播, 3：网页
    private String displayType;//1.竖版，2.横板，3.方版
    private String name;
    private String title;
    private String logo;
    private String url;//直播的播放地址
    private String location;
    private String view;
    private String shareImg;//分享图片地址
    private String viewCnt;//浏览人数
    private String number;
    private String interact;
    private String createTime;
    private String updateTime;
    private String isShow;
    /**
     * Gson fills this field from either a "status" key or a "liveStatus" key, so both payload
     * shapes end up in the same field.
     */
    @SerializedName(value = "status", alternate = "liveStatus")
    private String status;//1：直播中,2：回顾 3：预览
    private String fmId;
    private String description;
    private String isLive;
    private String topicId;
    private String liveOrder;
    private String banner;
    private String isInTime;
    private String isComment;//0开启评论，1关闭评论
    private String showView;//浏览人数
    private int viewNums;//点赞数

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeShortName() {
        return typeShortName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getLocation() {
        return location;
    }


    public String getView() {
        return view;
    }

    public String getNumber() {
        return number;
    }

    public String getInteract() {
        return interact;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getStatus() {
        return status;
    }

    public String getFmId() {
        return fmId;
    }

    public String getDescription() {
        return description;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getLiveOrder() {
        return liveOrder;
    }

    public String getBanner() {
        return banner;
    }

    public String getIsComment() {
        // The stored flag uses 0 for comments open and 1 for closed, and callers get the opposite
        // encoding: "1" returns "0" and "0" returns "1". Any other value, including null, is
        // returned unchanged.
        if("1".equals(isComment)){
            return "0";
        }else if("0".equals(isComment)){
            return "1";
        }
        return isComment;
    }

    public void setViewNumAddOne() {

        // A null or empty showView counts as 0, so the first call stores "1", and "41" becomes
        // "42". The result is stored back as text because the field is a string.
        int numb = StringUtils.isEmpty(showView) ? 0 : Integer.parseInt(showView);

        numb++;

        showView = "" + numb;
    }

    public String getIsInTime() {
        return isInTime;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getShowView() {
        return showView;
    }

    public int getViewNums() {
        return viewNums;
    }

    public String getViewCnt() {
        return viewCnt;
    }

    public void setViewNums(int viewNums) {
        this.viewNums = viewNums;
    }

    public void setViewCnt(String viewCnt) {
        this.viewCnt = viewCnt;
    }
}
