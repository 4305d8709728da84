package com.pelrelia.app.user.interfaces;

/**
 * 登录状态刷新结果
 */
public interface ILoginStateRefreshResult<T>
{
	void loginStateRefreshSuccess(T userInfo);

	void loginStateRefreshFailed(String info);

	void userExpired(String info);
}
