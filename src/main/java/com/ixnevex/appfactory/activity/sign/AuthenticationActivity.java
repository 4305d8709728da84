package com.ixnevex.appfactory.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrelia.app.user.utils.DeviceInfo;

/**
 * The identity check after repeated wrong passwords: the server's picture code (data.img, an
 * image address), typed in and checked by the server. A passed check closes the screen with
 * check_authentication true; a tap on the picture asks for another one.
 */
public class AuthenticationActivity extends BaseBackActivity4NoDetail {
    private ImageView captchaImage;
    private EditText captchaText;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.authentication);
        captchaImage = (ImageView) findViewById(R.id.chooseImage);
        captchaText = (EditText) findViewById(R.id.validatenum);
        captchaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCaptcha();
            }
        });
        findViewById(R.id.submitbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        loadCaptcha();
    }

    private void loadCaptcha() {
        DataInvokeUtil.getPictureCaptcha(DeviceInfo.getDeviceInfo(this).getDeviceInfo4Server(), new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Suceess(BaseMessageReciver result) {
                if (result.state && result.orginData.optJSONObject("data") != null) {
                    ImageLoader.getInstance().displayImage(result.orginData.optJSONObject("data").optString("img"), captchaImage);
                }
            }

            @Override
            public void Failure(Object obj) {
                Utility.showToast(AuthenticationActivity.this, R.string.network_checktips);
            }

            @Override
            public void otherData(String result) {
            }
        }, new BaseMessageReciver());
    }

    private void check() {
        String verify = captchaText.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) {
            Utility.showToast(this, R.string.authentication_empty);
            return;
        }
        DataInvokeUtil.checkPictureCaptcha(verify, DeviceInfo.getDeviceInfo(this).getDeviceInfo4Server(), new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Suceess(BaseMessageReciver result) {
                if (result.state) {
                    Intent data = new Intent();
                    data.putExtra("check_authentication", true);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    Utility.showToast(AuthenticationActivity.this, R.string.authentication_failed);
                    captchaText.setText("");
                    loadCaptcha();
                }
            }

            @Override
            public void Failure(Object obj) {
                Utility.showToast(AuthenticationActivity.this, R.string.authentication_failed);
            }

            @Override
            public void otherData(String result) {
            }
        }, new BaseMessageReciver());
    }
}
