/*
 * Builds a lazily created Retrofit client for fetching ad creatives and turns its JSON replies
 * into typed results. getAdApi creates the shared AdApi through init on first use; init sets read
 * and connect timeouts, installs the request interceptor and plugs in a JSONObject converter and
 * an RxJava2 call adapter. Callers pass a bid request string built by parseSSPParam, and
 * SimpleAdCallBack feeds the response body through parseResponse into the subclass's typed
 * onResponse, sending parse errors to onFailure.
 */
package com.ixnevex.reslib.util;

import android.util.Log;

import com.pelrelia.admode.IAdResults;
import com.pelrelia.app.user.net.JSONObjectConvertFactory;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * @描述 广告API
 */
public class AdApiUtils {
    /**
     * Shared API proxy; init writes it and getAdApi reads it, both under the AdApiUtils class
     * lock.
     */
    static AdApi adApi;
    public    static String SSP_ID="1";

    /**
     * Builds a fresh client on every call and replaces any earlier proxy; getAdApi calls it only
     * while none exists, with read and connect timeouts both at 10000 ms.
     */
    public static synchronized void init() {
        //设置请求参数的拦截器
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.readTimeout(10000, TimeUnit.MILLISECONDS);
        httpClient.addInterceptor(new AdApiInterceptor());

        httpClient.connectTimeout(10000, TimeUnit.MILLISECONDS);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(DataInvokeUtil.ADAPI)
                .addConverterFactory(new JSONObjectConvertFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build());

        Retrofit retrofit = builder.build();
        if(adApi!=null)
            adApi=null;
        adApi = retrofit.create(AdApi.class);
    }

    /**
     * Checks and creates under the same class monitor that the static synchronized init holds, so
     * concurrent first calls end up sharing one proxy.
     */
    public static AdApi getAdApi() {

        synchronized (AdApiUtils.class) {
            if (adApi == null) {
                init();
            }
        }
        return adApi;
    }

    public interface AdApi {
        /**
         * fetchtype=1 and model=1 go with every call; the bid request is a query parameter, so
         * Retrofit URL-encodes it into the GET URL.
         */
        @Headers("Content-type:application/json;charset=UTF-8")
        @GET("fetch_creative?fetchtype=1&model=1")
        Call<JSONObject> getImgAdData(@Query("bidrequest") String bidrequest);
    }

    /**
     * Builds the JSON by plain concatenation with no quoting, so ids must be numeric text to give
     * valid JSON; adSlotId "42" with sspID "1" gives {"ext":{"adslot_id":42,"ssp_id":1}}.
     */
    public static String parseSSPParam(String adSlotId, String sspID) {
        return "{\"ext\":{\"adslot_id\":"+adSlotId+",\"ssp_id\":"+sspID+"}}";

    }

    //解析服务器返回的数据
    public static <T> T parseResponse(Response<JSONObject> response, Class<T> typeClass) throws Exception{
        try {
            // Concatenating with an empty string turns the body into its JSON text, which fastjson
            // parses into typeClass; any parse exception is rethrown to the caller.
            return com.alibaba.fastjson.JSONObject.parseObject("" + response.body(), typeClass);
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Logs the body text when the request has one, rebuilds form bodies field by field from their
     * encoded names and values, and re-applies the same URL for requests without a body.
     */
    static class AdApiInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();

            RequestBody oidRequestBody = chain.request().body();
            if (oidRequestBody != null) {
                Buffer buffer = new Buffer();
                oidRequestBody.writeTo(buffer);

                // UTF-8 is the fallback when the body declares no content type or the type names
                // no charset.
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = oidRequestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }

                // writeTo put a copy of the body into this buffer, so reading it here does not
                // consume the body that is sent.
                String paramsStr = buffer.readString(charset);
                Log.w("zxd", paramsStr);

                // Non-form bodies keep the original body carried over by newBuilder.
                if (oidRequestBody instanceof FormBody) {
                    FormBody.Builder builderFormBody = new FormBody.Builder();

                    FormBody oidFormBody = (FormBody) oidRequestBody;
                    for (int i = 0; i < oidFormBody.size(); i++) {
                        builderFormBody.addEncoded(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                    }
                    builder.method(chain.request().method(), builderFormBody.build());
                }
            } else {

                // Requests without a body, such as the GET declared in AdApi, take this branch.
                URL url = new URL(chain.request().url().toString());
                builder.method(chain.request().method(), chain.request().body());
                builder.url(url);
                Log.w("FUCK", url.toString());
            }

            Request request = builder.build();

            return chain.proceed(request);
        }
    }


    /**
     * Subclasses implement only the typed onResponse plus Callback's onFailure; typeClass tells
     * parseResponse which class to build.
     */
    public abstract static class SimpleAdCallBack<T extends IAdResults> implements Callback<JSONObject> {

        Class<T> typeClass;

        public SimpleAdCallBack(Class<T> typeClass) {
            this.typeClass = typeClass;
        }

        protected abstract void onResponse(T results);

        @Override
        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

            try {
                // Exceptions from parsing, and also any thrown by the subclass's onResponse, reach
                // onFailure with the same call.
                onResponse(AdApiUtils.parseResponse(response, typeClass));
            } catch (Exception e) {
                onFailure(call, e);
            }

        }

    }
}
