package com.evmetro.znj.splash;

/** One page of sensitive words: their names, comma-separated, and the largest id. */
public class SensitiveWordBean {
    private int maxId;
    private String names;

    public int getMaxId() {
        return maxId;
    }

    public String getNames() {
        return names;
    }
}
