/*
 * Holds a package's name, label, version and signing-certificate digests, and serialises them to
 * JSON. It can be built from raw values, or from a PackageInfo; the PackageInfo route either
 * derives MD5 and SHA1 digests from the package's signatures or takes a supplied list.
 * toJsonObject nests the signatures as an array of each AppSign's own JSON.
 */
package com.pelrelia.android.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apk信息
 */
final class ApkInfo {
    /**
     * 包名
     */
    final String packageName;
    /**
     * App名字
     */
    final String appName;
    /**
     * 版本号
     */
    final int versionCode;
    /**
     * 版本名称
     */
    final String versionName;
    /**
     * app签名信息
     */
    final List<AppSign> appSigns;

    /**
     * 构造方法
     *
     * @param packageName 包名
     * @param appName     app 名字
     * @param versionCode 版本号
     * @param versionName 版本名称
     * @param appSigns    app签名
     */
    ApkInfo(String packageName, String appName, int versionCode,
                   String versionName, List<AppSign> appSigns) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.appSigns = appSigns;
    }


    /**
     * 构造方法
     *
     * @param context     上下文
     * @param packageInfo 包信息
     */
    ApkInfo(Context context, PackageInfo packageInfo) {
        this.packageName = packageInfo.packageName;
        this.versionName = packageInfo.versionName;
        this.versionCode = packageInfo.versionCode;
        // The label is resolved through the PackageManager, so applicationInfo must be present in
        // the PackageInfo.
        this.appName = packageInfo.applicationInfo.loadLabel(context
                .getPackageManager()).toString();
        // The signatures array is filled only when the PackageInfo was fetched with
        // GET_SIGNATURES. Otherwise the loop throws on null, the catch absorbs it, and the list
        // comes back empty.
        this.appSigns = convertSignatures(packageInfo);
    }

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param packageInfo 包信息
     * @param appSigns    签名
     */
    ApkInfo(Context context, PackageInfo packageInfo,
                   List<AppSign> appSigns) {
        this.packageName = packageInfo.packageName;
        this.versionName = packageInfo.versionName;
        this.versionCode = packageInfo.versionCode;
        this.appName = packageInfo.applicationInfo.loadLabel(context
                .getPackageManager()).toString();
        this.appSigns = appSigns;

    }

    /**
     * 使用包信息 获取签名
     *
     * @param packageInfo 包信息
     * @return 签名
     */
    private List<AppSign> convertSignatures(PackageInfo packageInfo) {
        // One AppSign per certificate, in array order; a capacity of 1 fits a package with a
        // single signer.
        ArrayList<AppSign> signs = new ArrayList<>(1);
        try {
            for (Signature sig : packageInfo.signatures) {
                byte[] bytes = sig.toByteArray();
                String md5 = CommonUtil.getSignMd5(bytes);
                String sha1 = CommonUtil.getSignSHA1(bytes);
                AppSign appSign = new AppSign(md5, sha1);
                signs.add(appSign);
            }
        } catch (Exception ignored) {
        }
        // If a digest call throws part-way, the signatures added before the failure are kept.
        return signs;
    }

    /**
     * apk相关 信息
     *
     * @return jsonarray
     */
    private JSONArray getSignArray() {
        JSONArray jsonArray = new JSONArray();
        // A null list and null entries are skipped, so the array may be empty but is always
        // present in the output.
        if (appSigns != null) {
            for (AppSign appSign : appSigns) {
                if (appSign != null) {
                    jsonArray.put(appSign.toJsonObject());
                }
            }
        }
        return jsonArray;
    }

    /**
     * ApkInfo 转换为 Json字符串
     *
     * @return json字符串
     */
    JSONObject toJsonObject() {
        // With org.json, putting a null value removes the key. A null versionName or appName is
        // therefore left out, not written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packageName", packageName);
            jsonObject.put("appName", appName);
            jsonObject.put("versionCode", versionCode);
            jsonObject.put("versionName", versionName);
            JSONArray signArray = getSignArray();
            jsonObject.put("appSigns", signArray);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

}
