package com.ixnevex.barrage.api;

import com.ixnevex.barrage.model.BarrageItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the barrage data that the servers push.
 */
public class Api {

    /**
     * A live comment arrives as {"time":{"id":..,"pos":..,"sz":..,"cl":..,"val":..}} (see
     * Utils.liveDanmuContent); returns its comment, or null when it can't be read.
     */
    public static BarrageItem requestLiveBarrage(String data) {
        try {
            JSONObject outer = new JSONObject(data);
            if (!outer.keys().hasNext()) {
                return null;
            }
            JSONObject detail = outer.getJSONObject(outer.keys().next());
            BarrageItem item = new BarrageItem();
            item.cId = detail.optString("id");
            item.pos = detail.optString("pos");
            item.sz = detail.optString("sz");
            item.cl = detail.optString("cl");
            item.val = detail.optString("val");
            return item;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
