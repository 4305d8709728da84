/*
 * Builds one Retrofit instance for the points API, with request signing, fixed timeouts, Gson
 * parsing and RxJava call adapters. It then creates the APIRetrofit service from that instance
 * once and shares it. init must run before getApiRetrofit, and HOST is read only inside init.
 */
package com.ixnevex.interactsdk.http;

import com.pelrelia.app.user.net.SignInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class InteractDataInvoker {

    private static Retrofit retrofit;
    private static APIRetrofit apiRetrofit;
    /**
     * Used as Retrofit's base URL, so it must end with "/". A change made after init has no effect
     * until init runs again.
     */
    public static String HOST="http://points.example/api/app/point/";
    /**
     * Guards the lazy creation of apiRetrofit; init locks on the class instead.
     */
    private static final Object monitor = new Object();


    public static synchronized void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // SignInterceptor is applied to every request this client sends.
        builder.addInterceptor(new SignInterceptor());
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);

        OkHttpClient okHttpClient=builder.build();



        // A later init replaces retrofit, but a service that was already cached keeps using the
        // previous instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(HOST)
                //json解析器
                .addConverterFactory(GsonConverterFactory.create())
                //rxjava回掉适配器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Creates the service on the first call and returns the same instance after that; calling it
     * before init fails because retrofit is still null.
     */
    public static APIRetrofit getApiRetrofit() {
        synchronized (monitor) {
            if (apiRetrofit==null) {
                apiRetrofit = retrofit.create(APIRetrofit.class);
            }
            return apiRetrofit;
        }
    }



}
