package com.ixnevex.newsmodule.adaptor.album.vod;

import com.ixnevex.model.news.CatalogItem;

/**
 * 专辑列表的一行子栏目：style 为子栏目布局风格，lastChild 为是否组内最后一项。
 */
public interface SetAlbumViewItemData {
    void setViewData(int style, Boolean lastChild, CatalogItem ctlItem);
}
