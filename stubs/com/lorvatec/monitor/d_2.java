/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lorvatec.monitor.imp.EGUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SDK core: one instance that keeps the recorded pages, events and the signed-in user. */
public class d_2 {
    public Context a_4;
    public String f;
    public long e;
    public long d_3;
    public final Map<String, Object> c_3 = new HashMap<>();
    public final Object b_3 = new Object();
    public final List<Map> records = new ArrayList<>();
    public static EGUser user;

    public static class a {
        private static final d_2 INSTANCE = new d_2();

        public static d_2 a() {
            return INSTANCE;
        }
    }

    /** Whether the SDK can work with this context. */
    public static boolean a(Context context) {
        return context != null;
    }

    public void a(Map page) {
        records.add(page);
    }

    public void b(Map page) {
        records.add(page);
    }

    public void c(Map event) {
        records.add(event);
    }

    /** Sign-on of a user. */
    public static void a(Context context, EGUser eguser) {
        user = eguser;
    }

    /** Update of the signed-on user. */
    public static void b(Context context, EGUser eguser) {
        user = eguser;
    }

    /** Page times taken from the activity lifecycle. */
    public class b implements Application.ActivityLifecycleCallbacks {
        public b(byte unused) {
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
            d_3 = System.currentTimeMillis();
        }

        public void onActivityPaused(Activity activity) {
            e = System.currentTimeMillis();
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}
