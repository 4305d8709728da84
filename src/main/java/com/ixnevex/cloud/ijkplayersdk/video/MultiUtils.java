/*
 * Static helpers for multi-player screens: a shared full-screen flag, two broadcast action
 * strings, a lookup from a Context to its Activity, and a local broadcast that closes players.
 */
package com.ixnevex.cloud.ijkplayersdk.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class MultiUtils {
	public   static boolean isFull=false;
	public static String outFullbord="com.ixnevex.hxy.multi.isfull";
	public static String closeThe="com.ixnevex.hxy.multi.colseThe";
	 /**
	  * Unwraps ContextWrapper layers recursively and returns null when the chain ends without an
	  * Activity.
	  */
	 public static Activity scanForActivity(Context context) {
		if (context == null)
			return null;
		else if (context instanceof Activity)
			return (Activity) context;
		else if (context instanceof ContextWrapper)
			return scanForActivity(((ContextWrapper) context).getBaseContext());

		return null;
	}
	/**
	 * Local broadcasts reach only receivers registered with LocalBroadcastManager in this process.
	 */
	public static void sendClosePlayerBrode(Context context){
		Intent intent = new Intent(MultiUtils.closeThe);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

}
