package com.ixnevex.newsmodule.activity.microlive;

import com.ixnevex.newsmodule.microlive.LivesType3;

import java.util.List;

/**
 * 微直播详情页：顶部视频直播流、加载失败与加载视图。
 */
public interface IMicroLiveView extends IView {
    void updateVideoLiveStream(List<LivesType3> livesType3);

    void errorCall();

    void hideLoadingView();
}
