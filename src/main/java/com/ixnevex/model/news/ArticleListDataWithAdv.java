/*
 * Extends the list parse by inserting ad placeholder items into articleList at positions given by
 * the server, and also keeps those placeholders in adlist.
 */
package com.ixnevex.model.news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListDataWithAdv extends ArticleListData {

    public ArrayList<ArticleItem> adlist = new ArrayList<ArticleItem>();

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        // adlist is cleared before super runs, so a failed response leaves adlist empty while
        // articleList keeps its old contents.
        adlist.clear();
        super.readFromJson(json);
        if (state) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                JSONArray componentJSONArray = data.optJSONArray("ad");
                for (int i = 0; componentJSONArray != null && i < componentJSONArray.length(); i++) {
                    JSONObject jsonObject = componentJSONArray.optJSONObject(i);
                    int index = jsonObject.optInt("index");
                    long position_id = jsonObject.optLong("position_id");
                    ArticleItem articleItem = new ArticleItem();
                    articleItem.setType(NewsType.ADV_ITEM);
                    articleItem.setId(position_id);
                    // The index is shifted by i to account for ads already inserted, then clamped
                    // to the end of the list. With 5 articles and two ads both at index 2, the
                    // first goes to 2 and the second to 3; an ad at index 10 is appended at 5.
                    if (index + i > articleList.size()) {
                        index = articleList.size();
                    } else {
                        index = index + i;
                    }
                    articleList.add(index, articleItem);
                    adlist.add(articleItem);
                }

            }
        }

    }

}
