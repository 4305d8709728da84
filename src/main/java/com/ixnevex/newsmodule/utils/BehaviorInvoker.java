/*
 * Builds a click-behavior report for one item as a JSON string and sends it through
 * DataInvokeUtil.pushBehavior. The reply is handled by the BaseNewsListDataReciver created from
 * the constructor's callback.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorInvoker extends BaseDataInvoker {
    public BehaviorInvoker(DataInvokeCallBack<? extends BaseMessageReciver> callBack) {
        // The receiver wraps the caller's callback and is stored in the inherited dataReciver
        // field, which readStatistics passes to pushBehavior.
        dataReciver = new BaseNewsListDataReciver<>(callBack);
    }

    public void readStatistics(Context mContext, long id){
        JSONObject object=new JSONObject();
        try {
            object.put("action","behavior");
            object.put("bhv_type","click");
            object.put("tenantid",mContext.getResources().getString(R.string.tenantid));
            // The id is sent as text, e.g. 42 becomes "42".
            object.put("item_id",id+"");
            if(UserInfo.isLogin(mContext)){
                UserInfo mUser = UserInfo.getUserInfo(mContext);
                object.put("user_id",mUser.getUserid());
                object.put("token",mUser.getToken());
            }else{
                // A logged-out user still gets both keys, set to empty strings, so the payload
                // carries the same fields either way.
                object.put("user_id","");
                object.put("token","");
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request below is still sent with whatever
            // keys were put before it.
            e.printStackTrace();
        }
        DataInvokeUtil.pushBehavior(object.toString(),dataReciver,new ReadDataReciver());
    }
}
