/*
 * Static helpers that debounce repeated clicks and read the device brand from Build.BRAND.
 */
package com.example.circleandburst.utils;

import android.os.Build;

public class JHAppUtil {

    // 防止快速重复点击
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Only an accepted click moves lastClickTime: calls at 0, 1000 and 1600 ms return false,
        // true, false, since 1600 ms is measured from 0.
        if (time - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取手机品牌
     */
    public static String getPhoneModel() {
        return Build.BRAND;
    }

}
