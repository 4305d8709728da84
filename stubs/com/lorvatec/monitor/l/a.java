/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.l;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's worker thread. */
public class a {
    public static class a_2 {
        public static final ExecutorService a = Executors.newSingleThreadExecutor();
    }

    public static void a(Runnable task) {
        a_2.a.submit(task);
    }
}
