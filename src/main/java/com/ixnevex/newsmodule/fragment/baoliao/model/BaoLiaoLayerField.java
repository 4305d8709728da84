/*
 * Reads a report form's field configuration from JSON: whether content, location, phone, real name
 * and catalog are each required, plus a preselected catalog id.
 */
package com.ixnevex.newsmodule.fragment.baoliao.model;

import org.json.JSONObject;

public class BaoLiaoLayerField {
    public boolean contentIsMust;
    public boolean locationMust;
    public boolean phoneMust;
    public boolean realNameMust;
    boolean lanMuMust;
    String select_catalog_id;

    public static BaoLiaoLayerField parseMeta(JSONObject jsonObject) {
        BaoLiaoLayerField baoLiaoLayerField = new BaoLiaoLayerField();
        // Each of the five keys must hold a JSON object, because optJSONObject returns null
        // otherwise and the chained optInt call then throws. A field counts as required only when
        // its required value is exactly 1; a missing value defaults to 0, which means optional.
        baoLiaoLayerField.contentIsMust = jsonObject.optJSONObject("content").optInt("required", 0) == 1;
        baoLiaoLayerField.locationMust = jsonObject.optJSONObject("location").optInt("required", 0) == 1;
        baoLiaoLayerField.phoneMust = jsonObject.optJSONObject("phone").optInt("required", 0) == 1;
        baoLiaoLayerField.realNameMust = jsonObject.optJSONObject("realname").optInt("required", 0) == 1;
        baoLiaoLayerField.lanMuMust = jsonObject.optJSONObject("catalogid").optInt("required", 0) == 1;
        // With no select_catalog_id key the id becomes an empty string, not null.
        baoLiaoLayerField.select_catalog_id = jsonObject.optString("select_catalog_id", "");
        return baoLiaoLayerField;
    }

    public boolean isLanMuMust() {
        return lanMuMust;
    }

    public String getSelect_catalog_id() {
        return select_catalog_id;
    }

}
