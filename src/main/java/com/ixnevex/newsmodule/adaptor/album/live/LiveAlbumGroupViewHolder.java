package com.ixnevex.newsmodule.adaptor.album.live;

import android.view.View;

import com.ixnevex.newsmodule.adaptor.album.vod.VodAlbumGroupViewHolder;

/**
 * 直播专辑列表的分组标题，与点播专辑同一布局（aappfactory_album_grouptitle）。
 */
public class LiveAlbumGroupViewHolder extends VodAlbumGroupViewHolder {
    public LiveAlbumGroupViewHolder(View view) {
        super(view);
    }
}
