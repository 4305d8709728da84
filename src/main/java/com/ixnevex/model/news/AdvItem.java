package com.ixnevex.model.news;

/**
 * An advert of the ad server's answer: its image or video (src), the page it links to (href), its
 * kind (type, 3 for a video) and how long it shows (time, seconds).
 */
public class AdvItem {
    public String src;
    public String href;
    public int type;
    public int time;
}
