/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): times the SDK keeps by key, in memory. */
package com.lanvezo.app.data;

import java.util.HashMap;
import java.util.Map;

public class LocalCache {
    private static final LocalCache INSTANCE = new LocalCache();
    private final Map<String, Long> values = new HashMap<>();

    public static LocalCache getInstance() {
        return INSTANCE;
    }

    /** 0 when nothing is kept under key. */
    public synchronized long get(String key) {
        Long value = values.get(key);
        return value == null ? 0 : value;
    }

    public synchronized void put(String key, long value) {
        values.put(key, value);
    }
}
