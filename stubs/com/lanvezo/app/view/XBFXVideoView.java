/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the SDK's own decoder view (com.xbfxmedia, native), handed to the platform MediaPlayer as LocalVideoView plays. */
package com.lanvezo.app.view;

import android.content.Context;

public class XBFXVideoView extends LocalVideoView {
    public XBFXVideoView(Context context) {
        super(context);
    }
}
