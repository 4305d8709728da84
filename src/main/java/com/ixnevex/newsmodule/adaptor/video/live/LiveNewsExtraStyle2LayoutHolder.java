package com.ixnevex.newsmodule.adaptor.video.live;

import android.view.View;

/**
 * 直播列表 box 样式的一格（布局 aappfactory_itemliststyle_extraliveliststyle2）：封面在上、标题在下，
 * 与 tab 样式绑定相同的封面和标题。
 */
public class LiveNewsExtraStyle2LayoutHolder extends LiveNewsExtraStyle1LayoutHolder {
    public LiveNewsExtraStyle2LayoutHolder(View itemView) {
        super(itemView);
    }
}
