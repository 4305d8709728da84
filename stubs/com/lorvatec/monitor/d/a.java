/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.d;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/** Pages seen before. */
public class a {
    static final Set<String> seen = new HashSet<>();
    static boolean debug;

    public static void a(Context context) {
    }

    /** 1 when the page has not been seen yet. */
    public static int g(String page) {
        return seen.contains(page) ? 0 : 1;
    }

    public static void h(String page) {
        seen.add(page);
    }

    public static void a(boolean mode) {
        debug = mode;
    }
}
