package com.evmetro.znj.mine.settings.authentication.model;

/** The token of a Megvii face verification. */
public class KuangShiBizTokenBean {
    private String biz_token;

    public String getBiz_token() {
        return biz_token;
    }
}
