/*
 * Extends a program-list entry with three extra strings, urlBack, sid and jsonfile, and exposes
 * them through MediaProgramItem to the player SDK. parse copies the base fields from an existing
 * ProgramListItem. It does not touch the three extra fields, so these must be set separately
 * through their setters.
 */
package com.ixnevex.newsmodule.model;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;
import com.ixnevex.model.news.ProgramListItem;

/**
 * @description 对实体类ProgramItem进行扩展
 */
public class ProgramListItemX extends ProgramListItem implements MediaProgramItem {
    /**
     * The fixed serialVersionUID keeps Java serialization of this subclass compatible when the
     * class changes.
     */
    private static final long serialVersionUID = 245933292699009309L;
    /**
     * 点播同步播放url
     */
    public String urlBack;
    /**
     * 资源播出单ID
     */
    public String sid;
    /**
     * 节目信息json
     */
    public String  jsonfile;

    @Override
    public String getUrlBack() {
        return urlBack;
    }

    @Override
    public String getSid() {
        return sid;
    }

    @Override
    public String getJsonfile() {
        return jsonfile;
    }


    public void setUrlBack(String urlBack) {
        this.urlBack = urlBack;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setJsonfile(String jsonfile) {
        this.jsonfile = jsonfile;
    }

    /**
     * Copies the base fields one by one through the source's getters into the inherited fields.
     * String and object values are shared by reference, and the source is left unchanged.
     */
    public void parse(ProgramListItem from) {
        this.channelid = from.getChannelid();
        this.Description = from.getDescription();
        this.endtime = from.getEndtime();
        this.Id = from.getId();
        this.isPlaying = from.getIsPlaying();
        this.Length = from.getLength();
        this.Name = from.getName();
        this.PlayTime = from.getPlayTime();
        this.starttime = from.getStarttime();
        this.time = from.getTime();
        this.url = from.getUrl();
    }
}
