package com.ixnevex.assembly.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnevex.assembly.util.Utility;

/** Tells its handler whether a network is connected, each time the connectivity changes (or "NetStatusCheck" asks). */
public class NetStatusBroadcast extends BroadcastReceiver {

    public interface NetStatusHandle {
        void netstatusChange(boolean aviable);
    }

    public NetStatusHandle handle;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handle != null) {
            handle.netstatusChange(Utility.netstatusOk(context));
        }
    }
}
