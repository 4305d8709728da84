package com.veldetro.project.gxapp.model.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown while a request runs.
 */
public class DialogUtils {

    private static ProgressDialog dialog;

    public static void showWithStatus(Context context) {
        showWithStatus(context, true);
    }

    /** Shows the loading dialog when show is true and the context is a running activity. */
    public static void showWithStatus(Context context, boolean show) {
        if (!show || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        disMissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void disMissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
