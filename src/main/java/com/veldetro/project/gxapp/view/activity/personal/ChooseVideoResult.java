/*
 * Lets the user name a chosen video and upload it. The VideoInfo arrives as a Parcelable extra and
 * its path is shown as a thumbnail; confirming with a non-empty name posts the file, title and
 * token headers to the spider upload endpoint through xUtils. Upload progress drives the
 * UploadVideo popup via div(current, total, 4), and the response state decides between closing the
 * page and dismissing the popup with a failure toast.
 */
package com.veldetro.project.gxapp.view.activity.personal;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.api.params.MyRequestParams;
import com.veldetro.project.gxapp.model.beans.VideoInfo;
import com.veldetro.project.gxapp.model.beans.VideoResponse;
import com.veldetro.project.gxapp.model.utils.ImageTools;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.TokenGetter;
import com.veldetro.project.gxapp.view.defindview.Utils;
import com.veldetro.project.gxapp.view.popup.UploadVideo;

import java.io.File;
import java.math.BigDecimal;

import org.xutils.common.Callback;
import org.xutils.x;

public class ChooseVideoResult extends BaseBackActivity implements OnClickListener {
	@Override
	public int getLayoutResID() {
		return R.layout.activity_choosevideo;
	}

	/**
	 * Set only by loadVideoAlbum, when the intent carried a VideoInfo.
	 */
	VideoInfo videoInfo;

	ImageView chooseVideoAlbum;
	View sure;
	EditText albumNameTxt;
	private UploadVideo uploadVideo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView runs first because loadVideoAlbum draws into chooseVideoAlbum.
		initView();
		initData();
	}

	public void mToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			MyUtils.mToast(this, msg);
		}
	}

	public void initView() {
		chooseVideoAlbum = (ImageView) findViewById(R.id.chooseVideoAlbum);
		sure = findViewById(R.id.sure);
		albumNameTxt = (EditText) findViewById(R.id.albumNameTxt);

		sure.setOnClickListener(this);

		int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
		// The cast requires the button's background to be a GradientDrawable, otherwise it throws
		// ClassCastException; the drawable is recoloured to the app's main color.
		GradientDrawable drawable = (GradientDrawable) sure.getBackground();
		drawable.setColor(color);
		sure.setBackground(drawable);

		chooseVideoAlbum.setOnClickListener(this);

		// One popup is created here and reused for every upload attempt.
		uploadVideo = new UploadVideo(this);

	}

	public void initData() {
		// The VideoInfo is read from the extra keyed by Intent.ACTION_ATTACH_DATA.
		VideoInfo info = (VideoInfo) getIntent().getParcelableExtra(Intent.ACTION_ATTACH_DATA);
		loadVideoAlbum(info);
	}

	void loadVideoAlbum(VideoInfo info) {
		if (info != null) {
			ImageTools.thumbImages(this, info.getPath(), chooseVideoAlbum);
			videoInfo = info;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == sure) {
			// The emptiness check uses the untrimmed text, while upload sends the trimmed title.
			if (!TextUtils.isEmpty(albumNameTxt.getText().toString())) {
				upload();
			} else {
				Utils.showToast(this, R.string.uploadvideo_nameempty);
			}
		} else if (v == chooseVideoAlbum) {

		}
	}

	private void upload() {
		// The popup receives the same video path that is uploaded.
		uploadVideo.setImage(videoInfo.getPath());
		String url = videoInfo.getPath();

		MyRequestParams requestParams = new MyRequestParams(GXConfig.getSpiderUrl("utils/videoStorage/upload/video"));

		requestParams.addHeader("connection", "keep-alive");
		// Access token and grant type come from TokenGetter and travel as headers, not body
		// fields.
		requestParams.addHeader("access_token", TokenGetter.getAccessToken(this));
		requestParams.addHeader("grant_type", TokenGetter.getGrant_type());
		requestParams.addBodyParameter("title", albumNameTxt.getText().toString().trim());
		File file = new File(url);
		// Adding a File body parameter makes xUtils send the request as multipart.
		requestParams.addBodyParameter("file", file);// 添加file文件

		// 是否启用转码
		requestParams.addParameter("thranscode", true);
		x.http().post(requestParams, new Callback.ProgressCallback<String>() {

			@Override
			public void onWaiting() {
				// 等待
			}

			@Override
			public void onStarted() {
				// 开始
				uploadVideo.showPopupWindow();
			}

			// 网络请求的过程中回调的方法
			@Override
			public void onLoading(long total, final long current, boolean isDownloading) {
				// Guarded by isFinishing so the popup is not touched once the page is closing;
				// 2,500,000 of 10,000,000 bytes gives div 0.25, passed to setProcess as a Float
				// via its string form.
				if (!isFinishing()) {
					Log.e("bigdecmal", div(current, total, 4) + "");
					uploadVideo.setProcess(Float.valueOf(div(current, total, 4) + ""));
				}
			}

			// 网络请求成功, 返回json文字
			@Override
			public void onSuccess(String result) {

				if (!isFinishing()) {
					VideoResponse response = JSONObject.parseObject(result, VideoResponse.class);
					// Only state 200 closes the page; any other state closes the progress popup
					// and tells the user the upload failed.
					if (response.getState() == 200) {
						mToast("上传成功！");
						finish();
					} else {
						uploadVideo.dismiss();
						mToast("上传失败！");
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (!isFinishing()) {
					// The exception message is shown as a toast and the progress popup closed; the
					// page stays open for another try.
					Utils.showToast(ChooseVideoResult.this, ex.getMessage());
					uploadVideo.dismiss();
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}

		});

	}

	/**
	 * 提供（相对）精确的除法运算，当发生除不尽的情况。由scale 参数指 定精度，以后的数字四舍五入
	 *
	 * @param v1
	 *            被除数
	 * @param v2
	 *            除数
	 * @param scale
	 *            表示表示要精确到小数点以后几位
	 * @return 两个参数的商
	 */
	public static double div(double v1, double v2, int scale) {
		// Going through Double.toString gives BigDecimal the shortest decimal form of each double
		// rather than its binary expansion, and HALF_UP rounding then yields e.g. div(2, 3, 4) =
		// 0.6667; a zero divisor throws ArithmeticException.
		if (scale < 0) {
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();

	}
}
