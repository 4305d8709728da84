/*
 * Posts an update event carrying the activity and a refresh flag on the default EventBus, for any
 * subscriber of FUckByMarkViewUpdate.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;

import com.ixnevex.reslib.util.infalte.FuckByMarkView;

import org.greenrobot.eventbus.EventBus;

public class FuckBuyEnableUtils {

    public static void refresh(Activity a, boolean isRefreash){
        EventBus.getDefault().post(new FuckByMarkView.FUckByMarkViewUpdate(a,isRefreash));
    }

}
