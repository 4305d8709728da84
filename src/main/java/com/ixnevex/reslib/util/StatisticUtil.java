/*
 * Batches click statistics and reports them, along with app-start and first-open events, as
 * broadcasts. Each broadcast has action "AppGlobalBroadcast", the sender's package name and code
 * 2, and is told apart by type 1, 2 or 3. addClickBuffer appends to a static buffer and then calls
 * callClickStatistic. That method sends the whole batch once it reaches the configured size, or
 * whenever it is forced. The buffer and the threshold are static and shared by every caller.
 */
package com.ixnevex.reslib.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixnevex.reslib.R;
import com.ixnevex.reslib.model.StatisticItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class StatisticUtil {
    /**
     * Zero means the threshold has not been read yet; the first addClickBuffer call loads it from
     * the statistic_submitmax string resource.
     */
    static int statistic_submitmax = 0;
    static ArrayList<StatisticItem> clickedBuffer = new ArrayList<StatisticItem>();

    public static void addClickBuffer(Context context, StatisticItem item) {
        if (statistic_submitmax <= 0) {
            String str = context.getResources().getString(
                    R.string.statistic_submitmax);
            // An empty or "0" resource falls back to 10. A non-numeric one makes Integer.valueOf
            // throw NumberFormatException, and a negative one is reset to 10 below.
            if (TextUtils.isEmpty(str) || "0".equals(str)) {
                str = "10";
            }
            statistic_submitmax = Integer.valueOf("" + str);
            if (statistic_submitmax <= 0) {
                statistic_submitmax = 10;
            }
        }
        // A null item is ignored and triggers no flush check.
        if (item != null) {
            clickedBuffer.add(item);
            callClickStatistic(context, false);
        }
    }

    public static void callStartStatistic(Context context) {
        Intent intent = new Intent();
        intent.setAction("AppGlobalBroadcast");
        intent.putExtra("pkg", context.getPackageName());
        intent.putExtra("code", 2);
        intent.putExtra("type", 1);
        context.sendBroadcast(intent);
    }

    public static void callFirstOpenStatistic(Context context) {
        Intent intent = new Intent();
        intent.setAction("AppGlobalBroadcast");
        intent.putExtra("pkg", context.getPackageName());
        intent.putExtra("code", 2);
        intent.putExtra("type", 2);
        context.sendBroadcast(intent);
    }

    public static void callClickStatistic(Context context, boolean isforce) {
        // With statistic_submitmax at 10, the tenth buffered click triggers a send. A forced call
        // sends any non-empty buffer, and an empty buffer never sends.
        if ((clickedBuffer.size() >= statistic_submitmax || isforce)
                && clickedBuffer.size() != 0) {
            Intent intent = new Intent();
            intent.setAction("AppGlobalBroadcast");
            intent.putExtra("pkg", context.getPackageName());
            intent.putExtra("code", 2);
            intent.putExtra("type", 3);
            // Copies into a new list so the extra keeps its items after the shared buffer is
            // cleared below. Collections.copy needs a pre-sized destination, hence the array of
            // nulls.
            ArrayList<StatisticItem> items = new ArrayList<StatisticItem>(
                    Arrays.asList(new StatisticItem[clickedBuffer.size()]));
            Collections.copy(items, clickedBuffer);
            intent.putParcelableArrayListExtra("data", items);
            context.sendBroadcast(intent);
            clickedBuffer.clear();
        }
    }
}
