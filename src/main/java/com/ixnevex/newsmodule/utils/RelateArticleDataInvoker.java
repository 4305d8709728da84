/*
 * Fetches articles related to a given news item. getArticleListById sends the id and paging values
 * through DataInvokeUtil with the handler built in the constructor, and the response is parsed
 * into a new RelateArticleDataReciver. That parser fills a success flag, a Page of paging numbers
 * and the article list.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述：相关文章
 */
public class RelateArticleDataInvoker extends BaseDataInvoker {
    public RelateArticleDataInvoker(DataInvokeCallBack<RelateArticleDataReciver> callBack) {
        dataReciver = new BaseDataReciverHandler<RelateArticleDataReciver>(callBack);
    }

    /**
     * 根据资讯ID获取相关文章
     *
     * @param newsId
     * @param curPage
     * @param pageSize
     */
    public void getArticleListById(String newsId, int curPage, int pageSize) {
        DataInvokeUtil.getRelateArticleListById(newsId, curPage, pageSize, dataReciver, new RelateArticleDataReciver());
    }

    /**
     * Parse target for one response. page and listArticles stay null when state is false, and
     * listArticles also stays null when meta is empty.
     */
    public static class RelateArticleDataReciver implements IJsonParsable {
        public List<ArticleItem> listArticles;
        public boolean state;
        public Page page;

        @Override
        public void readFromJson(JSONObject jsonObject) throws JSONException {
            // optBoolean yields false when state is absent, which skips all further parsing.
            state = jsonObject.optBoolean("state");

            if (state) {

                JSONObject mJsonObject = jsonObject.getJSONObject("data");
                if (mJsonObject == null) return;

                JSONObject jsonObject1 = mJsonObject.getJSONObject("paging");
                // currentPage and perPage are kept as strings, while lastPage and total are read
                // as ints, with optInt giving 0 when absent; e.g. paging
                // {"currentPage":"2","lastPage":5,"perPage":"10","total":47} gives Page("2", 5,
                // "10", 47).
                page = new Page(jsonObject1.optString("currentPage"), jsonObject1.optInt("lastPage"), jsonObject1.optString("perPage"), jsonObject1.optInt("total"));

                JSONArray array = mJsonObject.getJSONArray("meta");
                if (array == null || array.length() == 0)
                    return;
                // The org.json array is serialized back to JSON text, which fastjson then parses
                // into ArticleItem objects.
                listArticles = com.alibaba.fastjson.JSONArray.parseArray(array + "", ArticleItem.class);
            }

        }

        /**
         * Response headers are not used by this parser.
         */
        @Override
        public void responseHeader(Header[] headers) {

        }

        /**
         * Plain holder for the paging values read above.
         */
        public static class Page {
            private String currentPage;
            private int lastPage;
            private String perPage;
            private int total;

            public Page(String currentPage, int lastPage, String perPage, int total) {
                this.currentPage = currentPage;
                this.lastPage = lastPage;
                this.perPage = perPage;
                this.total = total;
            }

            public Page() {
            }

            public String getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(String currentPage) {
                this.currentPage = currentPage;
            }

            public int getLastPage() {
                return lastPage;
            }

            public void setLastPage(int lastPage) {
                this.lastPage = lastPage;
            }

            public String getPerPage() {
                return perPage;
            }

            public void setPerPage(String perPage) {
                this.perPage = perPage;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
