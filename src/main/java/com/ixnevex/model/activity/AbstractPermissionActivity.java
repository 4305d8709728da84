/*
 * Runs a two-stage runtime permission check for subclasses, which supply a normal-level and a
 * must-level permission array. On Android 6.0 and later, onCreate checks the normal group first
 * and then the must group, asking the system only for a group that is not already fully held. Two
 * flags record which group's request is pending, so that onRequestPermissionsResult can route the
 * answer. A normal-level answer always moves on to the must check, while a must-level answer leads
 * to allPermissionAllowed, a repeated request, or a dialog whose buttons end in
 * allPermissionAllowed or someOnePermissionDenied.
 */
package com.ixnevex.model.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.R;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 适配 6.0 运行时权限操作的基类 Activity
 */
public abstract class AbstractPermissionActivity extends FragmentActivity4ChangeTheme {

    /**
     * 此标志为 true 时，表示在调用 Android 系统的 API 申请 Normal 等级别的权限
     */
    boolean isInvokeNormalPermissions = false;

    /**
     * 此标志为 true 时，表示在调用 Android 系统的 API 申请 Must 等级别的权限
     */
    boolean isInvokeMustPermissions = false;


    /**
     * Activity 生命周期的回调方法之一。
     * 这里的主要工作是判断 Android 版本，如果版本号小于 6.0
     * 则直接跳过权限的申请步骤。反之则准备开始验证用户的权限
     *
     * @param savedInstanceState
     * @throws NullPointerException 若 Android 系统的版本号 >= 6.0并且没有获取到生成权限的数组，可能会抛出此异常
     */
    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions exist only from Android 6.0 (M), so on older versions the whole
        // chain is skipped and the subclass is told everything is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkNormalPermissions(); // 首先验证用户的一些等级不是特别高的权限，
        } else {
            // 通知子类用的户的所需的权限已全部都获取到了
            allPermissionAllowed();
        }
    }

    /**
     * 检查 Normal 等级的权限。
     * 若已全部授予或没有此等级的权限，则继续检查 Must 等级的权限；
     * 否则向系统申请这些权限，无论结果如何，回调后都会继续检查 Must 等级的权限。
     */
    final void checkNormalPermissions() {
        // An empty array means this stage has nothing to ask for, so the chain goes straight on to
        // the must stage.
        if (getNormalPermissons().length > 0) {
            if (PermissionUtils.hasSelfPermissions(this, getNormalPermissons())) {
                checkMustPermissions();
            } else {
                // The flag is set before the request so that the result callback continues to the
                // must stage instead of judging these grants.
                isInvokeNormalPermissions = true;
                // requestCode 使用权限数组的长度，回调时据此校验
                ActivityCompat.requestPermissions(this, getNormalPermissons(), getNormalPermissons().length);
            }
        } else {
            // 没有此等级需要的权限
            checkMustPermissions();
        }
    }

    /**
     * 检查 Must 等级的权限。
     * 若已全部授予或没有此等级的权限，则通知子类所有权限已获取；
     * 否则向系统申请这些权限。
     */
    final void checkMustPermissions() {
        // Clearing the flag here ends the normal stage, so any later result is handled as a
        // must-level result.
        isInvokeNormalPermissions = false;
        if (getMustPermissons().length > 0) {
            if (PermissionUtils.hasSelfPermissions(this, getMustPermissons())) {
                allPermissionAllowed();
            } else {
                // requestCode 使用权限数组的长度，回调时据此校验
                isInvokeMustPermissions = true;
                // The request code is the array length, so two must permissions give code 2, and
                // the callback accepts that result only when it reports two permission names.
                ActivityCompat.requestPermissions(this, getMustPermissons(), getMustPermissons().length);
            }
        } else {
            // 没有此等级权限 或者 获取到的数组为空时，则认为没有这一项需求权限，因此默认 即满足 所有的权限
            allPermissionAllowed();
        }
    }


    /**
     * 权限申请结果的回调方法
     * <p>
     *
     * @param requestCode  申请时传入的请求码，即所申请权限数组的长度
     * @param permissions  具体的权限名
     * @param grantResults 权限结果集
     */
    @Override
    @CallSuper
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission count is compared with the request code, and an empty result is dropped
        // without advancing the chain.
        int permissionLen = permissions.length;
        // For example, a request for 3 permissions is processed only when 3 names come back, and
        // any other count leaves both flags and the chain unchanged.
        if (permissionLen > 0 && permissionLen == requestCode) {
            if (isInvokeNormalPermissions) {
                // Normal-level grant results are never inspected, so a denial at that stage does
                // not block the flow.
                checkMustPermissions();
            } else if (isInvokeMustPermissions) {
                //　判断用户对权限是允许还是拒绝
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // verifyPermissions passes only when every entry in grantResults is granted.
                    allPermissionAllowed();
                } else {
                    // 若有某项权限没有被允许，
                    // 判断是否应显示申请理由：用户之前拒绝过且没有选择不再询问时返回 true，
                    // 此时再次申请；否则引导用户手动赋予权限
                    if (PermissionUtils.shouldShowRequestPermissionRationale(this, getMustPermissons())) {
                        // The repeated request keeps isInvokeMustPermissions set and reuses the
                        // same code, so its result comes back through this branch again.
                        ActivityCompat.requestPermissions(this, getMustPermissons(), getMustPermissons().length);
                    } else {
                        // 执行引导用户到应用详情的界面中，手动赋予权限
                        showNoPermissionsDialog();
                    }
                }
            }
        }
    }


    /**
     * 显示无权限的 Dialog 及跳转到 App 详情，
     * 手动获取相应的权限
     */
    public void showNoPermissionsDialog() {
        // The dialog's buttons are handled by a PermissionRequestImpl bound to this activity.
        showRationaleDialog(R.string.note_give_permission, new PermissionRequestImpl(this));
    }


    /**
     * 封装了当用户拒绝某项权限时显示的提示性 Dialog 的动作
     *
     * @param messageResId 提示文案的资源ID
     * @param request      回调接口对象
     */
    public final void showRationaleDialog(final int messageResId, PermissionRequest request) {

        // The dialog is not cancelable, so it closes only through a button, and each button calls
        // either proceed or cancel on the request.
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.button_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setTitle(R.string.help)
                .setMessage(messageResId)
                .show();
    }

    /**
     * 返回需要申请的 Normal 等级的权限
     */
    @NonNull
    public abstract String[] getNormalPermissons();

    /**
     * 返回必须获取的 Must 等级的权限
     */
    @NonNull
    public abstract String[] getMustPermissons();

    /**
     * 所需的权限已全部获取时回调
     */
    public abstract void allPermissionAllowed();

    /**
     * 有必须的权限未获取时回调
     */
    public abstract void someOnePermissionDenied();

    /**
     * 无权限提示 Dialog 的按钮回调，持有 Activity 的弱引用
     */
    final class PermissionRequestImpl implements PermissionRequest {

        /**
         * The activity is held weakly, so the dialog callback does not keep a finished activity in
         * memory.
         */
        final WeakReference<Activity> weakTarget;

        PermissionRequestImpl(Activity targent) {
            weakTarget = new WeakReference<Activity>(targent);
        }


        @Override
        public void proceed() {
            // If the activity has already been collected, the button press reports nothing.
            if (weakTarget.get() != null) {
                // Must permissions are checked again when the button is clicked, so a grant made
                // in the meantime counts as success.
                if (PermissionUtils.hasSelfPermissions(weakTarget.get(), getMustPermissons())) {
                    allPermissionAllowed();
                } else {
                    // Otherwise the activity is passed to Utility.getAppDetailSettingIntent, and
                    // the subclass is told that a must permission is still missing.
                    Utility.getAppDetailSettingIntent(weakTarget.get());
                    someOnePermissionDenied();
                }
            }
        }

        @Override
        public void cancel() {
            if (weakTarget.get() != null) {
                // Pressing the deny button reports the missing must permission, as long as the
                // activity still exists.
                someOnePermissionDenied();
            }
        }
    }

}
