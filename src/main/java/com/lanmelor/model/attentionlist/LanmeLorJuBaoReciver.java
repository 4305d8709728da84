/*
 * Reads the string array at data.meta.dynamic from a response into dynamicList, walking data, meta
 * and dynamic with null checks once the base parse leaves state true.
 */
package com.lanmelor.model.attentionlist;

import com.google.gson.reflect.TypeToken;
import com.pelrelia.app.user.net.HqyUserSDK;
import com.ixnevex.model.news.BaseMessageReciver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LanmeLorJuBaoReciver extends BaseMessageReciver {

    /**
     * Left unchanged, null on a fresh instance, when state is false or any level of the path is
     * missing.
     */
    public List<CharSequence> dynamicList;

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        if (state) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            JSONObject optJSONObject = dataObject != null ? dataObject.optJSONObject("meta") : null;
            JSONArray optJSONArray = optJSONObject != null ? optJSONObject.optJSONArray("dynamic") : null;
            if (optJSONArray != null) {
                // The array's JSON text is parsed by the shared Gson as List<String> and stored
                // through the untyped Type as a List<CharSequence>.
                dynamicList = HqyUserSDK.gson.fromJson("" + optJSONArray, new TypeToken<List<String>>() {
                }.getType());
            }
        }
    }
}
