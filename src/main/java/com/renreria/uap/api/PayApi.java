package com.renreria.uap.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renreria.uap.MwPayActivity;

/**
 * Opens a payment page in MwPayActivity.
 */
public class PayApi {
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, MwPayActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
