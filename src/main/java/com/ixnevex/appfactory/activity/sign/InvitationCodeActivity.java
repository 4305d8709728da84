/*
 * Collects an invitation code from the user and submits it, using the token and userid read from
 * the launching intent, then moves on to a follow-up page. The submit button looks disabled and
 * ignores clicks while the field is empty; this state is recomputed on every text change and on
 * resume. Submitting, skipping, success and fault all end the same way: setNextPage, then finish.
 * setNextPage opens the subscription-panel flow for one tenant resource, otherwise the follow
 * screen when a config flag is on, otherwise nothing.
 */
package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.InvitationCodeDataInvoker;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.login.SubUserDataInvokeCallBack;
import com.ixnevex.model.login.SubUserInvoker;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * The activity is its own DataInvokeCallBack, passing itself to InvitationCodeDataInvoker in
 * initView, and its own TextWatcher for the code field.
 */
public class InvitationCodeActivity extends BaseSignActivity implements DataInvokeCallBack<BaseMessageReciver> ,TextWatcher{
    private Button btSure,btJump;

    /**
     * Filled from intent extras in initView; an absent extra leaves the field null, because
     * getStringExtra returns null for a missing key.
     */
    private String token,userid,platform;

    private EditText edVerificationCode;

    InvitationCodeDataInvoker invitationCodeDataInvoker;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_invitation_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Derives the button state from the text already in the field when the activity comes back
        // to the foreground.
        String verificationCode = edVerificationCode.getText().toString();
        resetLoginButtonState(!TextUtils.isEmpty(verificationCode));
    }

    private void initView(){

        try {
            Intent intent = getIntent();
            token = intent.getStringExtra("token");
            userid = intent.getStringExtra("userid");
            platform = intent.getStringExtra("platform");
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "get intent params error");
        }

        edVerificationCode = (EditText) findViewById(R.id.ed_fill_in_verification_code);
        // Each edit reaches afterTextChanged, which keeps the submit button state in step with the
        // text.
        edVerificationCode.addTextChangedListener(this);

        btSure = (Button) findViewById(R.id.bt_login);
       // Starts disabled, because the field is empty when the view is first built.
       resetLoginButtonState(false);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String verificationCode = edVerificationCode.getText().toString();
                // Empty input shows a toast instead of submitting; otherwise token and userid are
                // sent exactly as read from the intent, even if null.
                if (!TextUtils.isEmpty(verificationCode)){
                 invitationCodeDataInvoker.invitationCode(token,userid,verificationCode);
                }else {

                    ToastUtil.show(InvitationCodeActivity.this, R.string.invitation_code_is_not_null);
                }
            }
        });
        btJump = (Button) findViewById(R.id.bt_jump);
        btJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping leaves through the same path as a finished submission.
                setNextPage();
                finish();
            }
        });
        // Created after the click listener is attached; clicks can only arrive after onCreate
        // returns, by which time the field is set.
        invitationCodeDataInvoker = new InvitationCodeDataInvoker(this);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected boolean getFitSystemWindow() {
        return false;
    }

    @Override
    public void success(BaseMessageReciver data) {
        // A success and a fault both navigate and close, so the user moves on whatever the
        // outcome.
        setNextPage();
        finish();
    }
    @Override
    public void fault(Object data) {
        setNextPage();
        finish();
    }

    /**
     * Loads the button background drawable and tints it: light red 0xfff2989b when disabled,
     * stronger red 0xffee4147 when enabled. setClickable(false) stops the click handler from
     * running.
     */
    protected void resetLoginButtonState(boolean isEnable){

        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.login_button_bg);
        if(!isEnable) {
            drawable.setColor(0xfff2989b);
        }else{
            drawable.setColor(0xffee4147);
        }
        btSure.setBackground(drawable);
        btSure.setClickable(isEnable);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Reads the field itself rather than s; an empty string gives false, which disables the
        // button.
        String verificationCode = edVerificationCode.getText().toString();
        resetLoginButtonState(!TextUtils.isEmpty(verificationCode));

    }

    private void setNextPage(){
        // Compares two string resources. If tenantid equals tenant_benxi, the subscription-panel
        // path runs. Otherwise the follow screen opens only when needInterestLabels is true; if
        // neither holds, nothing opens and the activity simply finishes.
        String tenantid = getResources().getString(R.string.tenantid);
        if(tenantid.equals(getResources().getString(R.string.tenant_benxi))){
            setSubPanelActivity();
        }else if(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels){
            setFollowActivity();
        }
    }

    public void setSubPanelActivity(){
        if(UserInfo.isLogin(this)){
            UserInfo user = UserInfo.getUserInfo(this);
            ConfiguRation config = new ConfiguRation(this);
            // Per-user flag key: a userid of 42 gives "SUB_42", read with a default of false. Only
            // a false flag triggers the request for page 1.
            boolean isSubPanelActivity = config.getShardBoolean("SUB_"+user.getUserid(),false);
            if(!isSubPanelActivity){
                SubUserDataInvokeCallBack call = new SubUserDataInvokeCallBack(this);
                SubUserInvoker mSubUserInvoker = new SubUserInvoker(call);
                mSubUserInvoker.getSubFindPage(user.getUserid(), user.getToken(), 1,null);
            }
        }
    }

    public void setFollowActivity(){

        if(UserInfo.isLogin(this)){
            UserInfo user = UserInfo.getUserInfo(this);
            ConfiguRation config = new ConfiguRation(this);
            // Same per-user scheme with a "FOLLOW_" prefix; the follow screen opens only while
            // that flag is false.
            boolean isFollowActivity = config.getShardBoolean("FOLLOW_"+user.getUserid(),false);
            if(!isFollowActivity){
                Intent intent = new Intent();
                intent.setClassName(getApplicationContext(),"com.ixnevex.newsmodule.activity.FollowActivity");
                // Starting from the application context rather than an activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        }
    }
}
