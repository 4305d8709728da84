/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): what the media cache tells about a media being cached. */
package com.lanvezo.app.media;

public interface MediaListener {
    void onProgress(MediaItem item, float progress, long loaded, long total);

    void onFinished(MediaItem item, long size);

    void onError(MediaItem item, MediaError error, String message);

    void onMessage(MediaItem item, String message);
}
