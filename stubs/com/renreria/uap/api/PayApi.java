/*
 * Stand-in for the payment SDK's PayApi (com.renreria.uap, not to be had): a payment service is not
 * rebuilt, so openUrl opens no payment page and nothing is ever paid.
 */
package com.renreria.uap.api;

import android.content.Context;

public class PayApi {
    public static void openUrl(Context context, String url) {
    }
}
