/*
 * Switches the status bar between dark and light text using whichever vendor mechanism responds,
 * and reports the device model, manufacturer and SDK level. statusBarLightMode(Activity) tries the
 * MIUI, Flyme and Android M helpers in turn and returns a code for the first one that succeeded.
 * That code is meant to be passed back to statusBarLightMode(Activity, int) or statusBarDarkMode,
 * which route to the matching mechanism.
 */
package com.ixnevex.model.barhelper;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.ixnevex.model.utils.StatusBarProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BarHelper {

    public static final int OTHER = -1;
    public static final int MIUI = 1;
    public static final int FLYME = 2;
    public static final int ANDROID_M = 3;

    /**
     * Source-only retention: it marks int values meant to be one of the constants above, but
     * nothing checks them at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemType {}

    /**
     * 设置Activity状态栏文本模式
     *
     * @param activity activity
     * @return light mode
     */
    public static @SystemType
    int statusBarLightMode(Activity activity) {
        // Starts at 0, not OTHER. Below KitKat, or when every helper fails, the caller gets 0, a
        // value statusBarMode ignores.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Order matters: MIUI is tried first, then Flyme, then Android M, and a later helper
            // runs only if every earlier one returned false.
            if (new MIUIHelper().setStatusBarLightMode(activity, true)) {
                result = MIUI;
            } else if (new FlymeHelper().setStatusBarLightMode(activity, true)) {
                result = FLYME;
            } else if (new AndroidMHelper().setStatusBarLightMode(
                    activity,
                    true)) { //判断Android是否是6.0以上系统也要对该系统进行更改
                result = ANDROID_M;
            }
        }
        return result;
    }

    /**
     * 设置状态栏文字颜色
     *
     * @param activity activity
     * @param type type
     */
    public static void statusBarLightMode(Activity activity, int type) {
        statusBarMode(activity, type, true);
    }

    /**
     * @param activity activity
     * @param type type
     */
    public static void statusBarDarkMode(Activity activity, int type) {
        statusBarMode(activity, type, false);
    }

    private static void statusBarMode(Activity activity, int type, boolean isFontColorDark) {
        if (type == MIUI) {
            new MIUIHelper().setStatusBarLightMode(activity, isFontColorDark);
        } else if (type == FLYME) {
            // Flyme switching goes through StatusBarProxy rather than FlymeHelper, setting both
            // the immersed-window and the dark-icon flag from the same boolean.
            StatusBarProxy.setImmersedWindow(activity.getWindow(), isFontColorDark);
            StatusBarProxy.setStatusBarDarkIcon(activity.getWindow(), isFontColorDark);
        }else if(type == ANDROID_M){
            new AndroidMHelper().setStatusBarLightMode(activity,isFontColorDark);
        }
    }

    public static String getAndroidModel(){
        Log.i("test", "android.os.Build.MODEL" +android. os.Build. MODEL);
        return android.os.Build.MODEL;
    }

    public static String getAndroidOf(){
        Log.i("test","android.os.Build.MANUFACTURER"+android.os.Build.MANUFACTURER);
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 获取手机的SDKversion
     */
    public static int  getAndroidSDKVersion(){
        int  androidSDKVersion = 0;
        try {
            androidSDKVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
            Log.i("test","android version:"+androidSDKVersion);
        }catch (NumberFormatException e){
            //do nothing
        }
        return androidSDKVersion;
    }
}
