package com.ixnevex.reslib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands each broadcast it is registered for (the menus' open and close actions) to its handler. */
public class GeneralBroadcast extends BroadcastReceiver {

    public interface BroadcastReciveHandle {
        void broadcastRecivehandle(Intent intent);
    }

    public BroadcastReciveHandle handle;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handle != null) {
            handle.broadcastRecivehandle(intent);
        }
    }
}
