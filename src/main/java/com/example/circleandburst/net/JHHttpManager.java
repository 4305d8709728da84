/*
 * Sends the app's HTTP requests through one shared OkHttp client and hands each result back to the
 * caller's JHRequestCallBack on the main thread. Every public request method first checks
 * connectivity and, when there is none, only shows a toast. Otherwise it builds a GET with a query
 * string, a JSON POST or a multipart form, and enqueues it with a GetBack that carries the
 * caller's context, callback and order number. GetBack posts to the main looper, skips the
 * callback when the context is a finishing Activity, and otherwise calls finishBack followed by
 * errorBack or dataBack.
 */
package com.example.circleandburst.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.example.circleandburst.bean.burst.JHBurstSubmitResBean;
import com.example.circleandburst.utils.JHPreferencesUtils;
import com.example.circleandburst.utils.JHToastUtils;
import com.sina.weibo.sdk.net.HttpManager;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JHHttpManager {
    private OkHttpClient client;
    /**
     * Content type for doPost bodies; the charset parameter makes OkHttp encode the JSON text as
     * UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Connect and read each time out after 30 seconds, and this one client serves every request
     * made through the singleton.
     */
    private JHHttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
    }

    private static JHHttpManager instance;

    /**
     * Creates the manager lazily; the second null check inside the lock stops two threads that
     * both saw null from building two clients.
     */
    public static JHHttpManager getInstance() {
        if (instance == null) {
            synchronized (JHHttpManager.class) {
                if (instance == null) {
                    instance = new JHHttpManager();
                }
            }
        }
        return instance;
    }

    public void doGet(Context context, String baseUrl, String actionUrl, HashMap<String, String> Params,
                      JHRequestCallBack iPost,int order) {
        // With no network only a toast is shown: neither finishBack nor errorBack is called, so a
        // caller waiting on the callback hears nothing.
        if (!isNetworkAvailable(context)) {
            JHToastUtils.showToast(context, "当前网络不可用");
        } else {
            StringBuilder tempParams = new StringBuilder();
            try {
                //处理参数
                int pos = 0;
                // Builds a query such as a=1&b=x%20y: values are URL-encoded as UTF-8, keys are
                // not. A null value throws, and the catch then reports the failure through
                // errorBack.
                for (String key : Params.keySet()) {
                    if (pos > 0) {
                        tempParams.append("&");
                    }
                    tempParams.append(String.format("%s=%s", key, URLEncoder.encode(Params.get(key), "utf-8")));
                    pos++;
                }
                //补全请求地址
                String requestUrl = String.format("%s/%s?%s", baseUrl, actionUrl, tempParams.toString());
                //创建一个Request
                final Request request = addHeaders().url(requestUrl).build();
                //new call
                Call call = client.newCall(request);
                //请求加入调度
                call.enqueue(new GetBack(context, iPost, order,1));
            } catch (Exception e) {
                // Failures while building the request, such as a null param value or a URL OkHttp
                // rejects, go through the same GetBack path with a null Call, so the caller still
                // gets errorBack on the main thread.
                new GetBack(context, iPost, order, 1).onFailure(null, new IOException(e));
            }
        }
    }

    public void doPost(Context context, String baseUrl, String actionUrl, JSONObject requestJson,
                       JHRequestCallBack iPost,int order) {
        if (!isNetworkAvailable(context)) {
            JHToastUtils.showToast(context, "当前网络不可用");
        } else {
            JHPostReqMessage reqMessage = new JHPostReqMessage();
            reqMessage.setChannel("android");
            reqMessage.setData(requestJson.toString());
            String requestUrl = String.format("%s/%s", baseUrl, actionUrl);
            //MediaType  设置Content-Type 标头中包含的媒体类型值
            RequestBody body = RequestBody.create(JSON, requestJson.toString());
            // Posts to baseUrl/actionUrl with the raw requestJson text as the body and without the
            // addHeaders headers.
            final Request request = new Request.Builder()
                    .url(requestUrl)
                    .post(body)
                    .build();
            // Enqueueing happens while holding the monitor of the Weibo SDK's HttpManager class,
            // the same lock the upload and submit methods take.
            synchronized (HttpManager.class) {
                //将在Dispatcher中安排执行
                client.newCall(request).enqueue(new GetBack(context, iPost, order,2));
            }
        }
    }

    /**
     * Sends the file as the multipart part named file, with the full path as the part's filename
     * plus a TenantID field; the host is read from the upload_img preference on each call.
     */
    public void upLoadImg(Context context, String path, JHRequestCallBack iPost, int order) {
        if (!isNetworkAvailable(context)) {
            JHToastUtils.showToast(context, "当前网络不可用");
        } else {
            // OkHttp reads the file only when the call writes the body, so a missing or unreadable
            // file shows up then through onFailure rather than here.
            File file = new File(path);
            RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);

            //创建了一个RequestBody对象
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM) //表单提交
                    .addFormDataPart("file", path, image) //添加文件
                    .addFormDataPart("TenantID", "default")
                    .build();

            Request request = new Request.Builder()
                    .url(JHPreferencesUtils.getString(context, "upload_img") + "/api/revelation/uploadImg")
                    .post(requestBody)
                    .build();
            synchronized (HttpManager.class) {
                //将在Dispatcher中安排执行
                client.newCall(request).enqueue(new JHHttpManager.GetBack(context, iPost, order, 2));
            }
        }
    }

    /**
     * Same multipart shape as upLoadImg, with an extra type=video field, an octet-stream content
     * type and the fixed JHBaseUrl.upload_video address.
     */
    public void upLoadVideo(Context context, String path, JHRequestCallBack iPost, int order) {
        if (!isNetworkAvailable(context)) {
            JHToastUtils.showToast(context, "当前网络不可用");
        } else {
            File file = new File(path);
            RequestBody image = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            //创建了一个RequestBody对象
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM) //表单提交
                    .addFormDataPart("file", path, image) //添加文件
                    .addFormDataPart("type", "video")
                    .addFormDataPart("TenantID", "default")
                    .build();

            Request request = new Request.Builder()
                    .url(JHBaseUrl.upload_video)
                    .post(requestBody)
                    .build();
            synchronized (HttpManager.class) {
                //将在Dispatcher中安排执行
                client.newCall(request).enqueue(new JHHttpManager.GetBack(context, iPost, order, 2));
            }
        }
    }

    /**
     * Sends every field of the submit bean as a separate text form part to the add endpoint under
     * JHBaseUrl.burst_url.
     */
    public void submitBurst(Context context, JHBurstSubmitResBean bean, JHRequestCallBack iPost, int order) {
        if (!isNetworkAvailable(context)) {
            JHToastUtils.showToast(context, "当前网络不可用");
        } else {
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM) //表单提交
                    .addFormDataPart("TenantID", bean.getTenantID())
                    .addFormDataPart("title", bean.getTitle())
                    .addFormDataPart("catalogId", bean.getCatalogId())
                    .addFormDataPart("phone", bean.getPhone())
                    .addFormDataPart("address", bean.getAddress())
                    .addFormDataPart("realName", bean.getRealName())
                    .addFormDataPart("uid", bean.getUid())
                    .addFormDataPart("token", bean.getToken())
                    .addFormDataPart("nickName", bean.getNickName())
                    .addFormDataPart("userName", bean.getUserName())
                    .addFormDataPart("logo", bean.getLogo())
                    .addFormDataPart("resourceList", bean.getResourceList())
                    .build();

            Request request = new Request.Builder()
                    .url(JHBaseUrl.burst_url + "/api/revelation/add")
                    .post(requestBody)
                    .build();
            synchronized (HttpManager.class) {
                //将在Dispatcher中安排执行
                client.newCall(request).enqueue(new JHHttpManager.GetBack(context, iPost, order, 2));
            }
        }
    }

    /**
     * Headers that identify the device and app, with the phone model and OS release taken from
     * android.os.Build; only doGet builds its request from this builder.
     */
    private Request.Builder addHeaders() {
        Request.Builder builder = new Request.Builder()
                .addHeader("Connection", "keep-alive")
                .addHeader("platform", "2")
                .addHeader("phoneModel", Build.MODEL)
                .addHeader("systemVersion", Build.VERSION.RELEASE)
                .addHeader("appVersion", "3.2.0");
        return builder;
    }

    /**
     * Carries the caller's context, callback and order through the asynchronous call; OkHttp
     * invokes it on a background thread, so both paths move to the main looper before touching the
     * callback.
     */
    private class GetBack implements Callback {
        private Context mContext;
        private JHRequestCallBack mCallBack;
        private int mType;
        private int  mOrder;

        GetBack(Context context, JHRequestCallBack iPost,int order,int type) {
            mContext = context;
            mCallBack = iPost;
            mOrder = order;
            mType = type;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            // A main-looper Handler is made per result so that the callback can update views,
            // which must happen on the main thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing(mContext)) {
                        return;
                    }
                    // finishBack always runs before errorBack, so a caller can end its loading
                    // state before reacting to the error.
                    mCallBack.finishBack();
                    mCallBack.errorBack("网络请求异常",mOrder);
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response)  {
            String string = null;
            try {
                // The body is read whatever the HTTP status, so an error page also reaches
                // dataBack; if reading fails, the result becomes an empty string.
                string = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (string == null) {
                string = "";
            }
            final String result = string;
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing(mContext)) {
                        return;
                    }
                    mCallBack.finishBack();
                    // order is returned unchanged so that one callback can tell apart several
                    // requests it issued.
                    mCallBack.dataBack(result,mOrder);
                }
            });
        }
    }


    /**
     * 判断是否在结束状态
     */
    private boolean isFinishing(Context context) {
        // Only Activity contexts can count as finishing; any other context returns false, so its
        // callbacks always run.
        if (context != null && (context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (activity != null && activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the ConnectivityManager, reached through the application context, for the active
     * network; a null manager or no active network both count as unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable()) {
                result = true;
            }
        }
        return result;
    }
}
