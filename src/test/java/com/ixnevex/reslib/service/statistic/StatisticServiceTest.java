package com.ixnevex.reslib.service.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixnevex.reslib.shared.AppSharePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BaseRoutes;

@RunWith(RobolectricTestRunner.class)
public class StatisticServiceTest {

    @Test
    public void reportsTheFirstActivationOnce() throws Exception {
        System.setProperty("apihost", BaseRoutes.shared().url());
        BaseRoutes.STATISTICS.clear();

        activate();
        long end = System.currentTimeMillis() + 10000;
        while (!Boolean.TRUE.equals(AppSharePreference.getSharedData("FirstOpen", RuntimeEnvironment.getApplication()).get("FirstOpen"))
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, BaseRoutes.STATISTICS.size());
        assertTrue(BaseRoutes.STATISTICS.get(0).startsWith("/api/statistics/activation"));
        assertEquals(true, AppSharePreference.getSharedData("FirstOpen", RuntimeEnvironment.getApplication()).get("FirstOpen"));

        // once the server has taken the activation, it is not sent again
        activate();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, BaseRoutes.STATISTICS.size());
    }

    private static void activate() {
        Robolectric.buildService(StatisticService.class, new Intent().putExtra("type", 2)).create().startCommand(0, 1);
    }
}
