package com.ixnevex.model;

import com.alibaba.fastjson.JSON;
import com.ixnevex.model.news.BaseMessageReciver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The server's user centre functions ("api/other-interface"): data.list, and data.member_img for the head's background. */
public class H5LinkReciver extends BaseMessageReciver {
    public List<H5LinkItem> h5LinkItems;
    private String member_img;

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        JSONObject data = json.optJSONObject("data");
        if (state && data != null) {
            member_img = data.optString("member_img");
            JSONArray list = data.optJSONArray("list");
            h5LinkItems = new ArrayList<>();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    h5LinkItems.add(JSON.parseObject(item.toString(), H5LinkItem.class));
                }
            }
        }
    }

    public String getMember_img() {
        return member_img;
    }
}
