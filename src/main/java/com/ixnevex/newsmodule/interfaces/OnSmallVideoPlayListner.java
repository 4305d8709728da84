package com.ixnevex.newsmodule.interfaces;

import com.ixnevex.newsmodule.adaptor.component.SmallVideoHolder;

/**
 * 小视频组件中要播放一条视频。
 */
public interface OnSmallVideoPlayListner {
    void onPlays(String url, SmallVideoHolder holder, String title);
}
