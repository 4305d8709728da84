package com.ixnevex.model;

import com.ixnevex.model.news.BaseMessageReciver;

import org.json.JSONException;
import org.json.JSONObject;

/** Whether the user has liked an article: 1 liked, 0 not. */
public class SupportReciver extends BaseMessageReciver {
	public int isSupport;

	@Override
	public void readFromJson(JSONObject json) throws JSONException {
		super.readFromJson(json);
		if (state) {
			JSONObject data = json.optJSONObject("data");
			isSupport = data == null ? 0 : data.optInt("isSupport", 0);
		}
	}
}
