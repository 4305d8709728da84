/*
 * Follows, unfollows or checks whether the user follows a self-media account, fetching a CMS
 * access token first when the stored one is empty. Each operation records its kind in lastMethod
 * and its target in attentionId, and both callbacks read them, so only the latest operation is
 * tracked. When a token arrives, AccessTokenCallBack saves it and replays that operation. Follow
 * and unfollow replies go to SpiderFactoryCallBack, which closes the dialog, shows a toast and
 * informs the listener.
 */
package com.lanmelor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.SpiderAttentionInvoker;
import com.ixnevex.newsmodule.utils.SpiderFactoryReceiver;
import com.ixnevex.newsmodule.utils.SpiderReceiver;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.view.AttentionSimpleDialog;

/**
 * Controller  自媒体 关注、取消关注
 */
public class SelfMediaAttentionController {
    /**
     * The three codes are stored in lastMethod so the callbacks know which operation to report or
     * replay; only the first two are public.
     */
    public static final int attention = 10;
    public static final int unAttention = 11;
    private static final int checkAttentionStatus = 12;
    /**
     * invoker routes follow and unfollow replies to SpiderFactoryCallBack, while tokenInvoker
     * routes auth replies to AccessTokenCallBack, so each reply type reaches its own handler.
     */
    private SpiderAttentionInvoker invoker;
    private SpiderAttentionInvoker tokenInvoker;
    private int lastMethod;

    private String attentionId;
    private UserInfo userInfo;
    private Context context;
    private AttentionSimpleDialog dialog;
    private AttentionStatusListener statusListener;

    public SelfMediaAttentionController(Context context, AttentionStatusListener statusListener) {
        this.context = context;
        this.statusListener = statusListener;
        // The dialog cannot be dismissed by the user, so it stays up until SpiderFactoryCallBack
        // or AccessTokenCallBack dismisses it.
        dialog = new AttentionSimpleDialog(context);
        dialog.setCancelable(false);
        invoker = new SpiderAttentionInvoker(new SpiderFactoryCallBack());
        tokenInvoker = new SpiderAttentionInvoker(new AccessTokenCallBack());
        // attention and unAttention read the token from this copy, which AccessTokenCallBack
        // updates and saves before replaying them.
        userInfo = UserInfo.getUserInfo(context);
    }

    /***
     * @param hisUserId 关注目标代号
     */
    public void attention(String hisUserId) {
        if (hisUserId != null) {
            dialog.show();
            lastMethod = attention;
            attentionId = hisUserId;
            // With no token the request waits for AccessTokenCallBack, which calls
            // attention(attentionId) again; that second pass finds the saved token and calls show
            // on the dialog that is already up.
            if (TextUtils.isEmpty(userInfo.getCmsAccessToken())) {
                getAccessToken();
            } else {
                invoker.attention(userInfo.getCmsAccessToken(), hisUserId);
            }
        }
    }

    public void unAttention(String hisUserId) {
        if (hisUserId != null) {
            dialog.show();
            lastMethod = unAttention;
            attentionId = hisUserId;
            if (TextUtils.isEmpty(userInfo.getCmsAccessToken())) {
                getAccessToken();
            } else {
                invoker.unAttention(userInfo.getCmsAccessToken(), hisUserId);
            }
        }
    }

    /**
     * Authenticates with the login token and user id; because AccessTokenCallBack handles the
     * reply, a successful fetch replays whatever operation lastMethod last recorded.
     */
    public void getAccessToken() {
        tokenInvoker.spiderAuth(userInfo.getToken(), userInfo.getUserid());
    }

