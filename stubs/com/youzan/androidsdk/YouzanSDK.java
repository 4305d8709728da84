/* Stand-in for the Youzan shop SDK (a shop's sign-in, not served): it keeps no shop user, so signing out has nothing to clear. */
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {

    public static void userLogout(Context context) {
    }
}
