/*
 * Wrapper that holds the single MediaFile entry of a linear creative.
 */
package com.ixnevex.model.eventbus.mdoel.afpvideo;

public class MediaFiles {
    private MediaFile MediaFile;

    public MediaFile getMediaFile() {
        return MediaFile;
    }

    public void setMediaFile(MediaFile mediaFile) {
        MediaFile = mediaFile;
    }
}
