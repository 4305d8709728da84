package com.ixnevex.newsmodule.fragment.navlive;

/**
 * One day of the live programme guide's week ("week" in the channel list answer): the day's name
 * and its date text, and the day as yyyyMMdd ("date").
 */
public class NavDateItem {
    private String title;
    private String summary;
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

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
