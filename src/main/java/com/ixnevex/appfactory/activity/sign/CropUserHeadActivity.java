/*
 * Lets the user preview a picked image as the new profile picture and upload it. onCreate shows a
 * progress dialog, makes the preview square and passes the "data" Uri extra to initData. A worker
 * thread there resolves the file path, reads the EXIF rotation and decodes the bitmap, then posts
 * to the main-thread handler, which rotates the image, shows it and stores it in headBitmap.
 * Tapping the "complete" text uploads headBitmap through uploadHeadDataInvoker. On success the
 * returned avatar URL is written into the saved user info and the screen closes; on failure the
 * text is made clickable again.
 */
package com.ixnevex.appfactory.activity.sign;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.UploadHeadDataInvoker;
import com.ixnevex.assembly.util.BitmapTools;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.SimpleDialog;
import com.wole56.sdk.Video;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CropUserHeadActivity extends BaseBackActivity4NoDetail implements
		DataInvokeCallBack<BaseMessageReciver> {
	protected ImageView chooseImage;
	protected Bitmap headBitmap;
	SimpleDialog progressDialog;
	UploadHeadDataInvoker uploadHeadDataInvoker;
	/**
	 * Created while the activity is being constructed on the main thread, so the handler is bound
	 * to the main looper and the runnable posted from initData's worker thread can touch views.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new SimpleDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.show();
		progressDialog.updateText(R.string.loading_headtips);
		setMoreText(R.string.complete);
		mMoreText.setVisibility(View.VISIBLE);
		setTitle(R.string.edit_head);
		// 初始化组件
		chooseImage = (ImageView) Utility.findViewById(mRootView,
				R.id.chooseImage);
		// Setting the height to the screen width makes the preview square; on a 1080-pixel-wide
		// screen it becomes 1080 by 1080.
		int widthPixel = getResources().getDisplayMetrics().widthPixels;
		chooseImage.getLayoutParams().height = widthPixel;
		chooseImage.requestLayout();
		Uri data = (Uri) (getIntent().getParcelableExtra("data"));
		initData(data);
		// moreClicked needs this invoker to upload, and finish destroys it.
		uploadHeadDataInvoker = new UploadHeadDataInvoker(this);
	}

	@Override
	public void finish() {
		super.finish();
		// Releases the upload invoker when the screen closes and drops the reference to it.
		uploadHeadDataInvoker.destory();
		uploadHeadDataInvoker = null;
	}

	protected void initData(final Uri uri) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Path lookup, EXIF reading and decoding all run on this worker thread, so the
				// file work stays off the UI thread; only the posted runnable touches views.
				String path = Video.getFilePath(CropUserHeadActivity.this, uri);
				final int degree = readPictureDegree(path);
				final Bitmap bitmap = BitmapTools.getBitmap(path, 0.1f);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// The EXIF orientation is corrected by turning 90 degrees once per quarter
						// turn, so 90, 180 and 270 are all shown upright.
						Bitmap shown = bitmap;
						for (int i = 0; i < degree / 90; i++) {
							shown = toturn(shown);
						}
						showImage(shown);
					}
				});
			}
		});
		thread.start();

	}

	protected void showImage(Bitmap bitmap) {
		chooseImage.setImageBitmap(bitmap);
		// headBitmap stays null until this runs, so the moreClicked guard ignores taps made before
		// loading has finished.
		headBitmap = bitmap;
		progressDialog.dismiss();
	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees; for example ORIENTATION_ROTATE_270 gives
	 * 270. Normal, unlisted or missing orientation gives 0, and so does a file that cannot be
	 * read, because the IOException is caught and degree keeps its starting value.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 图片旋转90度
	 *
	 * @param img 原图
	 * @return 旋转后的图片
	 */
	public static Bitmap toturn(Bitmap img) {
		Matrix matrix = new Matrix();
		matrix.postRotate(90); /* 翻转90度 */
		int width = img.getWidth();
		int height = img.getHeight();
		// The rotation matrix swaps the dimensions, so a 400 by 300 source becomes 300 by 400; the
		// last argument asks for filtering while the pixels are transformed.
		img = Bitmap.createBitmap(img, 0, 0, width, height, matrix, true);// 核心处理代码
		return img;
	}

	@Override
	protected void moreClicked() {
		super.moreClicked();
		if (headBitmap != null) {
			progressDialog.updateText(R.string.upload_headtips);
			progressDialog.show();
			// Blocks a second upload while one is running; both failure paths in success and fault
			// make the text clickable again.
			mMoreText.setClickable(false);
			UserInfo userinfo = UserInfo.getUserInfo(this);
			uploadHeadDataInvoker.uploadUserHead(headBitmap,
					userinfo.getUserid(), userinfo.getToken(),
					AppFactoryGlobalConfig.getAppServerConfigInfo(this)
							.getVersion(), this);
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.activity_crop_userhead;
	}

	@Override
	public void success(BaseMessageReciver result) {
		progressDialog.dismiss();
		if (result.state) {
			try {
				// 取出新头像地址，写回本地保存的用户信息
				JSONObject dataObject = result.orginData.optJSONObject("data");
				JSONObject metaObject = dataObject.optJSONObject("meta");
				String avatarURL = metaObject.optString("avatarURL");
				// Takes the stored user info as a JSON string, so only the avatar field is changed
				// before the whole object is saved back.
				String orginData = UserInfo.getUserInfo(this, new Object());
				JSONObject jsonObject = new JSONObject(orginData);
				jsonObject.put("avatar", avatarURL);
				UserInfo.putRongYunToken(dataObject, metaObject);
				UserInfo.putYouZanToken(dataObject, metaObject);
				UserInfo.saveUserInfo(jsonObject, this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ToastUtil.show(this, R.string.upload_head_success);
			finish();
		} else {
			String defaultString = getResources().getString(R.string.upload_head_failed);
			progressDialog.dismiss();
			mMoreText.setClickable(true);
			JSONObject errorJsonObject = result.orginData
					.optJSONObject("error");
			if (errorJsonObject != null) {
				// The server's description is used when present; otherwise the default failure
				// text is shown.
				String des = errorJsonObject.optString("description",defaultString);
				Log.i("msg", des);
				ToastUtil.show(this, des);
			} else {
				ToastUtil.show(this, defaultString);
			}
		}
	}

	@Override
	public void fault(Object data) {
		// Transport failure: shows the generic message and lets the user tap upload again.
		ToastUtil.show(this, R.string.upload_head_failed);
		mMoreText.setClickable(true);
		progressDialog.dismiss();
	}

}
