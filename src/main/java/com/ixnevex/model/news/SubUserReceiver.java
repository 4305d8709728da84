/*
 * Parses a response into state, message, success and a SubPanelData object, and separately picks
 * an authorization header out of the response headers.
 */
package com.ixnevex.model.news;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SubUserReceiver implements IJsonParsable {


    public int state;
    public boolean success;
    public String authorization_spider;
    public String message;
    public SubPanelData data;

    @Override
    public void readFromJson(org.json.JSONObject jsonObject) throws JSONException {
        this.state = jsonObject.optInt("state");
        this.message = jsonObject.optString("message");
        this.success = jsonObject.optBoolean("success");
        // data is replaced only for state 200; other states keep its previous value, and a missing
        // data object sets it to null.
        if (state == 200) {
            JSONObject jData = jsonObject.optJSONObject("data");
            data = jData == null ? null : com.alibaba.fastjson.JSONObject.parseObject(jData.toString(), SubPanelData.class);
        }

    }

    @Override
    public void responseHeader(Header[] headers) {
        // headers must not be null; the name match is case-sensitive, and the first matching
        // header wins.
        for (int i = 0; i < headers.length; i++) {
            Header header = headers[i];
            if (header.getName().equals("authorization_spider")) {
                this.authorization_spider = header.getValue();
                break;
            }
        }
    }
}
