package com.ixnevex.assembly.views;

import android.app.Activity;

import com.ixnevex.assembly.interfaces.OnUpdateClickListener;
import com.ixnevex.newsmodule.model.PgyerUpdateBean;

/** Shows the group tenants' update dialog for a version that the update service found. */
public class UpdateUiFactory4JiNan {
    private UpdateDialog4JiNan mUpdateDialog;

    public void getUpdateDialog(Activity context, PgyerUpdateBean update, OnUpdateClickListener onUpdateClickListener) {
        mUpdateDialog = new UpdateDialog4JiNan(context, update.getVersionName(), update.getReleaseNote());
        mUpdateDialog.setOnUpdateClickListener(onUpdateClickListener);
        mUpdateDialog.show();
    }

    public void Dissmiss() {
        if (mUpdateDialog != null) {
            mUpdateDialog.dismiss();
        }
    }
}
