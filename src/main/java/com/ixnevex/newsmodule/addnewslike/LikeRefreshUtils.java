/*
 * Sets the selected (liked) state of like buttons according to the server config's cancel-support
 * flag. When the flag is 1 and the user is logged in, it asks the server whether this user
 * supports the article. It selects every given view when the reply's isSupport is 1 and clears
 * them on an HTTP or parse failure. When the flag is not 1, it clears the views and sets the
 * presenter's isSupport to 1 without sending a request. needRefresh checks the condition under
 * which a request is sent.
 */
package com.ixnevex.newsmodule.addnewslike;

import android.content.Context;
import android.view.View;

import com.pelrelia.app.user.model.UserInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.model.SupportReciver;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeRefreshUtils {

    /**
     * 刷新点赞状态
     *
     * @param context
     * @param articleId
     * @param newsLikePresenter
     * @param articleType
     * @param view
     */
    public static void getLikeStatus(final Context context, long articleId, final NewsLikePresenter newsLikePresenter, int articleType, final View... view) {

        UserInfo userInfo = UserInfo.getUserInfo(context);

        //查询是否已赞
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).getCancelSupport() == 1) {


            // When the flag is 1 but the user is logged out, nothing is sent and the views keep
            // their current selection.
            if (userInfo.isLogin()) {

                // The article id goes to the request as a string built by concatenation.
                DataInvokeUtil.getArticleSupport("" + articleId, userInfo.getUserid(), articleType, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject orgData = new JSONObject(responseInfo.result);
                            SupportReciver dataHandler = new SupportReciver();
                            dataHandler.readFromJson(orgData);
                            // Null entries in the varargs are skipped. A view is selected only
                            // when isSupport equals 1, so any other value clears it.
                            for (View v : view) {
                                if (v != null) {
                                    v.setSelected(dataHandler.isSupport == 1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply is routed to onFailure so the views are cleared,
                            // just as on a network error. Passing nulls works because onFailure
                            // ignores its arguments.
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        for (View v : view) {
                            if (v != null) {
                                v.setSelected(false);
                            }
                        }
                    }
                });


            }
        } else {

            for (View v : view) {
                if (v != null) {
                    v.setSelected(false);
                }
            }

            // newsLikePresenter is dereferenced only in this branch, so callers on the flag-1 path
            // may pass null.
            newsLikePresenter.setIsSupport(1);
        }


    }

    /**
     * 如果显示点赞状态
     * 检测是否需要查询点赞状态
     *
     * @param context
     * @return true        需要查询
     */
    public static boolean needRefresh(final Context context) {
        // True in the same case where getLikeStatus sends its request: flag equal to 1 and the
        // user logged in.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getCancelSupport()==1
                &&  UserInfo.isLogin(context);
    }
}
