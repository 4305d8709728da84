/*
 * Holds the reply to a follow request, reading message, state and success from the JSON body.
 * Missing keys leave the opt defaults (empty string, 0, false), and response headers are ignored.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import org.apache.http.Header;
import org.json.JSONObject;

public class SubAttentionReceiver implements IJsonParsable {
    /**
     * message	提示消息	String
     * success	提示消息	Bolleane
     * state	提示消息	int
     */

    public String message;

    public int state;
    public boolean success;

    @Override
    public void responseHeader(Header[] headerArray) {

    }

    @Override
    public void readFromJson(JSONObject json) {
        try {
            message = json.optString("message");
            state = json.optInt("state");
            success = json.optBoolean("success");
        } catch (Exception e) {

        }
    }
}
