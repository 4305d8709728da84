package com.evmetro.znj.login;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface LoginContract {

    interface View extends BaseView {
        void showLoginSuccess();

        void onFailureForLoginMultipleAccounts();
    }

    interface PhoneSmsView extends BaseView {
        void setPresenter(Presenter presenter);

        void showNewUser(boolean isNewUser);
    }

    interface IllegalPhoneView extends BaseView {
        void setPresenter(Presenter presenter);

        void sendVerifyCodeSuccess();
    }

    interface Presenter extends BasePresenter {
        void getUserInfo();

        void obtainVerifyCode(String phone, String type);

        void obtainVerifyCodeBySmsLogin(String phone, String type);

        void submitLoginRequest(String phone, String password);

        void submitLoginRequest(String loginName, String verifyCode, String invitationCode);

        void submitLoginRequest2(String phone, String password, String verifyCode);
    }
}
