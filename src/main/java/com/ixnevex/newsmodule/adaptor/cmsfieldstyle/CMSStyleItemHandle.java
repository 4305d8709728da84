package com.ixnevex.newsmodule.adaptor.cmsfieldstyle;

import com.ixnevex.model.news.ArticleItem;

/**
 * 一种 CMS 字段样式，把一条稿件填入自己的视图。
 */
public interface CMSStyleItemHandle {
    void setCMSStyleItemData(ArticleItem articleItem);
}
