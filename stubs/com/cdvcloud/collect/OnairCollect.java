/*
 * Stand-in for the Onair (cdvcloud) collection SDK (com.cdvcloud.collect, not served; an
 * analytics service that is not rebuilt here): keeps the messages it is given, once initialised,
 * instead of sending them.
 */
package com.cdvcloud.collect;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnairCollect {
    private static String appCode;
    private static final List<JSONObject> messages = Collections.synchronizedList(new ArrayList<JSONObject>());

    public static void init(Context context, String code, String companyId) {
        appCode = code;
    }

    public static void getBaseMessage(JSONObject message) {
        if (appCode != null) {
            messages.add(message);
        }
    }

    /** The messages collected so far. */
    public static List<JSONObject> getMessages() {
        return new ArrayList<>(messages);
    }
}
