package com.evmetro.znj.login.retrieve;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface RetrievePwdContract {

    interface View extends BaseView {
        void obtainVerifyCodeSuccessCallback();

        void obtainVerifyCodeErrorCallback();

        void checkVerifyCodeCallback();
    }

    interface Presenter extends BasePresenter {
        void obtainVerifyCode(String phone);

        void checkVerifyCode(String phone, String verifyCode);
    }
}
