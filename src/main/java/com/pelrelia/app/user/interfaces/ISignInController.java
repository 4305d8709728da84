package com.pelrelia.app.user.interfaces;

import com.pelrelia.app.user.controller.IDispose;
import com.pelrelia.app.user.model.UserInfo;

/**
 * 账户登录
 */
public interface ISignInController extends IDispose
{
	void login(String mobile, String platform, String password, String nickname, String avatar, ISignInStateResult<UserInfo> loginStateResult);

	<T> void login(String mobile, String platform, String password, String nickname, String avatar, Class<T> classRef, ISignInStateResult<T> loginStateResult);

	void socialLogin(String avatar, String platform, String openid, String nickname, ISignInStateResult<UserInfo> loginStateResult);

	<T> void socialLogin(String avatar, String platform, String openid, String nickname, Class<T> classRef, ISignInStateResult<T> loginStateResult);

	void refreshLoginInfo(String token, String user_id, String platform, boolean refreshLanmeLorToken, ILoginStateRefreshResult<UserInfo> loginStateRefreshResult);

	<T> void refreshLoginInfo(String token, String user_id, String platform, Class<T> classRef, ILoginStateRefreshResult<T> loginStateRefreshResult);
}
