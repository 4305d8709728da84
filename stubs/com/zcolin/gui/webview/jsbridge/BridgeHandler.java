/*
 * Stand-in for com.zcolin.gui.webview.jsbridge.BridgeHandler (ZUI library, not served): handles a
 * call that a page makes through ZWebView's bridge.
 */
package com.zcolin.gui.webview.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
