package com.evmetro.znj.util;

import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.HeaderInterceptor;
import com.evmetro.znj.locallife.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.union.net.UnionService;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.net.ZjUploadService;
import com.evmetro.znj.zjfm.net_v2.ZjV1Service;
import com.evmetro.znj.zjfm.net_v2.ZjV2Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The program's HTTP services, on one client that adds the common headers and keeps the session's
 * cookies. The radio servers' addresses are settings too: the system properties znj.zjfm.url (v1)
 * and znj.radio.url (v2, whose calls name their full address), defaulting to ZjConfig's hosts.
 */
public class RetrofitManager {
    private static final String ZJFM_URL = System.getProperty("znj.zjfm.url", ZjConfig.HOST_URL + "/");
    private static final String RADIO_URL = System.getProperty("znj.radio.url", ZjConfig.HOST_URL_V2);

    private static RetrofitManager instance;

    private final Map<String, List<Cookie>> mCookies = new HashMap<>();
    private final OkHttpClient mClient;
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    private RetrofitManager() {
        final HttpUrl radio = HttpUrl.get(RADIO_URL.endsWith("/") ? RADIO_URL : RADIO_URL + "/");
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String url = request.url().toString();
                    if (url.startsWith(ZjConfig.HOST_URL_V2 + "/") && !RADIO_URL.equals(ZjConfig.HOST_URL_V2)) {
                        request = request.newBuilder().url(radio.resolve(url.substring(ZjConfig.HOST_URL_V2.length() + 1))).build();
                    }
                    return chain.proceed(request);
                })
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        synchronized (mCookies) {
                            mCookies.put(url.host(), new ArrayList<>(cookies));
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        synchronized (mCookies) {
                            List<Cookie> cookies = mCookies.get(url.host());
                            return cookies == null ? new ArrayList<Cookie>() : cookies;
                        }
                    }
                })
                .build();
    }

    public void clearCookies() {
        synchronized (mCookies) {
            mCookies.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <S> S create(Class<S> service, String baseUrl) {
        Object s = mServices.get(service);
        if (s == null) {
            s = new Retrofit.Builder().baseUrl(baseUrl).client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(service);
            mServices.put(service, s);
        }
        return (S) s;
    }

    public ApiService getApiService() {
        return create(ApiService.class, Constants.Host.ROOT_URL);
    }

    public UserService getUserService() {
        return create(UserService.class, Constants.Host.ROOT_URL);
    }

    public LocalLifeService getLocalLifeService() {
        return create(LocalLifeService.class, Constants.Host.ROOT_URL);
    }

    public UnionService getUnionService() {
        return create(UnionService.class, Constants.Host.UNION_URL);
    }

    public ZjV1Service getZJV1Service() {
        return create(ZjV1Service.class, ZJFM_URL);
    }

    public ZjUploadService getZjUploadService() {
        return create(ZjUploadService.class, RADIO_URL.endsWith("/") ? RADIO_URL : RADIO_URL + "/");
    }

    public ZjV2Service getZJV2Service() {
        return create(ZjV2Service.class, RADIO_URL.endsWith("/") ? RADIO_URL : RADIO_URL + "/");
    }
}
