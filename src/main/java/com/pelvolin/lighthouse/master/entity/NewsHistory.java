package com.pelvolin.lighthouse.master.entity;

/**
 * A news item the user read, a row of NEWS_HISTORY (see NewsHistoryDao). read_time is the day it
 * was read, "yyyy-MM-dd".
 */
public class NewsHistory {
    public String id;
    public String title;
    public String channel_id;
    public String channel_name;
    public String time;
    public long   current_timemillis;
    public String media_type;
    public String read_time;
    public String share_url;
    public String image_url;

    public String getId() {return id;}

    public void setId(String id) {this.id = id;}

    public String getTitle() {return title;}

    public void setTitle(String title) {this.title = title;}

    public String getChannel_id() {return channel_id;}

    public void setChannel_id(String channel_id) {this.channel_id = channel_id;}

    public String getChannel_name() {return channel_name;}

    public void setChannel_name(String channel_name) {this.channel_name = channel_name;}

    public String getTime() {return time;}

    public void setTime(String time) {this.time = time;}

    public long getCurrent_timemillis() {return current_timemillis;}

    public void setCurrent_timemillis(long current_timemillis) {this.current_timemillis = current_timemillis;}

    public String getMedia_type() {return media_type;}

    public void setMedia_type(String media_type) {this.media_type = media_type;}

    public String getRead_time() {return read_time;}

    public void setRead_time(String read_time) {this.read_time = read_time;}

    public String getShare_url() {return share_url;}

    public void setShare_url(String share_url) {this.share_url = share_url;}

    public String getImage_url() {return image_url;}

    public void setImage_url(String image_url) {this.image_url = image_url;}
}
