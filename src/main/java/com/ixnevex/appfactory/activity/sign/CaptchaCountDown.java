package com.ixnevex.appfactory.activity.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.utils.GetMobileCaptchaDataInvoker;
import com.ixnevex.assembly.util.CountDownTimerUtil;
import com.ixnevex.assembly.util.Utility;

/**
 * The "get the code" text of the screens that send a code by SMS: a tap with a valid phone number
 * asks the server for a code of the screen's captcha type, and the text counts 60 seconds down
 * before it takes taps again.
 */
class CaptchaCountDown extends CountDownTimerUtil implements View.OnClickListener {
    private final TextView button;
    private final EditText phoneNum;
    private final GetMobileCaptchaDataInvoker invoker;
    private final String captchaType;

    CaptchaCountDown(TextView button, EditText phoneNum, GetMobileCaptchaDataInvoker invoker, String captchaType) {
        super(60000, 1000);
        this.button = button;
        this.phoneNum = phoneNum;
        this.invoker = invoker;
        this.captchaType = captchaType;
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneNum.getText().toString();
        if (!Utility.isMobileNO(phone)) {
            Utility.showToast(button.getContext(), R.string.uninvalidata_phonenumber);
            return;
        }
        button.setClickable(false);
        start();
        invoker.getMobileCaptcha(phone, captchaType);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText(button.getContext().getString(R.string.reget) + "(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        button.setText(R.string.getvalidatenum);
        button.setClickable(true);
    }
}
