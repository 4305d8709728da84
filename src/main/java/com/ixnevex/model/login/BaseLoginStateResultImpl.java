/*
 * Handles the outcome of a sign-in request on behalf of an Activity. A successful result either
 * sends a social-login user who has no phone number to a phone-binding screen, or saves the user,
 * records the login and routes to the next screen. That routing goes through either the
 * interaction presenter's callbacks or the same steps run inline. A failure stores and toasts the
 * message. callDismiss, setClickEnable, loginState and userExpired are empty hooks for subclasses.
 * mContext and the presenter are shared by all paths, and once dispose clears them no other method
 * should be called.
 */
package com.ixnevex.model.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.interfaces.ISignInStateResult;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.presenter.InteractDataPresenter;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;
import com.ixnevex.model.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.ModuleReferenceConfig;

import java.util.List;

public class BaseLoginStateResultImpl implements ISignInStateResult<UserInfo>, InteractDataIView {
    protected Activity mContext;
    /**
     * Read from a string resource in the constructor and passed to the phone-binding screen
     * together with openid.
     */
    public String platform;
    public String openid;
    public boolean isSocialLogin = false;///来源于传统还是社交
    InteractDataPresenter interactDataPresenter;

    public BaseLoginStateResultImpl(Activity context) {
        // Defaults to a traditional (non-social) login with an empty openid, so the phone-binding
        // branch in loginSuccess can never be taken.
        this(context, false, "");
    }

    public BaseLoginStateResultImpl(Activity context, boolean isSocialLogin, String openid) {
        mContext = context;
        platform = mContext.getResources().getString(R.string.platform_appfactory);
        this.isSocialLogin = isSocialLogin;
        this.openid = openid;
        // The presenter is given this object as its view, so its results come back through
        // showInteractData and noInteract.
        interactDataPresenter = new InteractDataPresenter(this, mContext);
    }

