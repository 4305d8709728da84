/*
 * Routes the outcome of a login to the next screen. The outcome arrives either as a parsed
 * UserInfo through loginSuccess or as a raw server reply through success. Both paths use one
 * decision order. First, a social login with no mobile number goes to phone binding when the
 * server config asks for it. Otherwise the user is saved, a new registration goes to the
 * invitation code screen, a configured login-type ambush has its detail loaded, and in all other
 * cases a tenant-specific follow-up runs. Subclasses decide what finishCurrentPage closes.
 */
package com.ixnevex.model.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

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
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each screen supplies finishCurrentPage; the presenter built in the constructor reports ambush
 * detail back to showInteractData on this object.
 */
public abstract class AbsLoginCallBack implements ISignInStateResult<UserInfo>, DataInvokeCallBack<BaseMessageReciver>, InteractDataIView {

    protected Activity mContext;
    /**
     * Social account id handed to the phone binding screen; set it with setOpenid before a login
     * result arrives.
     */
    protected String openid;
    protected String platform;
    /**
     * Only when true can a login be diverted to phone binding; defaults to false.
     */
    protected boolean isSocialLogin = false;
    protected InteractDataPresenter interactDataPresenter;

    public AbsLoginCallBack(Activity context) {
        this.mContext = context;
        // The presenter gets this object as its view, so detail loads come back here.
        interactDataPresenter = new InteractDataPresenter(this, mContext);
    }

    public boolean isSocialLogin() {
        return isSocialLogin;
    }

