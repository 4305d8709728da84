package com.ixnevex.newsmodule.adaptor.drama;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.adaptor.video.vod.VideoNewsViewHolder;

/**
 * Drama row: the video row's layouts (aappfactory_itemliststyle_video_collection), with no play
 * listener.
 */
public class DramaNewsListViewHolder extends VideoNewsViewHolder {
    public DramaNewsListViewHolder(View view) {
        super(view, null);
    }

    @Override
    public boolean setSpecialCustomMark(ArticleItem item, TextView newsTypeLabel) {
        return super.setSpecialCustomMark(item, newsTypeLabel);
    }
}
