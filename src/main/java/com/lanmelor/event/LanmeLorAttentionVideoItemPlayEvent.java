package com.lanmelor.event;

/** Tells the playing dynamic video to stop and be released (flag true) or to pause (false). */
public class LanmeLorAttentionVideoItemPlayEvent {
    public boolean flag;

    public LanmeLorAttentionVideoItemPlayEvent(boolean flag) {
        this.flag = flag;
    }
}
