package com.evmetro.znj.common;

public interface IShareCallBack {
    void shareSuccess();

    void shareFailure();

    void shareCancel();
}
