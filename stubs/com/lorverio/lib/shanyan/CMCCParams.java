/*
 * Stand-in for the one-tap sign-in SDK wrapper's page settings, which can't be had: the stand-in
 * SDK shows no page, so the settings are taken and not kept.
 */
package com.lorverio.lib.shanyan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CMCCParams {

    public static class Builder {

        public Builder context(Context context) {
            return this;
        }

        public Builder logoDrawable(Drawable drawable) {
            return this;
        }

        public Builder loadingView(View view) {
            return this;
        }

        public Builder otherLoginListener(View.OnClickListener listener) {
            return this;
        }

        public Builder userProtocolUrl(String url) {
            return this;
        }

        public CMCCParams build() {
            return new CMCCParams();
        }
    }
}
