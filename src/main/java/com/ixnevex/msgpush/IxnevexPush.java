/*
 * Reads the push access id and key from string resources, configures the Tencent XG push SDK with
 * them, installs a notification callback, tags the device "appfactory" and registers it. If either
 * credential is empty, init logs a warning and skips all of this, so no registration happens.
 * getToken reads the token the SDK keeps in its config, which is only available once registration
 * has succeeded.
 */
package com.ixnevex.msgpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;

public class IxnevexPush {
	public static final String TAG = IxnevexPush.class.getSimpleName();

	/**
	 * 初始化信鸽推送
	 * @param context
	 */
	public static void init(Context context) {
		// 获取信鸽参数，用于向信鸽注册设备
		String accessId = context.getResources().getString(R.string.accessId);
		String accessKey = context.getResources().getString(R.string.accessKey);
		// TextUtils.isEmpty treats null and "" alike, so a missing or blank resource stops
		// initialisation here.
		if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(accessKey)) {
			Log.w(TAG,"xin ge accessId or accessKey is empty");
			return;
		}
		// Long.valueOf throws NumberFormatException if the resource is not a plain integer, and
		// that exception propagates out of init.
		XGPushConfig.setAccessId(context, Long.valueOf("" + accessId));
		XGPushConfig.setAccessKey(context, accessKey);
		XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
			@Override
			public void handleNotify(XGNotifaction xGNotifaction) {
				Log.d(TAG, "handleNotify" + xGNotifaction);
				// The callback only logs, then calls doNotify so the SDK still shows the
				// notification.
				xGNotifaction.doNotify();
			}
		});
		XGPushManager.setTag(context,"appfactory");
		registerPush(context);
	}
	/**
	 * 获取token
	 * @param context
	 * @return
	 */
	public static String getToken(Context context) {
		return XGPushConfig.getToken(context);
	}

	/**
	 * 向信鸽注册设备，用于后面发推送
	 * @param context
	 * @param callback
	 */
	public static void registerPush(Context context,XGIOperateCallback callback){
		XGPushManager.registerPush(context, callback);
	}

	/**
	 * 向信鸽注册设备，用于后面发推送
	 * @param context
	 */
	public static void registerPush(Context context){
		// The default callback only logs the registration outcome; callers that need to react must
		// use the two-argument overload.
		registerPush(context,new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				Log.d(TAG,"registerPush onSuccess data:" + data + " flag:" + flag);
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
				Log.d(TAG,"registerPush onSuccess data:" + data + " msg:" + msg + " errorCode:" + errCode);
			}
		});
	}
}
