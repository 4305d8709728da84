package com.ixnevex.reslib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the "AppGlobalBroadcast" action and hands each intent to its handle. */
public class AppGlobalBroadcast extends BroadcastReceiver {
	public GlobalBroadcastReciveHandle handle;

	public interface GlobalBroadcastReciveHandle {
		void broadcastRecivehandle(Intent intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (handle != null) {
			handle.broadcastRecivehandle(intent);
		}
	}
}
