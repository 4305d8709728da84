/*
 * Supplies fixed schedule data through MediaProgramItem. Each string getter returns one of the
 * public fields, which callers can reassign after construction. getIsPlaying and getId always
 * return 0, and getChannelid, getSid and getJsonfile always return null.
 */
package com.ixnevex.cloud.ijkplayersdk;

import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;

public class Program implements MediaProgramItem {
    /**
     * Name and Description start with the same text.
     */
    public String Name = "新闻夜班车";
    public String Description = "新闻夜班车";
    /**
     * The length is kept as hours:minutes:seconds text and is not parsed here.
     */
    public String Length = "00:42:00";
    public String PlayTime = "2016-07-25 11:25:00";
    public String time = "0";
    public String endtime="2016-07-25 18:07:00";
    /**
     * starttime starts with the same value as PlayTime.
     */
    public String starttime="2016-07-25 11:25:00";

    @Override
    public int getIsPlaying() {
        return 0;
    }

    @Override
    public String getDescription() {
        return Description;
    }

    @Override
    public String getLength() {

        return Length;
    }

    @Override
    public String getName() {
        return Name;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public String getPlayTime() {
        return PlayTime;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public String getStarttime() {
        return starttime;
    }

    @Override
    public String getEndtime() {
        return endtime;
    }


    @Override
    public String getUrl() {
        // The URL is a constant and ignores every field.
        return  "http://live-stream.example/sample_web.m3u8";
    }

    @Override
    public String getUrlBack() {
        // Returns the getUrl value with a suffix appended.
        return "http://live-stream.example/sample_web.m3u8-152";
    }

    @Override
    public String getChannelid() {
        return null;
    }

    @Override
    public String getSid() {
        return null;
    }

    @Override
    public String getJsonfile() {
        return null;
    }
}
