/*
 * Parses a paged article-list response into articles, raw component entries with their parsed
 * ComponentItems, audio items and related catalogs. One ShowSwitch is built per call, from
 * "show_switch" or from GlobalSwitch when that object is absent. The same instance is shared by
 * every component, article, audio and catalog item of that response. When state is false nothing
 * beyond the base fields is touched, so the lists keep their previous contents. Subclasses call
 * super first and then work on articleList.
 */
package com.ixnevex.model.news;

import android.text.TextUtils;

import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.reslib.enums.GlobalSwitch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListData extends BaseMessageReciver {
	/**
	 * True when the response carried an "audio" array, even an empty one. It is updated only when
	 * state is true.
	 */
	protected boolean openedGroup = false;
	public List<ArticleItem> articleList = new ArrayList<ArticleItem>();
	public List<ArticleItem> componentList = new ArrayList<ArticleItem>();
	public List<ArticleItem> audioList = new ArrayList<>();
	public ArrayList<ComponentItem> componentItems = new ArrayList<>();
	public ArrayList<ArticleItem> mRelativecatalogs;
	public ArrayList<CatalogItem> mCatalogItem;

	@Override
	public void readFromJson(JSONObject json) throws JSONException {
		super.readFromJson(json);
		json.toString();
		// articleList, componentList, componentItems and audioList are cleared; the catalog
		// lists are replaced only when present.
		if (state) {
			articleList.clear();
			componentList.clear();
			componentItems.clear();
			audioList.clear();
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				ShowSwitch mShowSwitch = new ShowSwitch();
				JSONObject show_switch = data.optJSONObject("show_switch");
				if (show_switch != null) {
					// Each flag is true only for the value 1; a missing key reads as 0 and turns
					// the flag off.
					mShowSwitch.allowShowHitCount = show_switch.optInt("show_hit_count", 0) == 1;
					mShowSwitch.allowShowInteractionCount = show_switch.optInt("show_interaction_count", 0) == 1;
					mShowSwitch.allowShowPublishDate = show_switch.optInt("show_publish_date", 0) == 1;
					mShowSwitch.allowShowSource = show_switch.optInt("show_source", 0) == 1;
					mShowSwitch.allowShowComment = show_switch.optInt("show_comment", 0) == 1;
				} else {
					mShowSwitch.allowShowHitCount = GlobalSwitch.allowShowHitCount;
					mShowSwitch.allowShowInteractionCount = GlobalSwitch.allowShowInteractionCount;
					mShowSwitch.allowShowPublishDate = GlobalSwitch.allowShowPublishDate;
					mShowSwitch.allowShowSource = GlobalSwitch.allowShowSource;
					mShowSwitch.allowShowComment = GlobalSwitch.allowShowComment;
				}
				JSONArray componentJSONArray = data.optJSONArray("components");
				// Each non-null object adds one entry to componentList and one to componentItems,
				// so the two lists stay aligned by index.
				for (int i = 0; componentJSONArray != null && i < componentJSONArray.length(); i++) {
					JSONObject jsonObject = componentJSONArray.optJSONObject(i);
					if (jsonObject != null) {
						ArticleItem articleItem = new ArticleItem();
						articleItem.setType(NewsType.COMPONENT);
						articleItem.orginData = jsonObject.toString() + "";
						articleItem.orginDataObject = jsonObject;
						if (!TextUtils.isEmpty(articleItem.orginData)) {
							componentList.add(articleItem);
							ComponentItem componentItem = new ComponentItem();
							componentItem.mShowSwitch = mShowSwitch;
							componentItem.parse(articleItem.orginDataObject);
							componentItems.add(componentItem);
						}
					}
				}
				JSONArray metaArray = data.optJSONArray("meta");
				if (metaArray != null && metaArray.length() > 0) {
					JSONObject jsonObject = data.optJSONObject("paging");
					if (jsonObject != null) {
						// Both page numbers default to 1, so a paging object without them gives
						// more = false; with lastPage 3 and currentPage 2, more is true. Without a
						// paging object, or when meta is empty, more keeps the value set by the
						// base class.
						int lastPage = jsonObject.optInt("lastPage", 1);
						int currentPage = jsonObject.optInt("currentPage", 1);
						more = lastPage != currentPage;
					}
					for (int i = 0; metaArray != null && i < metaArray.length(); i++) {
						jsonObject = metaArray.optJSONObject(i);
						// An entry that wraps its data in "drama" is replaced by that inner
						// object. If "drama" is not an object, the entry becomes null and is
						// skipped.
						if (jsonObject != null && jsonObject.has("drama")) {
							jsonObject = jsonObject.optJSONObject("drama");
						}
						if (jsonObject != null) {
							try {
								ArticleItem articleItem = ArticleItem.parse(jsonObject);
								if (mShowSwitch != null) {
									articleItem.mShowSwitch = mShowSwitch;
								}
								articleList.add(articleItem);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				JSONArray audioArray = data.optJSONArray("audio");
				openedGroup = audioArray != null;
				if (audioArray != null && audioArray.length() > 0) {
					for (int i = 0; audioArray != null && i < audioArray.length(); i++) {
						JSONObject jsonObject = audioArray.optJSONObject(i);
						if (jsonObject != null) {
							ArticleItem articleItem = ArticleItem.parse(jsonObject);
							articleItem.mShowSwitch = mShowSwitch;
							audioList.add(articleItem);
						}
					}
				}

                // Reads "relativecatalogs" from data itself rather than from meta, filling two
                // parallel lists whose index i describes the same catalog.
                if (data.has("relativecatalogs") == true) {
                    mRelativecatalogs = new ArrayList<ArticleItem>();
                    mCatalogItem  = new ArrayList<CatalogItem>();
                    JSONArray relativeCatalogs = data.optJSONArray("relativecatalogs");
                    if (relativeCatalogs != null) {
                        for (int i = 0, length = relativeCatalogs.length(); i < length; i++) {
                            ArticleItem articKtem = new ArticleItem();
                            CatalogItem catalog = new CatalogItem();
                            // A non-object element throws JSONException out of readFromJson,
                            // leaving both lists only partly filled.
                            JSONObject jsonObj = relativeCatalogs.getJSONObject(i);
                            articKtem.setTitle(jsonObj.optString("name"));
                            int types = jsonObj.optInt("type");
                            // Type 11 becomes style 10011 and type 10 becomes 10010; other types,
                            // including 0 when absent, are kept. The id becomes text through
                            // optInt, so a missing id gives "0".
                            if (types == 11) {
                                catalog.setCatalogStyle(10011);
                            } else if (types == 10) {
                                catalog.setCatalogStyle(10010);
                            }else {
                                catalog.setCatalogStyle(jsonObj.optInt("type"));
                            }
                            catalog.setCatid(""+jsonObj.optInt("id"));
                            catalog.setLogo(jsonObj.optString("logo"));
                            catalog.setCatname(jsonObj.optString("name"));

                            articKtem.setId(jsonObj.optLong("id"));
                            articKtem.setLogo(jsonObj.optString("logo"));
                            articKtem.setType(jsonObj.optInt("type"));
                            articKtem.setUrl(jsonObj.optString("url"));
                            mRelativecatalogs.add(articKtem);
                            articKtem.mShowSwitch = mShowSwitch;
                            mCatalogItem.add(catalog);
                        }
                    }
                }
			}
		}
	}

	public boolean isOpenedGroup() {
		return openedGroup;
	}
}
