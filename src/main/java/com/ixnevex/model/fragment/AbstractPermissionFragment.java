/*
 * Holds back a fragment's init chain until runtime permissions are settled, in two rounds: first
 * the optional ones from getNormalPermissons(), then the required ones from getMustPermissons().
 * On Android M and later, onViewCreated starts checkNormalPermissions, and each round requests
 * only the permissions still missing. onRequestPermissionsResult uses the two flags to tell which
 * round answered and moves on. A denied optional round is ignored. A denied required round either
 * asks again or ends in a dialog whose buttons lead through PermissionRequestImpl to
 * allPermissionAllowed() or someOnePermissionDenied().
 */
package com.ixnevex.model.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public abstract class AbstractPermissionFragment extends BaseFragment {

    /**
     * Set while the optional round's request is pending, so its result is routed on to
     * checkMustPermissions(); cleared as soon as that method runs.
     */
    boolean isInvokeNormalPermissions = false;
    /**
     * Set once the required round's request is sent, so its result goes to the grant check
     * instead.
     */
    boolean isInvokeMustPermissions = false;

    /**
     * Optional permissions: a result for them, granted or not, moves straight on to the required
     * round; an empty array skips the round.
     */
    public
    abstract
    @NonNull
    String[] getNormalPermissons();

    /**
     * Required permissions: init runs only once all of them are granted, and an empty array counts
     * as all granted.
     */
    public
    abstract
    @NonNull
    String[] getMustPermissons();

    /**
     * 执行了许可验证之后,如果是允许的,会走到allPermissionAllowed()方法,
     * 如果不是允许的,点击了拒绝(一般意味着执行某些函数时,权限不足),走到此方法中
     */
    public abstract void someOnePermissionDenied();

    /**
     * 所有权限被允许,会走到这里直接执行的初始化工作
     */
    final void allPermissionAllowed() {
        // The one init chain of these fragments: BaseFragment.onViewCreated leaves it to this
        // method (see initOnViewCreated), so it runs once, after the permissions.
        initArgs();
        initView();
        initOther();
    }

    /**
     * Empty, so the super call in onViewCreated runs no init; the chain has to wait for the
     * permission rounds.
     */
    @Override
    final void initOnViewCreated() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state wins over arguments here, but BaseFragment.onViewCreated replaces
        // createBundle afterwards with the arguments merged with the saved state.
        if (savedInstanceState != null) {
            createBundle = savedInstanceState;
        } else if (getArguments() != null) {
            createBundle = getArguments();
        }
        mRootView = (ViewGroup) inflater.inflate(getLayoutResID(), null);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView.setBackgroundColor(Color.WHITE);
        mRootView.setContentDescription(getClass().getSimpleName() + Calendar.getInstance().getTime());
        // Subclass hook that runs once the view exists, before any permission check or init
        // method.
        afterCreateView();
        // Before Android M, permissions are granted at install time, so the init chain runs at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkNormalPermissions();
        } else {
            allPermissionAllowed();
        }
    }

    protected void afterCreateView() {

    }

    final void checkNormalPermissions() {
        if (getNormalPermissons().length > 0) {
            if (PermissionUtils.hasSelfPermissions(getActivity(), getNormalPermissons())) {
                checkMustPermissions();
            } else {
                isInvokeNormalPermissions = true;
                // The request code is the number of permissions asked for; for example, 3 optional
                // permissions give code 3, which onRequestPermissionsResult compares with
                // permissions.length.
                ActivityCompat.requestPermissions(getActivity(), getNormalPermissons(), getNormalPermissons().length);
            }
        } else {
            checkMustPermissions();
        }
    }

    final void checkMustPermissions() {
        // Cleared first, so later results are not taken for the optional round.
        isInvokeNormalPermissions = false;
        if (getMustPermissons().length > 0) {
            if (PermissionUtils.hasSelfPermissions(getActivity(), getMustPermissons())) {
                allPermissionAllowed();
            } else {
                isInvokeMustPermissions = true;
                ActivityCompat.requestPermissions(getActivity(), getMustPermissons(), getMustPermissons().length);
            }
        } else {    //如果必须权限,个数小于等于0,则直接执行
            allPermissionAllowed();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionLen = permissions.length;
        // A result with an empty permissions array or a code that does not match is ignored, and
        // both flags stay as they were.
        if (permissionLen > 0 && permissionLen == requestCode) {
            if (isInvokeNormalPermissions) {
                // Granted or denied, the optional round ends here and the required round begins.
                checkMustPermissions();
            } else if (isInvokeMustPermissions) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    allPermissionAllowed();
                } else {
                    // Permission Denied
                    if (PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), getMustPermissons())) {
                        //之前有被拒绝,再次申请权限
                        ActivityCompat.requestPermissions(getActivity(),
                                getMustPermissons(), getMustPermissons().length);
                    } else {
                        // No rationale is due, so the dialog takes over instead of a new request.
                        showNoPermissionsDialog();
                    }
                }
            }
        }
    }

    /**
     * Dialog callbacks for the required permissions; the activity is held weakly, and both
     * callbacks do nothing once it has been collected.
     */
    final class PermissionRequestImpl implements PermissionRequest {
        final WeakReference<Activity> weakTarget;

        PermissionRequestImpl(Activity targent) {
            weakTarget = new WeakReference<>(targent);
        }

        @Override
        public void proceed() {
            if (weakTarget.get() != null) {
                if (PermissionUtils.hasSelfPermissions(weakTarget.get(), getMustPermissons())) {
                    allPermissionAllowed();
                } else {
                    // Required permissions are still missing: the settings helper is called for
                    // the activity and the subclass is told of the denial at once, without waiting
                    // for a return from settings.
                    Utility.getAppDetailSettingIntent(weakTarget.get());
                    someOnePermissionDenied();
                }
            }
        }

        @Override
        public void cancel() {
            if (weakTarget.get() != null) {
                someOnePermissionDenied();
            }
        }
    }

    ;

    public final void showNoPermissionsDialog() {
        int msg = R.string.note_give_permission;
        PermissionRequestImpl target = new PermissionRequestImpl(getActivity());
        showRationaleDialog(msg, target);
    }

    /**
     * Not cancelable, so the dialog closes only through one of its buttons, which runs either
     * proceed() or cancel().
     */
    final void showRationaleDialog(@StringRes final int messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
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
}
