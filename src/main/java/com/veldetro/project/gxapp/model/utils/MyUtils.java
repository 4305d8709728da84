package com.veldetro.project.gxapp.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelrelia.app.user.model.UserInfo;

/**
 * Small helpers shared by the module's screens: user, device, toast, keyboard and pull-to-refresh.
 */
public class MyUtils {

    public static UserInfo getUserInfo(Context context) {
        return UserInfo.getUserInfo(context);
    }

    /** The logged-in user's avatar address, or null. */
    public static String getHead(Context context) {
        return getUserInfo(context).getAvatar();
    }

    public static void mToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setPullText(PullToRefreshBase refreshView) {
        ILoadingLayout start = refreshView.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新");
        start.setRefreshingLabel("正在刷新...");
        start.setReleaseLabel("松开刷新");
        ILoadingLayout end = refreshView.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载...");
        end.setReleaseLabel("松开加载更多");
    }

    public static void closeRefresh(PullToRefreshBase refreshView) {
        refreshView.onRefreshComplete();
    }
}