    @Override
    public void loginSuccess(UserInfo backData) {
        // Re-enables clicks and dismisses any progress before branching, so every outcome below,
        // including the null-data failure, starts from the same UI state.
        setClickEnable(true);
        callDismiss();
        if (backData != null) {
            String phone = backData.getMobile();
            boolean bind_mobile = false;
            // bind_mobile is true only when the server config has an other-function block whose
            // bind_mobile value is above zero; a missing block counts as false.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction().getBind_mobile() > 0) {
                bind_mobile = true;
            }
            // Only social logins with binding required and an empty or null mobile go here; this
            // branch neither saves the user nor shows the success toast.
            if (isSocialLogin && bind_mobile && TextUtils.isEmpty(phone)) {///社交登录startActivity绑定门户端
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.ixnevex.appfactory.activity.sign.TelNumberBindActivity");
                intent.putExtra("openid", openid);
                intent.putExtra("platform", platform);
                mContext.startActivity(intent);
                // The Activity is finished only when its class name matches the configured login
                // activity; any other host stays open.
                if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                    mContext.finish();
                }
            } else {
                Utility.showToast(mContext, R.string.login_success);
                // The later routing methods look the user up through UserInfo.isLogin and
                // getUserInfo on the same context rather than using backData.
                backData.saveUserInfo(mContext);
                AcquisitionManager.getInstance().login(backData);
                // With a "login" ambush configured, result setting and routing are left to the
                // presenter callbacks; otherwise they run inline below with the same steps.
                Ambush ambush = havaAmbush();
                if (null != ambush) {
                    interactDataPresenter.loadAmbushDetailData(ambush.getId());
                } else {
                    loginState(true);
                    // Returns OK together with the Activity's own launching intent.
                    mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
                    String flag_tenant = mContext.getResources().getString(R.string.tenantid);
                    // Tenant routing: when the tenantid resource equals tenant_benxi the
                    // subscription panel path runs; otherwise the interest-label setting chooses
                    // between the follow screen and simply finishing.
                    if (flag_tenant.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
                        setSubPanelActivity();
                    } else {
                        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                            setFollowActivity();
                        } else {
                            if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                                mContext.finish();
                            }
                        }
                    }
                }
            }
        } else {
            loginFailed("login error");
        }
    }

    @Override
    public void loginFailed(String info) {
        loginState(false);
        setClickEnable(true);
        callDismiss();
        // The message is written to a cache text file; appending "" turns a null message into the
        // text "null".
        FileUtil.saveTextFile(FileUtil.CACHE + "normal_login_info_failed.txt", info + "");
        mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
        Utility.showToast(mContext, info);
    }

    @Override
    public void userExpired(String info) {

    }

    public void callDismiss() {

    }

    public void setClickEnable(boolean isClick) {
    }

    protected void loginState(boolean success) {
    }

    /**
     * Builds a modal dialog from the login_notice layout that only the OK button closes, since
     * touches outside are ignored; a null text leaves the layout's own message.
     */
    public void showNoticePopupWindow(String noticeText) {
        View contentView = View.inflate(mContext, R.layout.login_notice, null);
        TextView mNoticeMsg = (TextView) contentView.findViewById(R.id.loginNoticeMsg);
        TextView mNoticeOk = (TextView) contentView.findViewById(R.id.loginNoticeOk);
        final Dialog dialog = new Dialog(mContext, R.style.loadingDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        if (noticeText != null) {
            mNoticeMsg.setText(noticeText);
        }
        mNoticeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns the first configured ambush whose type is exactly "login", or null when the list is
     * null, empty or has no such entry.
     */
    protected final Ambush havaAmbush() {
        List<Ambush> ambushList = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMemberAmbush();
        if (null == ambushList || ambushList.size() == 0)
            return null;

        for (Ambush item : ambushList) {
            if ("login".equals(item.getType())) {
                return item;
            }
        }
        return null;
    }


    /**
     * 数据回传，处理关注推荐主题
     */
    public void setSubPanelActivity() {
        // Uses a per-user preference flag keyed "SUB_" plus the user id, so user id 42 reads
        // "SUB_42"; a missing key counts as false.
        if(UserInfo.isLogin(mContext)) {
            UserInfo userInfo = UserInfo.getUserInfo(mContext);
            ConfiguRation configuRation = new ConfiguRation(mContext);
            boolean isLogin = configuRation.getShardBoolean("SUB_" + userInfo.getUserid(), false);
            if (!isLogin) {
                SubUserDataInvokeCallBack mDataInvokeCallBack = new SubUserDataInvokeCallBack(mContext);
                SubUserInvoker mSubUserInvoker = new SubUserInvoker(mDataInvokeCallBack);
                // Requests page 1 with no spider authorization and returns early, so finishing the
                // login Activity is left to SubUserDataInvokeCallBack.
                mSubUserInvoker.getSubFindPage(userInfo.getUserid(), userInfo.getToken(), 1, null);
                return;
            }
        }
        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }

    /**
     * 数据回传，关注处理
     */
    public void setFollowActivity() {
        if(UserInfo.isLogin(mContext)) {
            UserInfo userInfo = UserInfo.getUserInfo(mContext);
            ConfiguRation configuRation = new ConfiguRation(mContext);
            // Same per-user pattern with the "FOLLOW_" prefix; when the flag is set, or no user is
            // logged in, only the finish check below runs.
            boolean isLogin = configuRation.getShardBoolean("FOLLOW_" + userInfo.getUserid(), false);
            if (!isLogin) {
                Intent intent = new Intent();
                intent.setClassName(mContext.getApplicationContext(), "com.ixnevex.newsmodule.activity.FollowActivity");
                // The start goes through the application context, which is not an Activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.getApplicationContext().startActivity(intent);
            }
        }
        if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
            mContext.finish();
        }
    }

    @Override
    public void showInteractData(AmbushDetail ambushDetail) {
        loginState(true);
        Utility.showToast(mContext, R.string.login_success);
        // The detail is put on the Activity's own intent under "ambushData", so the caller
        // receives it with the OK result.
        mContext.getIntent().putExtra("ambushData", ambushDetail);
        mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
        String flag_tenant = mContext.getResources().getString(R.string.tenantid);
        if (flag_tenant.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
            setSubPanelActivity();
        } else {
            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                setFollowActivity();
            } else {
                if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                    mContext.finish();
                }
            }
        }
    }

    @Override
    public void noInteract() {
        loginState(true);
        Utility.showToast(mContext, R.string.login_success);
        // Unlike showInteractData, OK is returned here without any data intent.
        mContext.setResult(Activity.RESULT_OK);
        String flag_tenant = mContext.getResources().getString(R.string.tenantid);
        if (flag_tenant.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
            setSubPanelActivity();
        } else {
            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                setFollowActivity();
            } else {
                if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                    mContext.finish();
                }
            }
        }
    }

    /**
     * The presenter is destroyed and both references are cleared; calling again is harmless
     * because of the null check.
     */
    public void dispose() {
        if (interactDataPresenter != null) {
            interactDataPresenter.destory();
            interactDataPresenter = null;
        }
        mContext = null;
    }
}
