package com.ixnevex.newsmodule.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The video and audio detail pages that are open: a new one closes the earlier ones, so that
 * only one page plays at a time.
 */
public class VideoAudioActivityRunningTask {
    public static final List<Activity> VideoActivity = new ArrayList<>();
    public static final List<Activity> AudioActivity = new ArrayList<>();

    /** Closes the open video pages. */
    public static void clearAllVideoTask() {
        finishAll(VideoActivity);
    }

    /** Closes the open audio pages. */
    public static void clearAllAudioTask() {
        finishAll(AudioActivity);
    }

    private static void finishAll(List<Activity> pages) {
        for (Activity page : new ArrayList<>(pages)) {
            if (!page.isFinishing()) {
                page.finish();
            }
        }
        pages.clear();
    }
}
