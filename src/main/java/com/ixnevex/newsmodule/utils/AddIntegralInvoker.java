/*
 * Requests points for a user action: addintegral sends the action, token and user id through
 * DataInvokeUtil, parses the reply into a new BaseMessageReciver and reports it through the
 * callback wrapped in BaseNewsListDataReciver.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class AddIntegralInvoker extends BaseDataInvoker {
	
	public AddIntegralInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
		dataReciver = new BaseNewsListDataReciver<>(callBack);
	}

	public void addintegral(int action,String token,String user_id){
		DataInvokeUtil.addintegral(action,token,user_id, dataReciver,new BaseMessageReciver());
	}
}
