package com.pelrelia.app.user.interfaces;

import com.pelrelia.app.user.net.HqyUserSDK;

/**
 * 短信验证码
 */
public interface IMobileCaptchaController
{
	void getMobileCaptcha(String mobile, @HqyUserSDK.MobileCaptchaType String type, MobileCaptchaResultHandler mobileCaptchaResultHandler);
}
