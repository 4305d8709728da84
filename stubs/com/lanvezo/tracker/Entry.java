/* Stand-in for the lanvezo SDK's tracker entry (com.lanvezo.tracker, not served): started the SDK's tracking; here it keeps the application context. */
package com.lanvezo.tracker;

import android.content.Context;

public class Entry {
    private static Context context;

    public static void init(Context context) {
        Entry.context = context.getApplicationContext();
    }
}
