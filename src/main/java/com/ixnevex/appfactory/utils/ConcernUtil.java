/*
 * Decides after login whether to open a follow screen for the current user.
 * judgeSubPanelOrFollowActivity compares the configured tenant id with a specific tenant resource.
 * On a match it fetches subscription data and opens SubPanelActivity. Otherwise it opens
 * FollowActivity, but only when the server config flag needInterestLabels is set. Both paths act
 * only for a logged-in user whose shared flag, "SUB_" or "FOLLOW_" plus the user id, is still
 * false; this class only reads those flags.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.login.SubUserInvoker;
import com.ixnevex.model.news.SubUserReceiver;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 用户关注页面辅助类
 */

public class ConcernUtil {

    public static void judgeSubPanelOrFollowActivity(Context context) {
        String tenant_id = context.getResources().getString(R.string.tenantid);
        String tenant_id_BenXi = context.getResources().getString(R.string.tenant_benxi);
        boolean needInterestLabels = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels;
        if (tenant_id.equals(tenant_id_BenXi)) {
            //特定租户使用用户关注页
            setSubPanelActivity(context);
        }
        else {
            // For any other tenant with needInterestLabels false, nothing is opened.
            if (needInterestLabels) {
                setFollowActivity(context);
            }
        }
    }

    /**
     * 设置用户已经登陆，但未关注，所以只弹出1次关注界面(用户关注)
     */
    public static void setSubPanelActivity(final Context context) {
        if (UserInfo.isLogin(context)) {
            final UserInfo user = UserInfo.getUserInfo(context);
            ConfiguRation configuRation = new ConfiguRation(context);
            // The flag defaults to false, so a user without a stored flag always goes on to the
            // fetch below.
            boolean hasLogin = configuRation.getShardBoolean("SUB_" + user.getUserid(), false);
            if (!hasLogin) {
                //弹出关注界面
                SubUserInvoker mSubUserInvoker = new SubUserInvoker(new DataInvokeCallBack<SubUserReceiver>() {
                    @Override
                    public void success(SubUserReceiver returnBean) {
                        //读取用户关注数据成功
                        if (returnBean.state == 200) {
                            //只有关注数据不为空时，才会储存spider
                            if (returnBean.authorization_spider != null && !TextUtils.isEmpty(returnBean.authorization_spider)) {

                                ConfiguRation configuRation = new ConfiguRation(context);
                                configuRation.shardString("authorization_spider", returnBean.authorization_spider);
                            }
                            //跳转到关注界面
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", returnBean.data);
                            intent.putExtra("bundleData", bundle);
                            // The activity is targeted by its class name string, and
                            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it; the
                            // response data travels as the serializable "data" entry inside the
                            // "bundleData" bundle.
                            intent.setClassName(context, "com.ixnevex.newsmodule.activity.SubPanelActivity");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void fault(Object object) {
                    }
                });
                // Requests page 1 of the subscription data with the user's id and token;
                // navigation happens only in the success callback above.
                mSubUserInvoker.getSubFindPage(user.getUserid(), user.getToken(), 1, null);
            }

        }
    }

    /**
     * 设置用户已经登陆，但未关注，所以只弹出1次关注界面(标签)
     */
    public static void setFollowActivity(final Context context) {
        if (UserInfo.isLogin(context)) {
            final UserInfo user = UserInfo.getUserInfo(context);
            ConfiguRation configuRation = new ConfiguRation(context);
            boolean hasLogin = configuRation.getShardBoolean("FOLLOW_" + user.getUserid(), false);
            if (!hasLogin) {
                //跳转到关注界面
                Intent intent = new Intent();
                intent.setClassName(context, "com.ixnevex.newsmodule.activity.FollowActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        }
    }
}
