package com.example.circleandburst.utils;

import android.content.Context;
import android.widget.Toast;

public class JHToastUtils {

    /**
     * Shows a short toast; a screen that is gone (null context) shows nothing.
     */
    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
