package com.lanmelor.interfaces;

/** Told the community token got for the signed-in member, or the error code when it could not be had. */
public interface ILanmeLorGetAccessToken {
    void updateAccess_Token(String access_token);

    void updateAccessTokenError(String errorCode);
}
