/*
 * Fetches the child navigation entries under a navigate id; NavigateListReciver parses them and
 * BaseNewsListDataReciver delivers them to the caller's callback.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.newsmodule.model.NavigateListReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

public class NavigateDataInvoker extends BaseDataInvoker {

    public NavigateDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack){
        dataReciver = new BaseNewsListDataReciver(callBack);
    }

    public void invokeChildNavigate(String navigateId,Context context){
        // A new receiver for each request, given the caller's Context before the request starts.
        NavigateListReciver chilInstance = new NavigateListReciver();
        chilInstance.context = context;
        DataInvokeUtil.getNavigateChildren(navigateId,dataReciver,chilInstance);
    }
}
