package com.ixnevex.newsmodule.fragment.video.vod;

import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;

/**
 * 列表中视频封面上的播放按钮被点击：rootView 为条目视图，container 为放播放器的封面容器。
 */
public interface PlayClickListener {
    void onPlayIcoClick(View rootView, ViewGroup container, ArticleItem item);
}
