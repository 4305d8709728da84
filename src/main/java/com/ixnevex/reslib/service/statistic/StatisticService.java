/*
 * Sends usage statistics to the API host, choosing a report by the integer "type" extra. Type 1
 * posts a startup visit at most once per calendar day, type 2 posts a device activation until a
 * reply confirms it, and type 3 posts click data passed as a parcelable list under "data".
 * ServerURL is resolved once from the apihost system property, falling back to the
 * R.string.apihost resource, and is shared statically. Each report turns the device info JSON into
 * request parameters, skipping empty values, and posts them through HTTPClient. The startup and
 * activation reports also write the request text and the reply to files in FileUtil.CACHE.
 */
package com.ixnevex.reslib.service.statistic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.pelrelia.app.user.utils.DeviceInfo;
import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.httpc.HttpHelper;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.reslib.R;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.model.StatisticItem;
import com.ixnevex.reslib.shared.AppSharePreference;
import com.ixnevex.reslib.util.HTTPClient;
import com.ixnevex.reslib.util.RequestParamsX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计服务
 */
public class StatisticService extends Service {

    static final String TAG = "StatisticService";
    /**
     * Static and set only while null, so the host is resolved once per process, even if the
     * service is recreated.
     */
    static String ServerURL;
    /**
     * Used both as the preference name and as the key inside that preference's map.
     */
    static String FirstOpen = "FirstOpen";

    public StatisticService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (ServerURL == null) {
            ServerURL = System.getProperty("apihost", getResources().getString(R.string.apihost));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a system restart, leaves type at 0, which matches no case, so
        // nothing is sent.
        int type = 0;

        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }

        switch (type) {
            case 1:// 访问
                // isTodayAppStarted stores today's date whenever it returns false, so the day
                // counts as reported before the post is sent; a failed post is not retried that
                // day.
                if (!isTodayAppStarted()) {
                    invokeStartAppStatistic(intent);
                }
                break;
            case 2:// 激活
                invokeActiveAppStatistic(intent);
                break;
            case 3:// 点击
                invokeClickAppStatistic(intent);
                break;
        }

