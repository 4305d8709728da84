/*
 * Loads the LanmeLor report-type list and submits reports, each in two forms. One form hands the
 * raw JSONObject to the listener. The generic form first runs checkClassRef and then converts the
 * response with TransUtils.fastJSonTransform into a class the caller gives. Each request composes
 * RxUtils.schedulersTransformer() and reports its result or the error's message to a
 * GetJuBaoListListener or SubmitJuBaoListListener; a null listener is accepted and the outcome is
 * dropped.
 */
package com.lanmelor.controler;

import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

public class LanmeLorJuBaoController extends BaseController {

    /**
     * 自媒体举报类型列表
     */
    public <T> void getReportTypeList(final GetJuBaoListListener<T> juBaoListener, Class<T> resultMode) {
        // Runs before the request is built; the same Class then drives the fastjson conversion, so
        // onNext receives a T rather than the raw response.
        checkClassRef(resultMode);
        // Both overloads call the API with null as its only argument.
        DataInvokeUtil.getLanmeLorApi().getReportTypeList(null)
                .compose(TransUtils.fastJSonTransform(resultMode))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        if (juBaoListener != null) {
                            juBaoListener.getJuBaoDataResult(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (juBaoListener != null) {
                            juBaoListener.getJuBaoDataError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 自媒体举报类型列表
     */
    public void getReportTypeList(final GetJuBaoListListener<JSONObject> juBaoListener) {
        // No conversion step is applied, so the API's JSONObject reaches the listener as it is,
        // for callers without a model class.
        DataInvokeUtil.getLanmeLorApi().getReportTypeList(null)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject t) {
                        if (juBaoListener != null) {
                            juBaoListener.getJuBaoDataResult(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (juBaoListener != null) {
                            juBaoListener.getJuBaoDataError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 提交举报信息
     *
     * @param reported_content 举报附加内容
     * @param reported_id      被举报人用户id
     * @param reported_type    被举报类型
     * @param uid              用户编号
     */
    public void submitReport(String reported_content, String reported_id, String reported_identifier, String reported_type,
                             String uid, final SubmitJuBaoListListener<JSONObject> submitJuBaoListListener) {
        // Arguments go to the API in the order they arrive, including reported_identifier, which
        // has no doc entry above; this method does no checks of its own.
        DataInvokeUtil.getLanmeLorApi().submitReport(reported_content, reported_id, reported_identifier, reported_type, uid)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (submitJuBaoListListener != null) {
                            submitJuBaoListListener.submitReportResult(jsonObject);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (submitJuBaoListListener != null) {
                            // e.getMessage() can be null, so listeners must accept a null
                            // errorMessage.
                            submitJuBaoListListener.submitReportError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 提交举报信息
     *
     * @param reported_content 举报附加内容
     * @param reported_id      被举报人用户id
     * @param reported_type    被举报类型
     * @param uid              用户编号
     */
    public <T> void submitReport(String reported_content, String reported_id, String reported_identifier, String reported_type, String uid,
                                 final SubmitJuBaoListListener<T> submitJuBaoListListener, Class<T> submitModel) {
        // Checked before the request is built, like the generic getReportTypeList, and the same
        // Class then picks the type the reply is converted into.
        checkClassRef(submitModel);
        DataInvokeUtil.getLanmeLorApi().submitReport(reported_content, reported_id, reported_identifier, reported_type, uid)
                .compose(TransUtils.fastJSonTransform(submitModel))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        if (submitJuBaoListListener != null) {
                            submitJuBaoListListener.submitReportResult(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (submitJuBaoListListener != null) {
                            submitJuBaoListListener.submitReportError(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Implemented by callers: the result callback gets the loaded type list, raw or converted, and
     * the error callback gets the throwable's message.
     */
    public interface GetJuBaoListListener<T> {
        void getJuBaoDataResult(T result);

        void getJuBaoDataError(String errorMessage);
    }

    /**
     * The result callback gets the server's reply to a submission, either as a JSONObject or
     * converted to the class the caller gave.
     */
    public interface SubmitJuBaoListListener<T> {
        void submitReportResult(T result);

        void submitReportError(String errorMessage);
    }

}
