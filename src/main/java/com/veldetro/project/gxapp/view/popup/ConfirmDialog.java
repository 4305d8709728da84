/*
 * Builds a title-message-two-button dialog, or a single-button alert when left is null. The static
 * helpers create a new instance, store it in the static dialog field and show it. A dismiss
 * listener clears that field. dismissDialog closes the tracked dialog only when it belongs to the
 * given activity. Button taps dismiss the dialog first and then call whichever listener was set.
 */
package com.veldetro.project.gxapp.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.utils.MyUtils;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Holds the most recently shown dialog. Each showDialog or showAlert call overwrites it
     * without dismissing an earlier one that is still showing.
     */
    public static ConfirmDialog dialog;
    private TextView tv_title, tv_left, tv_right, tv_msg;

    public static void showDialog(Activity mActivity, String title, String msg, String left, String right, OnLeftListener mLeftListener, OnRightListener mRightListener) {
        // Defaults: message centred, and the dialog is cancelable by back press and by touch
        // outside.
        showDialog(mActivity, title, msg, left, right, mLeftListener, mRightListener, Gravity.CENTER);
    }

    public static void showDialog(Activity mActivity, String title, String msg, String left, String right, OnLeftListener mLeftListener, OnRightListener mRightListener, int gravity) {
        showDialog(mActivity, title, msg, left, right, mLeftListener, mRightListener, gravity, true);
    }


    public static void showDialog(Activity mActivity, String title, String msg, String left, String right, OnLeftListener mLeftListener, OnRightListener mRightListener, int gravity, boolean cancelable) {
        dialog = new ConfirmDialog(mActivity, false);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setContext(title, msg, left, right, gravity);
        dialog.setRightListener(mRightListener);
        dialog.setLeftListener(mLeftListener);
        dialog.setOwnerActivity(mActivity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ConfirmDialog.dialog = null;
            }
        });
        dialog.show();

    }


    /**
     * Not cancelable, with the message aligned left. Because left is null, setContext hides the
     * left button and replaces the constructor's alert background on the right button with
     * shape_confirm_left_right.
     */
    public static void showAlert(Activity mActivity, String title, String msg, String right, OnRightListener mRightListener) {
        dialog = new ConfirmDialog(mActivity, true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContext(title, msg, null, right, Gravity.LEFT);
        if (mRightListener != null)
            dialog.setRightListener(mRightListener);

        dialog.setOwnerActivity(mActivity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ConfirmDialog.dialog = null;
            }
        });
        dialog.show();

    }

    public static void dismissDialog(Activity mActivity) {
        if (dialog != null && dialog.isShowing() &&
                dialog.getOwnerActivity() != null &&
                dialog.getOwnerActivity().toString().equals(mActivity.toString())) {
            dialog.dismiss();
            dialog = null;
        }
    }


    private OnLeftListener mOnLeftListener;
    private OnRightListener mOnRightListener;

    public ConfirmDialog(Context context, boolean alert) {
        super(context, R.style.utils_circle_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confim, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        // The alert flag only chooses the right button's background; setContext may replace it
        // later.
        tv_right.setBackgroundResource(alert ? R.drawable.shape_alert_bottom : R.drawable.shape_confirm_right);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        // The width is a fixed 260dp converted to pixels, independent of screen size.
        lp.width = MyUtils.dip2px(context, 260);
        dialogWindow.setAttributes(lp);  //设置生效
    }

    public ConfirmDialog(Context context, int contentView, float w) {
        super(context, R.style.utils_circle_dialog);
        // The given layout must contain tv_title, tv_msg, tv_left and tv_right, because the click
        // listeners are set on them without null checks.
        View view = LayoutInflater.from(context).inflate(contentView, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_right = (TextView) view.findViewById(R.id.tv_right);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // The width is a fraction of the display width; for example w = 0.8 on a 1080px-wide
        // display gives 864px.
        lp.width = (int) (d.getWidth() * w);
        dialogWindow.setAttributes(lp);  //设置生效
    }

    public void setContext(String title, String context, String left, String right, int gravity) {
        tv_msg.setText(context);
        tv_msg.setGravity(gravity);
        // A null left label means a single button: the left view is hidden and the right one takes
        // the full-width background with black text.
        if (left == null) {
            tv_left.setVisibility(View.GONE);
            tv_right.setBackgroundResource(R.drawable.shape_confirm_left_right);
            tv_right.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        } else {
            tv_left.setVisibility(View.VISIBLE);
            tv_left.setText(left);
        }
        tv_right.setText(right);
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so the listener receives an instance
        // that is already closing.
        dismiss();
        if (v.getId() == R.id.tv_right) {
            if (mOnRightListener != null) {
                mOnRightListener.onClick(this);
            }
        } else if (v.getId() == R.id.tv_left) {
            if (mOnLeftListener != null) {
                mOnLeftListener.onClick(this);
            }
        }
    }


    public void setRightListener(OnRightListener rightListener) {
        this.mOnRightListener = rightListener;
    }

    public void setLeftListener(OnLeftListener leftListener) {
        this.mOnLeftListener = leftListener;
    }


    public interface OnRightListener {
        void onClick(ConfirmDialog dialog);
    }

    public interface OnLeftListener {
        void onClick(ConfirmDialog dialog);
    }
}
