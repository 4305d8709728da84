package com.lanmelor.details.been.article;

import com.lanmelor.details.been.BaseData;
import com.lanmelor.details.been.BaseMode;

import java.util.List;

/** A page of an author's articles, photo sets or videos: {"state":true,"data":{"meta":[...],"paging":{...}}}. */
public class ArticleListMode extends BaseMode {
    private BaseData<List<ArticleMeta>> data;

    public BaseData<List<ArticleMeta>> getData() {
        return data;
    }

    public void setData(BaseData<List<ArticleMeta>> data) {
        this.data = data;
    }
}
