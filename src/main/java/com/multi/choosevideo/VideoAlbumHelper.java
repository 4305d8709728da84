package com.multi.choosevideo;

import com.multi.choosepic.AlbumHelper;

/**
 * Finds the videos on the device's storage, grouped by folder.
 */
public class VideoAlbumHelper extends AlbumHelper {
    private static VideoAlbumHelper instance;

    public static VideoAlbumHelper getHelper() {
        if (instance == null) {
            instance = new VideoAlbumHelper();
        }
        return instance;
    }

    @Override
    protected String[] extensions() {
        return new String[]{".mp4", ".3gp", ".mkv", ".mov", ".avi", ".flv", ".ts", ".webm"};
    }
}
