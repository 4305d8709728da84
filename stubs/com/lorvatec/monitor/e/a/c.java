/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.e.a;

import android.content.Context;

import com.lorvatec.monitor.imp.y;

import java.util.HashMap;
import java.util.Map;

/** Push ids given to the SDK, by push type. */
public class c {
    static final c INSTANCE = new c();
    public final Map<String, String> pushIds = new HashMap<>();

    public static c a(Context context) {
        return INSTANCE;
    }

    public void f(String pushType) {
        pushIds.remove(pushType);
    }

    public void a(y pushInfo) {
        pushIds.put(pushInfo.a, pushInfo.b);
    }
}
