package com.pelrelia.app.user.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device's connection (way, generation) and its mobile operator.
 */
public class NetWorkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 连接类型："WIFI"、"MOBILE"，无连接时为""
     */
    public static String getNetWay(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * 通信协议："WIFI"、"2G"、"3G"、"4G"、"5G"，无连接时为""
     */
    public static String getCurrentNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "3G";
        }
    }

    /**
     * 运营商名称（中国移动/中国联通/中国电信），其他运营商为SIM卡上的名称，无SIM卡时为""
     */
    public static String getProvider(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            if (TextUtils.isEmpty(operator)) {
                return "";
            }
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
                return "中国移动";
            }
            if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
                return "中国联通";
            }
            if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                return "中国电信";
            }
            return tm.getSimOperatorName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 运营商名称对应的移动网络号(MNC)，其他运营商为""
     */
    public static String getProviderMNC(String provider) {
        if ("中国移动".equals(provider)) {
            return "00";
        }
        if ("中国联通".equals(provider)) {
            return "01";
        }
        if ("中国电信".equals(provider)) {
            return "03";
        }
        return "";
    }
}
