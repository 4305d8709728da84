/*
 * Collects app, hardware, telephony and network details once into a single shared DeviceInfo and
 * returns that same object afterwards. getDeviceInfo fills every field on its first call. Where
 * the phone permission is missing or a read fails, getTel supplies a random number, and getIMEI
 * supplies a random Luhn-checked ID kept in SharedPreferences so it stays the same across
 * launches. getDeviceInfo4Server packs a subset into Device4SeverInfo, whose toString gives the
 * JSON form meant for the server.
 */
package com.pelrelia.app.user.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.SharedPreferencesCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/******************************************************
 * 移动端获取设备信息
 ******************************************************/
public final class DeviceInfo {
    private static final String TAG = DeviceInfo.class.getName();
    /**
     * Set only by getDeviceInfo; the constructor is private, so every instance comes from there.
     */
    protected static DeviceInfo mDeviceInfo;
    protected String appWareVersionCode;//当前软件版本号
    protected String appVersionName;
    protected String moblieType;        //手机型号
    protected String mobileFactory;     //移动设备厂商
    protected String osVersion;         //操作系统版本
    protected String mobileIMEI;        //移动设备识别码
    protected boolean isPad=false; //是否为平板
    protected String phoneNum;             //手机号
    protected String systemVersion;        //系统版本

    public String netMode;          //连接类型
    public String netProtocol;      //通信协议
    public String mncOperators;     //运营商

    private DeviceInfo() {
    };

