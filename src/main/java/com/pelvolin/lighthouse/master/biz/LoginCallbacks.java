package com.pelvolin.lighthouse.master.biz;

/**
 * Callbacks of the login flow.
 */
public class LoginCallbacks {
    public interface LoginCallback {
        void onLoginSuccess();
    }
}
