package com.evmetro.znj.login.entity;

/** Whether a phone that asked for a login code has no account yet. */
public class UserStateInfo {
    private boolean newUser;

    public boolean isNewUser() {
        return newUser;
    }
}
