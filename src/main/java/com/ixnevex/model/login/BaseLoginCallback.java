/*
 * Turns a raw login reply into a saved user, a result for the calling activity and optional
 * follow-up screens, for screens that control their own progress display and buttons. success
 * decides between failure, phone binding for a social login without a mobile number, and a
 * completed login. A completed login either loads a login-type ambush detail through the
 * presenter, which reports back to showInteractData or noInteract, or finishes at once.
 * loginState, callDismiss and setClickEnable are empty hooks for subclasses. The page is finished
 * only when the activity's class name equals ModuleReferenceConfig.LoginActivity.
 */
package com.ixnevex.model.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.presenter.InteractDataPresenter;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;
import com.ixnevex.model.R;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.ModuleReferenceConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseLoginCallback implements DataInvokeCallBack<BaseMessageReciver>, InteractDataIView {
    protected Activity mContext;
    public String openid;
    public boolean isSocialLogin = false;
    public String platform;
    InteractDataPresenter interactDataPresenter;

    /**
     * platform always comes from the platform_appfactory resource, whatever login was used; the
     * short constructor means a non-social login with an empty openid.
     */
    public BaseLoginCallback(Activity context, boolean isSocialLogin, String openid) {
        this.mContext = context;
        this.platform = mContext.getResources().getString(R.string.platform_appfactory);
        this.isSocialLogin = isSocialLogin;
        this.openid = openid;
        interactDataPresenter = new InteractDataPresenter(this, mContext);
    }

    public BaseLoginCallback(Activity context) {
        this(context, false, "");
    }

    /**
     * Hook called with false on each failure and with true when a login completes; empty here.
     */
    protected void loginState(boolean susscess) {
    }

    @Override
    public void success(BaseMessageReciver result) {
        // Buttons are re-enabled first, so every outcome, including the early returns, leaves them
        // usable.
        setClickEnable(true);
        String fallback = mContext.getResources().getString(R.string.login_faield);
        JSONObject data = result.orginData.optJSONObject("data");
        if (!result.state || data == null) { //登录失败
            callDismiss();
            mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
            JSONObject error = result.orginData.optJSONObject("error");
            FileUtil.saveTextFile(FileUtil.CACHE + "normal_login_info.txt", "" + error);
            loginState(false);
            // The server description is shown in a dialog that stays until OK is tapped; without
            // an error object, control falls to the toast at the end.
            if (error != null) {
                String des = error.optString("description", fallback);
                showNoticePopupWindow(des);
                return;
            }
        } else {//登录成功
            JSONObject meta = data.optJSONObject("meta");
            // 登录融云
            UserInfo.putRongYunToken(data, meta);
            //有赞
            UserInfo.putYouZanToken(data, meta);
            if (meta != null) {
                callDismiss();
                //首先检查手机号码是否需要绑定，属于社会信息登录，并且手机号码为空时，显示绑定手机号码界面
                String mobile = meta.optString("mobile");
                boolean bindmobile = (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction().getBind_mobile() > 0) ? true : false;
                // Binding returns without saving the user, setting a result, calling loginState or
                // finishing the page.
                if (isSocialLogin && bindmobile && TextUtils.isEmpty(mobile)) {
                    Intent intent = new Intent();
                    intent.setClassName(mContext, "com.ixnevex.appfactory.activity.sign.TelNumberBindActivity");
                    intent.putExtra("openid", openid);
                    intent.putExtra("platform", platform);
                    mContext.startActivity(intent);
                    return;
                }
                // A new registration opens the invitation screen without token or userid extras
                // and does not return, so the user is still saved and the page may still finish.
                if ("true".equals(meta.optString("isRegiste"))) {
                    Intent intent = new Intent();
                    intent.setClassName(mContext, "com.ixnevex.appfactory.activity.sign.InvitationCodeActivity");
                    mContext.startActivity(intent);
                }
                try {
                    meta.put("platform", platform);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UserInfo.saveUserInfo(meta, mContext);
                Utility.showToast(mContext, R.string.login_success);
                Ambush ambush = havaAmbush();
                if (ambush != null) {
                    // loginState(true) and the result are deferred to showInteractData or
                    // noInteract.
                    interactDataPresenter.loadAmbushDetailData(ambush.getId());
                } else {
                    loginState(true);
                    mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
                    String tenantid = mContext.getResources().getString(R.string.tenantid);
                    if (tenantid.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
                        setSubPanelActivity();
                    } else {
                        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                            setFollowActivity();
                        }
                    }
                    // Only the login activity itself is closed; any other host activity stays
                    // open.
                    if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                        mContext.finish();
                    }
                }

                return;
            }
        }
        // Reached when meta is missing or a failed reply has no error object; the page is not
        // finished here.
        callDismiss();
        mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
        Utility.showToast(mContext, fallback);
    }


    /**
     * Empty hook, called on every failure and before success handling continues.
     */
    public void callDismiss() {

    }

    public void setClickEnable(boolean enable) {
    }

    /**
     * Reports a failure that has no reply to parse: hooks run, the raw data goes to a cache file
     * and a generic toast is shown. mContext is not checked, so this must not run after dispose.
     */
    @Override
    public void fault(Object data) {
        loginState(false);
        setClickEnable(true);
        callDismiss();
        FileUtil.saveTextFile(FileUtil.CACHE + "normal_login_info_failed.txt", "" + data);
        mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
        Utility.showToast(mContext, R.string.login_faield);
    }


    //登录失败提示
    public void showNoticePopupWindow(String msg) {
        View contentView = View.inflate(mContext, R.layout.login_notice, null);
        TextView mNoticeMsg = (TextView) contentView.findViewById(R.id.loginNoticeMsg);
        TextView mNoticeOk = (TextView) contentView.findViewById(R.id.loginNoticeOk);
        // Outside taps do not close the dialog, and a null msg leaves the layout's default text.
        final Dialog dialog = new Dialog(mContext, R.style.loadingDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        if (null != msg) {
            mNoticeMsg.setText(msg);
        }
        mNoticeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * First member ambush whose type is exactly "login", or null when the list is null, empty or
     * has none.
     */
    protected final Ambush havaAmbush() {
        List<Ambush> memberAmbushList = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMemberAmbush();
        if (memberAmbushList != null && memberAmbushList.size() != 0) {
            for (Ambush ambush : memberAmbushList) {
                if ("login".equals(ambush.getType())) {
                    return ambush;
                }
            }
        }
        return null;
    }

    //用户未记录过赞助专区时请求赞助专区数据
    public void setSubPanelActivity() {
        // Does nothing when no user is stored or SUB_<userid> is already recorded. The request
        // callback gets the application context, not the activity. The page is never finished
        // here.
        if (UserInfo.isLogin(mContext)) {
            UserInfo user = UserInfo.getUserInfo(mContext);
            ConfiguRation config = new ConfiguRation(mContext);
            boolean recorded = config.getShardBoolean("SUB_" + user.getUserid(), false);
            if (!recorded) {
                SubUserDataInvokeCallBack call = new SubUserDataInvokeCallBack(mContext.getApplicationContext());
                //请求赞助专区数据
                SubUserInvoker mSubUserInvoker = new SubUserInvoker(call);
                mSubUserInvoker.getSubFindPage(user.getUserid(), user.getToken(), 1, null);
            }

        }
    }

    /**
     * Same once-per-user FOLLOW_ check, but the page is not finished here; callers decide that.
     */
    public void setFollowActivity() {
        if (UserInfo.isLogin(mContext)) {
            UserInfo user = UserInfo.getUserInfo(mContext);
            ConfiguRation config = new ConfiguRation(mContext);
            boolean recorded = config.getShardBoolean("FOLLOW_" + user.getUserid(), false);
            if (!recorded) {
                Intent intent = new Intent();
                intent.setClassName(mContext.getApplicationContext(), "com.ixnevex.newsmodule.activity.FollowActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.getApplicationContext().startActivity(intent);
            }
        }
    }

    @Override
    public void showInteractData(AmbushDetail ambushDetail) {
        // Completes a login deferred by success, attaching the detail to the activity's intent as
        // ambushData before returning RESULT_OK.
        loginState(true);
        Utility.showToast(mContext, R.string.login_success);
        mContext.getIntent().putExtra("ambushData", ambushDetail);
        mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
        String tenantid = mContext.getResources().getString(R.string.tenantid);
        if (tenantid.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
            setSubPanelActivity();
        } else {
            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                setFollowActivity();
            }
        }

        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }

    @Override
    public void noInteract() {
        loginState(true);
        Utility.showToast(mContext, R.string.login_success);
        // setResult passes no intent here, so unlike the other success paths the caller receives
        // no result data.
        mContext.setResult(Activity.RESULT_OK);
        String tenantid = mContext.getResources().getString(R.string.tenantid);
        if (tenantid.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
            setSubPanelActivity();
        } else {
            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                setFollowActivity();
            }
        }
        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }

    /**
     * The presenter is nulled so a second call skips it. Once mContext is cleared, success and the
     * view callbacks would throw.
     */
    public void dispose() {
        if (interactDataPresenter != null) {
            interactDataPresenter.destory();
            interactDataPresenter = null;
        }
        mContext = null;
    }
}
