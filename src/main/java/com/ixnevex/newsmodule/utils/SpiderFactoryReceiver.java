/*
 * Parses a response's access and refresh tokens from data.meta after the base parsing, leaving the
 * tokens null when that object is absent.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.news.BaseMessageReciver;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SpiderFactoryReceiver extends BaseMessageReciver {
    public String access_token;
    public String refresh_token;

    @Override
    public void responseHeader(Header[] arg0) {
    }

    @Override
    public void readFromJson(JSONObject object) throws JSONException {
        super.readFromJson(object);
        try {
            // A missing "data" object makes this chain throw a NullPointerException, which the
            // catch swallows. A missing key inside meta yields "".
            JSONObject meta = object.optJSONObject("data").optJSONObject("meta");
            if(null != meta) {
                access_token = meta.optString("access_token","");
                refresh_token = meta.optString("refresh_token","");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
