/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.imp;

import org.json.JSONObject;

/** A signed-in user: m is the user id. */
public class EGUser {
    public String m = "";

    public static EGUser a(String json) {
        EGUser user = new EGUser();
        try {
            user.m = new JSONObject(json).optString("userId");
        } catch (Exception e) {
        }
        return user;
    }
}
