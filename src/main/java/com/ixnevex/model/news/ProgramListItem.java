package com.ixnevex.model.news;

import android.text.TextUtils;

import com.ixnevex.assembly.util.DateParse;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Date;

/**
 * One programme of a live channel's playbill, with its times in the servers' date format; its
 * state (coming, live, replayable, over) follows from the times and whether it has a replay URL.
 */
public class ProgramListItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum GuideItemState {
        COMING_SOON, LIVE, REPLAY, NONE
    }

    protected String channelid;
    protected String Description;
    protected String endtime;
    protected int Id;
    protected int isPlaying;
    protected String Length;
    protected String Name;
    protected String PlayTime;
    protected String starttime;
    protected String time;
    protected String url;

    /** Reads one programme of the playbill answer. */
    public static ProgramListItem parse(JSONObject json) {
        ProgramListItem item = new ProgramListItem();
        item.Id = json.optInt("id");
        item.Name = json.optString("name");
        item.Description = json.optString("description");
        item.channelid = json.optString("channelid");
        item.starttime = json.optString("starttime");
        item.endtime = json.optString("endtime");
        item.Length = json.optString("length");
        item.PlayTime = json.optString("playtime");
        item.time = json.optString("time");
        item.url = json.optString("url");
        item.isPlaying = json.optInt("isplaying");
        return item;
    }

    /**
     * Coming before its start, live until its end, then replayable when it has a URL and over
     * when it has none; a programme whose times don't parse is over.
     */
    public static GuideItemState getItemState(ProgramListItem item) {
        Date start = DateParse.parseDate(item.starttime, null);
        Date end = DateParse.parseDate(item.endtime, null);
        if (start == null || end == null) {
            return GuideItemState.NONE;
        }
        long now = System.currentTimeMillis();
        if (now < start.getTime()) {
            return GuideItemState.COMING_SOON;
        }
        if (now < end.getTime()) {
            return GuideItemState.LIVE;
        }
        return TextUtils.isEmpty(item.url) ? GuideItemState.NONE : GuideItemState.REPLAY;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getId() {
        return Id;
    }

    public int getIsPlaying() {
        return isPlaying;
    }

    public String getLength() {
        return Length;
    }

    public String getName() {
        return Name;
    }

    public String getPlayTime() {
        return PlayTime;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
