/*
 * Static helpers for two account dialogs: a login prompt and a logout confirmation bottom sheet.
 * Confirming logout clears the saved login, updates the toolbar, resets the live module and, for
 * one tenant, signs out of its live SDK. Only after all that does it dismiss the sheet and notify
 * the optional callback.
 */
package com.ixnevex.appfactory.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.nav2.ToolBarIconUtilsKt;
import com.pelrelia.sb.live.sdk.HqyLiveModule;
import com.ixnevex.appfactory.R;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.reslib.util.JiNanTenant;

import org.jetbrains.annotations.NotNull;

public class DialogUtils {
    /**
     * 显示登录框
     *
     * @param context
     */
    public static void showLoginDialog(Context context) {
        android.support.v7.app.AlertDialog.Builder customizeDialogBuilder;
        View mView = initLoginDialogView(context);
        // The fully transparent style lets the inflated login layout supply its own background.
        customizeDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context, R.style.bottom_sheet_fully_transparent);
        customizeDialogBuilder.setView(mView);
        customizeDialogBuilder.show();
    }

    @NotNull
    private static View initLoginDialogView(Context context) {
        View mView = View.inflate(context, R.layout.dialog_login, null);
        LinearLayout linearLayout = mView.findViewById(R.id.linear_login_content);

        return mView;
    }

    /**
     * 显示退出框
     *
     * @param context
     * @param loginOutCallback
     */
    public static void showExitDialog(Context context, IOnLoginOutCallback loginOutCallback) {
        // Both click listeners capture this dialog, so each button can dismiss the same sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.bottom_sheet_fully_transparent);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null, false);
        View tvSureExit = rootView.findViewById(R.id.tv_sure_exit);
        tvSureExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出登录
                UserInfo.loginOut(context);
                ToolBarIconUtilsKt.noLoginUI();
                HqyLiveModule.loginOutReLogin(UserInfo.getUserInfo(context), null);
                //退出济南群成直播SDK
                if (JiNanTenant.isJiNanQunCheng(context)) {
                    JiNanLiveSDKRefelect.signOut();
                }
                // Dismisses the sheet before calling back, so the callback sees it already closed.
                // A null callback is simply skipped.
                dialog.dismiss();
                if (loginOutCallback != null) {
                    loginOutCallback.onLoginOut();
                }
            }
        });
        View tvCancel = rootView.findViewById(R.id.tv_cancel);
        // Cancel only closes the sheet and leaves the login untouched.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * Called only after a confirmed logout has finished its sign-out steps.
     */
    public interface IOnLoginOutCallback {
        void onLoginOut();
    }
}
