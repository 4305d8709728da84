package com.evmetro.znj.register;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface RegisterContract {

    interface View extends BaseView {
        void setPresenter(Presenter presenter);

        void execCountDown();

        void showInviter(InviteInfo inviteInfo);

        void registerSuccess();
    }

    interface Presenter extends BasePresenter {
        void obtainVerifyCode(String phone);

        void queryInviter(String uid);

        void register(String phone, String verifyCode, int inviterType, String inviterPhone, String password);
    }
}
