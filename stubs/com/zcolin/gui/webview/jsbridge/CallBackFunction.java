/*
 * Stand-in for com.zcolin.gui.webview.jsbridge.CallBackFunction (ZUI library, not served): answers a
 * page's bridge call.
 */
package com.zcolin.gui.webview.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
