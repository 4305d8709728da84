package com.ixnevex.cloud.ijkplayersdk.auth;

/**
 * A CDN's way of signing play URLs: the signed URL, the key and expiry it signs with, and how
 * many times a URL may be retried after the CDN refuses it with its failure code.
 */
public interface IAuthWay {
    String auth(String url);

    String encryptKey();

    String expTime();

    int authFailRetryMaxCount();

    int authFailResponseCode();

    void setCurrentAuthFailCount(int value);

    int getCurrentAuthFailCount();
}
