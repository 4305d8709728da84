package com.ixnevex.newsmodule.microlive;

import com.ixnevex.model.interfaces.IFuckMore;

import java.util.List;

/**
 * 微直播的一条直播内容（接口 data.meta.lives 与 data.meta.liveTops 的一项）。type 是列表里的行类型（NoMoreAdapter 的“没有更多”行）。
 */
public class Lives implements IFuckMore {
    private int type;
    private String avatar;
    private String realname;
    private String publishdate;
    private String publishdate_format;
    private String content;
    private List<String> image;
    private String videopath;
    private int topflag;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getPublishdate_format() {
        return publishdate_format;
    }

    public void setPublishdate_format(String publishdate_format) {
        this.publishdate_format = publishdate_format;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public int getTopflag() {
        return topflag;
    }

    public void setTopflag(int topflag) {
        this.topflag = topflag;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
