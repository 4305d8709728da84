/*
 * Parses a follow-status response, reading whether the current user already follows only when
 * state is 200.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONObject;

public class SpiderReceiver implements IJsonParsable {
    /**
     * 状态码：200成功
     */
    public int state;
    /**
     * 当前用户是否已关注
     */
    public boolean isAttentend;

    @Override
    public void responseHeader(Header[] arg0) {
    }

    @Override
    public void readFromJson(JSONObject object) {
        try {
            // A missing state reads as 0, which skips the data block.
            this.state = object.optInt("state");
            if(state == 200) {
                JSONObject data = object.optJSONObject("data");
                if(null != data) {
                    // Read only on state 200; otherwise isAttentend keeps its earlier value, false
                    // on a new object.
                    this.isAttentend = data.optBoolean("isAttentend");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
