package com.ixnevex.newsmodule.model;

import com.ixnevex.model.news.ArticleItem;

import java.util.ArrayList;

/** One day of the watch history: its date title and what was watched that day. */
public class DiffrentDateWatchData {
    public String date;
    public ArrayList<ArticleItem> wacthData;
}
