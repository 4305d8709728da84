package com.veldetro.project.gxapp.model.api.myinterface;

/**
 * Answers of one HttpCent request; order tells the caller's requests apart.
 */
public interface DataCallBack {
    void dataBack(Object object, int order);

    void errorBack(String msg, int order);

    void finishBack();

    void solve(String response);
}
