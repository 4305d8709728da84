package com.pelrelia.app.user.interfaces;

/**
 * 登录结果
 */
public interface ISignInStateResult<T>
{
	void loginSuccess(T userInfo);

	void loginFailed(String info);

	void userExpired(String info);
}
