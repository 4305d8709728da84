/*
 * Runs follow, unfollow and follow-state checks for another user and shows the result on a button
 * TextView. Each request first records the action in lastMethod, along with the target id and the
 * button. When no access token is stored, or the server answers with code 800, spiderAuth fetches
 * a new token. SpiderFactoryCallBack receives both the authentication reply and the
 * follow/unfollow reply. A reply that carries a token is saved and the recorded action is
 * replayed; otherwise the button's text, background and Boolean tag are updated and the optional
 * AttetionCallBack is told. Because the target and button live in fields, a second call before the
 * first finishes overwrites what the replay and the UI update use.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.view.AttentionSimpleDialog;

import org.json.JSONObject;

/**
 * 微聚合控制的工具类
 */

public class SpiderUtil {
    /**
     * 未关注状态的资源id  R.string.spider_follow   关注按钮默认状态资源id
     */
    public @StringRes
    int noAttetionRes = -1;
    /**
     * 关注状态资源id     默认R.string.spider_followed
     */
    public @StringRes
    int attetionRes = -1;

    /**
     * 未关注状态的按钮背景资源id  默认不修改背景
     */
    @DrawableRes
    int noAttetionBg = -1;

    /**
     * 关注状态的按钮背景资源id   默认不修改背景
     */
    @DrawableRes
    int attentionBg = -1;

    /**
     * Recreated on each follow, unfollow or authentication request, so it holds the invoker of the
     * most recent one.
     */
    private SpiderAttentionInvoker invoker;
    private Context context;
    /**
     * Optional listener; every use is null-checked, so leaving it unset only skips the
     * notifications.
     */
    public AttetionCallBack attetionCallBack;

    /**
     * The dialog cannot be cancelled by the user; SpiderFactoryCallBack dismisses it when a reply
     * or fault arrives.
     */
    public SpiderUtil(Context context) {
        this.context = context;
        this.dialog = new AttentionSimpleDialog(context);
        this.dialog.setCancelable(false);
    }

    /**
     * Custom resources replace the defaults. They are checked with > 0, so passing -1 keeps the
     * default text or background. attetionRes is not set here and stays -1 unless assigned
     * directly.
     */
    public SpiderUtil(Context context, @StringRes int noAttetionRes, @DrawableRes int noAttetionBg, @DrawableRes int attentionBg) {
        this.context = context;
        this.dialog = new AttentionSimpleDialog(context);
        this.dialog.setCancelable(false);
        this.noAttetionRes = noAttetionRes;
        this.noAttetionBg = noAttetionBg;
        this.attentionBg = attentionBg;
    }

    /**
     * 上一次执行的操作
     */
    public int lastMethod;
    /**
     * Blocking progress dialog, shown by attention and unAttention only.
     */
    AttentionSimpleDialog dialog;
    /**被关注的用户id*/
    String attentionedId;
    /**
     * Button of the latest request, reused by the callbacks and by the replay after
     * authentication.
     */
    TextView textView;

    /**
     * 执行关注动作
     */
    public void attention(String hisUserId, TextView textView) {
        // Disabled so repeated taps cannot start another request; the callbacks enable it again.
        textView.setEnabled(false);
        dialog.show();
        // Recorded so SpiderFactoryCallBack can replay this action once a new token is saved; for
        // example, attention (10) is called again with the same id and button.
        lastMethod = attention;
        attentionedId = hisUserId;
        this.textView = textView;
        UserInfo userInfo = UserInfo.getUserInfo(context);
        String access_token = userInfo.getCmsAccessToken();
        // Without a token, authentication runs first, and the follow request is then sent by the
        // replay rather than here.
        if (TextUtils.isEmpty(access_token)) {
            spiderAuth();
        } else {
            SpiderFactoryCallBack callBack = new SpiderFactoryCallBack();
            invoker = new SpiderAttentionInvoker(callBack);
            invoker.attention(access_token, hisUserId);
        }
    }

