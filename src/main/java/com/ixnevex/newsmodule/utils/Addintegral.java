/*
 * Asks the server to award points for an action at most once per action per day for a logged-in
 * user, with the bookkeeping kept in shared preferences. addintegral checks the stored flags and,
 * if any is missing or stale, sends the request through AddIntegralInvoker. AddIntegralCallBack
 * writes those flags back when the server reports success.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Addintegral {

	public static void addintegral(Context context,int action){
		if(UserInfo.isLogin(context)) {
			AddIntegralCallBack addIntegralCallBack = new AddIntegralCallBack(context);

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String today = formatter.format(new Date());

			ConfiguRation cof = new ConfiguRation(context);
			String saveDay = cof.getShardString("integral_data_" + action, "");
			boolean isSomeDay = saveDay.equals(today);
			boolean is_added = cof.getShardBoolean("is_added_" + action, false);
			boolean user_integral = cof.getShardBoolean("user_integral_" + UserInfo.getUserInfo(context).getUserid(), false);

			// The request is skipped only when all three hold: the saved date for this action is
			// today, is_added_ is true, and the flag for this user is set. For example, an action
			// last recorded yesterday has a stale date and is sent again.
			if(!isSomeDay || !is_added || !user_integral){
				AddIntegralInvoker addIntegralInvoker = new AddIntegralInvoker(addIntegralCallBack);

				UserInfo userInfo = UserInfo.getUserInfo(context);
				addIntegralInvoker.addintegral(action, userInfo.getToken(), userInfo.getUserid());
			}
		}
	}

	static class AddIntegralCallBack implements DataInvokeCallBack<BaseMessageReciver> {
		Context context;
		public AddIntegralCallBack(Context context){
			this.context = context;
		}

		@Override
		public void success(BaseMessageReciver result) {
			if (result.state) {
				// The preference keys use the action echoed by the server, which is 0 when absent,
				// not the action passed in.
				int action = result.orginData.optInt("action");
				int is_added = result.orginData.optInt("is_added");
				int integral = result.orginData.optInt("integral");
				// A zero integral leaves the stored credits untouched.
				if (integral != 0) {
					UserInfo userInfo = UserInfo.getUserInfo(context);
					userInfo.setRedites(integral);
				}
				ConfiguRation cof = new ConfiguRation(context);
				if (is_added == 1) {
					cof.shardBoolean("is_added_" + action, true);
				} else {
					cof.shardBoolean("is_added_" + action, false);
				}

				cof.shardBoolean("user_integral_" + UserInfo.getUserInfo(context).getUserid(), true);

				Date currentTime = new Date();
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String	dateString = formatter.format(currentTime);
				cof.shardString("integral_data_" + action, dateString);
			}

		}

		/**
		 * Failures write nothing, so the next call tries again.
		 */
		@Override
		public void fault(Object result) {

		}
	}
}
