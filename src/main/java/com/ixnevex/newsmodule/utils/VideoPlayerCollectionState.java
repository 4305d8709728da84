package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.news.ArticleItem;

/**
 * The player's own collection button: shows whether the article is collected (asked of the
 * server) and collects or takes it back when clicked.
 */
public class VideoPlayerCollectionState {

    public static void setCollectionState(Context context, ArticleItem articleItem, VideoPlayer player) {
        CollectionController controller = new CollectionController(context, null, articleItem, null);
        controller.setVideoPlayer(player);
        controller.checkCollection();
    }
}
