/*
 * Process-wide mutable static flags and a counter, with their defaults.
 */
package com.ixnevex.reslib.util;

public class PlayerConfig {
    public static boolean CHECK_WIFI = true;public static boolean isWIFI_CONNET = true;

    public static long homeTimes = 0;
    public static boolean  isHomed=false;
}