    public void setSocialLogin(boolean socialLogin) {
        isSocialLogin = socialLogin;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        // A null user is handled as a failure and reported with the generic fault text through
        // loginFailed.
        if (null != userInfo) {
            //首先检查手机号码是否需要绑定，属于社会信息登录，并且手机号码为空时，显示绑定手机号码界面
            String mobile = userInfo.getMobile();
            // Binding is required only when the server config has an other-function block whose
            // bind_mobile is above zero; a missing block means no binding.
            boolean bindmobile = (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction().getBind_mobile() > 0) ? true : false;
            // Example: a social login with bind_mobile 1 and an empty mobile goes straight to
            // binding, and this path never calls saveUserInfo.
            if (isSocialLogin && bindmobile && TextUtils.isEmpty(mobile)) {
                Intent intent = new Intent();
                intent.setClassName(mContext, "com.ixnevex.appfactory.activity.sign.TelNumberBindActivity");
                intent.putExtra("openid", openid);
                intent.putExtra("platform", platform);
                mContext.startActivity(intent);
                finishCurrentPage();
            } else {
                Utility.showToast(mContext, R.string.login_success);
                // Saved before the follow-up branches, which read the stored user back through
                // UserInfo.getUserInfo.
                userInfo.saveUserInfo(mContext);
                if (userInfo.isRegiste()) {
                    // Analytics errors are swallowed so a new user still reaches the invitation
                    // code screen.
                    try {
                        AnalysisUtils.registAnalysis(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    goToInvitationCodeActivity(userInfo.getToken(), userInfo.getUserid()); //跳转邀请码
                } else {
                    Ambush ambush = havaAmbush();
                    if (ambush != null) {
                        // The page stays open here; showInteractData finishes it once the detail
                        // arrives.
                        interactDataPresenter.loadAmbushDetailData(ambush.getId());
                    } else {
                        // The activity's own starting intent is returned with RESULT_OK, so the
                        // caller gets back the extras it passed in.
                        mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
                        String tenantid = mContext.getResources().getString(R.string.tenantid);
                        // The tenant is picked from string resources. When tenantid equals
                        // tenant_benxi, the SUB_ check runs. Otherwise the follow screen is
                        // offered only if needInterestLabels is set.
                        if (tenantid.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
                            setSubPanelActivity();
                            finishCurrentPage();
                        } else {
                            // needInterestLabels is a static flag read directly, not from the
                            // per-context server config.
                            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                                setFollowActivity();
                            } else {
                                finishCurrentPage();
                            }
                        }
                    }
                }

            }
        } else {
            loginFailed(mContext.getResources().getString(R.string.signmodule_faulttips));
        }
    }

    /**
     * 跳转到邀请码界面
     *
     * @param token
     * @param userid
     */
    private void goToInvitationCodeActivity(String token, String userid) {
        Intent intent = new Intent();
        intent.putExtra("token", token);
        intent.putExtra("userid", userid);
        // The target is named by string, so renaming that activity is not caught at compile time.
        intent.setClassName(mContext, "com.ixnevex.appfactory.activity.sign.InvitationCodeActivity");
        mContext.startActivity(intent);
        finishCurrentPage();
    }

    /**
     * Shows the follow screen once per user: a stored FOLLOW_<userid> flag (default false)
     * suppresses it, and the page is finished in every case.
     */
    public void setFollowActivity() {
        if (UserInfo.isLogin(mContext)) {
            UserInfo user = UserInfo.getUserInfo(mContext);
            ConfiguRation config = new ConfiguRation(mContext);
            boolean recorded = config.getShardBoolean("FOLLOW_" + user.getUserid(), false);
            if (!recorded) {
                Intent intent = new Intent();
                // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                // added; Android throws when a non-activity context starts an activity without it.
                intent.setClassName(mContext.getApplicationContext(), "com.ixnevex.newsmodule.activity.FollowActivity");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.getApplicationContext().startActivity(intent);
            }
        }
        finishCurrentPage();
    }

    @Override
    public void loginFailed(String info) {
        // The raw message is written to a cache file before any replacement, so the file keeps the
        // original wording.
        FileUtil.saveTextFile(FileUtil.CACHE + "normal_login_info_failed.txt", "" + info);
        mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
        // Only the exact text "login error" is swapped for the localized fault message; any other
        // text is shown unchanged, and the page is not closed.
        if ("login error".equals(info)) {
            info = mContext.getResources().getString(R.string.signmodule_faulttips);
        }
        Utility.showToast(mContext, info);
    }

    @Override
    public void userExpired(String error) {
        Utility.showToast(mContext, error);
    }

    @Override
    public void success(BaseMessageReciver result) {
        String fallback = mContext.getResources().getString(R.string.login_faield);
        // optJSONObject returns null for a missing or non-object key instead of throwing, which
        // the next check relies on.
        JSONObject data = result.orginData.optJSONObject("data");
        if (!result.state || data == null) { //登录失败
            mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
            JSONObject error = result.orginData.optJSONObject("error");
            FileUtil.saveTextFile(FileUtil.CACHE + "normal_login_info.txt", "" + error);
            // With an error object, its description (or the fallback if it has none) is shown and
            // the page stays open. Without one, control falls to the generic failure at the end,
            // which closes the page.
            if (error != null) {
                String des = error.optString("description", fallback);
                Utility.showToast(mContext, des);
                return;
            }
        } else {//登录成功
            // Service tokens are stored from data and meta before meta is null-checked.
            JSONObject meta = data.optJSONObject("meta");
            // 登录融云
            UserInfo.putRongYunToken(data, meta);
            //有赞
            UserInfo.putYouZanToken(data, meta);

            if (meta != null) {
                //首先检查手机号码是否需要绑定，属于社会信息登录，并且手机号码为空时，显示绑定手机号码界面
                String mobile = meta.optString("mobile");
                boolean bindmobile = (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction().getBind_mobile() > 0) ? true : false;
                if (isSocialLogin && bindmobile && TextUtils.isEmpty(mobile)) {
                    Intent intent = new Intent();
                    intent.setClassName(mContext, "com.ixnevex.appfactory.activity.sign.TelNumberBindActivity");
                    intent.putExtra("openid", openid);
                    intent.putExtra("platform", platform);
                    mContext.startActivity(intent);
                    finishCurrentPage();
                } else {
                    try {
                        // platform is added to meta so it is saved with the user; a JSONException
                        // only skips that field.
                        meta.put("platform", platform);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UserInfo.saveUserInfo(meta, mContext);
                    Utility.showToast(mContext, R.string.login_success);
                    // optString turns a boolean true into "true", so both a JSON boolean and a
                    // string value match.
                    if ("true".equals(meta.optString("isRegiste"))) {
                        //注册成功 统计注册用户数
                        try {
                            AnalysisUtils.registAnalysis(mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        goToInvitationCodeActivity(meta.optString("token"), meta.optString("userid")); //跳转邀请码
                        return;
                    }

                    // Each branch below either returns after handing off or falls through to
                    // finishCurrentPage.
                    Ambush ambush = havaAmbush();
                    if (ambush != null) {
                        interactDataPresenter.loadAmbushDetailData(ambush.getId());
                        return;
                    } else {
                        mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
                        String tenantid = mContext.getResources().getString(R.string.tenantid);
                        if (tenantid.equals(mContext.getResources().getString(R.string.tenant_benxi))) {
                            setSubPanelActivity();
                            return;
                        } else {
                            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels) {
                                setFollowActivity();
                                return;
                            }
                        }
                    }
                    finishCurrentPage();
                }

                // Keeps a successful reply from reaching the failure toast below.
                return;
            }
        }
        // Reached when data has no meta, or on a failed reply without an error object.
        mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
        Utility.showToast(mContext, fallback);
        finishCurrentPage();
    }

    //用户未记录过赞助专区时请求赞助专区数据，否则直接关闭当前页
    public void setSubPanelActivity() {
        // If no user is stored as logged in, or SUB_<userid> is already recorded, the page closes
        // at once; otherwise the request is sent and the page is left open.
        if (UserInfo.isLogin(mContext)) {
            UserInfo user = UserInfo.getUserInfo(mContext);
            ConfiguRation config = new ConfiguRation(mContext);
            boolean recorded = config.getShardBoolean("SUB_" + user.getUserid(), false);
            if (!recorded) {
                SubUserDataInvokeCallBack call = new SubUserDataInvokeCallBack(mContext);
                //请求赞助专区数据
                SubUserInvoker mSubUserInvoker = new SubUserInvoker(call);
                mSubUserInvoker.getSubFindPage(user.getUserid(), user.getToken(), 1, null);
                return;
            }
        }
        finishCurrentPage();
    }

    protected abstract void finishCurrentPage();

    @Override
    public void fault(Object data) {
        // Unlike the other callbacks, this one checks mContext, so it tolerates being called after
        // dispose has cleared it; it never closes the page.
        FileUtil.saveTextFile(FileUtil.CACHE + "normal_login_info_failed.txt", "" + data);
        if (mContext != null) {
            mContext.setResult(Activity.RESULT_CANCELED, mContext.getIntent());
            Utility.showToast(mContext, R.string.login_faield);
        }
    }


    /**
     * Returns the first configured member ambush whose type is exactly "login", or null when the
     * list is null, empty or has no such entry.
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

    /**
     * Afterwards any callback except fault dereferences a null mContext and throws.
     */
    public void dispose() {
        mContext = null;
        interactDataPresenter.destory();
    }

    @Override
    public void showInteractData(AmbushDetail ambushDetail) {
        Utility.showToast(mContext, R.string.login_success);
        // The loaded detail rides back to the caller on the activity's own intent under
        // ambushData.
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
        // Runs on every path, after the tenant follow-ups have been started.
        finishCurrentPage();
    }

    @Override
    public void noInteract() {
        //没有互动数据,登录成功回调
    }
}
