/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the media items of the local caching proxy, by key (in memory). */
package com.lanvezo.app.view;

import android.content.Context;

import com.lanvezo.app.media.MediaItem;
import com.lanvezo.app.media.MediaListener;

import java.util.HashMap;
import java.util.Map;

public class AdMediaCache {
    private static final Map<String, MediaItem> ITEMS = new HashMap<>();

    public static synchronized MediaItem find(Context context, String key) {
        return ITEMS.get(key);
    }

    public static synchronized MediaItem create(Context context, String key, String url, Map<String, String> headers) {
        MediaItem item = MediaItem.create(key, url, headers);
        ITEMS.put(key, item);
        return item;
    }

    public static synchronized void refresh(Context context, String key, String url, Map<String, String> headers) {
        ITEMS.put(key, MediaItem.create(key, url, headers));
    }

    public static synchronized void setListener(Context context, String key, MediaListener listener) {
        MediaItem item = ITEMS.get(key);
        if (item != null) {
            item.setListener(listener);
        }
    }

    public static void start(Context context, MediaItem item, Map<String, String> logInfo, String sessionId) {
        item.start();
    }

    public static void onStopped(MediaItem item) {
        if (item != null) {
            item.stop();
        }
    }

    public static synchronized void remove(Context context, String key) {
        MediaItem item = ITEMS.remove(key);
        if (item != null) {
            item.release();
        }
    }
}
