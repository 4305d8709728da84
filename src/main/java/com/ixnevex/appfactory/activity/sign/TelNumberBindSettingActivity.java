/*
 * Lets a freshly bound account set a nickname and password, using the "userid", "token" and
 * "platform" intent extras. The form is checked locally, with a nickname of 4 to 20 characters and
 * a password of at least 6, both when the nickname field loses focus and again on submit. A valid
 * form goes through SocialloginInvoker.changeUserInfo, and ModifyCallBack handles the reply. On
 * success the user is saved, and the optional "login" ambush detail is loaded through
 * InteractDataPresenter, whose showInteractData or noInteract leads into setSurprisedCard.
 * setSurprisedCard then shows an invite dialog, or routes onward and finishes.
 */
package com.ixnevex.appfactory.activity.sign;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.ConcernUtil;
import com.ixnevex.appfactory.utils.LoginStateReresh;
import com.ixnevex.appfactory.utils.SocialloginInvoker;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.EffButton;
import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.presenter.InteractDataPresenter;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.SimpleDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TelNumberBindSettingActivity extends BaseBackActivity4NoDetail implements View.OnFocusChangeListener,View.OnClickListener,InteractDataIView {

    private EditText mName, mPassWord;
    private ImageView mShowPswView;
    private TextView mNameError, mPassWordError;
    private EffButton mSubmitButton;
    private SimpleDialog mDialog;
    private SocialloginInvoker socialloginInvoker;
    private ModifyCallBack callBack;
    private String userid, token, platform;
    private InteractDataPresenter interactDataPresenter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_tel_number_bind_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token and userid from the previous screen identify the account in changeUserInfo;
        // the platform is stored with the saved user.
        userid = getIntent().getStringExtra("userid");
        token = getIntent().getStringExtra("token");
        platform = getIntent().getStringExtra("platform");
        initViews();
        initInvoker();
    }

    /**
     * Runs after initViews; the callback and presenter answer on this activity.
     */
    private void initInvoker() {
        callBack = new ModifyCallBack();
        socialloginInvoker = new SocialloginInvoker(callBack);
        interactDataPresenter = new InteractDataPresenter(this, this);
    }

    protected void initViews() {
        setTitle("");
        mShowPswView = (ImageView) Utility.findViewById(mRootView, R.id.showPswView);
        mName = (EditText) Utility.findViewById(mRootView, R.id.bindNickName);
        mPassWord = (EditText) Utility.findViewById(mRootView, R.id.bindPassWord);
        mSubmitButton = (EffButton) Utility.findViewById(mRootView, R.id.submitbtn);
        mNameError = (TextView) Utility.findViewById(mRootView, R.id.nikName_error);
        mPassWordError = (TextView) Utility.findViewById(mRootView, R.id.password_error);
        mName.setOnFocusChangeListener(this);
        mPassWord.setOnClickListener(this);
        mShowPswView.setOnClickListener(this);
        mDialog = new SimpleDialog(this);
        mDialog.setCancelable(true);
        // The server-configured main color tints both the normal and pressed states, and both
        // states use the same drawable.
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        Drawable normalDrawable = getResources().getDrawable(R.drawable.submit_text_rectbg_enable);
        mSubmitButton.normalDrawable = normalDrawable;
        mSubmitButton.pressDrawable = normalDrawable;
        mSubmitButton.updateEffDrawable();
        mSubmitButton.setTint(color, color);
        mSubmitButton.getPaint().setFakeBoldText(true);
        mSubmitButton.setEnabled(true);
        mSubmitButton.setOnClickListener(this);
    }

    @Override
    public void showInteractData(AmbushDetail card) {
        getIntent().putExtra("ambushData", card);
        setSurprisedCard();
    }

    @Override
    public void noInteract() {
        setSurprisedCard();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.bindNickName) {
            if (!hasFocus) {
                if (mName.getText().length() < 4 || mName.getText().length() > 20) {
                    mNameError.setVisibility(View.VISIBLE);
                } else {
                    mNameError.setVisibility(View.INVISIBLE);
                }

            }
        } else if (v.getId() == R.id.bindPassWord) {
            if (!hasFocus) {
                if (mPassWord.getText().length() < 6) {
                    mPassWordError.setVisibility(View.VISIBLE);
                } else {
                    mPassWordError.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.showPswView) {
            // Toggling sets class text plus the VISIBLE_PASSWORD variation. The hidden
            // state restores class text plus the password variation.
            if (mPassWord.getInputType() != (InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                mPassWord.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mShowPswView.setImageResource(R.drawable.psw_right_icon);
            } else {
                mPassWord.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mShowPswView.setImageResource(R.drawable.show_psw_eye);
            }
            // Moves the cursor back to the end of the password after the input type change.
            mPassWord.setSelection(mPassWord.getText()
                    .length());
        } else if (v.getId() == R.id.submitbtn) {
            // Both checks run before the result is used, so one tap updates both error labels.
            boolean isOk = true;
            if (mName.getText().length() < 4 || mName.getText().length() > 20) {
                isOk = false;
                mNameError.setVisibility(View.VISIBLE);
            } else {
                mNameError.setVisibility(View.INVISIBLE);
            }

            if (mPassWord.getText().length() < 6) {
                isOk = false;
                mPassWordError.setVisibility(View.VISIBLE);
            } else {
                mPassWordError.setVisibility(View.INVISIBLE);
            }
            if (isOk) {
                Submit();
            }
        }

    }

    private void Submit() {
        // The wait dialog stays up until ModifyCallBack or setSurprisedCard dismisses it.
        mDialog.updateText(R.string.bind_tel_submit_wait);
        mDialog.show();
        socialloginInvoker.changeUserInfo(mName.getText()
                .toString(), mPassWord
                .getText().toString(), token, userid);
    }

    class ModifyCallBack implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver baseMessage) {
            String errorMsg = getResources().getString(
                    R.string.bind_fail_info);
            JSONObject dataObj = baseMessage.orginData.optJSONObject("data");
            JSONObject errorObj = baseMessage.orginData.optJSONObject("error");
            // A success state with "meta" present saves the user, registers analytics, then either
            // loads the login ambush or goes straight to setSurprisedCard. Both paths end in
            // setSurprisedCard, which dismisses mDialog.
            if (baseMessage.state && dataObj != null) {
                JSONObject meta = dataObj.optJSONObject("meta");
                if (meta != null) {
                    UserInfo.putRongYunToken(dataObj, meta);
                    UserInfo.putYouZanToken(dataObj, meta);
                    try {
                        meta.put("platform", platform);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UserInfo.saveUserInfo(meta, TelNumberBindSettingActivity.this);
                    // Runs only after the user is saved, so analytics registration sees the new
                    // login.
                    AnalysisUtils.registAnalysis(TelNumberBindSettingActivity.this);
                    Ambush ambush = havaAmbush();
                    if (ambush != null) {
                        // Returns with the dialog still shown; the presenter's showInteractData or
                        // noInteract callback closes it through setSurprisedCard.
                        interactDataPresenter.loadAmbushDetailData(ambush.getId());
                        return;
                    }
                    setSurprisedCard();
                    return;
                }
            } else if (errorObj != null) {
                String msg = errorObj.optString("description", errorMsg);
                Utility.showToast(TelNumberBindSettingActivity.this, msg);
            }
            mDialog.dismiss();
        }

        @Override
        public void fault(Object error) {
            mDialog.dismiss();
            Utility.showToast(TelNumberBindSettingActivity.this,
                    R.string.bind_fail_info);
        }
    }

    /**
     * Returns the first member ambush whose type is "login" from the server config, or null when
     * there is none.
     */
    protected final Ambush havaAmbush() {
        List<Ambush> listAmbush = AppFactoryGlobalConfig
                .getAppServerConfigInfo(TelNumberBindSettingActivity.this).getMemberAmbush();
        if (listAmbush != null && listAmbush.size() != 0) {
            for (Ambush amb : listAmbush) {
                if ("login".equals(amb.getType())) {
                    return amb;
                }
            }
        }
        return null;
    }

    /**
     * With a task list containing 6 and a non-empty invitation code, for example tasks [6] and
     * code "AB12", it clears both fields and shows InviteDialog while the activity stays open.
     * Otherwise it lets ConcernUtil route, returns RESULT_OK and finishes.
     */
    protected void setSurprisedCard() {
        mDialog.dismiss();
        ToastUtil.show(TelNumberBindSettingActivity.this, R.string.modify_success);
        UserInfo userInfo = UserInfo.getUserInfo(TelNumberBindSettingActivity.this);
        String code = userInfo.getInvitationCode();
        // Reads the task list from static server config, which may be null, so it is null-checked
        // before contains.
        List<Integer> tasks = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.tasks;
        if (tasks != null && tasks.contains(6) && code != null && !TextUtils.isEmpty(code)) {
            mName.setText("");
            mPassWord.setText("");
            InviteDialog inviteDialog = new InviteDialog(this);
            inviteDialog.setData(this, code, null);
            inviteDialog.show();
        } else {

            ConcernUtil.judgeSubPanelOrFollowActivity(TelNumberBindSettingActivity.this);
            setResult(RESULT_OK);
            finish();

        }
    }

    @Override
    public void finish() {
        LoginStateReresh.refresh(this);
        super.finish();
    }
}
