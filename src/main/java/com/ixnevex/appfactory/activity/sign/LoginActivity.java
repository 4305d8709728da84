/*
 * Drives the sign-in screen. It validates the account and password fields, passes either the
 * credentials or a social-platform identity to an ISignInController, and reacts to the outcome
 * through two inner callbacks that close the progress dialog and make the submit button clickable
 * again. The validation rules depend on whether the tenantid resource equals tenant_kunming: that
 * tenant accepts any non-empty account, while others need a mobile number and a minimum password
 * length. Social login starts at the platform buttons and returns through
 * getSocialUserInfoComplete, which either logs in directly or sends the user to a mobile-binding
 * sign-up. finish() publishes the resulting login state to other modules, releases the helpers and
 * posts a sticky event before the screen closes.
 */
package com.ixnevex.appfactory.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoBean;
import com.example.circleandburst.user.JHUserInfoManger;
import com.pelrelia.app.user.controller.SignInController;
import com.pelrelia.app.user.interfaces.ISignInController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.nav2.ToolBarIconUtilsKt;
import com.pelrelia.sb.live.sdk.HqyLiveModule;
import com.pelrelia.sdk.model.sdk_activity.SDKUserTransfer;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.albumsh.InteractActivity;
import com.ixnevex.appfactory.model.TextWatcherImpl;
import com.ixnevex.appfactory.utils.LoginDataInvoker;
import com.ixnevex.appfactory.utils.LoginStateReresh;
import com.ixnevex.appfactory.utils.SocialloginInvoker;
import com.ixnevex.assembly.clickutils.NoDoubleClickUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.EffButton;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.login.BaseLoginCallback;
import com.ixnevex.model.login.BaseLoginStateResultImpl;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.OtherFunctionBean;
import com.ixnevex.reslib.util.ModuleReferenceConfig;
import com.ixnevex.reslib.view.SimpleDialog;
import com.ixnevex.umeng_social_sdk_res_lib.SocialLoginControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialLoginControl.SocialLoginListener;
import com.ixnevex.umeng_social_sdk_res_lib.socialuserinfo.SocialUserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanmelor.event.LanmeLorNoteLogin;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends BaseBackActivity4NoDetail implements TextWatcher, OnClickListener, SocialLoginListener {

    /**
     * The scroll view and its content are used to move the form to its bottom when an input field
     * gains focus or is tapped, so the lower part of the form comes into view.
     */
    View scrollContent;
    ScrollView scrollView;
    /**
     * Performs both password and social logins and reports results through loginState; it is
     * released in finish().
     */
    ISignInController loginController;
    // 登录的回调
    LoginCallBack loginCallBack;
    // 第三方登录的回调
    SocialloginInvoker socialloginInvoker;
    // 登录后的回调
    LoginStateImpl loginState;
    /**
     * Built around loginCallBack in initView() and destroyed in finish().
     */
    protected LoginDataInvoker loginDataInvoker;
    protected EditText phoneNum;
    protected EditText password;
    protected EffButton submitbtn;
    protected View forgetPsw;
    protected View phoneNumgap;
    protected View pswgap;
    ImageView showPswView;
    String openid;
    // Result data set by a successful login or sign-up, reported again in finish().
    Intent resultData;

    //第三方登录相关
    protected View socialLoginTitle;
    protected View socialLoginPlatform;
    protected View socialWeiXinLogin;
    protected View socialQQLogin;
    protected View socialSinaLogin;
    /**
     * Shown by login() and getSocialUserInfoComplete(), and closed by either callback's
     * callDismiss() or by finish().
     */
    SimpleDialog progressDialog;

    ImageView mAccountImg;
    TextView mAccountTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // loginCallBack must exist before initView(), because initView() hands it to
        // LoginDataInvoker and uses it for notices. loginState and the controller are only needed
        // once a login is triggered.
        loginCallBack = new LoginCallBack(this);

        initView();

        loginState = new LoginStateImpl(this);
        loginController = new SignInController();
        socialloginInvoker = new SocialloginInvoker(loginCallBack);

        scrollView = (ScrollView) Utility.findViewById(mRootView, R.id.scrollView);
        scrollContent = Utility.findViewById(mRootView, R.id.scrollContent);
        // Waits 500 ms before scrolling so the layout can settle and the measured heights are
        // current. The target is the content height minus the viewport height, which is the
        // bottom: for example, content 1800 px tall in a 1200 px view scrolls to y=600.
        OnFocusChangeListener onFocusListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int delayed = 500;
                    scrollView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, (scrollContent.getMeasuredHeight() - scrollView.getHeight()));
                        }
                    }, delayed);
                }
            }
        };
        phoneNum.setOnFocusChangeListener(onFocusListener);
        password.setOnFocusChangeListener(onFocusListener);

        // Tapping a field that already has focus causes no focus change, so this click listener
        // repeats the same delayed scroll.
        View.OnClickListener onCLickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                int delayed = 500;
                scrollView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, (scrollContent.getMeasuredHeight() - scrollView.getHeight()));
                    }
                }, delayed);
            }


        };
        phoneNum.setOnClickListener(onCLickListener);
        password.setOnClickListener(onCLickListener);
    }

    /**
     * Looks up the views, applies tenant-specific account styling and the server main colour,
     * wires the click and text listeners, and shows the social login buttons according to server
     * config.
     */
    protected void initView() {
        // 设置标题
        setTitle(R.string.signin);
        SocialLoginControl.addSocialLoginListener(this);

        // 显示进度条
        progressDialog = new SimpleDialog(this);
        progressDialog.setCancelable(true);

        //昆明接入登录相关
        mAccountImg = (ImageView) findViewById(R.id.account_img);
        mAccountTitle = (TextView) findViewById(R.id.account_title);
        phoneNum = (EditText) findViewById(R.id.phoneNum);
        submitbtn = (EffButton) findViewById(R.id.submitbtn);

        // For the tenant_kunming tenant the account field takes plain text and submit starts
        // enabled. For other tenants submit starts disabled until afterTextChanged sees a
        // plausible entry.
        String tenantid = getResources().getString(R.string.tenantid);
        if (tenantid.equals(getResources().getString(R.string.tenant_kunming))) {
            mAccountImg.setImageResource(R.drawable.account);
            mAccountTitle.setText(R.string.km_account);
            phoneNum.setInputType(InputType.TYPE_CLASS_TEXT);
            submitbtn.setEnabled(true);
        } else {
            submitbtn.setEnabled(false);
        }

        // 编辑
        mMoreText.setVisibility(View.VISIBLE);
        setMoreText(R.string.signup);
        password = (EditText) findViewById(R.id.password);

        showPswView = (ImageView) Utility.findViewById(mRootView, R.id.showPswView);
        phoneNumgap = findViewById(R.id.phoneNumgap);
        pswgap = findViewById(R.id.pswgap);
        forgetPsw = findViewById(R.id.forgetPsw);

        // The server main colour tints both divider lines and the submit button. The same drawable
        // serves the normal and pressed states, so the tint alone supplies the colour.
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        Utility.setViewBackGroundColor(color, phoneNumgap, pswgap);
        Drawable enableDrawable = getResources().getDrawable(R.drawable.submit_text_rectbg_enable);
        submitbtn.normalDrawable = enableDrawable;
        submitbtn.pressDrawable = enableDrawable;
        submitbtn.updateEffDrawable();
        submitbtn.setTint(color, color);
        submitbtn.getPaint().setFakeBoldText(true);

        password.addTextChangedListener(new TextWatcherImpl());
        showPswView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The values 145 and 129 are the raw InputType flags for visible text and hidden
                // text. The toggle swaps between them and moves the cursor back to the end of the
                // text.
                int inputType = password.getInputType();
                if (inputType != 145) {
                    password.setInputType(145);
                    showPswView.setImageResource(R.drawable.psw_right_icon);
                } else {
                    password.setInputType(129);
                    showPswView.setImageResource(R.drawable.show_psw_eye);
                }
                password.setSelection(password.getText().length());
            }
        });
        // Validation runs again on click because the tenant_kunming tenant keeps the button
        // enabled. That tenant needs only a non-empty account and password. Other tenants need a
        // number that passes Utility.isMobileNO and a password of at least min_password_len
        // characters, and each rule has its own notice.
        submitbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String tenantid = getResources().getString(R.string.tenantid);
                if (tenantid.equals(getResources().getString(R.string.tenant_kunming))) {
                    if (TextUtils.isEmpty(phoneNum.getText())) {
                        Toast.makeText(LoginActivity.this,"账号不能为空", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(password.getText())) {
                        Toast.makeText(LoginActivity.this,"密码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        login();
                    }
                } else {
                    if (!Utility.isMobileNO(phoneNum.getText().toString())) {
                        // Passes no message text for an invalid number, unlike the password notice
                        // below.
                        loginCallBack.showNoticePopupWindow(null);
                    } else {
                        int minLength = getResources().getInteger(R.integer.min_password_len);
                        if (password.getText().length() < minLength) {
                            loginCallBack.showNoticePopupWindow(getResources().getString(R.string.login_pass_error_notice));
                        } else {
                            login();
                        }
                    }
                }
            }
        });
        forgetPsw.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, FindPswActivity.class);
                startActivity(intent);
            }
        });
        // afterTextChanged reads both fields, so these watchers are attached only after phoneNum
        // and password have been assigned.
        loginDataInvoker = new LoginDataInvoker(loginCallBack);
        phoneNum.addTextChangedListener(this);
        password.addTextChangedListener(this);

        //第三方登录相关
        socialLoginTitle = findViewById(R.id.socialLoginTitle);
        socialLoginPlatform = findViewById(R.id.socialLoginPlatform);
        // The social section is shown only when the server config has a login section with at
        // least one platform flag above zero. Each platform button is then shown or hidden by its
        // own flag.
        OtherFunctionBean otherFunBean = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction();
        boolean socialLoginFlag = otherFunBean != null && otherFunBean.getLogin() != null;
        boolean weixinLoginFlag = socialLoginFlag && otherFunBean.getLogin().getWechat() > 0;
        boolean qqLoginFlag = socialLoginFlag && otherFunBean.getLogin().getQq() > 0;
        boolean sinaLoginFlag = socialLoginFlag && otherFunBean.getLogin().getWeibo() > 0;

        if (socialLoginFlag && (weixinLoginFlag || qqLoginFlag || sinaLoginFlag)) {
            socialLoginTitle.setVisibility(View.VISIBLE);
            socialLoginPlatform.setVisibility(View.VISIBLE);

            socialWeiXinLogin = findViewById(R.id.socialWeiXinLogin);
            socialWeiXinLogin.setVisibility(weixinLoginFlag ? View.VISIBLE : View.GONE);
            socialQQLogin = findViewById(R.id.socialQQLogin);
            socialQQLogin.setVisibility(qqLoginFlag ? View.VISIBLE : View.GONE);
            socialSinaLogin = findViewById(R.id.socialSinaLogin);
            socialSinaLogin.setVisibility(sinaLoginFlag ? View.VISIBLE : View.GONE);

            // Clicks go to this activity's onClick, which maps each view id to its platform.
            socialWeiXinLogin.setOnClickListener(this);
            socialQQLogin.setOnClickListener(this);
            socialSinaLogin.setOnClickListener(this);
        } else {
            socialLoginTitle.setVisibility(View.GONE);
            socialLoginPlatform.setVisibility(View.GONE);
        }
    }

    /**
     * Blocks repeated submits by making the button unclickable, then marks loginState as a
     * password login on the appfactory platform. The callbacks make the button clickable again
     * through setClickEnable.
     */
    protected void login() {
        submitbtn.setClickable(false);
        progressDialog.updateText(R.string.islogin_wait);
        progressDialog.show();
        String platform = getResources().getString(R.string.platform_appfactory);
        loginState.isSocialLogin = false;
        loginState.platform = platform;

        loginController.login(phoneNum.getText().toString(), platform, password.getText().toString(), null, null, loginState);
    }

    /**
     * Runs in a set order. First the user state is pushed to other modules and the result is set
     * from resultData, which stays null if no login succeeded. Then the helpers and the social
     * session are released and the global login state is refreshed. A sticky LanmeLorNoteLogin
     * event is posted, so EventBus subscribers that register later still receive it, and only then
     * does the activity close.
     */
    @Override
    public void finish() {
        refreshJHUserInfo();
        setResult(Activity.RESULT_OK, resultData);
        if (loginCallBack != null)
            loginCallBack.dispose();
        if (loginDataInvoker != null)
            loginDataInvoker.destory();
        if (loginController != null)
            loginController.destory();
        if (loginState != null)
            loginState.dispose();

        progressDialog.dismiss();
        SocialLoginControl.deleteSocialLoginSession(this);
        SocialLoginControl.removeSocialLoginListener(this);

        UserInfo userInfo = UserInfo.getUserInfo(HqyUserSDK.application);
        LoginStateReresh.refresh(userInfo, HqyUserSDK.application);
        LanmeLorNoteLogin message2 = new LanmeLorNoteLogin();
        EventBus.getDefault().postSticky(message2);
        super.finish();
    }

    /**
     * The listener is also removed here because the system can destroy the activity without
     * calling finish().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SocialLoginControl.removeSocialLoginListener(this);
        SDKUserTransfer.refreshMorefunUser();
    }

    /**
     * Mirrors the stored UserInfo into other modules. When the user is logged in, it copies the
     * fields into the JHUserInfoBean cache, logs in the live module again and refreshes the
     * toolbar icons. Otherwise it resets the toolbar, clears that cache and broadcasts
     * logout_receiver.
     */
    private void refreshJHUserInfo() {
        UserInfo userInfoTemp = UserInfo.getUserInfo(this);
        if (userInfoTemp.isLogin()) {
            UserInfo userInfoLocal = UserInfo.getUserInfo(this);
            JHUserInfoBean userInfo = new JHUserInfoBean();
            userInfo.setAvatar(userInfoLocal.getAvatar());
            userInfo.setCmsAccessToken(userInfoLocal.getCmsAccessToken());
            userInfo.setMobile(userInfoLocal.getMobile());
            userInfo.setNickname(userInfoLocal.getNickname());
            userInfo.setPlatform(userInfoLocal.getPlatform());
            userInfo.setRedites(userInfoLocal.getRedites());
            userInfo.setToken(userInfoLocal.getToken());
            userInfo.setUserid(userInfoLocal.getUserid());
            userInfo.setUsername(userInfoLocal.getUsername());
            JHUserInfoManger.cacheUserInfo(this, userInfo);
            //登录直播
            HqyLiveModule.loginOutReLogin(userInfoTemp,null);
            ToolBarIconUtilsKt.refreshLoginUI(userInfoTemp);
        } else {
            //未登录状态初始化头像
            ToolBarIconUtilsKt.noLoginUI();
            JHUserInfoManger.clearUserInfo(this);
            Intent intent = new Intent("logout_receiver");
            BroadCastManager.getInstance().sendBroadCast(this, intent);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_signin;
    }

    /**
     * Opens sign-up with request code 1 and ignores double taps. onActivityResult closes this
     * screen when that sign-up returns RESULT_OK.
     */
    @Override
    protected void moreClicked() {
        super.moreClicked();
        if (!NoDoubleClickUtils.isDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(this, SignUpActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * For tenants other than tenant_kunming, submit is enabled only when the phone field holds
     * exactly 11 characters and the password is non-empty; for example, 10 digits keep it
     * disabled. The full checks still run on click, and the tenant_kunming button keeps the state
     * that initView() gave it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String tenantid = getResources().getString(R.string.tenantid);
        if (!tenantid.equals(getResources().getString(R.string.tenant_kunming))) {
            if (phoneNum.getText().length() == 11 && password.getText().length() > 0) {
                submitbtn.setEnabled(true);
            } else {
                submitbtn.setEnabled(false);
            }
        }
    }

    /**
     * Starts OAuth for the tapped platform; the resulting user info arrives in
     * getSocialUserInfoComplete.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.socialWeiXinLogin:
                SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.WEIXIN, this);
                break;
            case R.id.socialQQLogin:
                SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.QQ, this);
                break;
            case R.id.socialSinaLogin:
                SocialLoginControl.socialdoOauthVerify(SHARE_MEDIA.SINA, this);
                break;
            default:
                break;
        }
    }

    /**
     * Every result is first forwarded to SocialLoginControl so the social login flow receives its
     * activity results. A successful sign-up (request 1) is stored in resultData so that finish()
     * reports it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialLoginControl.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            resultData = data;
            this.setResult(RESULT_OK, data);
            this.finish();
        }
    }

    @Override
    public void loginError(String errorCode, SHARE_MEDIA platform) {

    }

    @Override
    public void loginComplete(Map<String, String> map, SHARE_MEDIA platform) {

    }

    /**
     * Both callbacks receive the social flag, the UID as openid and the platform prefixed with
     * appfactory_, so a platform value p becomes appfactory_p. When the server config has
     * bind_mobile above zero, socialloginInvoker.signUpBind handles the user and reports through
     * loginCallBack. Otherwise the controller logs in directly and reports through loginState.
     */
    @Override
    public void getSocialUserInfoComplete(SocialUserInfo socialuserinfo) {
        progressDialog.updateText(R.string.islogin_wait);
        progressDialog.show();
        loginCallBack.isSocialLogin = true;
        loginCallBack.platform = "appfactory_" + socialuserinfo.getPlatform();
        loginCallBack.openid = socialuserinfo.getUID();
        loginState.isSocialLogin = true;
        loginState.platform = "appfactory_" + socialuserinfo.getPlatform();
        loginState.openid = socialuserinfo.getUID();

        boolean isFlag = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null;
        boolean isBindMobile = isFlag && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getBind_mobile() > 0;

        if (!isBindMobile) {
            loginController.socialLogin(socialuserinfo.getHeadURL(), socialuserinfo.getPlatform(), socialuserinfo.getUID(),
                    socialuserinfo.getNickName(), loginState);
        } else {
            socialloginInvoker.signUpBind(socialuserinfo.getHeadURL(), socialuserinfo.getPlatform(), socialuserinfo.getUID(),
                    socialuserinfo.getNickName());
        }

    }

    @Override
    public void getSocialuserInfoError() {
    }


    /**
     * Links the base login handling used by LoginDataInvoker and SocialloginInvoker to this
     * screen's progress dialog and submit button.
     */
    class LoginCallBack extends BaseLoginCallback {

        public LoginCallBack(Activity context) {
            super(context);
        }

        public LoginCallBack(Activity context, boolean isSocialLogin, String openid) {
            super(context, isSocialLogin, openid);
        }

        @Override
        public void callDismiss() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void setClickEnable(boolean isClickable) {
            // submitbtn is null if this runs before initView() assigns it.
            if (submitbtn != null)
                submitbtn.setClickable(isClickable);
        }

    }

    /**
     * Receives controller results for both password and social logins, using the isSocialLogin,
     * platform and openid values set by login() and getSocialUserInfoComplete().
     */
    class LoginStateImpl extends BaseLoginStateResultImpl {
        public LoginStateImpl (Activity context) {
            super(context);
        }
        public LoginStateImpl (Activity context, boolean isSocialLogin, String openid) {
            super(context, isSocialLogin, openid);
        }

        /**
         * On an expired-user response, records the logged-out state, makes submit clickable,
         * closes the dialog and shows the server message.
         */
        @Override
        public void userExpired(String message) {
            // 记录用户属性信息
            loginState(false);

            setClickEnable(true);
            callDismiss();

            Utility.showToast(mContext, message);
        }

        @Override
        public void callDismiss() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void setClickEnable(boolean isClickable) {
            if (submitbtn != null)
                submitbtn.setClickable(isClickable);
        }

        /**
         * On success the interaction payload is stored under ambushData in this activity's own
         * intent, which becomes resultData and the result, so finish() reports it. The activity
         * closes only when its class name matches ModuleReferenceConfig.LoginActivity.
         * InteractActivity is then started from the application context, which requires
         * FLAG_ACTIVITY_NEW_TASK.
         */
        @Override
        public void showInteractData(AmbushDetail result) {
            // 给用户一个登录成功提示
            loginState(true);

            Utility.showToast(mContext, R.string.login_success);
            mContext.getIntent().putExtra("ambushData", result);
            resultData = mContext.getIntent();
            mContext.setResult(Activity.RESULT_OK, mContext.getIntent());
            if (ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                mContext.finish();
            }


            Intent intent = new Intent();
            intent.setClass(HqyUserSDK.application, InteractActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data", result);
            HqyUserSDK.application.startActivity(intent);
        }
    }

}
