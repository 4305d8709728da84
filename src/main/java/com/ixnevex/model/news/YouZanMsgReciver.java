/*
 * Reads an access token and a cookie name and value from data after a successful base parse.
 */
package com.ixnevex.model.news;

import org.json.JSONException;
import org.json.JSONObject;

public class YouZanMsgReciver extends BaseMessageReciver{
	public String access_token;
	public String cookie_key;
	public String cookie_value;

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        if (this.state) {
            JSONObject jData = jsonObject.optJSONObject("data");
            if (jData!=null){
               // Each field becomes an empty string when its key is absent, but all three stay
               // null when data itself is missing.
               access_token = jData.optString("access_token","");
               cookie_key = jData.optString("cookie_key","");
               cookie_value = jData.optString("cookie_value","");
            }
        }
    }
}
