package com.evmetro.znj.mine.settings.authentication.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;

public interface AuthenticationContract {

    interface View extends BaseView {
        void toResult();

        void doZMCertifiy(ZMCertifyBean result);

        void launchCZMCertfyResult(int code);

        void onGetAliCloudRPToken(AliCloudRPTokenBean data);

        void onGetTencentBizToken(TencentBizTokenBean data);

        void onGetKuangShiBizToken(KuangShiBizTokenBean bean);
    }

    interface Presenter extends BasePresenter {
        void doAuthentication(String name, String idNumber);

        void doZMAuthentication(String name, String idNumber);

        void sendZMCertfyResult(String name, String idNumber, String bizNo, boolean passed);

        void getAliRealToken(String name, String idNumber);

        void authRealSuccess(String ticketId);

        void getTencentBizToken(String name, String idNumber);

        void authTencentAuthSuccess(String orderNo);

        void getKuangShiBizToken(String name, String idNumber);

        void authKuangShiAuthSuccess(String name, String idNumber, String token, byte[] data);
    }
}
