package com.evmetro.znj.zjfm.view;

/**
 * The radio's player state: a screen with its own sound pauses the radio and resumes it when it
 * closes, if the radio was playing.
 */
public class ZjRadioPlayManager {
    private static final ZjRadioPlayManager sInstance = new ZjRadioPlayManager();
    private boolean mPlaying;
    private boolean mAutoPaused;

    public static ZjRadioPlayManager getInstance() {
        return sInstance;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        mPlaying = playing;
        mAutoPaused = false;
    }

    public void autoPause() {
        if (mPlaying) {
            mPlaying = false;
            mAutoPaused = true;
        }
    }

    public void autoResume() {
        if (mAutoPaused) {
            mPlaying = true;
            mAutoPaused = false;
        }
    }
}
