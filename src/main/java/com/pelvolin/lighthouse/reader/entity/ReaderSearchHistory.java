package com.pelvolin.lighthouse.reader.entity;

/**
 * A word searched in the reader, once per word, with the time it was last searched (table
 * READER_SEARCH_HISTORY). The search screens name the word keyword and the time time.
 */
public class ReaderSearchHistory {
    private String key;
    private long   timestamp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getKeyword() {
        return key;
    }

    public void setKeyword(String keyword) {
        this.key = keyword;
    }

    public void setTime(long time) {
        this.timestamp = time;
    }
}
