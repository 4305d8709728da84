/*
 * Runs the base class's readFromJson first. Then, when state is true, it turns data.meta into
 * FollowItem objects and derives from data.paging whether more pages exist.
 */
package com.ixnevex.model.news;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowDataReceiver extends BaseMessageReciver {
	public boolean haveMore;
	public List<FollowItem> items = new ArrayList<FollowItem>();

	@Override
	public void readFromJson(JSONObject json) throws JSONException {
		super.readFromJson(json);
		if (state) {// 是否成功获取数据
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				JSONArray array = data.optJSONArray("meta");
				if (array != null) {
					FollowItem item;
					JSONObject jObj;
					for (int i = 0; i < array.length(); i++) {
						jObj = array.optJSONObject(i);
						item = new FollowItem();
						item.setId(jObj.optInt("id"));
						item.setTagName(jObj.optString("tagName"));
						item.setTagImage(jObj.optString("tagImage"));
						// items is never cleared, so a second call adds to the first call's
						// results.
						items.add(item);
					}
				}
				JSONObject paging = data.optJSONObject("paging");
				if (paging != null) {
					int total = paging.optInt("total", 0);
					int currentPage = paging.optInt("currentPage", 0);
					// For example, total 5 and currentPage 3 give true. With no paging object,
					// haveMore keeps its previous value, which is false on a new instance.
					haveMore = total > currentPage;
				}
			}
		}
	}
}
