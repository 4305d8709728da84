/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): a callback of its video view and shell. */
package com.lanvezo.app.view;

public interface IVideoViewOnErrorListener {
    void onError(int what, int extra);
}
