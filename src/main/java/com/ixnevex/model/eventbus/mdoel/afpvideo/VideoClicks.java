/*
 * Click targets of a linear creative: the click-through address to open and the click-tracking
 * address, both kept as raw strings.
 */
package com.ixnevex.model.eventbus.mdoel.afpvideo;

public class VideoClicks {
    private String ClickThrough;
    private String ClickTracking;

    public String getClickTracking() {
        return ClickTracking;
    }

    public void setClickTracking(String clickTracking) {
        ClickTracking = clickTracking;
    }

    public String getClickThrough() {
        return ClickThrough;
    }

    public void setClickThrough(String clickThrough) {
        ClickThrough = clickThrough;
    }
}
