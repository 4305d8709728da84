/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor.b;

/** The signed-in state. */
public class b {
    public static void b() {
        com.lorvatec.monitor.d_2.user = null;
    }
}
