package com.torvarex.bstplayer.player;

import java.io.Serializable;

/**
 * A playback rate that the player offers: its label (such as "1.5X"), its value and its place in
 * the list.
 */
public class VideoRate implements Serializable {
    public String rateS;
    public float rate;
    public int index;

    public String describe;

    public VideoRate(String rateS, float rate, int index) {
        this.rateS = rateS;
        this.rate = rate;
        this.index = index;
    }

    public VideoRate(float rate, String rateS, String describe, int index) {
        this(rateS, rate, index);
        this.describe = describe;
    }
}
