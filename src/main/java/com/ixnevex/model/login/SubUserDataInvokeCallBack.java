/*
 * Receives the result of the subscription find-page request started at login. A response with
 * state 200 stores any spider authorization in shared config and opens the subscription panel with
 * the returned data. On every success or fault the context is finished when it is the configured
 * login activity, which ends the login flow that was left waiting for this request.
 */
package com.ixnevex.model.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.SubUserReceiver;
import com.ixnevex.reslib.util.ModuleReferenceConfig;

public class SubUserDataInvokeCallBack implements DataInvokeCallBack<SubUserReceiver> {
    Context mContext;

    public SubUserDataInvokeCallBack(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void success(SubUserReceiver subUserReceiver) {
        // Any other state skips both the authorization save and the panel, and falls through to
        // the finish check.
        if (subUserReceiver.state == 200) {
            //保存爬虫授权
            if (subUserReceiver.authorization_spider != null && !TextUtils.isEmpty(subUserReceiver.authorization_spider)) {
                ConfiguRation configuRation = new ConfiguRation(mContext);
                configuRation.shardString("authorization_spider", subUserReceiver.authorization_spider);
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The data travels as a Serializable under "data" inside a Bundle stored under the
            // extra "bundleData".
            bundle.putSerializable("data", subUserReceiver.data);
            intent.putExtra("bundleData", bundle);
            intent.setClassName(mContext, "com.ixnevex.newsmodule.activity.SubPanelActivity");
            // The held reference is typed only as Context, so a new task flag is added for the
            // start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        // The cast to Activity relies on the class-name match, which only an Activity subclass can
        // satisfy.
        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void fault(Object errorInfo) {
        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            ((Activity) mContext).finish();
        }
    }
}
