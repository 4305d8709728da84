package com.ixnevex.newsmodule.interfaces;

import android.os.Parcelable;

/**
 * 专辑列表中选中了一条。
 */
public interface AlbumClickCall {
    void clickItem(Parcelable p);
}