    /**
     * Shows no dialog, and reloads userInfo first so a token saved since construction is used.
     */
    public void getAttentionStatus(String attentionId) {
        if (attentionId != null) {
            lastMethod = checkAttentionStatus;
            this.attentionId = attentionId;
            userInfo = UserInfo.getUserInfo(context);
            if (TextUtils.isEmpty(userInfo.getCmsAccessToken())) {
                getAccessToken();
            } else {
                DataInvokeUtil.checkIsAttentioned(attentionId, userInfo.getCmsAccessToken(), new LoadNetworkBack<SpiderReceiver>() {
                    @Override
                    public void Suceess(SpiderReceiver result) {
                        // State 200 reports isAttentend; state 800 fetches a new token, after
                        // which AccessTokenCallBack sees checkAttentionStatus and runs this check
                        // again; any other state reports nothing.
                        if (result.state == 200) {
                            if (result.isAttentend) {
                                if (statusListener != null)
                                    statusListener.onSuccess(true);
                            } else {
                                if (statusListener != null)
                                    statusListener.onSuccess(false);
                            }
                        } else if (result.state == 800) {
                            getAccessToken();
                        }
                    }

                    // A failed request or an unparsed reply is reported as not following rather
                    // than through onFail.
                    @Override
                    public void Failure(Object o) {
                        if (statusListener != null)
                            statusListener.onSuccess(false);
                    }

                    @Override
                    public void otherData(String o) {
                        if (statusListener != null)
                            statusListener.onSuccess(false);
                    }
                },new SpiderReceiver());
            }
        }
    }

    /**
     * 关注事件监听器
     */
    public static interface AttentionStatusListener {
        /***
         * 关注完成
         */
        public void onSuccess(boolean b);

        public void onFail(String message);
    }

    class SpiderFactoryCallBack implements DataInvokeCallBack<SpiderFactoryReceiver> {

        @Override
        public void success(SpiderFactoryReceiver receiver) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // On a successful reply the toast and listener value follow lastMethod: true after a
            // follow, false after an unfollow; on failure any code other than attention gets the
            // unfollow-failed toast.
            if (receiver.state) {
                if (lastMethod == attention) {
                    Utility.showToast(context, context.getResources().getString(R.string.spider_followed));
                    if (statusListener != null)
                        statusListener.onSuccess(true);
                } else if (lastMethod == unAttention) {
                    Utility.showToast(context, context.getResources().getString(R.string.spider_followe_cancel));
                    if (statusListener != null)
                        statusListener.onSuccess(false);
                }
            } else {
                if (lastMethod == attention) {
                    Utility.showToast(context, context.getResources().getString(R.string.sub_fail));
                } else {
                    Utility.showToast(context, context.getResources().getString(R.string.un_attention_failed));
                }
                if (statusListener != null)
                    statusListener.onFail("");
            }
        }

        @Override
        public void fault(Object data) {
            if (dialog.isShowing())
                dialog.dismiss();
            // A transport fault is reported as onSuccess(false), not onFail, and shows no toast.
            if (statusListener != null)
                statusListener.onSuccess(false);
        }
    }

    class AccessTokenCallBack implements
            DataInvokeCallBack<SpiderFactoryReceiver> {
        @Override
        public void success(SpiderFactoryReceiver reciver) {
            // Only a successful reply with a non-empty token is kept: it is passed to
            // ConfiguRation.shardString under the key access_token and set on userInfo, which is
            // saved, before the recorded operation is replayed.
            if (reciver.state && !TextUtils.isEmpty(reciver.access_token)) {
                ConfiguRation configuRation = new ConfiguRation(context);
                configuRation.shardString("access_token", reciver.access_token);
                userInfo.setCmsAccessToken(reciver.access_token);
                userInfo.saveUserInfo(context);
                if (lastMethod == attention) {
                    attention(attentionId);
                } else if (lastMethod == unAttention) {
                    unAttention(attentionId);
                } else if (lastMethod == checkAttentionStatus) {
                    getAttentionStatus(attentionId);
                }
            } else if (dialog.isShowing()) {
                dialog.dismiss();
                if (statusListener != null)
                    statusListener.onFail("");
            }

        }

        /**
         * A failed token fetch closes a dialog shown by attention or unAttention and reports the
         * failure.
         */
        @Override
        public void fault(Object data) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                if (statusListener != null)
                    statusListener.onFail("");
            }
        }
    }
}
