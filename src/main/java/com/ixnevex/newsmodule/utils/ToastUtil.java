/*
 * Shows short toasts in three forms: plain system toasts with optional gravity, a centered toast
 * whose view is a styled white-text TextView, and a centered toast inflated from a layout with
 * text and a tinted icon. Every method shows its toast at once with LENGTH_SHORT and keeps no
 * state.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.model.utils.ViewUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.AppFontToolKt;

/**
 * 提示框工具类
 */

public class ToastUtil {
    public static void show(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId, int gravity) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        // Gravity is applied with zero x and y offsets.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public static void show(Context context, String resId, int gravity) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }


    public static void showCustomView(Context context, @StringRes int resId) {
        showCustomView(context, context.getResources().getString(resId));
    }

    public static void showCustomView(Context context, String text) {
        TextView textView = new TextView(context);
        // Setting the app font is best-effort; any exception is swallowed, so the toast still
        // shows with the default font.
        try {
            AppFontToolKt.setTextViewFont(textView);
        } catch (Exception e) {
        }
        textView.setText(text);
        // The size comes from dimen16 already in pixels, so COMPLEX_UNIT_PX keeps it from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dimen16));
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.fontsize_change_toastbg);
        textView.setGravity(Gravity.CENTER);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The styled TextView replaces the default toast view; makeText only builds the toast
        // object.
        toast.setView(textView);
        toast.show();
    }

    /**
     * 显示带图标的居中提示框
     *
     * @param context
     * @param text    提示文字
     * @param resId   图标资源id
     */
    public static void showToast(Context context, String text, int resId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View tvToast = inflater.inflate(R.layout.attention_toast, null, false);
        TextView tvToastText = tvToast.findViewById(R.id.toast_text);
        tvToastText.setText(text);
        ImageView imageView = tvToast.findViewById(R.id.toast_image);
        // The icon resource is tinted opaque dark gray (0xff333333) before it is displayed.
        Drawable drawable = ViewUtils.tintDrawable(0xff333333, resId, context);
        imageView.setImageDrawable(drawable);
        // A bare Toast has no view of its own, so setView must come before show.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(tvToast);
        toast.show();
    }
}
