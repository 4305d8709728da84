package com.ixnevex.newsmodule.fragment.navlive;

/**
 * One day of the live programme guide's week ("week" in the channel list answer): the day's name
 * and its date text.
 */
public class NavDateItem {
    private String title;
    private String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
