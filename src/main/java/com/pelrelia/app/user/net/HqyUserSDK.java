/*
 * Holds the user SDK's process-wide settings in static fields and builds two Retrofit clients on
 * the same ServerURL. The UserApi client uses JSONObjectConvertFactory and the SpiderApi client
 * uses Gson. init with a non-null Application must come first. It loads the server URL, signing
 * key, API version, tenant, language and platform from resources, captures device info and
 * installs a global RxJava error handler. It then builds both clients. getUserApi and getSpiderApi
 * create the API proxies lazily, cache them, and build a client only if none exists yet.
 */
package com.pelrelia.app.user.net;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.pelrelia.app.user.R;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.pelrelia.app.user.utils.ExceptionHandler;
import com.pelrelia.app.user.utils.FileUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HqyUserSDK {
    public static final Gson gson = new Gson();
    /**
     * Timeouts are in seconds and are read only when a client is built. Set them before init,
     * because later changes do not reach clients that already exist.
     */
    public static int ReadTimeOut = 5;
    public static int ConnectTimeOut = 5;
    /**
     * ServerURL stays empty until init. Retrofit rejects an empty base URL, so building a client
     * before init throws.
     */
    public static String ServerURL = "";
    public static String Sign = "test1";
    public static String HTTPInterfaceVersion = "";
    public static String TenantId;
    public static String API_LANGUAGE;
    public static String APP_VERSION_CODE;
    /**
     * init replaces this default with the platform_appfactory resource.
     */
    public static String DefaultPlatform = "appfactory_mobile";
    public static boolean IsBirdLanguage = false;
    public static final String API_VERSION = "api_version";
    public static final String ADAPI = "http://afpapi.alimama.com/api";
    public static final String CLIENT = "client";
    public static final String ClientFlag = "android";
    public static final String APP_VERSION = "app_version";
    public static final String LANGUAGE = "language";
    public static final String TENANTID = "tenantid";
    public static final String SIGN = "sign";
    public final static Map<String, String> OtherMfsignArgs = new LinkedHashMap<>();
    public static DeviceInfo deviceInfo;

    public static Application application;
    /**
     * Read only while a client is being built. It decides whether the custom SSL factory and
     * hostname verifier are installed.
     */
    static boolean useHttps = false;
    static String PackageName;
    public static void init(Application application){
        init(application,false);
    }

    public static void init(Application application, boolean useHttps) {
        // With a null application only a warning is logged. No field is set and no client is
        // built, so the SDK keeps its defaults.
        if (application == null){
            Log.w("FUCK","hqy user sdk init  null application");
        }else {
            HqyUserSDK.useHttps = useHttps;
            HqyUserSDK.application = application;
            ExceptionHandler.getInstance().init(application);
            FileUtil.initPackage(application);
            // A system property named "apihost" takes precedence over the apihost resource.
            ServerURL = System.getProperty("apihost", application.getResources().getString(R.string.apihost));
            Sign = application.getResources().getString(R.string.httprequest_encrypt_key);
            HTTPInterfaceVersion = application.getResources().getString(R.string.http_api_version);
            TenantId = application.getResources().getString(R.string.tenantid);
            API_LANGUAGE = application.getResources().getString(R.string.api_language);
            PackageName = application.getPackageName();
            deviceInfo = DeviceInfo.getDeviceInfo(application);
            // IsBirdLanguage turns on only when the resource is exactly "1". Any other text,
            // "true" included, leaves it false.
            IsBirdLanguage = "1".equals(application.getResources().getString(R.string.is_bird_language));
            // Reads from deviceInfo, so it must come after deviceInfo is assigned just above. It
            // stores the version name.
            APP_VERSION_CODE = deviceInfo.getAppVersionName();
            DefaultPlatform = application.getResources().getString(R.string.platform_appfactory);
            // Replaces any RxJava error handler already installed in the process. Errors with no
            // subscriber to receive them are saved to file instead of reaching the thread's
            // uncaught handler.
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ExceptionHandler.getInstance().saveCrashInfo2File(throwable);
                }
            });
            // The clients are built last because they read ServerURL, useHttps and the timeouts
            // set above.
            initUserRetrofit();
            initSpiderRetrofit();
        }
    }

    static void initUserRetrofit() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(new SignInterceptor());
        okHttpBuilder.readTimeout(ReadTimeOut, TimeUnit.SECONDS);
        okHttpBuilder.connectTimeout(ConnectTimeOut, TimeUnit.SECONDS);
        if (useHttps){
            okHttpBuilder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),(X509TrustManager) SSLSocketClient.getTrustManager()[0]);
            okHttpBuilder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        }
        OkHttpClient okHttpClient = okHttpBuilder
                .build();

        // This client has the same base URL, interceptor and timeouts as the spider client and
        // differs only in its converter.
        userRetrofit = new Retrofit.Builder()
                .baseUrl(ServerURL)
                .addConverterFactory(new JSONObjectConvertFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    static void initSpiderRetrofit() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.addInterceptor(new SignInterceptor());
        okHttpBuilder.readTimeout(ReadTimeOut, TimeUnit.SECONDS);
        okHttpBuilder.connectTimeout(ConnectTimeOut, TimeUnit.SECONDS);
        if (useHttps){
            okHttpBuilder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),(X509TrustManager) SSLSocketClient.getTrustManager()[0]);
            okHttpBuilder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());
        }
        OkHttpClient okHttpClient = okHttpBuilder
                .build();
        spiderRetrofit = new Retrofit.Builder()
                .baseUrl(ServerURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    private static Retrofit spiderRetrofit;
    private static SpiderApi spiderApi = null;
    final static Object spiderObj = new Object();
    /**
     * The class lock and spiderObj are both held, so only one thread creates the proxy. If init
     * runs again later, a proxy created before that still uses the earlier Retrofit instance.
     */
    public static synchronized SpiderApi getSpiderApi() {
        synchronized (spiderObj){
            if (spiderRetrofit == null){
                initSpiderRetrofit();
            }
            if (spiderApi == null) {
                spiderApi = spiderRetrofit.create(SpiderApi.class);
            }
            return spiderApi;
        }
    }

    private static Retrofit userRetrofit;
    private static UserApi userApi = null;
    final static Object userObj = new Object();
    /**
     * Works like getSpiderApi, but holds userObj and builds on userRetrofit. A cached userApi
     * likewise keeps the client it was created from.
     */
    public static synchronized UserApi getUserApi() {
        synchronized (userObj){
            if (userRetrofit == null){
                initUserRetrofit();
            }
            if (userApi == null) {
                userApi = userRetrofit.create(UserApi.class);
            }
            return userApi;
        }
    }

    /**
     * Lists the SocialPlatform values that callers are expected to use. No check shown here
     * enforces the list.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @ObjectDef(value = {SocialPlatform.QQ, SocialPlatform.WEIXIN, SocialPlatform.SINA, SocialPlatform.DefaultPlatform })
    public @interface UserPlatform {
    }

    @Target({ElementType.ANNOTATION_TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @interface ObjectDef {
        SocialPlatform[] value() default {};
    }

    /**
     * The enum reads HqyUserSDK.DefaultPlatform once, when it is first used. If it is first
     * touched before init, DefaultPlatform.toString() stays "appfactory_mobile" even after init
     * loads the resource value.
     */
    public enum SocialPlatform {
        QQ("QQ"), WEIXIN("WEIXIN"), DefaultPlatform(HqyUserSDK.DefaultPlatform), SINA("SINA");
        String value;

        SocialPlatform(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * A marker annotation for parameters with no value list, so it does not itself limit arguments
     * to the string codes below.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.PARAMETER})
    public @interface MobileCaptchaType {
    }

    public static final String MobileCaptchaType_Regist = "1";
    public static final String MobileCaptchaType_ForgetPsw = "2";
    public static final String MobileCaptchaType_ModifyPhoneNo = "3";
    public static final String MobileCaptchaType_ModifyPhoneBind = "6";

}
