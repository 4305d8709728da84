/* Stand-in for the lanvezo SDK's tracker entry (com.lanvezo.tracker, not served): started the SDK's tracking, which is not rebuilt; here it starts nothing. */
package com.lanvezo.tracker;

import android.content.Context;

public class Entry {
    public static void init(Context context) {
    }
}
