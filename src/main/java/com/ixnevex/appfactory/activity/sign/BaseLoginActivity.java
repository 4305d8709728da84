/*
 * Shared base for login screens. Subclasses supply the input checks and the password-style login,
 * and this class handles social login, button state and teardown. A single LoginCallBack is shared
 * by loginDataInvoker and socialloginInvoker and is passed to loginController.socialLogin, so
 * every login path reports its result to the same place. Social login runs as follows: a platform
 * button starts OAuth, SocialLoginControl calls getSocialUserInfoComplete, and that method either
 * logs in directly or runs sign-up-and-bind, depending on server config. finish() is the one
 * teardown point: it syncs the live-module user cache, releases the helpers, clears the social
 * session, refreshes login state and posts a sticky login event.
 */
package com.ixnevex.appfactory.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoBean;
import com.example.circleandburst.user.JHUserInfoManger;
import com.pelrelia.app.user.controller.SignInController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.nav2.ToolBarIconUtilsKt;
import com.pelrelia.sb.live.sdk.HqyLiveModule;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.albumsh.InteractActivity;
import com.ixnevex.appfactory.utils.LoginDataInvoker;
import com.ixnevex.appfactory.utils.LoginStateReresh;
import com.ixnevex.appfactory.utils.SocialloginInvoker;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.model.login.AbsLoginCallBack;
import com.ixnevex.model.login.BaseLoginStateResultImpl;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.OtherFunctionBean;
import com.ixnevex.reslib.util.ModuleReferenceConfig;
import com.ixnevex.reslib.view.SimpleDialog;
import com.ixnevex.umeng_social_sdk_res_lib.SocialLoginControl;
import com.ixnevex.umeng_social_sdk_res_lib.socialuserinfo.SocialUserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanmelor.event.LanmeLorNoteLogin;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLoginActivity extends BaseSignActivity implements View.OnClickListener, SocialLoginControl.SocialLoginListener,TextWatcher{
    /**
     * This one instance carries the social flag, platform and openid, which
     * getSocialUserInfoComplete sets before each social request.
     */
    protected AbsLoginCallBack loginCallBack;
    protected SignInController loginController;
    protected Button loginButton;
    protected LoginDataInvoker loginDataInvoker;
    protected SocialloginInvoker socialloginInvoker;
    /**
     * Shown only during social login. It is dismissed by every LoginCallBack outcome and again in
     * finish().
     */
    protected SimpleDialog progressDialog;

    //第三方登录
    protected View socialWeiXinLogin;
    protected View socialQQLogin;
    protected View socialSinaLogin;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );
        // RESULT_OK is the default for every exit, including a back press without logging in.
        setResult( Activity.RESULT_OK );
        progressDialog = new SimpleDialog( this );
        progressDialog.setCancelable( true );
        // The callback is created before the two invokers because each of them is constructed with
        // it.
        loginCallBack = new LoginCallBack(this);
        loginController = new SignInController();
        loginDataInvoker = new LoginDataInvoker(loginCallBack);
        socialloginInvoker = new SocialloginInvoker(loginCallBack);
        // This listener is registered on creation and removed in finish() and onDestroy().
        SocialLoginControl.addSocialLoginListener( this );
        // initView disables the login button until afterTextChanged finds valid input.
        // initSocialView then shows or hides each platform button from server config.
        initView();
        initSocialView();//加载第三方登录
    }

    @Override
    protected void onDestroy() {
        // The listener is also removed here in case the activity is destroyed without finish()
        // running.
        SocialLoginControl.removeSocialLoginListener( this );
        super.onDestroy();
    }
    private void initView() {
        loginButton = (Button) findViewById(R.id.bt_login);
        loginButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginButtonClick(view);
            }
        });
        resetLoginButtonState(false);
    }

    @Override
    public void onClick(View v) {
        // Each social button starts OAuth for its own platform. The user info comes back later
        // through getSocialUserInfoComplete, because this activity is registered as a
        // SocialLoginControl listener.
        switch( v.getId() ) {
            case R.id.socialWeiXinLogin: {
                SocialLoginControl.socialdoOauthVerify( SHARE_MEDIA.WEIXIN, this );
                break;
            }
            case R.id.socialQQLogin: {
                SocialLoginControl.socialdoOauthVerify( SHARE_MEDIA.QQ, this );
                break;
            }
            case R.id.socialSinaLogin: {
                SocialLoginControl.socialdoOauthVerify( SHARE_MEDIA.SINA, this );
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * OAuth errors and completion take no action here. The flow continues only when
     * getSocialUserInfoComplete delivers the user's info.
     */
    @Override
    public void loginError( String error, SHARE_MEDIA platform ) {

    }

    @Override
    public void loginComplete( Map< String, String > value, SHARE_MEDIA platform ) {

    }

    @Override
    public void getSocialUserInfoComplete( SocialUserInfo socialUserInfo ) {

        progressDialog.updateText( R.string.islogin_wait );
        progressDialog.show();
        // The callback is marked before any request goes out, so its handlers know the result
        // belongs to a social login. The platform is prefixed, so a platform value X is stored as
        // "appfactory_X".
        loginCallBack.setSocialLogin( true );
        loginCallBack.setPlatform( "appfactory_" + socialUserInfo.getPlatform() );
        loginCallBack.setOpenid( socialUserInfo.getUID() );
        // Binding is needed only when the other-function config exists and bind_mobile is greater
        // than 0. A null config means a direct social login.
        boolean needBind = AppFactoryGlobalConfig.getAppServerConfigInfo( this ).getOtherFunction() != null
                && AppFactoryGlobalConfig.getAppServerConfigInfo( this ).getOtherFunction().getBind_mobile() > 0;
        if( !needBind ) {
            loginController.socialLogin(socialUserInfo.getHeadURL(), loginCallBack.getPlatform(),
                    socialUserInfo.getUID(), socialUserInfo.getNickName(), loginCallBack);
        } else {
            // This path passes the platform value from socialUserInfo, while the direct path above
            // passes the prefixed value stored on the callback.
            socialloginInvoker.signUpBind( socialUserInfo.getHeadURL(), socialUserInfo.getPlatform(),
                    socialUserInfo.getUID(), socialUserInfo.getNickName() );
        }
    }

    @Override
    public void getSocialuserInfoError() {
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {

        super.onActivityResult( requestCode, resultCode, data );
        //第三方登录回调
        SocialLoginControl.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 1 returns OK, its result data is passed up
        // unchanged and this screen closes.
        if( requestCode == 1 && resultCode == Activity.RESULT_OK ) {
            setResult( Activity.RESULT_OK, data );
            finish();
        }
    }


    @Override
    public void finish() {
        // The live-module cache is synced from the current login state before the helpers are
        // released and the state refresh below runs.
        refreshJHUserInfo();
        if( loginCallBack != null ) {
            loginCallBack.dispose();
        }
        if( loginDataInvoker != null ) {
            loginDataInvoker.destory();
        }
        if( loginController != null ) {
            loginController.destory();
        }
        // progressDialog is created in onCreate, so this line assumes onCreate has already run.
        progressDialog.dismiss();
        //清掉第三方登录会话与监听
        SocialLoginControl.deleteSocialLoginSession( this );
        SocialLoginControl.removeSocialLoginListener( this );
        // The application context is used, so the refresh does not depend on this activity, which
        // is closing. The event is sticky, so subscribers that register later still receive it.
        UserInfo userInfo = UserInfo.getUserInfo(HqyUserSDK.application);
        LoginStateReresh.refresh(userInfo, HqyUserSDK.application);
        EventBus.getDefault().postSticky(new LanmeLorNoteLogin());
        super.finish();
    }

    /**
     * 刷新直播模块
     */
    private void refreshJHUserInfo() {

        // When a user is logged in, their fields are copied into a JHUserInfoBean and cached, the
        // live module logs in again, and the toolbar shows the logged-in UI. Otherwise, the cache
        // is cleared, the toolbar shows the logged-out UI, and a "logout_receiver" broadcast is
        // sent.
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if( userInfo.isLogin() ) {
            UserInfo oldInfo = UserInfo.getUserInfo( this );
            //缓存用户信息
            JHUserInfoBean userInfoBean = new JHUserInfoBean();
            userInfoBean.setAvatar( oldInfo.getAvatar() );
            userInfoBean.setCmsAccessToken( oldInfo.getCmsAccessToken() );
            userInfoBean.setMobile( oldInfo.getMobile() );
            userInfoBean.setNickname( oldInfo.getNickname() );
            userInfoBean.setPlatform( oldInfo.getPlatform() );
            userInfoBean.setRedites( oldInfo.getRedites() );
            userInfoBean.setToken( oldInfo.getToken() );
            userInfoBean.setUserid( oldInfo.getUserid() );
            userInfoBean.setUsername( oldInfo.getUsername() );
            JHUserInfoManger.cacheUserInfo( this, userInfoBean );
            HqyLiveModule.loginOutReLogin(userInfo, null);
            ToolBarIconUtilsKt.refreshLoginUI(userInfo);
        } else {
            ToolBarIconUtilsKt.noLoginUI();
            JHUserInfoManger.clearUserInfo( this );
            //发送广播
            Intent intent = new Intent( "logout_receiver" );
            BroadCastManager.getInstance().sendBroadCast( this, intent );
        }
    }


    /**
     * 根据配置控制第三方登录入口的显示
     */
    protected void initSocialView() {
        // Each platform flag needs a non-null login config and a count greater than 0. Testing
        // ifHaveSocialLogin first keeps getLogin() from being called on a null config. For
        // example, qq=1, wechat=0 and weibo=0 shows only the QQ button. Hidden buttons still get
        // the click listener.
        boolean ifHaveSocialLogin = false;
        boolean ifHaveQQ = false;
        boolean ifHaveWeiXin = false;
        boolean ifHaveSina = false;
        OtherFunctionBean otherFunction = AppFactoryGlobalConfig.getAppServerConfigInfo( this ).getOtherFunction();
        if( otherFunction != null && otherFunction.getLogin() != null ) {
            ifHaveSocialLogin = true;
        }
        if( ifHaveSocialLogin && otherFunction.getLogin().getQq() > 0 ) {
            ifHaveQQ = true;
        }
        if( ifHaveSocialLogin && otherFunction.getLogin().getWechat() > 0 ) {
            ifHaveWeiXin = true;
        }
        if( ifHaveSocialLogin && otherFunction.getLogin().getWeibo() > 0 ) {
            ifHaveSina = true;
        }
        socialWeiXinLogin = findViewById( R.id.socialWeiXinLogin );
        socialWeiXinLogin.setVisibility( ifHaveWeiXin ? View.VISIBLE : View.GONE );
        socialWeiXinLogin.setOnClickListener( this );
        socialQQLogin = findViewById( R.id.socialQQLogin );
        socialQQLogin.setVisibility( ifHaveQQ ? View.VISIBLE : View.GONE );
        socialQQLogin.setOnClickListener( this );
        socialSinaLogin = findViewById( R.id.socialSinaLogin );
        socialSinaLogin.setVisibility( ifHaveSina ? View.VISIBLE : View.GONE );
        socialSinaLogin.setOnClickListener( this );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged( Editable s ) {
        // Every edit re-runs the subclass check, so the button turns on or off as soon as the
        // input changes.
        boolean ok = loginButtonCanClick();
        resetLoginButtonState(ok);
    }

    /**
     * 判断登录界面登录按钮的状态
     */
    protected abstract boolean loginButtonCanClick();

    /**
     * 重置登录按钮的颜色与可点击状态
     */
    protected void resetLoginButtonState(boolean flag) {
        // One color is used for the disabled state and another for the enabled state. setClickable
        // is what actually blocks taps; the background change only signals the state.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.login_button_bg);
        if (!flag) {
            drawable.setColor(0xFFF2989B);
        }else {
            drawable.setColor(0xFFEE4147);
        }

        loginButton.setBackground(drawable);
        loginButton.setClickable(flag);
    }

    /**
     * Called from the login button's listener in initView, and only while the button is clickable.
     */
    protected abstract void onLoginButtonClick( View v );

    /**
     * 点击登录按钮后 做的事情
     */
    protected abstract void login();

    /**
     * 登录的条件
     */
    protected abstract boolean canLogin();

    /**
     * 登录成功后做的事情
     */
    protected void onLoginSuccess() {

    }

    /**
     * 登录失败后做的事情
     */
    protected void onLoginFailed() {

    }

    /**
     * Every outcome resets the button from the current input and dismisses the dialog before
     * running the subclass hook. fault also shows a login-failed toast. finishCurrentPage goes
     * through finish(), so the full teardown runs.
     */
    class LoginCallBack extends AbsLoginCallBack {

        public LoginCallBack( Activity mContext ) {
            super(mContext);
        }

        @Override
        public void loginSuccess(UserInfo userInfo) {
            super.loginSuccess(userInfo);

            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            onLoginSuccess();
        }

        @Override
        public void loginFailed( String info) {
            super.loginFailed(info);
            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            onLoginFailed();

        }

        @Override
        public void userExpired(String error) {
            super.userExpired(error);

            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            onLoginFailed();
        }

        @Override
        public void success( BaseMessageReciver result) {
            super.success(result);

            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
        }

        @Override
        public void fault( Object data ) {
            super.fault(data);

            resetLoginButtonState(loginButtonCanClick());
            progressDialog.dismiss();
            ToastUtil.show( BaseLoginActivity.this, getResources().getString(R.string.login_faield));
        }

        @Override
        protected void finishCurrentPage() {
            finish();
        }
    }

    /**
     * Connects login-state results from BaseLoginStateResultImpl to this screen's dialog and
     * button. callDismiss and setClickEnable do nothing when their view is missing or hidden.
     */
    class LoginStateImpl extends BaseLoginStateResultImpl {

        public LoginStateImpl( Activity context ) {
            super(context);
        }

        public LoginStateImpl( Activity context, boolean isSocialLogin, String openid ) {
            super( context, isSocialLogin, openid );
        }

        @Override
        public void callDismiss() {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void setClickEnable( boolean ok ) {

            if (loginButton != null)
                resetLoginButtonState( ok );
        }

        @Override
        public void showInteractData( AmbushDetail data ) {
            // The user is marked logged in, the ambush data is stored in the intent under
            // "ambushData", and RESULT_OK is set. mContext is finished early only when its class
            // name matches the configured LoginActivity.
            loginState( true );
            Utility.showToast(mContext, R.string.login_success);
            mContext.getIntent().putExtra("ambushData", data);
            mContext.setResult(RESULT_OK, mContext.getIntent());
            if(ModuleReferenceConfig.LoginActivity.equals(mContext.getClass().getName())) {
                mContext.finish();
            }

            //跳转互动页面
            Intent intent = new Intent();
            intent.setClass(HqyUserSDK.application, InteractActivity.class);
            // The intent is started from the Application context, and Android requires
            // FLAG_ACTIVITY_NEW_TASK when starting an activity outside an activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra( "data", data );
            HqyUserSDK.application.startActivity(intent);
            finish();
        }

        @Override
        public void userExpired( String info ) {
            // The user is marked logged out, the button is enabled again, the dialog is dismissed,
            // and the server's message is shown.
            loginState( false );
            setClickEnable( true );
            callDismiss();
            Utility.showToast(mContext, info);
        }
    }
}
