package com.veldetro.project.gxapp.model.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views from a 750-wide design: a value is scaled by the screen width over 750.
 */
public class SizeUtils {

    private static final int DESIGN_WIDTH = 750;
    private final int screenWidth;

    public SizeUtils(Activity activity) {
        screenWidth = MyUtils.getWidth(activity);
    }

    public void setLayoutSizeHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height * screenWidth / DESIGN_WIDTH;
        view.setLayoutParams(lp);
    }

    public static void setLayoutSize(View view, int width, int height) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width * screenWidth / DESIGN_WIDTH;
        lp.height = height * screenWidth / DESIGN_WIDTH;
        view.setLayoutParams(lp);
    }
}
