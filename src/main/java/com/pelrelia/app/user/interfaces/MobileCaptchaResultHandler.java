package com.pelrelia.app.user.interfaces;

/**
 * 短信验证码获取结果
 */
public interface MobileCaptchaResultHandler
{
	void getMobileCaptchaSuccess();

	void getMobileCaptchaFault(String info);
}
