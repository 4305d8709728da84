/*
 * Runs HttpUtils GET and POST requests and reports each outcome to a DataCallBack, tagged with the
 * caller's order code. When the network is up, each request shows a dialog and decodes the body
 * into a NetMessage. It then calls dataBack or errorBack, and finally finishBack, after which the
 * dialog is dismissed. The cms argument chooses how success is read: 1 means a boolean "state",
 * and any other value means an integer "state" equal to 200. The static context and show flag are
 * written by init and shared by every request, so init must run before get or post, and each init
 * affects all later calls.
 */
package com.veldetro.project.gxapp.model.api.net;

import android.content.Context;
import android.util.Log;

import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;
import com.veldetro.project.gxapp.model.utils.DialogUtils;
import com.veldetro.project.gxapp.model.utils.MyUtils;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

/**
 * 通过该网络请求类来请求后台数据。
 * 自定义的DataCallBack接口可以回调请求成功、失败以及结束时调用的方法。
 * 初始化分为两种，可选择是否显示提示框。
 */

public class HandleResponseService extends HttpUtils {
    /**
     * Holds whatever context the most recent init passed in. It is used for the connectivity
     * checks, toasts and the dialog.
     */
    private static Context context;
    public static HandleResponseService responseService = null;

    /**
     * Passed to DialogUtils.showWithStatus on every request. init(Context) resets it to true,
     * while the two-argument init sets it explicitly.
     */
    private static boolean show = true;


    public static HandleResponseService init(Context mContext) {
        show = true;
        context = mContext;
        if (responseService == null)
            responseService = new HandleResponseService();
        return responseService;
    }

    /**
     * Unlike the one-argument form, this keeps the caller's show value, which stays in force until
     * the next init call.
     */
    public static HandleResponseService init(Context mContext, boolean mShow) {
        context = mContext;
        show = mShow;
        if (responseService == null)
            responseService = new HandleResponseService();
        return responseService;
    }

    public void get(final RequestParams params, final DataCallBack callBack, final int order, final int cms) {
        // When offline, only a toast appears; no callback method runs, not even finishBack.
        if (!MyUtils.isNetworkAvailable(context)) {
            MyUtils.mToast(context, "当前网络不可用");
        } else {
            // Strips the serialVersionUID entry from the parameters so that it is not sent with
            // the query.
            params.removeParameter("serialVersionUID");
            DialogUtils.showWithStatus(context, show);
            HttpUtils.get(params, new HttpResponseHandler() {
                @Override
                public void onSuccess(NetMessage result) {
                    Log.e("x_log" + order, params.toString());
                    Log.e("x_log" + order, result.getJson());
                    // With cms 1, a failure toasts the nested error description, unless it ends
                    // with the fixed "no matching information, check parameters" text. In that
                    // case only errorBack is informed.
                    if (cms == 1) {
                        if (result.getState()) {
                            callBack.dataBack(result.getData(), order);
                        } else {
                            callBack.errorBack(result.getEroor(), order);
                            String description = result.getDescription();
                            if (description != null && !description.endsWith("没有找到相关信息,请确认参数后重试！")) {
                                MyUtils.mToast(context, description);
                            }
                        }
                    } else {
                        // getCmsState yields 0 when "state" is missing or not numeric, so such
                        // replies go to errorBack. A boolean state of true also lands here.
                        if (result.getCmsState() == 200) {
                            callBack.dataBack(result.getData(), order);
                        } else {
                            callBack.errorBack(result.getEroor(), order);
                            MyUtils.mToast(context, result.getDescription());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // The connectivity check is repeated to choose the message. errorBack receives
                    // an empty string only when the network is still up.
                    if (!MyUtils.isNetworkAvailable(context)) {
                        MyUtils.mToast(context, "当前网络不可用");
                    } else {
                        callBack.errorBack("", order);
                        MyUtils.mToast(context, "获取失败请稍后再试");
                    }

                }

                @Override
                public void onFinish() {
                    // The callback is told first, then the dialog shown at the start of the
                    // request is dismissed.
                    callBack.finishBack();
                    DialogUtils.disMissDialog();
                }
            });
        }
    }

    /**
     * Follows the same flow as get, with these differences: serialVersionUID is not stripped,
     * every cms 1 failure description is toasted, and other failures toast the "message" field.
     */
    public void post(final RequestParams params, final DataCallBack callBack, final int order, final int cms) {
        if (!MyUtils.isNetworkAvailable(context)) {
            MyUtils.mToast(context, "当前网络不可用");

        } else {
            DialogUtils.showWithStatus(context, show);
            HttpUtils.post(params, new HttpResponseHandler() {
                @Override
                public void onSuccess(NetMessage result) {
                    Log.e("x_log" + order, params.toString());
                    Log.e("x_log" + order, result.getJson());
                    LogUtil.e(result.getJson());
                    if (cms == 1) {
                        if (result.getState()) {
                            callBack.dataBack(result.getData(), order);
                        } else {
                            callBack.errorBack(result.getEroor(), order);
                            MyUtils.mToast(context, result.getDescription());
                        }
                    } else {
                        if (result.getCmsState() == 200) {
                            callBack.dataBack(result.getData(), order);
                        } else {
                            callBack.errorBack(result.getEroor(), order);
                            MyUtils.mToast(context, result.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    Log.e("x_log_error", String.valueOf(ex.getMessage()));

                    // In this handler, errorBack is not called; the caller learns of the failure
                    // only through finishBack.
                    if (!MyUtils.isNetworkAvailable(context)) {
                        MyUtils.mToast(context, "当前网络不可用");
                    } else {
                        MyUtils.mToast(context, "获取失败请稍后再试");
                    }

                }

                @Override
                public void onFinish() {
                    callBack.finishBack();
                    DialogUtils.disMissDialog();
                }
            });

        }
    }
}
