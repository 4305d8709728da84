package com.ixnevex.interactsdk.utils;

/** The log tag of the interact (ambush) flow. */
public class InteractTAG {
    public static final String TAG = "Interact";
}
