package com.evmetro.znj.mine.settings.authentication.model;

/** The result that Alipay hands back. */
public class ZMCertifiyResult {
    private String biz_no;
    private boolean passed;

    public String getBiz_no() {
        return biz_no;
    }

    public boolean isPassed() {
        return passed;
    }
}
