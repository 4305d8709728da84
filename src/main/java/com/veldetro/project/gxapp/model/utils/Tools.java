package com.veldetro.project.gxapp.model.utils;

import android.app.Activity;

public class Tools {

    public static void hideSoftInput(Activity activity) {
        MyUtils.hideSoftInput(activity);
    }
}
