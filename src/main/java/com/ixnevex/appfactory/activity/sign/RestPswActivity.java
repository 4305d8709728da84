/*
 * Lets a signed-in user change their password by entering the current password and a new one.
 * initView binds the fields, hides the title bar, and wires both fields into afterTextChanged,
 * which enables the save view only while both lengths are within the configured range. Tapping
 * save calls login, which disables the save view, shows a progress dialog and sends the current
 * password, the token and the new password through RestPswDate. RestPswDataCallback re-enables
 * save and dismisses the dialog. On success it stores the returned user info and then goes through
 * intoLogin; on failure it shows the server's error description or generic text.
 */
package com.ixnevex.appfactory.activity.sign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.TextWatcherImpl;
import com.ixnevex.appfactory.utils.RestPswDate;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.EffButton;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.view.SimpleDialog;
import com.umeng.socialize.utils.Log;

import org.json.JSONObject;

public class RestPswActivity extends BaseEditUserInfoActivity implements TextWatcher {



    protected EditText currentpsw,password;
	protected View pswgap;
    protected View validataegap;

	protected EffButton submitbtn;
	RestPswDate restPswDate;
	RestPswDataCallback restPswDataCallback;
	SimpleDialog progressDialog ;
	private TextView tvSave;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	protected void initView(){
		this.setTitle(R.string.resetpsw);
		mTitileBar.setVisibility(View.GONE);
        progressDialog = new SimpleDialog(this);
		restPswDataCallback = new RestPswDataCallback();
		restPswDate = new RestPswDate(restPswDataCallback);
		currentpsw =(EditText) Utility.findViewById(mRootView, R.id.currentpsw);
		password = (EditText) Utility.findViewById(mRootView,R.id.password);
        pswgap = findViewById(R.id.pswgap);
        validataegap =  Utility.findViewById(mRootView,R.id.validataegap);
		restPswDataCallback = new RestPswDataCallback();
		restPswDate = new RestPswDate(restPswDataCallback);

        int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        Utility.setViewBackGroundColor(mainColor, pswgap, validataegap);

        // TextWatcherImpl is added alongside this activity, so both receive every change to the
        // new password field.
        password.addTextChangedListener(new TextWatcherImpl());

        password.addTextChangedListener(this);
        currentpsw.addTextChangedListener(this);

        tvSave = (TextView) this.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RestPswActivity.this.login();
            }
        });
    }

	protected void login(){
        // The save view stays unclickable until the callback's success or fault re-enables it, so
        // a second tap cannot resend while a request is pending.
        tvSave.setClickable(false);
		progressDialog.updateText(R.string.resetpsw);
		progressDialog.show();
        String _method = "put";
        UserInfo userInfo = UserInfo.getUserInfo(this);
        Log.i("msg", "sdasdsadsa =++     " + "**" + userInfo.getUserid());
		// The new password is passed twice, filling both the new and the confirmation arguments,
		// so no separate confirm field is needed.
		restPswDate.restpsw(userInfo.getUserid(), _method, currentpsw.getText().toString(),userInfo.getToken() , password.getText().toString(), password.getText().toString(), this);
	}

	@Override
	public int getLayoutResID(){
		return R.layout.activity_resetpsw;
	}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        int min_password_len = getResources().getInteger(R.integer.min_password_len);
        int max_password_len = getResources().getInteger(R.integer.max_password_len);

        // Both fields must lie within the bounds. With bounds of 6 and 16, for example, a current
        // password of 4 characters keeps save disabled whatever the new password's length.
        if((password.getText().length()>= min_password_len && currentpsw.getText().length() >= min_password_len)&& password.getText().length()<= max_password_len && currentpsw.getText().length()<= max_password_len){
            tvSave.setEnabled(true);
        }else{
            tvSave.setEnabled(false);
        }
    }

    class RestPswDataCallback implements DataInvokeCallBack<BaseMessageReciver>{
		@Override
		public void success(BaseMessageReciver result) {
			RestPswActivity.this.progressDialog.dismiss();
			Log.i("msg","=================================");
			Log.i("msg",result.message);

			tvSave.setClickable(true);

			JSONObject data = result.orginData.optJSONObject("data");
			// The state sent by the server is overwritten here: only the presence of a "data"
			// object counts as success.
			result.state = data != null;
			if (result.state) {
                JSONObject description = data.optJSONObject("description");
                UserInfo.putRongYunToken(data, description);

                UserInfo.putYouZanToken(data, description);

                // The returned description is saved as user info before intoLogin calls
                // UserInfo.loginOut.
                UserInfo.saveUserInfo(description, RestPswActivity.this);
				Utility.showToast(RestPswActivity.this,R.string.modify_success);

                setResult(RESULT_OK);
                finish();
				// Even after finish has been called, intoLogin still runs its logout, toast and
				// login launch.
				intoLogin();
			}else{
				JSONObject error = result.orginData.optJSONObject("error");
				String errorTips = RestPswActivity.this.getString(R.string.modify_faield);
				// Prefers the server's error description, falls back to the generic failure text
				// when that key is missing, and also uses the generic text when there is no error
				// object.
				String tips = error != null ? error.optString("description",errorTips):errorTips;
				Utility.showToast(RestPswActivity.this, tips);
			}

		}
		@Override
		public void fault(Object data) {
			RestPswActivity.this.tvSave.setClickable(true);
			RestPswActivity.this.progressDialog.dismiss();
			Utility.showToast(RestPswActivity.this, R.string.modify_faield);
		}

	}
	/**
	 * Ends the stored session and tells the user to sign in again. It then starts the login flow
	 * through LoginUtils and closes this screen.
	 */
	protected void intoLogin(){
        //前往登录界面
        UserInfo.loginOut(this);
		ToastUtil.show(this, R.string.update_userinfo_relogin);
        LoginUtils.invokeLogin(this);
		this.finish();
	}
}