    /**
     * 执行取消关注的动作
     */
    public void unAttention(String hisUserId, TextView textView) {
        textView.setEnabled(false);
        dialog.show();
        // Same flow as attention, replayed as unAttention (11) after authentication.
        lastMethod = unAttention;
        attentionedId = hisUserId;
        this.textView = textView;
        UserInfo userInfo = UserInfo.getUserInfo(context);
        String access_token = userInfo.getCmsAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            spiderAuth();
        } else {
            SpiderFactoryCallBack callBack = new SpiderFactoryCallBack();
            invoker = new SpiderAttentionInvoker(callBack);
            invoker.unAttention(access_token, hisUserId);
        }
    }

    /**
     * Exchanges the app login token and user id for a new access token. The reply goes to
     * SpiderFactoryCallBack, which stores the token and replays lastMethod.
     */
    public void spiderAuth() {
        SpiderFactoryCallBack callBack = new SpiderFactoryCallBack();
        invoker = new SpiderAttentionInvoker(callBack);
        UserInfo userInfo = UserInfo.getUserInfo(context);
        invoker.spiderAuth(userInfo.getToken(),userInfo.getUserid());
    }

    /**
     * 执行关注动作
     */
    public static final int attention = 10;
    /**
     * 取消关注
     */
    public static final int unAttention = 11;

    /**
     * 检查是否是关注状态
     */
    public static final int checkIsAttentioned = 12;

    /**
     * 查询是否已关注该用户，并更新按钮状态
     */
    public void checkIsAttentioned(final String attentionedId, final TextView textView) {
        // Unlike attention and unAttention, no dialog is shown here, and the reply goes to an
        // anonymous callback rather than SpiderFactoryCallBack.
        textView.setEnabled(false);
        lastMethod = checkIsAttentioned;
        this.attentionedId = attentionedId;
        this.textView = textView;
        UserInfo userInfo = UserInfo.getUserInfo(context);
        String access_token = userInfo.getCmsAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            spiderAuth();
        } else {
            DataInvokeUtil.checkIsAttentioned(attentionedId, access_token, new LoadNetworkBack<SpiderReceiver>() {
                @Override
                public void Suceess(SpiderReceiver result) {
                    textView.setEnabled(true);
                    // 200 means the state is known. The tag is set to a Boolean so other code can
                    // read the follow state from the button.
                    if (result.state == 200) {
                        if (result.isAttentend) {
                            // The followed text in this branch is always the default string;
                            // attetionRes is not applied here.
                            textView.setText(context.getResources().getString(R.string.spider_followed));
                            textView.setTag(true);
                            if (attentionBg > 0) {
                                textView.setBackgroundResource(attentionBg);
                            }
                            if (attetionCallBack != null) {
                                attetionCallBack.status(true);
                            }
                        } else {
                            // Resource ids count as set only when > 0, since -1 is the unset
                            // default.
                            if (noAttetionRes > 0) {
                                textView.setText(noAttetionRes);
                            } else {
                                textView.setText(context.getResources().getString(R.string.spider_follow));
                            }
                            if (noAttetionBg > 0) {
                                textView.setBackgroundResource(noAttetionBg);
                            }
                            textView.setTag(false);
                            if (attetionCallBack != null) {
                                attetionCallBack.status(false);
                            }
                        }
                    } else if (result.state == 800) {
                        // 800 triggers authentication, and because lastMethod is
                        // checkIsAttentioned the check is repeated with the new token. Any other
                        // state leaves the button enabled with its text and tag unchanged.
                        spiderAuth();
                    }
                }

                @Override
                public void Failure(Object error) {
                    // On failure the button is shown as not followed, the same as an unknown
                    // state.
                    textView.setEnabled(true);
                    if (noAttetionBg > 0) {
                        textView.setBackgroundResource(noAttetionBg);
                    }
                    if (noAttetionRes > 0) {
                        textView.setText(noAttetionRes);
                    } else {
                        textView.setText(context.getResources().getString(R.string.spider_follow));
                    }
                    if (attetionCallBack != null) {
                        attetionCallBack.status(false);
                    }
                    textView.setTag(false);
                }

                @Override
                public void otherData(String result) {
                    // A reply that is not handled as regular data is also shown as not followed.
                    textView.setEnabled(true);
                    if (noAttetionRes > 0) {
                        textView.setText(noAttetionRes);
                    } else {
                        textView.setText(context.getResources().getString(R.string.spider_follow));
                    }
                    if (noAttetionBg > 0) {
                        textView.setBackgroundResource(noAttetionBg);
                    }
                    textView.setTag(false);
                    if (attetionCallBack != null) {
                        attetionCallBack.status(false);
                    }
                }
            }, new SpiderReceiver());
        }
    }

    /**
     * Handles both the authentication reply and the follow/unfollow reply, telling them apart by
     * whether access_token is present.
     */
    class SpiderFactoryCallBack implements DataInvokeCallBack<SpiderFactoryReceiver> {
        @Override
        public void success(SpiderFactoryReceiver data) {
            textView.setEnabled(true);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // state true with a token is an authentication reply; state true without one is a
            // completed follow or unfollow.
            if (data.state) {   //第一步认证成功
                if (data.access_token != null && !TextUtils.isEmpty(data.access_token)) {
                    ConfiguRation sharedPreferences = new ConfiguRation(context);
                    // The token is kept both in shared preferences under "access_token" and in the
                    // saved UserInfo, which attention, unAttention and checkIsAttentioned read.
                    sharedPreferences.shardString("access_token", data.access_token);
                    UserInfo userInfo = UserInfo.getUserInfo(context);
                    userInfo.setCmsAccessToken(data.access_token);    //更新spider的access_token
                    userInfo.saveUserInfo(context);
                    // The return stops the follow UI update below from running for an
                    // authentication reply.
                    if (lastMethod == attention) {
                        attention(attentionedId, textView);
                        return;
                    } else if (lastMethod == unAttention) {
                        unAttention(attentionedId, textView);
                        return;
                    } else if (lastMethod == checkIsAttentioned) {
                        checkIsAttentioned(attentionedId, textView);
                        return;
                    }
                }
                // Follow done: the text is set to the default followed string, then replaced by
                // attetionRes when that is > 0.
                if (lastMethod == attention) {
                    if (attetionCallBack != null) {
                        attetionCallBack.status(true);
                    }
                    Utility.showToast(context, context.getResources().getString(R.string.spider_followed));
                    textView.setText(context.getResources().getString(R.string.spider_followed));
                    if (attetionRes > 0) {
                        textView.setText(attetionRes);
                    }
                    if (attentionBg > 0) {
                        textView.setBackgroundResource(attentionBg);
                    }
                    textView.setTag(true);
                } else if (lastMethod == unAttention) {
                    Utility.showToast(context, context.getResources().getString(R.string.spider_followe_cancel));
                    if (noAttetionRes > 0) {
                        textView.setText(noAttetionRes);
                    } else {
                        textView.setText(context.getResources().getString(R.string.spider_follow));
                    }
                    if (noAttetionBg > 0) {
                        textView.setBackgroundResource(noAttetionBg);
                    }
                    textView.setTag(false);
                    if (attetionCallBack != null) {
                        attetionCallBack.status(false);
                    }
                } else if (lastMethod == checkIsAttentioned) {

                }
            } else {
                // Reads the "error" object from the body; a reply without one is handled as an
                // empty error.
                JSONObject error = data.orginData.optJSONObject("error");
                if (error == null) {
                    error = new JSONObject();
                }
                // A missing hd_code reads as 0 and a missing description as an empty string, so
                // such replies fall into the error branch.
                int hd_code = error.optInt("hd_code");
                String description = error.optString("description");
                // 800 starts authentication again, which then replays lastMethod.
                if (hd_code == 800) {
                    spiderAuth();
                } else {
                    // Otherwise the description is shown as a toast and passed to the listener's
                    // error method.
                    if (textView != null) {
                        ToastUtil.show(textView.getContext(), description);
                    }
                    if (attetionCallBack != null) {
                        attetionCallBack.error(description);
                    }

                }
            }
        }

        @Override
        public void fault(Object data) {
            // Dismisses the dialog and re-enables the button but leaves its text, background and
            // tag as they were, while the listener is told not followed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            textView.setEnabled(true);
            if (attetionCallBack != null) {
                attetionCallBack.status(false);
            }
        }
    }

    /**
     * status gets the follow state after a check or a completed follow/unfollow, and false on
     * failure; error gets the server's description.
     */
    public interface AttetionCallBack {
        void status(boolean attentioned);
        void error(String description);
    }

}
