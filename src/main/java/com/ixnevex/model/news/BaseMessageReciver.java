/*
 * Reads the common envelope fields of every response and keeps the whole object in orginData for
 * subclasses.
 */
package com.ixnevex.model.news;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共接口返回实体
 * 
 */
public class BaseMessageReciver implements IJsonParsable {
	public final String TAG = this.getClass().getSimpleName();
	public String time;
	public boolean state;
	public boolean more;
	public String message;
	// 总数
	public long total;
	public JSONObject orginData;

	// 用来临时存放数据,用于数据的传递
	public Object otherData;

	@Override
	public void readFromJson(JSONObject json) throws JSONException {
		// time defaults to the current epoch milliseconds as text, while state and more default to
		// false.
		time = json.optString("time", String.valueOf(System.currentTimeMillis()));
		state = json.optBoolean("state", false);
		more = json.optBoolean("more", false);
		message = json.optString("message", "");
		orginData = json;
		JSONObject object = orginData.optJSONObject("error");
		if (object != null) {
			// The description of a top-level "error" object replaces message; the earlier message
			// is kept when that description is missing.
			message = object.optString("description", message);

		}
	}

	@Override
	public void responseHeader(Header[] arg0) {

	}
}