        // The base Service implementation ignores these arguments and returns START_STICKY
        // (START_STICKY_COMPATIBILITY on very old targets), so after being killed the service may
        // restart with a null intent, which the type check above turns into no report.
        return super.onStartCommand(intent, START_REDELIVER_INTENT, android.app.Service.START_NOT_STICKY);
    }

    /**
     * 启动时的访问统计
     */
    protected void invokeStartAppStatistic(Intent intent) {
        String url = ServerURL + "api/statistics/startup";
        HttpHelper helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        DeviceInfo.Device4SeverInfo device4SeverInfo = DeviceInfo.getDeviceInfo(this).getDeviceInfo4Server();
        try {
            // If the device info text is not valid JSON, the catch below logs it and the request
            // is posted without device parameters.
            JSONObject deviceJson = new JSONObject(device4SeverInfo.toString());
            Iterator<String> keys = deviceJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = deviceJson.optString(key, "");
                if (!TextUtils.isEmpty(value)) {
                    param.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Records the endpoint and the parameter text in the cache file before posting, whatever
        // the outcome.
        FileUtil.saveData(url + param, FileUtil.CACHE, "startCount.txt");
        helper.postData(url, param, new LoadNetworkBack<Object>() {
            @Override
            public void Suceess(Object result) {
                Log.d(TAG, "result" + result);
                FileUtil.saveData(result.toString(), FileUtil.CACHE, "startCountSucc.txt");
            }

            @Override
            public void Failure(Object obj) {
                Log.d(TAG, "Failure" + obj);
                FileUtil.saveData(obj.toString(), FileUtil.CACHE, "startCountFailed.txt");
            }

            @Override
            public void otherData(String result) {
                Log.d(TAG, "result" + result);
            }
        });
    }

    /**
     * 激活时的访问统计
     */
    protected void invokeActiveAppStatistic(Intent intent) {
        boolean isFirstActive;
        // A missing key leaves isFirstActive false; a stored value is cast to Boolean.
        Map<String, ? extends Object> FirstOpenData = AppSharePreference.getSharedData(FirstOpen,this);
        if(FirstOpenData.containsKey(FirstOpen)){
            isFirstActive = (Boolean) FirstOpenData.get(FirstOpen);
        }
        else isFirstActive = false;
        // Once FirstOpen is true, type 2 does nothing; until then each type 2 request repeats both
        // the analysis call and the post.
        if(!isFirstActive){
            try {
                Class<?> AnalysisUtils ;
                // Loads the class by name and calls its static firstOpenAppAnalysis(Context); any
                // failure, including a missing class, is printed and the activation post still
                // goes ahead.
                AnalysisUtils =  this.getClass().getClassLoader().loadClass("com.ixnevex.reslib.analysis.AnalysisUtils");
                Utility.invokeStaticMethod(AnalysisUtils,"firstOpenAppAnalysis",new Object[]{this}, new Class[]{Context.class});
            } catch (Exception e) {
                e.printStackTrace();
            }
        String url = ServerURL + "api/statistics/activation";
        HttpHelper helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        DeviceInfo.Device4SeverInfo device4SeverInfo = DeviceInfo.getDeviceInfo(this).getDeviceInfo4Server();
        try {
            JSONObject deviceJson = new JSONObject(device4SeverInfo.toString());
            Iterator<String> keys = deviceJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = deviceJson.optString(key, "");
                if (!TextUtils.isEmpty(value)) {
                    param.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FileUtil.saveData(url + param, FileUtil.CACHE, "startActive.txt");

        // Captured because inside the callback below "this" refers to the callback, not the
        // service.
        final Context service = this;
        helper.postData(url, param, new LoadNetworkBack<Object>() {
            @Override
            public void Suceess(Object result) {
                Log.d(TAG, "result" + result);
                FileUtil.saveData(result.toString(), FileUtil.CACHE, "startActiveSucc.txt");
                // Success is judged only by the reply text containing "true"; "" + result gives
                // "null" for a null reply. Any other reply leaves FirstOpen unset, so the next
                // type 2 start posts again.
                if (String.valueOf("" + result).contains("true")){
                    Map<String, Boolean> map = new HashMap<>();
                    map.put(FirstOpen,true);
                    AppSharePreference.saveData(FirstOpen, map, service);
                }
            }

            @Override
            public void Failure(Object obj) {
                Log.d(TAG, "Failure" + obj);
                FileUtil.saveData(obj.toString(), FileUtil.CACHE, "startActiveFailed.txt");
            }

            @Override
            public void otherData(String result) {
                Log.d(TAG, "result" + result);
            }
        });
        }
    }

    /**
     * 点击访问统计（包括分享、点击等操作统计）
     */
    protected void invokeClickAppStatistic(Intent intent) {
        String url = ServerURL + "api/statistics/hit";
        HttpHelper helper = new HTTPClient();
        RequestParams param = new RequestParamsX();
        // Sent as one "para" parameter holding ArrayList.toString, the bracketed comma-separated
        // toString of each StatisticItem.
        ArrayList<StatisticItem> statisticItems = intent.getParcelableArrayListExtra("data");
        String params = statisticItems.toString();
        param.put("para", params);//上传点击数据
        DeviceInfo.Device4SeverInfo device4SeverInfo = DeviceInfo.getDeviceInfo(this).getDeviceInfo4Server();
        try {
            JSONObject deviceJson = new JSONObject(device4SeverInfo.toString());
            Iterator<String> keys = deviceJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = deviceJson.optString(key, "");
                if (!TextUtils.isEmpty(value)) {
                    param.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.postData(url, param, new LoadNetworkBack<Object>() {
            @Override
            public void Suceess(Object result) {
                Log.d(TAG, "result" + result);
                // The click report only logs its outcome; it writes no files and saves no state,
                // so nothing is retried.
                if (String.valueOf("" + result).contains("true")){
                    Log.d(TAG, "提交统计成功");
                }
            }

            @Override
            public void Failure(Object obj) {
                Log.d(TAG, "Failure" + obj);
            }

            @Override
            public void otherData(String result) {
                Log.d(TAG, "result" + result);
            }
        });
    }

    /**
     * 判断当前App访问时间是否在今天已经统计访问
     */
    protected boolean isTodayAppStarted() {
        // Returns true only if the stored date string equals today's; a null map, a missing key or
        // a different day returns false and stores today, so a second call on the same day returns
        // true.
        String startDate = "";
        Map<String, ? extends Object> map = AppSharePreference.getSharedData(NativeDataSaveKey.StartApp, this);
        if (map != null) {
            if (map.containsKey(NativeDataSaveKey.StartApp)) {
                startDate = map.get(NativeDataSaveKey.StartApp).toString();
            }
        }
        long time = System.currentTimeMillis();
        // SimpleDateFormat uses the device's default time zone, so the day changes at local
        // midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(time);

        boolean status;

        if (!TextUtils.isEmpty(startDate)) {
            if (startDate.equals(currentDate)) {
                status = true;
            } else {
                status = false;
            }
        } else {
            status = false;
        }

        if (!status) {
            Map<String, String> values = new HashMap<>();
            values.put(NativeDataSaveKey.StartApp, currentDate);
            AppSharePreference.saveData(NativeDataSaveKey.StartApp, values, this);
        }

        return status;
    }
}
