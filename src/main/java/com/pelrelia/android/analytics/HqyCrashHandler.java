/*
 * Records an uncaught exception as a JSON report on disk, then passes the crash on to whichever
 * handler was the process default when init ran. init must be called first so the application
 * context and the earlier handler are in place. uncaughtException then runs getErrorInfo,
 * getStacktrace and getErrorInfoJSONString in that order on a new thread. The single instance
 * comes from a lazy holder class, so every caller shares the stored context and handler.
 */
package com.pelrelia.android.analytics;

import android.content.Context;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * init stores state but does not itself register this object as the default uncaught exception
 * handler.
 */
final class HqyCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Set by init and read from the report thread; it is null until init runs.
     */
    private Context appContext;
    /**
     * The handler that was the process default at init time, or null if none was set; crashes are
     * forwarded to it after the report is saved.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    static HqyCrashHandler getInstance() {
            return SingletonHolder.INSTANCE;//创建实例
    }

    /**
     * Must run before any crash, or appContext is null when a report is built. Keeping the
     * application context avoids holding on to an Activity. The handler installed before this one
     * is kept, to be handed each crash once its report is saved.
     */
    void init(Context context) {
        appContext = context.getApplicationContext();
        // Avoids storing itself: if this handler were kept here, the forwarding step in
        // uncaughtException would call back into it and start a new report thread each time,
        // without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        // The report is built on a fresh thread, which then hands the crash on to the handler
        // installed before this one, so the process ends as it would without the report.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Gives the new thread a Looper; the closing Looper.loop() then keeps this thread
                // running its message loop after the hand-off.
                Looper.prepare();
                final String errorInfo = getErrorInfo(ex);
                // The report stores the summary-prefixed text from getStacktrace, while the log
                // call below prints the plain trace.
                String crashInfo = getStacktrace(errorInfo);
                //获取errorInfo
                JSONObject crashInfoJSON = getErrorInfoJSONString(appContext, crashInfo);
                HqyLog.i("HQYAgent", HqyCrashHandler.class, errorInfo);
                // The report is written before the crash is forwarded, because forwarding may end
                // the process.
                CommonUtil.saveInfoToFile("errorInfo", crashInfoJSON, appContext);
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, ex);
                }
                Looper.loop();
            }
        }.start();
    }

    //根据手机和用户信息扩展stacktrace
    private JSONObject getErrorInfoJSONString(Context context, String stacktrace) {
        // A JSONException stops the filling at that point, and the object with the fields put so
        // far is still returned. With Android's JSONObject, a null value given to put leaves that
        // key out.
        JSONObject crashInfoJSON = new JSONObject();
        try {
            long time;
            String osVersion;
            String device;
            String appKey;
            String appVersionName;
            String deviceId;
            String userIdentifier;


            DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
            time = deviceInfo.getDeviceTime();
            appKey = AppInfo.getAppKey(context);
            osVersion = deviceInfo.getOsVersion();
            device = deviceInfo.getDeviceName();
            deviceId = deviceInfo.getDeviceId();
            userIdentifier = CommonUtil.getUserIdentifier(context);
            appVersionName = AppInfo.getAppVersion(context);

            crashInfoJSON.put("stacktrace", stacktrace);
            crashInfoJSON.put("time", time);
            crashInfoJSON.put("version", appVersionName);
            crashInfoJSON.put("deviceName", device);
            crashInfoJSON.put("appKey", appKey);
            crashInfoJSON.put("osVersion", osVersion);
            crashInfoJSON.put("deviceId", deviceId);


            String temp = deviceInfo.getAndroidId();
            crashInfoJSON.put("androidId", temp);//android id
            temp = deviceInfo.getDeviceIMEI();
            crashInfoJSON.put("imei", temp);//IMEI
            temp = deviceInfo.getIMSI();
            crashInfoJSON.put("imsi", temp);//IMSI
            temp = CommonUtil.getSALT(appContext);//salt
            crashInfoJSON.put("salt", temp);
            temp = deviceInfo.getWifiMac();//wifi mac
            crashInfoJSON.put("wifiMAC", temp);
            crashInfoJSON.put("userIdentifier", userIdentifier);//user identifier
            crashInfoJSON.put("errorType", 1);//error type
            crashInfoJSON.put("libVersion", "1.04");
        } catch (JSONException e) {
            HqyLog.e("HQYAgent",e);
        }

        return crashInfoJSON;
    }


    //获取Crash的stacktrace
    private String getErrorInfo(Throwable e) {
        // Returns the full printed trace, including any "Caused by" sections, as one string.
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        pw.close();
        return writer.toString();
    }


    //解析stacktrace展示
    private String getStacktrace(String stacktrace) {
        String subStacktrace = "";
        String toBeShown;
        if (stacktrace == null || stacktrace.length() == 0) {
            toBeShown = "";
        } else {
            // Each frame line of a printed trace starts with a newline and a tab, so splitting on
            // that pair puts the exception line in the first token and one frame in each later
            // token. A summary is built only for exactly two or three tokens; for any other count
            // it stays empty.
            String[] tokens = stacktrace.split("\n\t");
            if (tokens.length == 3) {
                subStacktrace = tokens[0] + "\n\t" + tokens[1] + "\n\t" + tokens[2];
            } else if (tokens.length == 2){
                subStacktrace = tokens[0] + "\n\t" + tokens[1];
            }
            // The summary is capped at 255 characters and ends with a newline and tab, and the
            // full trace follows it. For example, an 80-character trace in 3 tokens yields those
            // 80 characters, the separator, then the same 80 characters again, while a 10-token
            // trace yields only the separator before the trace.
            if (subStacktrace.length() > 255) {
                subStacktrace = subStacktrace.substring(0, 255) + "\n\t";
            } else {
                subStacktrace += "\n\t";
            }
            toBeShown = subStacktrace + stacktrace;
        }
        return toBeShown;
    }

    //单例
    private HqyCrashHandler() {
    }
    /**
     * INSTANCE is created the first time getInstance touches this holder, and class initialization
     * makes that creation happen once.
     */
    private static class SingletonHolder {
        static final HqyCrashHandler INSTANCE = new HqyCrashHandler();
    }
}
