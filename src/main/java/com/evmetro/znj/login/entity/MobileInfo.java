package com.evmetro.znj.login.entity;

/** The phone number that one-tap sign-in gave. */
public class MobileInfo {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
