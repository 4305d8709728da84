package com.ixnevex.newsmodule.model;

import org.json.JSONException;
import org.json.JSONObject;

/** An image of an article's page, as the group-image screen reads it: its address ("src") and its caption ("info"). */
public class JSImgItem {
    public String src;
    public String info;

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("src", src).put("info", info);
    }
}
