/*
 * Runs a real-name verification screen. The user enters a name and an ID number, and a next-step
 * button, enabled only while both are non-empty, sends them to AuthenticationPresenter through one
 * of five flows picked by the auth type from the launching Intent. The presenter answers through
 * the view callbacks below. Some start an external verifier, either an app opened by URI or a face
 * SDK, and report its outcome back to the presenter. Others open the result screen. The name and
 * ID captured by checkUserInput are reused in those later calls, and one flow receives its outcome
 * as an event-bus message.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.CheckIdCard;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifiyResult;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.KeyboardHelper;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.lorverio.lib.aliyun.auth.AlirpSdk;
import com.lorverio.lib.kuangshi.auth.KuangshiAuth;
import com.lorverio.lib.tencent.auth.TencentAuth;
import com.webank.facelight.contants.WbFaceError;

import java.net.URLEncoder;
import java.util.List;

public class FaceIdentifyActivity extends BaseActivity<AuthenticationContract.Presenter> implements
        AuthenticationContract.View {

    /**
     * The event code that eventHandle accepts; messages with any other code are ignored.
     */
    public static final int ZM_RETURN_CODE = 2018;

    @BindView(R.id.toolbar)
    ToolbarActionbar actionbar;
    @BindView(R.id.id_identify_name_et)
    EditText userNameEt;
    @BindView(R.id.face_identify_id_number_et)
    EditText idNumEt;
    @BindView(R.id.bind_phone_tv)
    TextView bindPhone;
    @BindView(R.id.face_identify_tips)
    AwesomeTextView tips;
    @BindView(R.id.face_identify_next_step)
    AwesomeTextView nextStep;
    @BindView(R.id.custom_keyboard)
    KeyboardView mKeyboardView;

    /**
     * name and identityString hold what checkUserInput last read. eventHandle and the KuangshiAuth
     * callback send them again, so they must be set before those run.
     */
    private String name;
    private String identityString;
    private String tel;
    private String bizNo;
    /**
     * Selects both the toolbar title and the presenter call.
     */
    private int authType;
    private boolean isFromRefund;

    /**
     * Shared by both input fields, so a change in either one re-filters the name and re-evaluates
     * the button.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String uname = userNameEt.getText().toString();
            String filterUname = Tool.filterCharByZw(uname);
            if (!uname.equals(filterUname)) {
                // The listener is removed while setText rewrites the name, because setText fires
                // onTextChanged again and would re-enter this method. The cursor is then moved
                // back to the end of the filtered text.
                userNameEt.removeTextChangedListener(this);
                userNameEt.setText(filterUname);
                userNameEt.addTextChangedListener(this);
                userNameEt.setSelection(filterUname.length());
            }
            // The button only checks for non-empty text; the ID format is checked by
            // checkUserInput when the button is clicked.
            if (!TextUtils.isEmpty(userNameEt.getText().toString()) &&
                    !TextUtils.isEmpty(idNumEt.getText().toString())) {
                nextStep.setEnabled(true);
            } else {
                nextStep.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private AuthenticationPresenter mPresenter;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // A missing extra gives type 1 and false, so a plain launch uses the doAuthentication flow
        // and is not treated as coming from a refund.
        authType = getIntent().getIntExtra("key_auth_type", 1);
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so eventHandle receives messages for the whole life
        // of the activity.
        EventBusUtil.register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void eventHandle(EventBean msgEvent) {
        // Only the ZM_RETURN_CODE message is handled. Its data must be a String, or the cast
        // throws ClassCastException.
        if(msgEvent.getEventCode() != ZM_RETURN_CODE){
            return;
        }
        String str = (String)msgEvent.getData();
        Log.d("TAG", "STRING ===>" + str);

        ZMCertifiyResult zmCertifiyResult = Util.convertJsonToObject(str,ZMCertifiyResult.class);
        // When conversion yields null, nothing is sent to the presenter.
        if(zmCertifiyResult == null){
            return;
        }
        // Sends the business number from the returned JSON together with the name and ID from the
        // last checkUserInput.
        mPresenter.sendZMCertfyResult(name,identityString,zmCertifiyResult.getBiz_no(),zmCertifiyResult.isPassed());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onStop, so the watcher only runs while the screen is visible.
        userNameEt.addTextChangedListener(textWatcher);
        idNumEt.addTextChangedListener(textWatcher);
    }

    private void initData() {
        mPresenter = new AuthenticationPresenter(this);
        MegLiveManager.getInstance().setManifestPack(this, "com.evmetro.znj");
    }

    private void initView() {
        new KeyboardHelper(this, mKeyboardView).attachTo(idNumEt);
        // 设置相应类型的标题
        switch (authType) {
            // Type 3 and any unlisted value, such as 5, get the phone title.
            case 1:
                actionbar.setTitle(R.string.title_id_identify);
                break;
            case 2:
                actionbar.setTitle(R.string.title_face_identify);
                break;
            case 3:
                actionbar.setTitle(R.string.title_tel_identify);
                break;
            case 4:
                actionbar.setTitle(R.string.title_alicloud_rp_identify);
                break;
            case 6:
                actionbar.setTitle(R.string.title_tencent_identify);
                break;
            case 7:
                actionbar.setTitle(R.string.title_kuangshi_identify);
                break;
            default:
                actionbar.setTitle(R.string.title_tel_identify);
                break;
        }
        // Without a login the activity finishes, but the rest of initView still runs. With a
        // login, the phone number is filled in asynchronously when user info arrives, and a
        // failure only prints the stack trace.
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(data -> {
                tel = data.getPhone();
                bindPhone.setText(tel);
            }, e -> e.printStackTrace());
        } else {
            finish();
        }
        // 设置第一段字体色彩
        SpannableStringBuilder text = new SpannableStringBuilder(tips.getText().toString());
        // Colors characters 0 to 4 of the tips text. The text must be at least five characters
        // long, or setSpan throws IndexOutOfBoundsException.
        text.setSpan(new ForegroundColorSpan(Util.resolveColor(R.color.app_label_3)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tips.setText(text);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_identify);
    }

    @OnClick(R.id.face_identify_next_step)
    public void onNextStep() {
        if (!checkUserInput()) return;
        // Types 1, 2, 4, 6 and 7 each start one presenter request. Type 3 and any other value make
        // the button do nothing. checkUserInput has already stored the name and ID used in every
        // branch.
        switch (authType){
            case 1:
                mPresenter.doAuthentication(name,identityString);
                break;
            case 2:
                mPresenter.doZMAuthentication(name,identityString);
                break;
            case 4:
                mPresenter.getAliRealToken(name,identityString);
                break;
            case 6:
                mPresenter.getTencentBizToken(name,identityString);
                break;
            case 7:
                mPresenter.getKuangShiBizToken(name,identityString);
                break;
            default:break;
        }
    }

    /**
     * 检查用户输入
     */
    private boolean checkUserInput() {
        // The name is only checked for being non-empty; the text watcher has already filtered its
        // characters.
        name = userNameEt.getText().toString();


        if (TextUtils.isEmpty(name)) {
            userNameEt.requestFocus();
            return false;
        }
        identityString = idNumEt.getText().toString();
        // Validation runs on an upper-cased copy, so an ID ending in a lowercase x passes.
        // identityString keeps the text as typed, so the presenter receives the lowercase x.
        CheckIdCard checkIdCard = new CheckIdCard(identityString.toUpperCase());
        if (!checkIdCard.validate()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_id_error));
            return false;
        }
        return true;
    }

    @Override
    public void showErrorCallback(Throwable e) {

        // Codes 11001, 11002 and 11003 open the result screen with that code instead of the
        // default error handling. Only 11002 also closes this screen.
        if(e instanceof ApiException){
            int code = ((ApiException) e).getCode();
            Log.d("TAG", "CODE===>" + code);
            if (code == 11001 || code == 11002 || code == 11003){
                NavigationUtil.realNameAuthenticationResult(this, code);
                if(code == 11002){
                    finish();
                }
                return;
            }
            // ApiExceptions with any other code go to the base handler.
            super.showErrorCallback(e);
        }
    }

    @Override
    public void toResult() {
        // RESULT_OK tells the launching activity that verification succeeded before this screen
        // closes.
        NavigationUtil.realNameAuthenticationResult(this, true, isFromRefund);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        // Mirrors onResume; without this removal, each return to the screen would add the watcher
        // again, and it would run more than once per edit.
        userNameEt.removeTextChangedListener(textWatcher);
        idNumEt.removeTextChangedListener(textWatcher);
        super.onStop();
    }


    @Override
    public void doZMCertifiy(ZMCertifyBean result) {
        bizNo = result.getBizNo();
        doVerify(result.getUrl());
    }

    @Override
    public void launchCZMCertfyResult(int code) {
        // Forwards the code to the result screen with success set to true and the refund flag,
        // then reports RESULT_OK and closes.
        NavigationUtil.realNameAuthenticationResult(this, code,true,isFromRefund);
        setResult(RESULT_OK);
        finish();
    }
    private void doVerify(String url) {
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            // The target URL is percent-encoded because it travels as the value of the outer url
            // query parameter. Its own ? and & would otherwise split the outer query.
            StringBuilder params = new StringBuilder();
            params.append("alipays://")
                    .append("platformapi/startapp?appId=20000067&url=")
                    .append(URLEncoder.encode(url));
            action.setData(Uri.parse(params.toString()));
            startActivity(action);
        } else {
            // Without the app, the user is asked whether to install it. The positive button opens
            // its mobile web page in a browser, and the negative button only closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }
    /**
     * 判断支付宝客户端是否已安装
     *
     * @return 支付宝客户端是否已安装
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    public void onGetAliCloudRPToken(AliCloudRPTokenBean data) {
        // When the SDK calls back, the ticket id from the same token response is reported to the
        // presenter.
        AlirpSdk.start(data.getToken(), FaceIdentifyActivity.this, isSucc -> mPresenter.authRealSuccess(data.getTicketId()));
    }

    @Override
    public void onGetTencentBizToken(TencentBizTokenBean data) {
        // Every request field comes from the token response. The user id is turned into a string
        // by concatenating it with an empty string.
        TencentAuth.openCloudFaceService(this,"YOUR_TENCENT_APP_ID","YOUR_TENCENT_LICENCE",
                data.getBizSeqNo(),data.getOrderNo(),data.getSign(),data.getFaceId(),
                data.getNonce(), LoginManager.getUid()+"", new TencentAuth.ITencentAuthCallback() {
            @Override
            public void onLoginSuccess() {
                mPresenter.authTencentAuthSuccess(data.getOrderNo());
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // On failure, the error description is shown when one is given.
                if (error != null) {
                    ToastUtil.showErrorWithMsg(error.getDesc());
                }

            }
        });
    }

    @Override
    public void onGetKuangShiBizToken(KuangShiBizTokenBean bean) {
        String token = bean.getBiz_token();
        KuangshiAuth.start(this, token, new KuangshiAuth.IKuangshiAuthCallback() {
            @Override
            public void onSuccess(byte[] p) {
                // The byte array from the SDK is sent together with the stored name and ID and the
                // token that started this session.
                mPresenter.authKuangShiAuthSuccess(name,identityString,token,p);
            }
        });
    }
}
