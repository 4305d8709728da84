package com.evmetro.znj.login.interfaces;

/** Told when the user has logged in. */
public interface ICallBack {
    void callback();
}
