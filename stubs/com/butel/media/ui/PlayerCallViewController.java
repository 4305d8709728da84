/*
 * Stand-in for the Butel media SDK's live player view, which can't be had: it knows whether it
 * plays, and shows nothing.
 */
package com.butel.media.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerCallViewController extends FrameLayout {
    private boolean mPlaying;

    public PlayerCallViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(String url) {
        mPlaying = url != null;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
