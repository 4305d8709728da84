/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): an answer of its account manager. */
package com.lanvezo.app.login.callback;

import com.lanvezo.app.login.VideorateEntry;

import java.util.ArrayList;

public interface LivePlaybackUrlListener {
    void onSuccess(String tid, String begin, String end, ArrayList<VideorateEntry> videorateList);

    void onError(String tid, String begin, String end, int code, String message);
}
