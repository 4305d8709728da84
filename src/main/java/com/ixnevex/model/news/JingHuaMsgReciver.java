/*
 * Turns a JSON response into JingHuaItem groups when state is true. For each element of data.meta
 * it fills the catalog fields, then uses fastjson to parse the element's content array into
 * ArticleItem objects, keeping at most four.
 */
package com.ixnevex.model.news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JingHuaMsgReciver extends BaseMessageReciver {
	public ArrayList<JingHuaItem> jingHuaLists = new ArrayList<JingHuaItem>();

	@Override
	public void readFromJson(JSONObject json) throws JSONException {
		super.readFromJson(json);
		if (state) {
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				JSONArray array = data.optJSONArray("meta");
				if (array != null) {
					JSONObject jObj;
					for (int i = 0; i < array.length(); i++) {
						jObj = array.optJSONObject(i);
						JingHuaItem item = new JingHuaItem();
						item.catalogItem.setCatname(jObj.optString("name", ""));
						item.catalogItem.setCatid(jObj.optString("id"));
						item.catalogItem.setCatalog_type(jObj
								.optString("category"));
						item.catalogItem.setCatalogStyle(0);
						JSONArray content = jObj.optJSONArray("content");
						// Groups whose content array is missing or empty are dropped, so
						// jingHuaLists only ever holds groups with at least one article.
						if (content == null || content.length() == 0) {
							continue;
						}
						// Adding the item before articleItems is set makes no difference, because
						// the list holds a reference to the same item.
						jingHuaLists.add(item);
						item.articleItems = com.alibaba.fastjson.JSONArray.parseArray(
								content.toString(), ArticleItem.class);
						if (item.articleItems.size() > 4) {
							// Keeps at most the first 4 articles, copied out of the subList view
							// into an ArrayList.
							item.articleItems = new ArrayList<ArticleItem>(item.articleItems.subList(0, 4));
						}
					}
				}
			}
		}
	}
}
