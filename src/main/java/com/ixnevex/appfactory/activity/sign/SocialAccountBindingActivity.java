/*
 * Shows the user's linked WeChat, QQ and Weibo accounts as switches and lets the user bind or
 * unbind each one. Row visibility comes from the server login config. When logged in, the bound
 * list is fetched and parsed into OutwardListData. Each item checks its switch, shows its nickname
 * and is stored in outwardMapData by platform key. Switching off asks for confirmation, then
 * deletes the binding by its stored openid. Switching on starts SocialLoginControl OAuth, and the
 * resulting social user info is sent to bindOutward. A successful bind re-fetches the list.
 */
package com.ixnevex.appfactory.activity.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.OutwardListDataInvoker;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.OtherFunctionBean;
import com.ixnevex.umeng_social_sdk_res_lib.SocialLoginControl;
import com.ixnevex.umeng_social_sdk_res_lib.socialuserinfo.SocialUserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the callback for the bound-list request, for clicks on the three switches and for the
 * social login flow.
 */
public class SocialAccountBindingActivity extends BaseEditUserInfoActivity implements DataInvokeCallBack<BaseMessageReciver>, View.OnClickListener, SocialLoginControl.SocialLoginListenerV2 {
    //微信、QQ、微博
    private View linearWeiXin, linearQQ, linearWeiBo;
    /**
     * Nickname labels are shown only when the fetched list holds a binding for that platform.
     */
    private TextView tvWeiXinNickName, tvQQNickName, tvWeiBoNickName;
    /**
     * Each switch is made unclickable when tapped and made clickable again by the matching dialog,
     * delete, bind or login-error path.
     */
    private Switch swWeiXin, swQQ, swWeiBo;//开启、关闭  第三方登录
    /**
     * Built with this activity as its callback, so getOutwardList results arrive in success/fault
     * below, while delete and bind requests pass their own callbacks.
     */
    private OutwardListDataInvoker outwardListDataInvoker;
    private OutwardListData outwardListData;
    private SocialLoginControl socialLoginControl;
    private final String DIALOG_NOTICE_WEI_XIN = "解绑微信后你将无法使用微信登录，你确定要解绑吗？";
    private final String DIALOG_NOTICE_QQ = "解绑QQ后你将无法使用QQ登录，你确定要解绑吗？";
    private final String DIALOG_NOTICE_WEI_BO = "解绑微博后你将无法使用微博登录，你确定要解绑吗？";
    /**
     * Platform identifiers as they appear in the server's item.platform; Sina has two spellings,
     * and both are accepted when reading results.
     */
    private final String appfactory_QQ = "appfactory_QQ";
    private final String appfactory_WX = "appfactory_WX";
    private final String appfactory_Sina = "appfactory_Sina";
    private final String appfactory_SINA = "appfactory_SINA";
    /**
     * Kept so that opening a new unbind dialog dismisses any previous one and so that the dialog
     * buttons can close it.
     */
    private AlertDialog unBindDialog;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_social_account_binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        linearWeiXin = findViewById(R.id.linear_wei_xin);
        linearQQ = findViewById(R.id.linear_qq);
        linearWeiBo = findViewById(R.id.linear_wei_bo);
        try {
            // Reads the login options from the app's server config; any exception here, such as a
            // missing config, is only printed, and the three rows keep their layout's default
            // visibility.
            OtherFunctionBean.Login login = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getLogin();
            boolean wechat,qq,weibo;
            // A platform counts as enabled when its value is 1 or more; for example, getWechat()
            // returning 0 makes wechat false and hides the WeChat row.
            wechat = login.getWechat() >= 1 ? true : false;
            qq = login.getQq() >= 1 ? true : false;
            weibo = login.getWeibo() >= 1 ? true : false;
            linearWeiXin.setVisibility(wechat ? View.VISIBLE : View.GONE);
            linearQQ.setVisibility(qq ? View.VISIBLE : View.GONE);
            linearWeiBo.setVisibility(weibo ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //昵称
        tvWeiXinNickName = (TextView) findViewById(R.id.tv_wei_xin_account_nick_name);
        tvQQNickName = (TextView) findViewById(R.id.tv_qq_account_nick_name);
        tvWeiBoNickName = (TextView) findViewById(R.id.tv_wei_bo_account_nick_name);

        //开关
        swWeiXin = (Switch) findViewById(R.id.switch_wei_xin);
        swWeiXin.setOnClickListener(this);
        swQQ = (Switch) findViewById(R.id.switch_qq);
        swQQ.setOnClickListener(this);
        swWeiBo = (Switch) findViewById(R.id.switch_wei_bo);
        swWeiBo.setOnClickListener(this);

        outwardListDataInvoker = new OutwardListDataInvoker(this);
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // The bound list is requested only for a logged-in user; otherwise all switches stay in
        // their layout state.
        if (userInfo.isLogin()) {
            outwardListDataInvoker.getOutwardList(userInfo.getToken(), userInfo.getUserid());
        }
        // Registered here and removed in onDestroy, so the static control only calls back into a
        // live activity.
        SocialLoginControl.addSocialLoginListener(this);
        socialLoginControl = new SocialLoginControl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocialLoginControl.removeSocialLoginListener(this);
    }

    @Override
    public void success(BaseMessageReciver data) {
        // Handles the bound-list response. When state is false, nothing is parsed and the switches
        // are left unchanged.
        Log.d(TAG, data.orginData.toString());
        if (data.state == true) {
            String content = data.orginData.optString("data");
            Gson gson = new Gson();
            outwardListData = gson.fromJson(content, OutwardListData.class);
            // The map is rebuilt on each fetch, so after a re-fetch it holds only the platforms
            // the server still reports; switches for platforms missing from the list are not
            // unchecked here.
            outwardMapData.clear();
            for (final OutwardListData.Item item : outwardListData.meta) {
                showSocial(item);
            }
        }
    }

    /**
     * Maps one bound item to its switch and nickname label and records it under its platform key;
     * items with an unknown platform or a null item are ignored.
     */
    private void showSocial(final OutwardListData.Item item) {
        if (item != null) {
            switch (item.platform) {
                case appfactory_WX:
                    swWeiXin.setChecked(true);
                    tvWeiXinNickName.setText(item.nickname);
                    tvWeiXinNickName.setVisibility(View.VISIBLE);
                    outwardMapData.put(appfactory_WX, item);
                    break;
                case appfactory_QQ:
                    swQQ.setChecked(true);
                    tvQQNickName.setText(item.nickname);
                    tvQQNickName.setVisibility(View.VISIBLE);
                    outwardMapData.put(appfactory_QQ, item);
                    break;
                // Both Sina spellings are stored under appfactory_SINA, which is the key the Weibo
                // unbind path looks up.
                case appfactory_SINA:
                case "appfactory_Sina":
                    swWeiBo.setChecked(true);
                    tvWeiBoNickName.setText(item.nickname);
                    tvWeiBoNickName.setVisibility(View.VISIBLE);
                    outwardMapData.put(appfactory_SINA, item);
                    break;
            }

        }
    }

    @Override
    public void fault(Object data) {
        Log.e(TAG, data.toString());
    }

    @Override
    public void onClick(View v) {
        // A Switch has already toggled when onClick runs, so isChecked() gives the new state:
        // unchecked means the user wants to unbind, checked means the user wants to bind.
        switch (v.getId()) {
            case R.id.switch_wei_xin:
                // Blocks further taps until a dialog or network/login callback re-enables the
                // switch.
                swWeiXin.setClickable(false);
                if (!swWeiXin.isChecked()) {
                    showUnbindDialog(swWeiXin, appfactory_WX, DIALOG_NOTICE_WEI_XIN);
                } else {
                    // Starts OAuth for WeChat; the outcome arrives through the
                    // SocialLoginListenerV2 methods below, such as getSocialUserInfoComplete or
                    // loginError.
                    SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.WEIXIN, this);
                }
                break;
            case R.id.switch_qq:
                swQQ.setClickable(false);
                if (!swQQ.isChecked()) {
                    showUnbindDialog(swQQ, appfactory_QQ, DIALOG_NOTICE_QQ);
                } else {
                    SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.QQ, this);
                }
                break;
            case R.id.switch_wei_bo:
                swWeiBo.setClickable(false);
                if (!swWeiBo.isChecked()) {
                    showUnbindDialog(swWeiBo, appfactory_SINA, DIALOG_NOTICE_WEI_BO);
                } else {
                    SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.SINA, this);
                }
                break;
        }
    }

    private void showUnbindDialog(final Switch swView, String platformKey, String notice) {
        // Dismisses a dialog still showing so that only one unbind prompt exists at a time.
        if (unBindDialog != null) {
            unBindDialog.dismiss();
        }
        final String platform = platformKey;
        View mView = View.inflate(this, R.layout.dialog_unbind_social_account, null);
        //确定
        TextView sureButton = (TextView) mView.findViewById(R.id.sureButton);
        TextView dialogNotice = (TextView) mView.findViewById(R.id.dialog_notice);
        dialogNotice.setText(notice);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming hands off to deleteOutward, which decides the final switch state once
                // the request finishes.
                deleteOutward(platform, swView);
                unBindDialog.dismiss();
            }
        });
        //取消
        TextView cancleButton = (TextView) mView.findViewById(R.id.cancleButton);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling undoes the tap: the switch goes back to checked, meaning still bound,
                // and is clickable again.
                swView.setChecked(true);
                swView.setClickable(true);
                if (unBindDialog != null) {
                    unBindDialog.dismiss();
                }
            }
        });
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this, R.style.bottom_sheet_fully_transparent);
        customizeDialog.setView(mView);
        // Back press or touching outside cancels the dialog and restores the switch in the same
        // way as the cancel button.
        customizeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                swView.setChecked(true);
                swView.setClickable(true);
            }
        });
        unBindDialog = customizeDialog.show();
    }

    /**
     * 取消绑定
     *
     * @param platformKey
     */
    private void deleteOutward(String platformKey, final Switch swView) {
        // Only a logged-in user can unbind; otherwise the switch is put back to checked and
        // re-enabled.
        UserInfo userinfo = UserInfo.getUserInfo(this);
        if (!userinfo.isLogin()) {
            Log.e(TAG, "userinfo.isLogin() is false why ?");
            swView.setChecked(true);
            swView.setClickable(true);
            return;
        }
        // The openid comes from the last fetched list. If that list had no entry for this key, for
        // example because it has not loaded yet, no request is sent and the switch reverts to
        // checked.
        if (outwardMapData.get(platformKey) != null) {
            outwardListDataInvoker.deleteOutward(userinfo.getToken(), userinfo.getUserid(), outwardMapData.get(platformKey).openid, new DataInvokeCallBack<BaseMessageReciver>() {
                @Override
                public void success(BaseMessageReciver data) {
                    // A response with state false is handled like a failure, so the switch stays
                    // checked and the unbind-failed toast is shown.
                    if (!data.state) {
                        fault(data);
                        return;
                    }
                    swView.setClickable(true);
                    swView.setChecked(false);
                }

                @Override
                public void fault(Object data) {
                    swView.setClickable(true);
                    swView.setChecked(true);
                    ToastUtil.show(SocialAccountBindingActivity.this, getResources().getString(R.string.unbind_failed));
                }
            });
        } else {
            swView.setChecked(true);
            swView.setClickable(true);
        }
    }

    //各种登录方式绑定
    @Override
    public void loginError(String msg, SHARE_MEDIA platform) {
        // A failed OAuth login leaves that platform unbound, so its switch is reset to unchecked.
        resetButton(platform);
    }

    @Override
    public void loginComplete(Map<String, String> value, SHARE_MEDIA platform) {

    }

    @Override
    public void getSocialUserInfoComplete(SocialUserInfo socialUserInfo) {
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // Builds the server's platform key from the SDK's platform name; if the result matches
        // none of the constants, neither the success nor the failure switch handling touches any
        // switch.
        final String platform = "appfactory_" + socialUserInfo.getPlatform();
        // Sends the social account's uid, nickname, platform key, avatar URL and sex to be bound
        // to the current user; the four empty strings are passed as they stand.
        outwardListDataInvoker.bindOutward(userInfo.getToken(), userInfo.getUserid(), socialUserInfo.getUID(), socialUserInfo.getNickName(), platform, socialUserInfo.getHeadURL(), "", "", "", "", socialUserInfo.getSex(), new DataInvokeCallBack<BaseMessageReciver>() {
            @Override
            public void success(BaseMessageReciver data) {
                Log.d(TAG, "bindOutward success");
                if (!data.state) {
                    fault(data);
                    return;
                }
                UserInfo currentUser = UserInfo.getUserInfo(SocialAccountBindingActivity.this);
                // Re-fetching refreshes outwardMapData with the new binding's openid, which a
                // later unbind of this platform depends on.
                outwardListDataInvoker.getOutwardList(currentUser.getToken(), currentUser.getUserid());
                switch (platform) {
                    case appfactory_QQ:
                        swQQ.setChecked(true);
                        swQQ.setClickable(true);
                        break;
                    case appfactory_WX:
                        swWeiXin.setChecked(true);
                        swWeiXin.setClickable(true);
                        break;
                    case appfactory_SINA:
                    case "appfactory_Sina":
                        swWeiBo.setChecked(true);
                        swWeiBo.setClickable(true);
                        break;
                }
            }

            @Override
            public void fault(Object data) {
                // On failure, or when the bind response has state false, the platform's switch
                // returns to unchecked and clickable.
                switch (platform) {
                    case appfactory_QQ:
                        swQQ.setChecked(false);
                        swQQ.setClickable(true);
                        break;
                    case appfactory_WX:
                        swWeiXin.setChecked(false);
                        swWeiXin.setClickable(true);
                        break;
                    case appfactory_SINA:
                    case "appfactory_Sina":
                        swWeiBo.setChecked(false);
                        swWeiBo.setClickable(true);
                        break;
                }
                ToastUtil.show(SocialAccountBindingActivity.this,getResources().getString(R.string.bind_fail_info));
            }
        });
    }

    @Override
    public void getSocialuserInfoError() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the social login flow can finish after the platform's login
        // screen returns.
        SocialLoginControl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void getSocialUserInfoError(SHARE_MEDIA platform, int action) {
        ToastUtil.show(this,getResources().getString(R.string.bind_fail_info));
        // Shows the bind-failure toast and then reverts the switch for that platform.
        resetButton(platform);

    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.show(this,getResources().getString(R.string.bind_fail_info));
        resetButton(platform);
    }

    /**
     * Sets the platform's switch to unchecked and clickable; SHARE_MEDIA values other than QQ,
     * SINA and WEIXIN leave every switch as it is.
     */
    private void resetButton(SHARE_MEDIA platform){
        Log.d(TAG,"resetButton platform  " + platform);
        switch (platform){
            case QQ:
                swQQ.setChecked(false);
                swQQ.setClickable(true);
                break;
            case SINA:
                swWeiBo.setChecked(false);
                swWeiBo.setClickable(true);
                break;
            case WEIXIN:
                swWeiXin.setChecked(false);
                swWeiXin.setClickable(true);
                break;

        }
    }

    //Json解析
    class OutwardListData {
        /**
         * Gson fills these fields from the response's "data" JSON by field name; meta holds one
         * Item per bound platform.
         */
        String description;
        List<Item> meta;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<Item> getMeta() {
            return meta;
        }

        public void setMeta(List<Item> meta) {
            this.meta = meta;
        }

        /**
         * One bound account: platform is matched against the constants above, openid is what
         * unbinding sends, and nickname is shown under the switch.
         */
        class Item {
            String platform;
            String openid;
            String nickname;

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }


    }

    /**
     * Bound items keyed by platform constant, with Sina always under appfactory_SINA; filled by
     * showSocial and read by deleteOutward.
     */
    private Map<String, OutwardListData.Item> outwardMapData = new HashMap<>();

}
