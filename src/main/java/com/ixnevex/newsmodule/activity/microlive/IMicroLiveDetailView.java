package com.ixnevex.newsmodule.activity.microlive;

import com.ixnevex.newsmodule.microlive.Lives;
import com.ixnevex.newsmodule.microlive.LivesType3;

import java.util.List;

/**
 * 微直播内容列表：由 MicroLiveDetailPresenter 填入取回的数据。
 */
public interface IMicroLiveDetailView extends IView {
    void updateVideoLiveStream(List<LivesType3> data);

    void errorCall();

    void updateLiveItemData(List<Lives> lives, List<Lives> topLives, boolean firstPage, boolean hasMore);
}
