package com.ixnevex.appfactory.activity.sign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.GetMobileCaptchaDataInvoker;
import com.ixnevex.appfactory.utils.ModifyPhoneDate;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.pelrelia.app.user.model.UserInfo;

/**
 * Changes the user's phone number: the new number, and the code sent to it by SMS. Once the
 * server takes it, the screen closes with RESULT_OK (the profile then signs the user in again).
 */
public class ModifyPhoneActivity extends BaseBackActivity4NoDetail implements DataInvokeCallBack<BaseMessageReciver> {
    /** the captcha type of a change of phone number */
    static final String CaptchaType = "3";

    private EditText phoneNum;
    private EditText validatenum;
    private ModifyPhoneDate modifyPhoneDate;
    private CaptchaCountDown countDown;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.modify_phone);
        phoneNum = (EditText) findViewById(R.id.phoneNum);
        validatenum = (EditText) findViewById(R.id.validatenum);
        modifyPhoneDate = new ModifyPhoneDate(this);
        GetMobileCaptchaDataInvoker getMobileCaptchaDataInvoker = new GetMobileCaptchaDataInvoker(new DataInvokeCallBack<BaseMessageReciver>() {
            @Override
            public void success(BaseMessageReciver data) {
                Utility.showToast(ModifyPhoneActivity.this, data.state ? getString(R.string.getinvalidatanum_success) : data.message);
            }

            @Override
            public void fault(Object error) {
                Utility.showToast(ModifyPhoneActivity.this, R.string.getinvalidatanum_failed);
            }
        });
        countDown = new CaptchaCountDown((TextView) findViewById(R.id.getInvalidataNum), phoneNum,
                getMobileCaptchaDataInvoker, CaptchaType);
        findViewById(R.id.submitbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utility.isMobileNO(phoneNum.getText().toString())) {
                    Utility.showToast(ModifyPhoneActivity.this, R.string.uninvalidata_phonenumber);
                } else if (TextUtils.isEmpty(validatenum.getText())) {
                    Utility.showToast(ModifyPhoneActivity.this, R.string.getvalidatenum);
                } else {
                    UserInfo userInfo = UserInfo.getUserInfo(ModifyPhoneActivity.this);
                    modifyPhoneDate.modifyphone(userInfo.getUserid(), phoneNum.getText().toString(),
                            validatenum.getText().toString(), userInfo.getToken(), "put", ModifyPhoneActivity.this);
                }
            }
        });
    }

    @Override
    public void success(BaseMessageReciver result) {
        if (result.state) {
            Utility.showToast(this, R.string.modify_success);
            setResult(RESULT_OK);
            finish();
        } else {
            Utility.showToast(this, TextUtils.isEmpty(result.message) ? getString(R.string.modify_faield) : result.message);
        }
    }

    @Override
    public void fault(Object error) {
        Utility.showToast(this, R.string.modify_faield);
    }

    @Override
    protected void onDestroy() {
        countDown.cancel();
        super.onDestroy();
    }
}
