/*
 * Stand-in for an internal class of the Lorvatec monitoring SDK (its obfuscated core, not served;
 * an analytics service that is not rebuilt here): the members that LorvatecMonitorAgent calls.
 */
package com.lorvatec.monitor;

/** The SDK's settings: log tag, app key, channel and debug mode. */
public class c_2 {
    public static String z = "Lorvatec";
    public static String aZ = "";
    public static String ba = "";
    public static boolean f = false;

    public static void a(boolean debug) {
        b_2.b = debug;
    }
}
