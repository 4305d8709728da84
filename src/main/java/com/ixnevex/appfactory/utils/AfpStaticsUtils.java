/*
 * Reports ad shows and clicks by passing each ad item's show or click URL to
 * DataInvokeUtil.invokeAfpStatics, and logs each URL at warning level first. The list overloads
 * loop over the single-item overloads. Every method prints and swallows any exception, so a
 * reporting error never reaches the caller.
 */
package com.ixnevex.appfactory.utils;

import android.util.Log;

import com.pelrelia.admode.IAdResultItem;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.List;

/**
 * 描述： 计费 展现/点击 计费
 */
public class AfpStaticsUtils {

    final static String  TAG = AfpStaticsUtils.class.getSimpleName();

    //  展现 计费
    public static void showStatics(List<IAdResultItem> creativeList) {

        // A null list makes the loop throw, and the exception is caught here; an error for one
        // item is already caught inside the single-item overload, so the loop goes on to the next
        // item.
        try {
            for (IAdResultItem creative : creativeList) {
                AfpStaticsUtils.showStatics(creative);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static void showStatics(IAdResultItem creative) {

        try {
            Log.w(TAG, "showStatics: " + creative.getShowInvokeUrl());
            DataInvokeUtil.invokeAfpStatics(creative.getShowInvokeUrl());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击 计费

    public static void clickStatics(IAdResultItem afpAdvResult) {
        try {
            Log.w(TAG, "clickStatics: " + afpAdvResult.getClickInvokeUrl());
            DataInvokeUtil.invokeAfpStatics(afpAdvResult.getClickInvokeUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickStatics(List<IAdResultItem> creativeList) {
        try {
            for (IAdResultItem creative : creativeList) {
                AfpStaticsUtils.clickStatics(creative);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
