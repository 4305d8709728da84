/*
 * Pairs a search result's article with a catalog item, both created empty so parsers can fill them
 * directly.
 */
package com.ixnevex.appfactory.model;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;

public class SearchNewsItem {

    public ArticleItem articleItem = new ArticleItem();
    public CatalogItem catalogItem = new CatalogItem();
}
