/*
 * Holds one short-video entry read from a JSON object by resolJson. It also has a selection flag,
 * isChoce, that the JSON does not set and that starts as false.
 */
package com.ixnevex.newsmodule.model;

import org.json.JSONObject;

public class SmallVideo {


    public boolean isChoce = false;
    public String icon;
    public String title;

    public String url;
    public String sname;
    public String name;
    public String article_id;

    public int type;
    public int is_share;

    /**
     * Missing keys do not throw, because the opt methods return defaults. Every listed field is
     * therefore overwritten on each call, and isChoce is left as it was.
     */
    public void resolJson(JSONObject obj){
        icon = obj.optString("icon");
        title = obj.optString("title");
        url = obj.optString("url");
        sname = obj.optString("sname");
        name = obj.optString("name");

        article_id = obj.optString("article_id");

        type = obj.optInt("type");
        is_share = obj.optInt("is_share");



    }
}
