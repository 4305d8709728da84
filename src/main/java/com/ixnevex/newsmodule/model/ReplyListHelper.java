/*
 * Parses a reply-list response without building typed items. It keeps the whole JSON object, the
 * state flag, the paging numbers and the raw data array, and callers read them directly.
 */
package com.ixnevex.newsmodule.model;

import android.util.Log;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyListHelper implements IJsonParsable {

    @Override
    public void readFromJson(JSONObject jobj) {
        // Logs the full response at info level under the tag "test" before parsing it. Any
        // exception from resolveJson is printed and swallowed.
        Log.i("test", "ReplyListHelper:" + jobj.toString());
        try {
            resolveJson(jobj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void responseHeader(Header[] headers) {

    }

    public void resolveJson(JSONObject json) {
        // optBoolean gives false when state is missing. page, pages and datas then keep their
        // earlier values, while data still holds the new object.
        state = json.optBoolean("state");
        data = json;
        if (state) {
            try {
                page = json.optInt("page");
                pages = json.optInt("pages");
                datas = json.optJSONArray("data");
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public boolean state;
    public int page;
    public int pages;

    public JSONObject data;
    public JSONArray  datas;

}
