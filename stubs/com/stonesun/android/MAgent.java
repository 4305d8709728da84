/* Stand-in for the stonesun analytics agent (com.stonesun.android, not served): keeps its debug switch. */
package com.stonesun.android;

public class MAgent {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
