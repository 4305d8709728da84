/*
 * Uploads a user's avatar. The bitmap is compressed to JPEG and written to the cache folder, and
 * that file path is handed to DataInvokeUtil.uploadUserHead along with the user id, token, app
 * version and device info. The constructor wraps the caller's callback in an UploadHeadReciver
 * kept in the inherited dataReciver. The HTTP callback parses the JSON reply into a
 * BaseMessageReciver and passes it to that receiver; parse errors and HTTP failures both reach its
 * Failure.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.pelrelia.app.user.utils.DeviceInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * 上传用户头像
 */
public class UploadHeadDataInvoker extends BaseDataInvoker {

	public UploadHeadDataInvoker(DataInvokeCallBack<BaseMessageReciver> callBack) {
		dataReciver = new UploadHeadReciver(callBack);
	}

	public void uploadUserHead(Bitmap head_bitmap, String userId, String token, String app_version, Context mContext) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting, and the whole encoded image is held in memory
		// before it is written.
		head_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		String tempFolder = FileUtil.CACHE;

		// The file name is the package name plus "header.jpg", so every upload from the same app
		// overwrites the same cache file.
		String name = mContext.getPackageName() + "header.jpg";

		// 1.保存图片到缓存目录
		FileUtil.saveData(baos.toByteArray(), tempFolder, name);
		// 2.构造路径
		String avatar = tempFolder + name;

		DataInvokeUtil.uploadUserHead(userId, token, avatar, app_version, DeviceInfo
				.getDeviceInfo(mContext).getDeviceInfo4Server(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// This cast relies on the constructor having stored an UploadHeadReciver in
				// dataReciver.
				UploadHeadReciver reciverDataInvokeCallBack = (UploadHeadReciver) dataReciver;
				try {
					BaseMessageReciver reciver = new BaseMessageReciver();
					JSONObject jsonObject = new JSONObject(result);
					reciver.readFromJson(jsonObject);
					reciverDataInvokeCallBack.Suceess(reciver);
				} catch (Exception e) {
					// A parse error is routed through onFailure with the raw response body as msg,
					// so the caller's Failure receives the unparsed text.
					onFailure(new HttpException(e), result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (dataReciver != null)
					dataReciver.Failure(msg);
			}
		});

	}

	class UploadHeadReciver extends BaseDataReciverHandler<BaseMessageReciver> {

		public UploadHeadReciver(DataInvokeCallBack<BaseMessageReciver> callBack) {
			super(callBack);
		}

	}
}
