/*
 * Parses a column home-page response into ad position ids, the main article, its components, a
 * chat room id and related catalogs, after the base class has set state and message. Parsing runs
 * only when state is true and a "data" object exists. A missing or empty "meta" object sets state
 * to false and stops parsing, so callers should check state before reading the other fields.
 * Fields are not reset at the start, so a reused instance keeps values from an earlier response
 * for any part that is absent now.
 */
package com.ixnevex.model.news;

import com.ixnevex.model.component.ComponentItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目信息首页接口返回实体
 *
 */
public class ArticleItemReciver extends BaseMessageReciver {

	public ArticleItem articleItem;

	public ArrayList<ComponentItem> components;
	/**
	 * rongcloud融云id
	 */
	public String chatRoomId;
	public int adPositionId;
	public ArrayList<ArticleItem> mArticleItems;
    public ArrayList<CatalogItem> mCatalogItem;



	public class Player_Ad {
		public String start;
	}

	public int playerId;
	public int startPositionId;//开机广告id
	public int pausePositionId;//暂停时广告id
	public int endPositionId;//播放结束时广告id

	@Override
	public void readFromJson(JSONObject json) throws JSONException {
		super.readFromJson(json);
		if (state) {
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				JSONObject player_ad = data.optJSONObject("player_ad");
				JSONObject player = player_ad != null ? player_ad.optJSONObject("player") : null;
				// Each ad position id falls back to 0 when its object or the "player_ad" wrapper
				// is missing. The "player", "start", "suspend" and "end" entries are read before
				// the meta check, so these ids are set even when the response is then marked as
				// failed.
				playerId = player != null ? player.optInt("position_id") : 0;

				JSONObject start = player_ad != null ? player_ad.optJSONObject("start") : null;
				startPositionId = start != null ? start.optInt("position_id") : 0;

				JSONObject pause = player_ad != null ?player_ad.optJSONObject("suspend") : null;
				pausePositionId = pause != null ? pause.optInt("position_id") : 0;

				JSONObject end = player_ad != null ? player_ad.optJSONObject("end") : null;
				endPositionId = end != null ? end.optInt("position_id") : 0;

				JSONObject metaJson = data.optJSONObject("meta");
				if (metaJson == null || metaJson.length() == 0) {
					state = false;
					return;
				}
				articleItem = ArticleItem.parse(metaJson);
				JSONArray componentsArray = data.optJSONArray("components");
				// components stays null rather than empty when "components" is missing or empty,
				// and each element is passed to ComponentItem.parse as it is.
				if (componentsArray != null && componentsArray.length() > 0) {
					components = new ArrayList<>();
					for (int i = 0; i < componentsArray.length(); i++) {
						JSONObject opt = componentsArray.optJSONObject(i);
						ComponentItem componentItem = new ComponentItem();
						componentItem.parse(opt);
						components.add(componentItem);
					}
				}


				/*
				* 融云id
				* */
				JSONObject rong_cloud = data.optJSONObject("rong_cloud");
				if (rong_cloud != null) {
					chatRoomId = rong_cloud.optString("chatRoomId");
				}

				JSONObject ad = data.optJSONObject("ad");
				adPositionId = ad != null ? ad.optInt("position_id") : 0;

				// Builds two parallel lists from "relativeCatalogs" inside meta, so index i of
				// mArticleItems and mCatalogItem describes the same entry. Both lists are created
				// as soon as the key exists, even if its value is not an array.
				if (metaJson.has("relativeCatalogs") == true) {
					mArticleItems = new ArrayList<ArticleItem>();
					mCatalogItem  = new ArrayList<CatalogItem>();
					JSONArray metaArray = metaJson.optJSONArray("relativeCatalogs");
					if (metaArray != null) {
						for (int i = 0, length = metaArray.length(); i < length; i++) {
							ArticleItem articKtem = new ArticleItem();
							CatalogItem catalog = new CatalogItem();
							// getJSONObject throws JSONException for an element that is not an
							// object, which ends readFromJson with the lists only partly filled.
							JSONObject jsonObj = metaArray.getJSONObject(i);
							articKtem.setTitle(jsonObj.optString("name"));
							int types = jsonObj.optInt("type");
							// Type 11 maps to catalog style 10011 and type 10 maps to 10010. Any
							// other type, including 0 when the key is absent, is copied unchanged.
							if (types == 11) {
								catalog.setCatalogStyle(10011);
							} else if (types == 10) {
								catalog.setCatalogStyle(10010);
							}else {
								catalog.setCatalogStyle(jsonObj.optInt("type"));
							}
							// The catalog id is the id read as an int and turned into text, so a
							// missing id becomes "0". The article item reads the same id as a
							// long.
							catalog.setCatid(""+jsonObj.optInt("id"));
							catalog.setLogo(jsonObj.optString("logo"));
							catalog.setCatname(jsonObj.optString("name"));

							articKtem.setId(jsonObj.optLong("id"));
							articKtem.setLogo(jsonObj.optString("logo"));
							articKtem.setType(jsonObj.optInt("type"));
							articKtem.setUrl(jsonObj.optString("url"));
							mArticleItems.add(articKtem);
							mCatalogItem.add(catalog);
						}
					}
				}
			}
		}


	}
}
