/*
 * Parses a search reply that also carries hot articles and hot words. After the parent reader
 * runs, a successful reply's "data" object supplies the "hotArticle" and "hotWord" arrays. These
 * arrays refill the two public lists in the order the server sent them.
 */
package com.ixnevex.appfactory.model;

import com.ixnevex.model.news.ArticleItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchMsgReciver extends SearchMsgReciver {

	public List<SearchHotArticleItem> hotArticles = new ArrayList<>();
	public List<SearchHotWordItem> hotwordes = new ArrayList<>();

	@Override
	public void readFromJson(JSONObject jsonObject) throws JSONException {
		super.readFromJson(jsonObject);

		// Both lists keep their earlier contents when state is false or "data" is missing, because
		// clearing happens only inside this branch.
		if(state){
			JSONObject data = jsonObject.optJSONObject("data");
			if(data != null){

				//hot article
				JSONArray hotArticle = data.optJSONArray("hotArticle");
				hotArticles.clear();
				if(hotArticle != null){
					for (int i=0;i<hotArticle.length();i++){
						SearchHotArticleItem hotArticleItem = new SearchHotArticleItem();

						// getJSONObject throws JSONException for a non-object entry, and that
						// exception leaves readFromJson with the list partly filled.
						JSONObject job = hotArticle.getJSONObject(i);

						hotArticleItem.setAddTime(job.optString("addTime"));
						hotArticleItem.setId(job.optString("id"));
						hotArticleItem.setOrderFlag(job.optString("orderFlag"));
						hotArticleItem.setTitle(job.optString("title"));
						hotArticleItem.setType(job.optString("type"));

						// The whole entry is also parsed as a full article, which keeps the raw
						// JSON both as text and as an object. The catalog id is set to an empty
						// string.
						hotArticleItem.articleItem = ArticleItem.parse(job);
						hotArticleItem.articleItem.orginData = "" + job;
						hotArticleItem.articleItem.orginDataObject = job;
						hotArticleItem.catalogItem.setCatid("");

						this.hotArticles.add(hotArticleItem);
					}
				}

				//hot words
				JSONArray hotWord = data.optJSONArray("hotWord");
				hotwordes.clear();
				if(hotWord != null){
					for (int i=0;i<hotWord.length();i++){
						SearchHotWordItem hotWordItem = new SearchHotWordItem();

						JSONObject job = hotWord.optJSONObject(i);

						hotWordItem.setAddTime(job.optString("addTime"));
						hotWordItem.setHotName(job.optString("hotName"));
						hotWordItem.setOrderFlag(job.optString("orderFlag"));

						this.hotwordes.add(hotWordItem);
					}
				}
			}
		}
	}
}
