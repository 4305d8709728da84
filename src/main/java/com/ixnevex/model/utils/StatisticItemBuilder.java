/*
 * Builds a statistics record for an article inside a catalog, returning null unless the article id
 * is positive and the catalog has a non-empty type and id.
 */
package com.ixnevex.model.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.model.StatisticItem;

public class StatisticItemBuilder {

    public static StatisticItem build(Context mContext, ArticleItem item,CatalogItem catalogItem) {
        StatisticItem statisticItem = null;
        if (null != item && item.getId() > 0L && null!=catalogItem  && !TextUtils.isEmpty(catalogItem.getCatalog_type())&&!TextUtils.isEmpty(catalogItem.getCatid())) {
            statisticItem = new StatisticItem();
            statisticItem.article_id = String.valueOf(item.getId() + "");
            // Integer.valueOf needs catalog_type and catid to be decimal integer text; any other
            // text throws NumberFormatException to the caller.
            statisticItem.category = Integer.valueOf(catalogItem.getCatalog_type() + "");
            statisticItem.nid = Integer.valueOf(catalogItem.getCatid() + "");
            // Stored in seconds since the epoch, not milliseconds.
            statisticItem.timestamp = System.currentTimeMillis() / 1000;
            statisticItem.type = item.getType();
        }
        return statisticItem;
    }
}
