/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): a media for the local caching proxy; with the proxy off (AppConfig2) it is played from its own address. */
package com.lanvezo.app.media;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MediaItem {
    private final String key;
    private final String url;
    private boolean running;
    private boolean finished;

    private MediaItem(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public static MediaItem create(Context context, String url, Map<String, String> headers) {
        return create(url, url, headers);
    }

    public static MediaItem create(String key, String url, Map<String, String> headers) {
        return new MediaItem(key, url);
    }

    public String getKey() {
        return key;
    }

    /** The address to play: the media's own, there being no proxy. */
    public String getLocalUrl() {
        return url;
    }

    /** Nothing is cached, so the listener is told nothing. */
    public void setListener(MediaListener listener) {
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

    public Map<String, String> getStats() {
        Map<String, String> stats = new HashMap<>();
        stats.put("url", url);
        stats.put("running", String.valueOf(running));
        return stats;
    }
}
