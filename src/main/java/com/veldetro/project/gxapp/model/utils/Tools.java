package com.veldetro.project.gxapp.model.utils;

import android.app.Activity;
import android.content.Intent;

import com.multi.choosepic.PicActivity;

public class Tools {

    public static void hideSoftInput(Activity activity) {
        MyUtils.hideSoftInput(activity);
    }

    /** Opens the album picker (PicActivity) for up to count pictures; the paths come back to onActivityResult. */
    public static void startPhotoPicker(Activity activity, int count, int requestCode) {
        Intent intent = new Intent(activity, PicActivity.class);
        intent.putExtra(PicActivity.MaxChooseCount, count);
        intent.putExtra(PicActivity.MutipleMode, count > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
