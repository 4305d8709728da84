/*
 * Adds identifying headers to each outgoing OkHttp request and then passes the rebuilt request
 * down the chain. The app version, OS release and device model are read again on every call. Each
 * one is added only when StringUtils.isEmpty rejects it. Two fixed values and a combined
 * User-Agent follow.
 */
package com.evmetro.znj.common;

import android.os.Build;

import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String versionName = PackageUtils.getVersionName(ZNJApplication.getInstance().getContext());
        String systemVersion = Build.VERSION.RELEASE;
        String phoneModel = Build.MODEL;

        if (!StringUtils.isEmpty(versionName)) {
            // addHeader appends rather than replaces, so a header of the same name already on the
            // request stays alongside this one.
            builder.addHeader("HP_AppVersion", versionName);
        }

        if (!StringUtils.isEmpty(systemVersion)) {
            builder.addHeader("HP_ModelVersion", systemVersion);
        }

        if (!StringUtils.isEmpty(phoneModel)) {
            builder.addHeader("phoneModels",phoneModel);
        }

        String uCenterUrl = "user-center.example";
        String cityCode = "610";

        if (!StringUtils.isEmpty(cityCode)) {
            builder.addHeader("cityCode", cityCode);
        }

        if (!StringUtils.isEmpty(uCenterUrl)) {
            builder.addHeader("ucenterip", uCenterUrl);
        }

        // None of the empty checks guard this header. A null versionName becomes the text "null",
        // giving for example "Android versionName=null;systemVersion=...".
        builder.addHeader("User-Agent",
                "Android versionName=" + versionName +";systemVersion=" +
                        systemVersion + ";phoneModels=" + Build.MODEL);
        return chain.proceed(builder.build());
    }

}
