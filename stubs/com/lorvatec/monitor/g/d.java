/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.g;

import android.net.Uri;

/** Parts of a bridge URL such as lorvatec://EGEvent?data={...}. */
public class d {
    /** The command. */
    public static String a(String url) {
        Uri uri = Uri.parse(url);
        return uri.getHost() == null ? "" : uri.getHost();
    }

    /** The data. */
    public static String c(String url) {
        String data = Uri.parse(url).getQueryParameter("data");
        return data == null ? "{}" : data;
    }
}
