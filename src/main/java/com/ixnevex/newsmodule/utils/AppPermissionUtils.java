package com.ixnevex.newsmodule.utils;

import android.support.v4.app.FragmentActivity;

import com.ixnevex.assembly.util.Utility;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import permissions.dispatcher.PermissionUtils;

/** 权限申请: asks for permissions and tells the caller whether all were granted. */
public class AppPermissionUtils {

    /**
     * Asks for the permissions; callback hears true when all are granted. With toSettings, a
     * refusal that the system will not ask again opens the app's settings page.
     */
    public static void doAuthPermissionCall(final FragmentActivity activity, final Consumer<Boolean> callback,
                                            final String[] permissions, final boolean toSettings) {
        new RxPermissions(activity).request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted && toSettings && !PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions)) {
                    Utility.getAppDetailSettingIntent(activity);
                }
                callback.accept(granted);
            }
        });
    }
}
