/*
 * Parses a paged search reply into SearchNewsItem entries and sets the inherited more flag from
 * the paging block.
 */
package com.ixnevex.appfactory.model;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMsgReciver extends BaseMessageReciver {

    public final List<SearchNewsItem> searchNewsItems = new ArrayList<>();

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        // Cleared before the state check, so a failed reply leaves an empty list rather than stale
        // results.
        searchNewsItems.clear();
        if(state){
            JSONArray dataArray = jsonObject.optJSONArray("data");
            for(int i=0;dataArray != null && i<dataArray.length();i++){
                JSONObject jsonItem = dataArray.optJSONObject(i);

                SearchNewsItem item = new SearchNewsItem();
                searchNewsItems.add(item);

                // The entry goes to ArticleItem.parse as text, while its raw text and object are
                // also kept on the article.
                item.articleItem = ArticleItem.parse("" + jsonItem);
                item.articleItem.orginData = "" + jsonItem;
                item.articleItem.orginDataObject = jsonItem;
                item.catalogItem.setCatid("");
            }

            JSONObject paging = jsonObject.optJSONObject("paging");
            if(paging != null){
                int lastPage = paging.optInt("lastPage", 1);
                int currentPage = paging.optInt("currentPage", 1);

                // more is true unless the two page numbers match. Missing keys default to 1, so
                // lastPage 3 with currentPage 2 gives true, and a paging object with neither key
                // gives false. Without a paging object, more keeps its previous value.
                more = (lastPage == currentPage) ? false : true;
            }
        }
    }
}
