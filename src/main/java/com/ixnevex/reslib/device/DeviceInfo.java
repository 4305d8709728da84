/*
 * Builds one shared snapshot of app, device, phone and network details on the first getDeviceInfo
 * call and returns it on every later call. The phone number comes from the telephony service when
 * READ_PHONE_STATE is granted and non-empty, otherwise from getTel, which makes a random 11-digit
 * number. The IMEI likewise falls back to getIMEI, which creates a 15-digit number once, with a
 * Luhn check digit, and keeps it in private shared preferences so later runs reuse it.
 * Device4SeverInfo packs selected fields into an object whose toString is its JSON form.
 */
package com.ixnevex.reslib.device;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.SharedPreferencesCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ixnevex.assembly.util.NetWorkUtil;

import java.util.Random;

public final class DeviceInfo {

    /**
     * Used both as the shared preferences file name and as the key of the stored generated IMEI.
     */
    static final String FUCK_IMEI = "FUCK_IMEI";
    protected String moblieType;
    protected String osVersion;
    protected String phoneNum;
    protected String systemVersion;
    protected String mobileFactory;//厂商
    protected String mobileIMEI;
    protected String appWareVersionCode;
    protected String appVersionName;
    protected boolean isPad = false;

    /** 网络方式：移动，wifi */
    public String netMode;

    /** 网络协议类型：2G，3G，4G */
    public String netProtocol;

    /** 网络运营商信息：移动，联通，电信 */
    public String mncOperators;

    /**
     * The single cached instance; once set, the context passed to later getDeviceInfo calls is
     * ignored.
     */
    protected static DeviceInfo mDeviceInfo;
    private static final String TAG = DeviceInfo.class
            .getName();

    private DeviceInfo() {
    }

