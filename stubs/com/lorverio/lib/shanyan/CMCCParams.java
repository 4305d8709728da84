/*
 * Stand-in for the one-tap sign-in SDK wrapper's page settings, which can't be had: it keeps what
 * the app sets.
 */
package com.lorverio.lib.shanyan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CMCCParams {
    Context context;
    Drawable logoDrawable;
    View loadingView;
    View.OnClickListener otherLoginListener;
    String userProtocolUrl;

    public View.OnClickListener getOtherLoginListener() {
        return otherLoginListener;
    }

    public static class Builder {
        private final CMCCParams params = new CMCCParams();

        public Builder context(Context context) {
            params.context = context;
            return this;
        }

        public Builder logoDrawable(Drawable drawable) {
            params.logoDrawable = drawable;
            return this;
        }

        public Builder loadingView(View view) {
            params.loadingView = view;
            return this;
        }

        public Builder otherLoginListener(View.OnClickListener listener) {
            params.otherLoginListener = listener;
            return this;
        }

        public Builder userProtocolUrl(String url) {
            params.userProtocolUrl = url;
            return this;
        }

        public CMCCParams build() {
            return params;
        }
    }
}
