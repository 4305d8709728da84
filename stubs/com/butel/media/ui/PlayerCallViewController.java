/*
 * Stand-in for the Butel media SDK's live player view, which can't be had: it keeps the address it
 * is to play and whether it plays, and shows nothing.
 */
package com.butel.media.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerCallViewController extends FrameLayout {
    private String mUrl;
    private boolean mPlaying;

    public PlayerCallViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String url) {
        mUrl = url;
        mPlaying = url != null;
    }

    public void stop() {
        mPlaying = false;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
