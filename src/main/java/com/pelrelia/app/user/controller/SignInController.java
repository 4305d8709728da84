/*
 * Wraps the login, social login and login refresh requests in RxJava chains and reports their
 * results to optional callbacks. Each request has two forms. The UserInfo form maps the response
 * with userResponseTransform or userRefreshTransform, usually adds spiderTransform, can save the
 * user and routes ExpiredUserException to userExpired. The generic form parses with gsonTransform
 * into the caller's class, never saves and reports every error as a failure. All chains end with
 * schedulersTransformer and a BaseObserver, so destory() disposes them.
 */
package com.pelrelia.app.user.controller;

import com.pelrelia.app.user.ExpiredUserException;
import com.pelrelia.app.user.interfaces.ILoginStateRefreshResult;
import com.pelrelia.app.user.interfaces.ISignInController;
import com.pelrelia.app.user.interfaces.ISignInStateResult;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.app.user.net.UserApi;
import com.pelrelia.app.user.utils.RxUtils;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * 账户登录控制
 *
 */
public class SignInController extends BaseController implements ISignInController
{
	/**
	 * When true, the UserInfo forms save each successful user through saveUserInfo before the
	 * callback; the generic forms ignore this flag.
	 */
	public boolean autoSaveUserInfo = false;

	/**
	 * Device fields come from HqyUserSDK.deviceInfo.getDeviceInfo4Server() and are sent with the
	 * credentials.
	 */
	@Override
	public void login(String mobile, String platform, String password, String nickname, String avatar, final ISignInStateResult<UserInfo> loginStateResult)
	{
		UserApi userApi = HqyUserSDK.getUserApi();

		Observable<JSONObject> userLoginResponse = userApi.
				login(mobile, platform, password, nickname, avatar,
						HqyUserSDK.deviceInfo.getDeviceInfo4Server().app_version,
						HqyUserSDK.deviceInfo.getDeviceInfo4Server().device_model,
						HqyUserSDK.deviceInfo.getDeviceInfo4Server().device_flag,
						HqyUserSDK.deviceInfo.getDeviceInfo4Server().device_type + "",
						"2",
						HqyUserSDK.deviceInfo.getDeviceInfo4Server().system_version);

		userLoginResponse
				.compose(RxUtils.userResponseTransform(platform))
				.compose(RxUtils.spiderTransform())
				.compose(RxUtils.schedulersTransformer())
		.subscribe(new BaseObserver<UserInfo>()
		{
			@Override
			public void onNext(UserInfo userInfo)
			{
				// The save sits inside the callback check, so with a null loginStateResult a
				// successful user is not saved either. A null user becomes a "login error"
				// failure.
				if (loginStateResult != null)
				{
					if (userInfo != null)
					{
						if (autoSaveUserInfo)
						{
							userInfo.saveUserInfo(HqyUserSDK.application);
						}
						loginStateResult.loginSuccess(userInfo);
					}
					else
				{
					onError(new Throwable("login error"));
				}
			}
			}

			@Override
			public void onError(Throwable e)
			{
				if (null != loginStateResult)
				{
					if (e instanceof ExpiredUserException)
					{
						loginStateResult.userExpired(e.getMessage());
					}
					else
				{
					loginStateResult.loginFailed(e.getMessage());
				}
			}
			}
		});
	}

	/**
	 * Generic form: checkClassRef throws before any request, and the parsed object goes to the
	 * callback without being saved.
	 */
	@Override
	public <T> void login(String mobile, String platform, String password, String nickname, String avatar, Class<T> classRef, final ISignInStateResult<T> loginStateResult)
	{
		checkClassRef(classRef);
		UserApi userApi = HqyUserSDK.getUserApi();

		Observable<JSONObject> userLoginResponse = userApi.login(mobile, platform, password, nickname, avatar,
				HqyUserSDK.deviceInfo.getDeviceInfo4Server().app_version,
				HqyUserSDK.deviceInfo.getDeviceInfo4Server().device_model,
				HqyUserSDK.deviceInfo.getDeviceInfo4Server().device_flag,
				HqyUserSDK.deviceInfo.getDeviceInfo4Server().device_type + "",
				"2",
				HqyUserSDK.deviceInfo.getDeviceInfo4Server().system_version);

		userLoginResponse
				.compose(RxUtils.<T>gsonTransform(classRef))
				.compose(RxUtils.<T>schedulersTransformer())
                .subscribe(new BaseObserver<T>()
		{
			@Override
			public void onNext(T userInfo)
			{
				if (loginStateResult != null)
				{
					if (userInfo != null)
					{
						loginStateResult.loginSuccess(userInfo);
					}
					else
					{
						onError(new Throwable("login error"));
					}
				}
			}

			@Override
			public void onError(Throwable e)
			{
				if (null != loginStateResult)
				{
					loginStateResult.loginFailed(e.getMessage());
				}
			}
		});
	}

