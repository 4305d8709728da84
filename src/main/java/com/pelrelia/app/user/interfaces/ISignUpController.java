package com.pelrelia.app.user.interfaces;

import com.pelrelia.app.user.model.UserInfo;

/**
 * 账户注册
 */
public interface ISignUpController
{
	void signUp(String mobile, String password, String nickname, String captcha, String invitation_code, ISignUpListener<UserInfo> signUpListener);

	<T> void signUp(String mobile, String password, String nickname, String captcha, String invitation_code, Class<T> classRef, ISignUpListener<T> signUpListener);

	void signUpBind(String avatar, String platform, String openid, String nickname);

	void bindMobile(String mobile, String openid, String platform, String verify, String invitation_code);
}
