/*
 * Receives the XG push SDK's broadcast events: text messages, registration, tag, unregistration,
 * notification-shown and notification-clicked results. Most handlers only log what they get.
 * onNotifactionShowedResult is the only one that acts. It removes the notification the SDK just
 * displayed and hands its title, content and custom content to CustomPushBuilder together with the
 * context. Results of the registerPush and setTag calls made through XGPushManager arrive here as
 * onRegisterResult and onSetTagResult, but nothing is stored or retried on error.
 */
package com.ixnevex.msgpush.reciver;

import android.content.Context;
import android.util.Log;

import com.ixnevex.model.utils.CustomPushBuilder;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class IxnevexPushReciver extends XGPushBaseReceiver {
	public static final String TAG = IxnevexPushReciver.class.getSimpleName();

	/**
	 * 接收信鸽推送的消息
	 * @param context
	 * @param message
	 */
	@Override
	public void onTextMessage(Context context, final XGPushTextMessage message) {
		// Pass-through text messages are logged only; no notification is built for them.
		Log.d(TAG,"onTextMessage message:" + message);
	}

	/**
	 * 向信鸽注册设备结果回调
	 *
	 * @param context
	 * @param errorCode
	 * @param registerMessage
	 *            XGPushRegisterResult
	 */
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerMessage) {
		// A non-zero errorCode is only logged, so a failed registration goes unnoticed by the rest
		// of the app.
		Log.d(TAG,"onRegisterResult registerMessage:" + registerMessage + " errorCode:" + errorCode);
	}

	/**
	 * 设置tag回调
	 *
	 * @param context
	 * @param errorCode
	 * @param tagName
	 */
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		Log.d(TAG,"onSetTagResult tagName:" + tagName + " errorCode:" + errorCode);
	}

	/**
	 * 反注册回调
	 *
	 * @param context
	 * @param errorCode
	 */
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		Log.d(TAG,"onUnregisterResult errorCode:" + errorCode);
	}

	/**
	 * 删除tag回调
	 * @param context
	 * @param errorCode
	 * @param tagName
	 */
	@Override
	public void onDeleteTagResult(Context context, int errorCode,
			String tagName) {
		Log.d(TAG,"onDeleteTagResult tagName:" + tagName + " errorCode:" + errorCode);
	}

	/**
	 * 通知展示回调
	 *
	 * @param context
	 * @param notifShowedRlt
	 *            XGPushShowedResult
	 */
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifShowedRlt) {
		Log.d(TAG,"onNotifactionShowedResult notifiShowedRlt:" + notifShowedRlt);
		// Cancelling by the shown notification's id first removes the SDK's own copy, so only the
		// one built below remains visible.
		XGPushManager.cancelNotifaction(context,notifShowedRlt.getNotifactionId());

		// Title, content and custom content are read from the shown result before it goes out of
		// scope.
		CustomPushBuilder.build(notifShowedRlt.getTitle(),notifShowedRlt.getContent(),notifShowedRlt.getCustomContent(),context);
	}


	/**
	 * 通知点击回调
	 *
	 * @param context
	 * @param message
	 *            XGPushClickedResult
	 */
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		// Clicks are only logged; opening any screen on tap is not handled in this receiver.
		Log.d(TAG,"onNotifactionClickedResult message:" + message);
	}

}