	/**
	 * Uses the same UserInfo flow as login, but the platform is also stored on the returned user.
	 */
	@Override
	public void socialLogin(String avatar, final String platform, String openid,
			String nickname,
			final ISignInStateResult<UserInfo> loginStateResult)
	{
		HqyUserSDK.getUserApi()
				.socialLogin(avatar, platform, openid, nickname)
                .compose(RxUtils.userResponseTransform(platform))
				.compose(RxUtils.spiderTransform())
				.compose(RxUtils.schedulersTransformer())
				.subscribe(new BaseObserver<UserInfo>()
		{
			@Override
			public void onNext(UserInfo userInfo)
			{
				if (loginStateResult != null)
				{
					if (userInfo != null)
					{
						// The platform is set before saving, so the saved record carries it.
						userInfo.setPlatform(platform);
						if (autoSaveUserInfo)
						{
							userInfo.saveUserInfo(HqyUserSDK.application);
						}
						loginStateResult.loginSuccess(userInfo);
					}
					else
					{
						onError(new Throwable("login error"));
					}
				}
			}

			@Override
			public void onError(Throwable e)
			{
				if (null != loginStateResult)
				{
					if (e instanceof ExpiredUserException)
					{
						loginStateResult.userExpired(e.getMessage());
					}
					else
					{
						loginStateResult.loginFailed(e.getMessage());
					}
				}
			}

		});
	}

	/**
	 * Generic social login: the response is parsed into classRef and a null result is reported as
	 * "login error".
	 */
	@Override
	public <T> void socialLogin(String avatar, String platform,
			String openid, String nickname,
			Class<T> classRef,
			final ISignInStateResult<T> loginStateResult)
	{
		checkClassRef(classRef);
		HqyUserSDK.getUserApi()
				.socialLogin(avatar, platform, openid, nickname)
				.compose(RxUtils.gsonTransform(classRef))
				.compose(RxUtils.schedulersTransformer())
				.subscribe(new BaseObserver<T>()
		{

			@Override
			public void onNext(T t)
			{
				if (loginStateResult != null)
				{
					if (t != null)
					{
						loginStateResult.loginSuccess(t);
					}
					else
				{
					onError(new Throwable("login error"));
				}
			}
			}

			@Override
			public void onError(Throwable e)
			{
				if (null != loginStateResult)
				{
					loginStateResult.loginFailed(e.getMessage());
				}
			}
		});
	}

	/**
	 * Unlike login, the user here is saved even when no callback is given. An ExpiredUserException
	 * goes to userExpired and any other error goes to loginStateRefreshFailed.
	 */
	@Override
	public void refreshLoginInfo(String token, String user_id, final String platform, boolean refreshLanmeLorToken, final ILoginStateRefreshResult<UserInfo> loginStateRefreshResult)
	{
		Observable<UserInfo> observable = HqyUserSDK
				.getUserApi().refreshLoginInfo(token, user_id, platform
                        , "2")
				.compose(RxUtils.userRefreshTransform());
		// spiderTransform runs only when refreshLanmeLorToken is true, and it is applied before
		// the scheduler transform.
		if (refreshLanmeLorToken)
		{
			observable = observable.compose(RxUtils.spiderTransform());
		}
		observable
				.compose(RxUtils.schedulersTransformer())
				.subscribe(new BaseObserver<UserInfo>()
		{
			@Override
			public void onNext(UserInfo userInfo)
			{
				// Sets the platform before the optional save, so the saved record carries it.
				userInfo.setPlatform(platform);
				if (autoSaveUserInfo)
				{
					userInfo.saveUserInfo(HqyUserSDK.application);
				}
				if (null != loginStateRefreshResult)
				{
					loginStateRefreshResult.loginStateRefreshSuccess(userInfo);
				}
			}

			@Override
			public void onError(Throwable e)
			{
				if (null != loginStateRefreshResult)
				{
					if (e instanceof ExpiredUserException)
					{
						loginStateRefreshResult.userExpired(e.getMessage());
					}
					else
					{
						loginStateRefreshResult.loginStateRefreshFailed(e.getMessage());
					}
				}
			}

		});
	}

	/**
	 * Generic refresh has no spiderTransform step; whatever gsonTransform emits is passed to the
	 * callback without saving.
	 */
	@Override
	public <T> void refreshLoginInfo(String token, String user_id, String platform, final Class<T> classRef, final ILoginStateRefreshResult<T> loginStateRefreshResult)
	{
		checkClassRef(classRef);
		HqyUserSDK
				.getUserApi().refreshLoginInfo(token, user_id, platform
                        , "2")
                .compose(RxUtils.<T>gsonTransform(classRef))
				.compose(RxUtils.<T>schedulersTransformer())
				.subscribe(new BaseObserver<T>()
		{

			@Override
			public void onNext(T userInfo)
			{
				if (null != loginStateRefreshResult)
				{
					loginStateRefreshResult.loginStateRefreshSuccess(userInfo);
				}
			}

			@Override
			public void onError(Throwable e)
			{
				if (null != loginStateRefreshResult)
				{
					loginStateRefreshResult.loginStateRefreshFailed(e.getMessage());
				}
			}
		});
	}
}
