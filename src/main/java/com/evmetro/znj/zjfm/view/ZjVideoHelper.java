package com.evmetro.znj.zjfm.view;

import android.media.MediaMetadataRetriever;

public class ZjVideoHelper {

    /** The video's length in milliseconds, 0 when it can't be read. */
    public static long getVideoDurations(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                // nothing was held
            }
        }
    }
}
