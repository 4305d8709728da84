/* Stand-in for the lanvezo SDK's native library loader (com.lanvezo.relinker1, not served): the SDK's codec is not a library here (playing goes to the platform MediaPlayer), so it keeps the names asked for. */
package com.lanvezo.relinker1;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class ReLinker {
    private static final Set<String> REQUESTED = new HashSet<>();

    public static void loadLibrary(Context context, String library) {
        REQUESTED.add(library);
    }
}
