package com.evmetro.znj.mine.settings.authentication.presenter;

import android.util.Base64;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Real-name verification: by ID card on the server alone, or through Alipay, Alibaba, Tencent or
 * Megvii, whose token the server gives and whose result it checks.
 */
public class AuthenticationPresenter extends RxPresenter implements AuthenticationContract.Presenter {
    private final AuthenticationContract.View mView;
    private final ApiService mApi;

    public AuthenticationPresenter(AuthenticationContract.View view) {
        mView = view;
        mApi = RetrofitManager.getInstance().getApiService();
    }

    @Override
    public void getData() {
    }

    private static Map<String, String> params(String method, String name, String idNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmRealName");
        params.put("method_name", method);
        if (name != null) {
            params.put("name", name);
        }
        if (idNumber != null) {
            params.put("idCard", idNumber);
        }
        return params;
    }

    private <T> void request(Observable<T> request, final Consumer<T> onNext) {
        addSubscribe(request.compose(RxUtil.<T>transformerRetryWhen(mView))
                .compose(RxUtil.<T>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        try {
                            onNext.accept(t);
                        } catch (Exception e) {
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorCallback(e);
                    }
                }));
    }

    private void result(Map<String, String> params) {
        request(mApi.realNameResult(params).map(RxUtil.transformerBaseJson()), ok -> mView.toResult());
    }

    @Override
    public void doAuthentication(String name, String idNumber) {
        result(params("idCard", name, idNumber));
    }

    @Override
    public void doZMAuthentication(String name, String idNumber) {
        request(mApi.zmCertify(params("zmCertify", name, idNumber)).map(RxUtil.<ZMCertifyBean>transformerJson()),
                mView::doZMCertifiy);
    }

    @Override
    public void sendZMCertfyResult(String name, String idNumber, String bizNo, boolean passed) {
        Map<String, String> params = params("zmResult", name, idNumber);
        params.put("bizNo", bizNo);
        params.put("passed", passed ? "1" : "0");
        request(mApi.realNameResult(params).map(RxUtil.transformerBaseJson()),
                ok -> mView.launchCZMCertfyResult(passed ? 1 : 0));
    }

    @Override
    public void getAliRealToken(String name, String idNumber) {
        request(mApi.aliRealToken(params("aliToken", name, idNumber)).map(RxUtil.<AliCloudRPTokenBean>transformerJson()),
                mView::onGetAliCloudRPToken);
    }

    @Override
    public void authRealSuccess(String ticketId) {
        Map<String, String> params = params("aliResult", null, null);
        params.put("ticketId", ticketId);
        result(params);
    }

    @Override
    public void getTencentBizToken(String name, String idNumber) {
        request(mApi.tencentBizToken(params("tencentToken", name, idNumber)).map(RxUtil.<TencentBizTokenBean>transformerJson()),
                mView::onGetTencentBizToken);
    }

    @Override
    public void authTencentAuthSuccess(String orderNo) {
        Map<String, String> params = params("tencentResult", null, null);
        params.put("orderNo", orderNo);
        result(params);
    }

    @Override
    public void getKuangShiBizToken(String name, String idNumber) {
        request(mApi.kuangShiBizToken(params("kuangshiToken", name, idNumber)).map(RxUtil.<KuangShiBizTokenBean>transformerJson()),
                mView::onGetKuangShiBizToken);
    }

    @Override
    public void authKuangShiAuthSuccess(String name, String idNumber, String token, byte[] data) {
        Map<String, String> params = params("kuangshiResult", name, idNumber);
        params.put("bizToken", token);
        params.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
        result(params);
    }
}
