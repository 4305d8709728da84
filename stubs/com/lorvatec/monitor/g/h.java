/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.g;

import android.content.Context;

import org.json.JSONObject;

/** The bridge to web pages. */
public class h {
    static h INSTANCE;
    public String a_4;
    public Context c;

    public static synchronized h a(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new h();
            INSTANCE.c = context;
        }
        return INSTANCE;
    }

    /** The action of a user message: "0" sign-on, "1" update. */
    public static String a(String json) {
        try {
            return new JSONObject(json).optString("action");
        } catch (Exception e) {
            return "";
        }
    }
}
