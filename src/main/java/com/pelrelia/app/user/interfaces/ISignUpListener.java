package com.pelrelia.app.user.interfaces;

/**
 * 注册结果
 */
public interface ISignUpListener<T>
{
	void signUpSuccess(T userInfo);

	void signUpError(String info);
}
