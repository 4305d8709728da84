/*
 * Opens JHWebActivity with the given URL put in its extras under the key "wed_rul".
 */
package com.example.circleandburst.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.circleandburst.activity.JHWebActivity;

public class JHJumpUtils {

    /**
     * 跳转到web界面
     */
    public static void jumpToUrl(Context context, String url) {
        Bundle bundle = new Bundle();
        // The receiving activity must read the same "wed_rul" key, spelled as here, to get the
        // URL.
        bundle.putString("wed_rul", url);
        Intent intent = new Intent(context, JHWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
