package com.ixnevex.newsmodule.adaptor;

import android.content.Context;

import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.news.CatalogItem;

/**
 * 新闻列表各样式适配器的基类：在 BaseAdaptor 上记下所属栏目。
 */
public abstract class NewsListItemBaseAdaptor<E> extends BaseAdaptor<E> {
    public CatalogItem catalogItem;

    public NewsListItemBaseAdaptor() {
        super();
    }

    public NewsListItemBaseAdaptor(Context context) {
        super(context);
    }
}
