/*
 * Stand-in for the payment SDK's PayApi (com.renreria.uap, not to be had): a payment service is not
 * rebuilt, so openUrl takes no payment and nothing is ever paid; it only keeps the last URL asked
 * for.
 */
package com.renreria.uap.api;

import android.content.Context;

public class PayApi {
    private static String lastUrl;

    public static void openUrl(Context context, String url) {
        lastUrl = url;
    }

    public static String getLastUrl() {
        return lastUrl;
    }
}
