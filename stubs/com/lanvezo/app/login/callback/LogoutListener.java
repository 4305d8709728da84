/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): an answer of its account manager. */
package com.lanvezo.app.login.callback;

public interface LogoutListener {
    void onSuccess();

    void onFailed(int code, String message);
}
