/*
 * Carries login state inside the app through broadcasts. sendLoginStatusBorad picks SignIn, with
 * the user object under "data", or SignOut according to isLogin(). It restricts delivery to this
 * package, and onReceive forwards each delivery to the userInfoChanged listener.
 */
package com.pelrelia.app.user.broad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrelia.app.user.model.IUserInfo;

/**
 * 登录广播
 *
 */
public class LoginBroadcast extends BroadcastReceiver
{

	public static final String SignIn = "SignIn";
	public static final String SignOut = "SignOut";

	public UserInfoChanged userInfoChanged;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// With no listener set, broadcasts are dropped. Any action other than SignIn is treated as
		// a sign-out, and exceptions from the cast or the listener are only printed.
		if (null != userInfoChanged)
		{
			try
			{
				if (SignIn.equals(intent.getAction()))
				{
					IUserInfo userInfo = (IUserInfo) intent.getSerializableExtra("data");
					userInfoChanged.userSignIn(userInfo);
				}
				else
				{
					userInfoChanged.userSignOut(intent);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}


	public static void sendLoginStatusBorad(IUserInfo userInfo, Context context)
	{
		sendLoginStatusBorad(userInfo, context, false);
	}

	/**
	 * isFromNav is added for both actions; setPackage limits receivers to this app's own package.
	 */
	public static void sendLoginStatusBorad(IUserInfo userInfo, Context context, boolean isFromNav)
	{
		Intent intent = new Intent();
		if (userInfo.isLogin())
		{
			intent.setAction(SignIn);
			intent.putExtra("data", userInfo);
			intent.putExtra("userInfo", userInfo.toString());
		}
		else
		{
			intent.setAction(SignOut);
		}
		intent.putExtra("isFromNav", isFromNav);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}


	/**
	 * 用户信息变化
	 *
	 */
	public interface UserInfoChanged
	{

		/**
		 * 登陆时触发
		 *
		 * @param userInfo
		 */
		void userSignIn(IUserInfo userInfo);

		/**
		 * 退出时触发
		 *
		 * @param data
		 */
		void userSignOut(Intent data);
	}
}
