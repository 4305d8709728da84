/*
 * Requests runtime permissions through RxPermissions and drives the caller's IPersmissonsAction
 * from the result. invokeStartPermission asks for the must-have permissions, optionally followed
 * by the normal ones. When all are granted, or at least the must-have set is held, it calls
 * afterCreateView and then initView. If a must-have permission was denied but can still be asked
 * for, only the must-have set is requested again. If it was denied permanently, a dialog that
 * cannot be cancelled offers the app settings page, and either button reports
 * someOnePermissionDenied.
 */
package com.ixnevex.appfactory.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.IPersmissonsAction;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import permissions.dispatcher.PermissionUtils;

/**
 * 权限申请Utils
 */

public class AppPermissionUtils {

    /**
     * containNormal decides whether the normal permissions are requested together with the
     * must-have ones; the re-request after a denial passes false, so only the must-have set is
     * asked for again.
     */
    public static void invokeStartPermission(final IPersmissonsAction iPersmissonsAction, final FragmentActivity context, boolean containNormal) {
        RxPermissions rxPermissions = new RxPermissions(context);

        String[] permissions;
        if (containNormal) {
            // Must-have permissions are copied first and normal ones after them; for example, two
            // must-have and one normal permission give a three-element array with the normal
            // permission at index 2.
            permissions = new String[iPersmissonsAction.getMustPermissons().length + iPersmissonsAction.getNormalPermissons().length];
            System.arraycopy(iPersmissonsAction.getMustPermissons(), 0, permissions, 0, iPersmissonsAction.getMustPermissons().length);
            System.arraycopy(iPersmissonsAction.getNormalPermissons(), 0, permissions, iPersmissonsAction.getMustPermissons().length, iPersmissonsAction.getNormalPermissons().length);

        } else {
            permissions = iPersmissonsAction.getMustPermissons();
        }
        try {
            rxPermissions
                    .request(permissions)
                    .subscribe(
                            new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // RxPermissions emits true only when every requested
                                    // permission was granted, so a denied normal permission leads
                                    // into the else branch even when all must-have permissions are
                                    // held.
                                    if (aBoolean) {
                                        iPersmissonsAction.afterCreateView();
                                        iPersmissonsAction.initView();
                                    } else {
                                        // Only the must-have set is checked here, so denied normal
                                        // permissions alone never block afterCreateView and
                                        // initView.
                                        if (PermissionUtils.hasSelfPermissions(context, iPersmissonsAction.getMustPermissons())) {
                                            iPersmissonsAction.afterCreateView();
                                            iPersmissonsAction.initView();
                                        } else {
                                            // Each denial that still allows asking again leads to
                                            // another system prompt for the must-have set, until
                                            // the user grants it or chooses never to be asked
                                            // again.
                                            if (PermissionUtils.shouldShowRequestPermissionRationale(context, iPersmissonsAction.getMustPermissons())) { //被拒绝但仍可再次询问，重新申请必须权限
                                                invokeStartPermission(iPersmissonsAction, context, false);
                                            } else { //选择了禁止后不再询问，提示去设置页授权
                                                // Both buttons report someOnePermissionDenied; only
                                                // the allow button first opens the app detail
                                                // settings through Utility.
                                                new AlertDialog.Builder(context)
                                                        .setPositiveButton(R.string.button_allow,
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(@NonNull DialogInterface dialog, int which) {
                                                                        Utility.getAppDetailSettingIntent(context);
                                                                        iPersmissonsAction.someOnePermissionDenied();
                                                                    }
                                                                })
                                                        .setNegativeButton(R.string.button_deny,
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(@NonNull DialogInterface dialog, int which) {
                                                                        iPersmissonsAction.someOnePermissionDenied();
                                                                    }
                                                                })
                                                        .setCancelable(false)
                                                        .setTitle(R.string.help)
                                                        .setMessage(R.string.note_give_permission)
                                                        .show();
                                            }
                                        }
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
        } catch (Exception e) {
        }
    }

    /**
     * Returns true as soon as ActivityCompat says any listed permission should show a rationale,
     * and false for an empty list; the flow above uses the PermissionUtils version instead of this
     * package-private helper.
     */
    static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,  permission)) {
                return true;
            }
        }
        return false;
    }

}
