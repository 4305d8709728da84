/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): calls the tracking addresses of an ad that was shown, off the main thread. */
package com.lanvezo.app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HttpClient2 {
    public static void report(Context context, List<String> urls) {
        if (urls == null) {
            return;
        }
        final List<String> copy = new ArrayList<>(urls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : copy) {
                    HttpUtil.request(url, null, null, null, true, null);
                }
            }
        }).start();
    }
}
