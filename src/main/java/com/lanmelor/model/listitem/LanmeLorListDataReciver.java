/*
 * Parses a list response in two stages. The parent class first reads the common fields. Then, only
 * when its state flag is set, the entries under data.meta are bound to LanmeLorListItem objects
 * with fastjson, and catid and community_media_type are read from data.navigate.
 */
package com.lanmelor.model.listitem;

import com.ixnevex.model.news.ArticleListDataWithAdv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanmeLorListDataReciver extends ArticleListDataWithAdv {

    public List<LanmeLorListItem> lanmeLorListItemList;//自媒体列表

    private String catid;
    private String community_media_type;//频道类型

    public LanmeLorListDataReciver(){
        // Starts empty, so callers get a list even when the response has no items.
        lanmeLorListItemList = new ArrayList<>();
    }

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        // state comes from the parent parse. When it is false, this method changes nothing here.
        if(state){
            JSONObject dataContent = jsonObject.optJSONObject("data");
            if(dataContent != null) {
                JSONArray itemArray = dataContent.optJSONArray("meta");
                // A missing or empty meta array leaves the existing list in place.
                if (itemArray != null && itemArray.length() > 0) {
                    try {
                        // The org.json array is turned into its JSON text so that fastjson can
                        // bind it. If the conversion throws, the list stays as it was before this
                        // call.
                        lanmeLorListItemList = com.alibaba.fastjson.JSONArray.parseArray(itemArray + "", LanmeLorListItem.class);
                    }catch (Exception e){

                    }

                }

                JSONObject navigateObject = dataContent.optJSONObject("navigate");
                // Both values are left untouched when navigate is absent.
                if (navigateObject!= null){
                    catid = navigateObject.optString("catid");
                    community_media_type = navigateObject.optString("community_media_type");
                }

            }

        }

    }

    public String getCatid() {
        return catid;
    }

    public String getCommunity_media_type() {
        return community_media_type;
    }

}
