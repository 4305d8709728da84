/* Stand-in for the stonesun news SDK's share handler (not served): the app's subclass shares what a page gives (JSON). */
package com.stonesun.newssdk.sharesdk;

import android.content.Context;

public abstract class NewsSDKShare {
    public abstract void showShare(String shareinfo, Context context);
}
