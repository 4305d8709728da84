/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Recorded pages and events, kept in memory. */
public class h {
    static final h INSTANCE = new h();
    public final List<Map> records = new ArrayList<>();

    public static h a(Context context) {
        return INSTANCE;
    }

    public void a(Map event) {
        records.add(new HashMap(event));
    }

    public void a(Map page, int state) {
        records.add(new HashMap(page));
    }
}
