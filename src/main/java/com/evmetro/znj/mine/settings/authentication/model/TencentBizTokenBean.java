package com.evmetro.znj.mine.settings.authentication.model;

/** The order of a Tencent face verification. */
public class TencentBizTokenBean {
    private String bizSeqNo;
    private String orderNo;
    private String sign;
    private String faceId;
    private String nonce;

    public String getBizSeqNo() {
        return bizSeqNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getNonce() {
        return nonce;
    }
}
