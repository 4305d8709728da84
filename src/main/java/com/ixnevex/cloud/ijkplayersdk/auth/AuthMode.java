/*
 * Plain holder for the signing configuration, filled by fastjson through these setters from the
 * decrypted JSON in URLAuth.EncrptMode. Every value is kept as a string, so readers parse numbers
 * and compare flags as text. URLAuth reads openChain, code, encryptMode, encryptKey and
 * invalidTime.
 */
package com.ixnevex.cloud.ijkplayersdk.auth;

public class AuthMode {

    /**
     * Duration in decimal milliseconds; doaliAuth adds it to the current time to get the expiry.
     */
    private String invalidTime;
    /**
     * Provider name; only alicdn leads URLAuth.encode to sign.
     */
    private String code;
    private String encryptKey;
    /**
     * Scheme letter A, B or C, matched against AliURLAuth's string constants.
     */
    private String encryptMode;
    private String H5PublishHost;
    private String publishHost;
    private String unit;
    private String seekField;
    /**
     * Must equal the text true exactly for URLAuth.encode to sign.
     */
    private String openChain;
    private String openPcdn;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPublishHost() {
        return publishHost;
    }

    public void setPublishHost(String publishHost) {
        this.publishHost = publishHost;
    }

    public String getH5PublishHost() {
        return H5PublishHost;
    }

    public void setH5PublishHost(String H5PublishHost) {
        this.H5PublishHost = H5PublishHost;
    }

    public String getSeekField() {
        return seekField;
    }

    public void setSeekField(String seekField) {
        this.seekField = seekField;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOpenChain() {
        return openChain;
    }

    public void setOpenChain(String openChain) {
        this.openChain = openChain;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(String encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getOpenPcdn() {
        return openPcdn;
    }

    public void setOpenPcdn(String openPcdn) {
        this.openPcdn = openPcdn;
    }
}
