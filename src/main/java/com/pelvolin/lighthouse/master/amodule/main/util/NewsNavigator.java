package com.pelvolin.lighthouse.master.amodule.main.util;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;

/**
 * Opens a news item: a video in the player, anything else in the news detail.
 */
public class NewsNavigator {
    public static final String MEDIA_TYPE_VIDEO = "video";

    /** Opens the news with this id; the detail screen fetches it. */
    public static void open(Activity activity, String contentId) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("content_id", contentId);
        activity.startActivity(intent);
    }

    public static void open(Activity activity, NewsBean news) {
        Intent intent;
        if (MEDIA_TYPE_VIDEO.equals(news.media_type)) {
            intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra("data", news.id);
        } else {
            intent = new Intent(activity, NewsDetailActivity.class);
            intent.putExtra("data", news);
        }
        activity.startActivity(intent);
    }
}
