package com.pelvolin.frame.util;

import android.widget.Toast;

import com.pelvolin.frame.app.BaseApp;

public class ToastUtil {
    public static void toastShort(String msg) {
        Toast.makeText(BaseApp.APP_CONTEXT, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(String msg) {
        Toast.makeText(BaseApp.APP_CONTEXT, msg, Toast.LENGTH_LONG).show();
    }
}
