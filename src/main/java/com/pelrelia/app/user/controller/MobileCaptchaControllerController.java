/*
 * Requests an SMS captcha for a mobile number and reports either success or a failure message to
 * the optional handler.
 */
package com.pelrelia.app.user.controller;

import android.util.Log;

import com.pelrelia.app.user.BaseMessageReciver;
import com.pelrelia.app.user.R;
import com.pelrelia.app.user.interfaces.IMobileCaptchaController;
import com.pelrelia.app.user.interfaces.MobileCaptchaResultHandler;
import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.app.user.utils.RxUtils;

import org.json.JSONObject;

/**
 * 短信验证码控制
 *
 */
public class MobileCaptchaControllerController extends BaseController implements IMobileCaptchaController
{
	@Override
	public void getMobileCaptcha(String mobile, @HqyUserSDK.MobileCaptchaType String type, final MobileCaptchaResultHandler mobileCaptchaResultHandlerHandler)
	{
		HqyUserSDK.getUserApi().getMobileCaptcha(mobile, type)
				.compose(RxUtils.schedulersTransformer())
				.subscribe(new BaseObserver<JSONObject>()
				{
					@Override
					public void onNext(JSONObject data)
					{
						Log.w("GetMobileCaptcha", "" + data);
						String getinvalidatanum_failed = HqyUserSDK.application.getString(R.string.getinvalidatanum_failed);
						BaseMessageReciver baseMessageReciver = new BaseMessageReciver();
						try
						{
							baseMessageReciver.readFromJson(data);
							if (baseMessageReciver.state)
							{
								if (null != mobileCaptchaResultHandlerHandler)
								{
									mobileCaptchaResultHandlerHandler.getMobileCaptchaSuccess();
								}
							}
							else
							{
								JSONObject error = data.optJSONObject("error");
								if (null != error)
								{
									getinvalidatanum_failed = error.optString("description", getinvalidatanum_failed);
								}
								onError(new Throwable(getinvalidatanum_failed));
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							onError(e);
						}
					}

					@Override
					public void onError(Throwable e)
					{
						if (null != mobileCaptchaResultHandlerHandler)
						{
							mobileCaptchaResultHandlerHandler.getMobileCaptchaFault(e.getMessage());
						}
					}

				});
	}
}
