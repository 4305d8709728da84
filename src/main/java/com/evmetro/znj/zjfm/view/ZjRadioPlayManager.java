package com.evmetro.znj.zjfm.view;

/**
 * The radio's player: a screen with its own sound pauses the radio and resumes it when it closes.
 * No radio player is in this build, so there is nothing to pause.
 */
public class ZjRadioPlayManager {
    private static final ZjRadioPlayManager sInstance = new ZjRadioPlayManager();

    public static ZjRadioPlayManager getInstance() {
        return sInstance;
    }

    public void autoPause() {
    }

    public void autoResume() {
    }
}
