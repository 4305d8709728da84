/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The session: its id, start and end times. */
public class d {
    static d INSTANCE;
    static final String SESSION = UUID.randomUUID().toString();
    public static long e_3;
    public PushInfoManager.PushListener m;
    public Uri h;
    public final Handler l = new Handler(Looper.getMainLooper());
    public final Map<String, Object> c_3 = new HashMap<>();
    public final Runnable n = new Runnable() {
        public void run() {
            if (m != null && h != null) {
                m.onClick(h.toString());
            }
        }
    };
    public final Runnable o = new Runnable() {
        public void run() {
        }
    };
    public final Runnable p = new Runnable() {
        public void run() {
            c_3.put("END", e_3);
        }
    };

    /** The session id. */
    public static String a() {
        return SESSION;
    }

    public static synchronized d a(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new d();
        }
        return INSTANCE;
    }

    /** Session resumed. */
    public void b() {
        c_3.put("AST", System.currentTimeMillis());
    }

    /** Session paused. */
    public void c() {
        c_3.put("AET", System.currentTimeMillis());
    }
}
