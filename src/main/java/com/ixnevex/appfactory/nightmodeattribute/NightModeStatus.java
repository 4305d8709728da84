package com.ixnevex.appfactory.nightmodeattribute;

/** Whether the app shows its night colours. */
public class NightModeStatus {
    public static boolean isNightMode;
}
