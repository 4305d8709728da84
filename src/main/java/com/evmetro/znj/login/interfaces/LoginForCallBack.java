package com.evmetro.znj.login.interfaces;

/** Told when the user has logged in on the SMS/password screen that one-tap sign-in sent them to. */
public interface LoginForCallBack extends ICallBack {
}
