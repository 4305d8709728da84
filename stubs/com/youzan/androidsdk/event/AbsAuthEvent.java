/* Stand-in for the Youzan shop SDK's AbsAuthEvent (com.youzan.androidsdk.event), which can't be had: the shop page asks for the user to sign in. */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    /** needLogin: the page has no signed-in user. */
    public abstract void call(Context context, boolean needLogin);
}
