package com.veldetro.project.gxapp.model.event;

/** Posted when the user signed in (true) or out. */
public class LoginEventBus {
    public boolean isLogin;

    public LoginEventBus(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
