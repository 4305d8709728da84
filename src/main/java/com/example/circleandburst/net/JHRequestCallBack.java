package com.example.circleandburst.net;

/**
 * What a request reports on the main thread: finishBack first, then dataBack or errorBack, each
 * with the order number the caller gave.
 */
public interface JHRequestCallBack {

    void dataBack(String data, int order);

    void errorBack(String error, int order);

    void finishBack();
}
