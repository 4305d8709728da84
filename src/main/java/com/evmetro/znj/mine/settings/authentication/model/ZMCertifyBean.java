package com.evmetro.znj.mine.settings.authentication.model;

/** An Alipay certification: its number and the page that does it. */
public class ZMCertifyBean {
    private String bizNo;
    private String url;

    public String getBizNo() {
        return bizNo;
    }

    public String getUrl() {
        return url;
    }
}