    @SuppressWarnings("deprecation")
    public static DeviceInfo getDeviceInfo(Context context) {

        // Only the first call reads the device. Later calls return the cached object and ignore
        // their context.
        if (mDeviceInfo == null) {
            mDeviceInfo = new DeviceInfo();
            try {

                // If the package is not found, both version fields stay null; the error is logged
                // and collection continues.
                mDeviceInfo.appWareVersionCode = String.valueOf(context.getPackageManager().getPackageInfo(
                        context.getPackageName(),0).versionCode);
                mDeviceInfo.appVersionName = context.getPackageManager().getPackageInfo(
                        context.getPackageName(),0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
            }

            mDeviceInfo.moblieType = Build.MODEL;
            mDeviceInfo.osVersion = String.valueOf(Build.VERSION.SDK_INT);
            mDeviceInfo.mobileFactory = Build.MANUFACTURER;
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            //检查应用权限，无法获取手机号时使用随机号码
            try {
                // The line number is used only when READ_PHONE_STATE is granted and the result is
                // non-empty. Otherwise, or on any exception, getTel fills in a random number, so
                // phoneNum is never null.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && !TextUtils.isEmpty(phoneMgr.getLine1Number()) ) {
                    String getMobileNum = phoneMgr.getLine1Number();
                    mDeviceInfo.phoneNum = getMobileNum;
                } else {

                    mDeviceInfo.phoneNum = getTel();
                }

            } catch (Exception e) {
                mDeviceInfo.phoneNum = getTel();
            }

            //检查应用权限
            try {
                // Falls back to getIMEI when the permission is missing, when the read returns
                // empty or the fixed zero string checked below, or when the read throws.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    mDeviceInfo.mobileIMEI = phoneMgr.getDeviceId();
                }

                if (TextUtils.isEmpty(mDeviceInfo.mobileIMEI)
                        || "000000000000000".equals(mDeviceInfo.mobileIMEI)) {
                    mDeviceInfo.mobileIMEI = getIMEI(context);
                }

            } catch (Exception e) {
                mDeviceInfo.mobileIMEI = getIMEI(context);
            }

            // Phone type 0 marks the device as a pad; Device4SeverInfo turns this into
            // device_type.
            int type = phoneMgr.getPhoneType();
            mDeviceInfo.isPad = type == 0 ? true : false;//0：平板
            mDeviceInfo.systemVersion = String.valueOf(android.os.Build.VERSION.RELEASE);
            mDeviceInfo.netMode = NetWorkUtil.getNetWay(context); //连接类型
            mDeviceInfo.netProtocol = NetWorkUtil.getCurrentNetworkType(context);//通信协议
            mDeviceInfo.mncOperators = NetWorkUtil.getProviderMNC(NetWorkUtil.getProvider(context));//运营商
        }
        return mDeviceInfo;
    }



    private static String[] telFirst = ("134,135,136,137,138,139,150,151,152,157,158,"
            + "159,130,131,132,155,156,133,153,180,181,182,185,186,187,189").split(",");

    /**
     * Returns an int from start to end inclusive. Math.random() is below 1, so for (0, 25) the
     * product stays below 26 and the cast yields 0 to 25.
     */
    public static int getNum(int start, int end) {
        return (int) (Math.random() * (end - start + 1) + start);
    }

    /**
     * 返回随机生成的手机号码
     */
    private static String getTel() {
        // Builds 11 digits: a prefix from telFirst and two four-digit blocks. Adding 10000 and
        // dropping the first character pads with zeros; for example, 42 becomes 10042 and then
        // 0042. The blocks range from 0001 to 0888 and from 0001 to 9100.
        int index = getNum(0, telFirst.length - 1);
        String first = telFirst[index];
        String second = String.valueOf(getNum(1, 888) + 10000).substring(1);
        String thrid = String.valueOf(getNum(1, 9100) + 10000).substring(1);
        return first + second + thrid;
    }

    static final String FUCK_IMEI = "FUCK_IMEI";

    /** 生成并保存带Luhn校验位的随机IMEI */
    static String getIMEI(Context app) {
        // A stored ID is reused when present, so only the first call on a device generates one.
        SharedPreferences sPrefer = app.getSharedPreferences(FUCK_IMEI, 0);
        String imei = sPrefer.getString(FUCK_IMEI, "");
        if (TextUtils.isEmpty(imei)) {
            // Two values in 1000000..9999999 always give exactly 14 digits with no leading zero.
            int first = 1000000 + new Random().nextInt(9000000);
            int last = 1000000 + new Random().nextInt(9000000);
            imei = first + "" + last;
            char[] imeiChar = imei.toCharArray();
            int resultInt = 0;
            // Luhn sum: even positions add the digit, and odd positions add the digits of twice
            // the digit. For 12345671234567 the sum is 57, so the check digit is 3, giving
            // 123456712345673.
            for (int i = 0; i < imeiChar.length; i++) {
                int a = Integer.parseInt(imeiChar[i] + "");
                if (i % 2 == 0) {
                    resultInt += a;
                } else {
                    int temp = a * 2;
                    resultInt += temp / 10;
                    resultInt += temp % 10;
                }
            }
            // A sum ending in 0 gives check digit 0 rather than 10.
            int luhmValue = (10 - (resultInt % 10)) == 10 ? 0 : (10 - (resultInt % 10));
            imei = imei + luhmValue; // 15位
            SharedPreferences.Editor ed = sPrefer.edit();
            ed.putString(FUCK_IMEI, imei);
            // apply saves asynchronously, so the value is returned without waiting for the write.
            SharedPreferencesCompat.EditorCompat.getInstance().apply(ed);
        }
        return imei;
    }

    Device4SeverInfo device4SeverInfo;
    /** 组装服务器指定格式的设备信息 */
    public synchronized Device4SeverInfo getDeviceInfo4Server() {

        // Built once from the fields getDeviceInfo already gathered, then reused. The method is
        // synchronized, so concurrent callers receive the same object.
        if (device4SeverInfo == null) {

            device4SeverInfo = new Device4SeverInfo(mDeviceInfo.appVersionName,
                    mDeviceInfo.moblieType,mDeviceInfo.mobileIMEI,mDeviceInfo.osVersion);
        }
        return device4SeverInfo;
    }

    /**
     * As an inner class, device_type reads isPad from the DeviceInfo that created it. fastjson
     * serializes its public fields in toString.
     */
    public class Device4SeverInfo{

        private  Device4SeverInfo(String app_version,
                                 String device_model,
                                 String device_flag,
                                 String system_version) {

            this.app_version = app_version;
            this.device_model=device_model;
            this.device_flag=device_flag;
            this.system_version=system_version;
        }

        public final int system_name=2;//数字 操作系统分类：(1)IOS,(2)Android
        /**
         * Only 1 or 3 is produced here: 3 when isPad is true, otherwise 1.
         */
        public final int device_type = isPad ? 3 : 1; //数字 1：手机 3：其他 4：平板电脑 5：PC电脑
        public final String app_version;//String 应用版本
        public final String device_model;//String 手机型号
        public final String device_flag;//String  IMEI
        public final String system_version;//String 移动设备操作系统版本
        /**
         * The only field that is not final; it stays null unless a caller assigns it.
         */
        public String set_version;

        @Override
        public String toString() {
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