    static public DeviceInfo getDeviceInfo(Context context) {
        if (mDeviceInfo == null) {
            mDeviceInfo = new DeviceInfo();
            try {
                // If the package lookup throws, the code and name both stay null, since the name
                // lookup is skipped.
                mDeviceInfo.appWareVersionCode = String.valueOf(context
                        .getPackageManager().getPackageInfo(
                                context.getPackageName(), 0).versionCode);
                mDeviceInfo.appVersionName = context
                        .getPackageManager().getPackageInfo(
                                context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }
            mDeviceInfo.moblieType = android.os.Build.MODEL;
            mDeviceInfo.osVersion = String
                    .valueOf(android.os.Build.VERSION.SDK_INT);
            mDeviceInfo.mobileFactory = android.os.Build.MANUFACTURER;
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // Three routes lead to getTel: permission denied, an empty line number, or any
                // exception while reading it.
                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (!TextUtils.isEmpty(phoneMgr.getLine1Number())) {
                        mDeviceInfo.phoneNum = phoneMgr.getLine1Number();
                    } else {
                        mDeviceInfo.phoneNum = getTel();
                    }
                } else {
                    mDeviceInfo.phoneNum = getTel();
                }
            } catch (Exception ex) {
                mDeviceInfo.phoneNum = getTel();
            }
            try {
                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    mDeviceInfo.mobileIMEI = phoneMgr.getDeviceId();
                }

                // Without the permission mobileIMEI is still null here, so this check also covers
                // that case.
                if (TextUtils.isEmpty(mDeviceInfo.mobileIMEI) || "000000000000000".equals(mDeviceInfo.mobileIMEI)) {
                    // 获取imei失败时，会出现 null或 全0的情况，所以，我在这里做了兼容
                    mDeviceInfo.mobileIMEI = getIMEI(context);
                }
            } catch (Exception ex) {
                mDeviceInfo.mobileIMEI = getIMEI(context);
            }
            // Pad detection is outside both try blocks: a phone type of PHONE_TYPE_NONE marks the
            // device as a pad.
            int type = phoneMgr.getPhoneType();
            mDeviceInfo.isPad = type == TelephonyManager.PHONE_TYPE_NONE;
            //系统版本
            mDeviceInfo.systemVersion = String
                    .valueOf(android.os.Build.VERSION.RELEASE);
            //网络类型，无线，WiFi
            mDeviceInfo.netMode = NetWorkUtil.getNetWay(context);
            //获取网络协议类型2G，3G，4G
            mDeviceInfo.netProtocol = NetWorkUtil.getCurrentNetworkType(context);
            //获取网络运营商
            mDeviceInfo.mncOperators = NetWorkUtil.getProviderMNC(NetWorkUtil.getProvider(context));
        }
        return mDeviceInfo;
    }

    /**
     * Returns a random int from start to end inclusive: Math.random() is below 1, so the scaled
     * value is truncated into that range, e.g. getNum(1, 888) yields 1 to 888.
     */
    public static int getNum(int start, int end) {
        return (int) (Math.random() * (end - start + 1) + start);
    }

    private static String[] telFirst = "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153,180,181,182,185,186,187,189"
            .split(",");

    /**
     * Joins a random three-digit prefix from telFirst with two four-character parts: adding 10000
     * and dropping the first digit zero-pads, e.g. 5 becomes 10005 then "0005", so the result is 3
     * + 4 + 4 = 11 characters.
     */
    private static String getTel() {
        int index = getNum(0, telFirst.length - 1);
        String first = telFirst[index];
        String second = String.valueOf(getNum(1, 888) + 10000).substring(1);
        String thrid = String.valueOf(getNum(1, 9100) + 10000).substring(1);
        return first + second + thrid;
    }

    /**
     * Returns the stored value if present; otherwise it builds a 14-digit body from two 7-digit
     * numbers (1000000 to 9999999), appends a check digit, and stores the result.
     */
    static String getIMEI(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FUCK_IMEI, Context.MODE_PRIVATE);
        String fuck_imei = sp.getString(FUCK_IMEI, "");
        if (TextUtils.isEmpty(fuck_imei)) {
            int first = 1000000 + new Random().nextInt(9000000);
            int second = 1000000 + new Random().nextInt(9000000);
            String body = first + "" + second;
            char[] digits = body.toCharArray();
            int a = 0, b = 0;
            // Digits at odd indexes are doubled and their digit sums added, even ones added as is.
            // For body 10000001000000: a = 1, b = 2, total 3, check digit 10 - 3 = 7.
            for (int i = 0; i < digits.length; i++) {
                int digit = Integer.parseInt(digits[i] + "");
                if (i % 2 == 0) {
                    a = a + digit;
                } else {
                    int doubled = digit * 2;
                    b = b + doubled / 10 + doubled % 10;
                }
            }
            // The check digit makes the digit total a multiple of ten; a remainder of 0 keeps 0
            // instead of becoming 10.
            int last = (a + b) % 10;

            if (last == 0) {
                last = 0;
            } else {
                last = 10 - last;
            }
            fuck_imei = body + last;
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(FUCK_IMEI, fuck_imei);
            // apply writes in the background, so the value is returned before it is on disk.
            SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
        }
        return fuck_imei;
    }


    /**
     * Reads from the static cached instance rather than this, which are the same object once
     * getDeviceInfo has run.
     */
    public Device4SeverInfo getDeviceInfo4Server() {
        return new Device4SeverInfo(mDeviceInfo.appVersionName,  mDeviceInfo.moblieType, mDeviceInfo.mobileIMEI, mDeviceInfo.osVersion);
    }

    /**
     * An inner class, so each instance is tied to a DeviceInfo and reads its isPad when created.
     */
    public class Device4SeverInfo {
        public final int system_name = 2;
        /**
         * 3 for a device without a phone radio, 1 otherwise; system_name is always 2.
         */
        public final int device_type = DeviceInfo.this.isPad ? 3 : 1;
        public final String app_version;
        public String set_version;
        public final String device_model, device_flag;
        public final String system_version;

        private Device4SeverInfo(String app_version, String device_model, String device_flag, String system_version) {
            this.app_version = app_version;
            this.device_model = device_model;
            this.device_flag = device_flag;
            this.system_version = system_version;
        }

        @Override
        public String toString() {
            // Serializes this object's fields to JSON with fastjson, so the field names above
            // become the JSON keys.
            return JSONObject.toJSONString(this);
        }
    }

    public String getMobileFactory() {
        return mobileFactory;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getMoblieType() {
        return moblieType;
    }


    public String getPhoneNum() {
        return phoneNum;
    }

    public String getMobileIMEI() {
        return mobileIMEI;
    }

    public String getAppWareVersionCode() {
        return appWareVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public boolean isPad() {
        return isPad;
    }
}
