/* Stand-in for the lanvezo SDK's native library loader (com.lanvezo.relinker1, not served): the SDK's codec is not a library here (playing goes to the platform MediaPlayer), so there is nothing to load. */
package com.lanvezo.relinker1;

import android.content.Context;

public class ReLinker {
    public static void loadLibrary(Context context, String library) {
    }
}
