package com.ixnevex.appfactory.model;

/** One word of the search history, as it was searched. */
public class SearchHistoryItem {

    private String data;

    public SearchHistoryItem(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
