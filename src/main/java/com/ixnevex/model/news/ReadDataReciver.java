/*
 * Reads a read count and an increment step from data after a successful base parse.
 */
package com.ixnevex.model.news;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadDataReciver extends BaseMessageReciver {
	public long reads;
	public long virtualIncrement=1;//用来做增幅的

	@Override
	public void readFromJson(JSONObject jsonObject) throws JSONException {
		super.readFromJson(jsonObject);
		if (this.state) {
			JSONObject jData = jsonObject.optJSONObject("data");
			if (jData == null) return;
			reads = jData.optLong("reads");
			// Falls back to 1 when absent, while reads falls back to 0.
			virtualIncrement=jData.optLong("virtualIncrement",1);
		}
	}
}
