package com.pelvolin.lighthouse.common.util;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.frame.app.BaseFrameActivity;
import com.pelvolin.frame.app.ResultActivityHelper;

/**
 * Lets the user pick a picture; the listener gets the picker's result.
 */
public class ActivityResultPicker {
    public static void pick(Activity activity, ResultActivityHelper.ResultActivityListener listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ((BaseFrameActivity) activity).startActivityWithCallback(intent, listener);
    }
}
