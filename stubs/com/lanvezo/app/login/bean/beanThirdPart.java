/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): whether the third-party user is a VIP; nobody is signed in here. */
package com.lanvezo.app.login.bean;

public class beanThirdPart {
    private static final beanThirdPart INSTANCE = new beanThirdPart();
    private boolean vip;

    public static beanThirdPart getInstance() {
        return INSTANCE;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
