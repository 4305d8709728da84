/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): an answer of its account manager. */
package com.lanvezo.app.login.callback;

import com.lanvezo.app.login.VideorateEntry;

import java.util.ArrayList;

public interface VodUrlListener {
    void onSuccess(String vid, ArrayList<VideorateEntry> videorateList);

    void onError(String vid, int code, String message);
}
