/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.imp;

import android.webkit.WebView;

import java.util.Map;

/** A page of a web view. */
public class v {
    public static Map a(String json, WebView view) {
        Map map = k.a(json);
        map.put("URL", view.getUrl() == null ? "" : view.getUrl());
        return map;
    }
}
