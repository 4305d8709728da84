/*
 * Runs as a background Android service that forwards each start command to the statistics service.
 * It also listens for an app-internal broadcast whose integer code chooses a worker service to
 * launch. onCreate creates and registers the receiver, which calls back into
 * broadcastRecivehandle, and onDestroy unregisters it. For download codes, the broadcast URL is
 * compared with the last URL saved in shared preferences; that comparison and whether the download
 * service is already running decide whether it is restarted, started or left alone.
 */
package com.ixnevex.reslib.service.global;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.webkit.URLUtil;

import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.reslib.broadcast.AppGlobalBroadcast;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.service.splash.AdvertAudioDownloadService;
import com.ixnevex.reslib.service.splash.SplashDownloadService;
import com.ixnevex.reslib.service.splash.WebLoadImageDownloadService;
import com.ixnevex.reslib.service.statistic.StatisticService;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.util.List;
import java.util.Map;

/**
 * 全局App后台服务
 */
public class AppGlobalService extends Service implements AppGlobalBroadcast.GlobalBroadcastReciveHandle {

    private static final String TAG = AppGlobalService.class.getName();
    /**
     * Created in onCreate with this service as its handle; onDestroy unregisters this same
     * instance.
     */
    protected AppGlobalBroadcast appGlobalBroadcast;
    //启动参数
    protected Intent startIntent = null;

    /**
     * 判断服务是否运行
     */
    public static boolean isServiceRun(Context context) {
        // Scans at most 150 running services reported by ActivityManager and returns true at the
        // first whose class name equals this service's. A service beyond that limit is reported as
        // not running.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(150);
        for (ActivityManager.RunningServiceInfo service : serviceList) {
            if (service.service.getClassName().equals(
                    AppGlobalService.class.getName())) {
                isRunning = true;
                return isRunning;
            }
        }
        return isRunning;

    }

    /**
     * Same scan as isServiceRun, but for any service class, using this service as the context. The
     * invoke methods use it to decide whether a download service must be stopped or started.
     */
    protected boolean checkServiceIsRun(Class<?> service){
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(150);
        for (ActivityManager.RunningServiceInfo s : serviceList) {
            if (s.service.getClassName().equals(
                    service.getName())) {
                isRunning = true;
                return isRunning;
            }
        }
        return isRunning;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The null check keeps an existing receiver. Its handle points back here so that received
        // broadcasts reach broadcastRecivehandle.
        if (appGlobalBroadcast == null) {
            appGlobalBroadcast = new AppGlobalBroadcast();
            appGlobalBroadcast.handle = this;
        }

        FileUtil.initPackage(this);

        IntentFilter mFilter = new IntentFilter();//组件用来登记它感兴趣的广播
        // Only intents carrying this action string reach the receiver.
        mFilter.addAction("AppGlobalBroadcast");
        // On API 33+ the receiver is registered not exported, so only this app can deliver to it;
        // below that, only senders holding the app's signature permission can; a failed
        // registration is logged, not thrown.
        try {
            //动态注册广播接收者
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.registerReceiver(appGlobalBroadcast, mFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(appGlobalBroadcast, mFilter, getPackageName() + ".permission.GLOBAL_BROADCAST", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startStatisticService then retargets this same Intent object with setClass, so
        // startIntent ends up naming StatisticService.
        startIntent = intent;
        startStatisticService(intent);
        super.onStartCommand(intent, START_REDELIVER_INTENT, 2);
        // START_REDELIVER_INTENT asks the system, if it kills the service, to restart it with the
        // last delivered intent.
        return START_REDELIVER_INTENT;
    }

    protected void startStatisticService(Intent intent) {
        // 启动统计服务
        intent.setClass(this, StatisticService.class);//setClass显式地指定了目标组件
        startService(intent);
    }


    @Override
    public void onDestroy() {
        Log.e(TAG, "global service killed");
        try {
            // Wrapped because unregistering a receiver that was never registered throws, for
            // example when registration failed in onCreate.
            unregisterReceiver(appGlobalBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void broadcastRecivehandle(Intent intent) {
        // A missing code reads as 0, and a missing or foreign package name fails the equals test,
        // so both are dropped before dispatch. Example: code 3 with this app's package name starts
        // the advert audio download; code 5 passes the check but matches no case and is ignored.
        int code = intent.getIntExtra("code", 0);
        String pkg = intent.getStringExtra("pkg");//广播来源包名
        //只接收发给自己的广播
        if ((!getPackageName().equals(pkg)) || code < 1) {
            return;
        }

		/*
         * 1 闪屏图片下载，2 统计服务，3 广告主题声音下载，4 WebView页面图片下载
		 */
        switch (code) {
            case 1:
                invokeSplashDownloadService(intent);
                break;
            case 2:
                startStatisticService(intent);
                break;
            case 3:
                invokeAdverAudioDownloadService(intent);
                break;
            case 4:
                invokeWebLoadImageDownloadService(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 调用闪屏图片下载服务
     */
    protected void invokeSplashDownloadService(Intent intent) {
        // The saved URL defaults to "" when absent, so the first valid broadcast URL always
        // differs from it and starts the download.
        Map<String, ? extends Object> data = AppSharePreference.getSharedData(NativeDataSaveKey.SplashImageURL, this);//读取本地保存的数据
        String systemUrl = "";
        if (data.containsKey(NativeDataSaveKey.SplashImageURL)) {
            systemUrl = data.get(NativeDataSaveKey.SplashImageURL).toString();
        }

        String broadcastUrl = intent.getStringExtra("url");
        // Only http or https URLs are acted on; null or any other scheme does nothing.
        if (URLUtil.isNetworkUrl(broadcastUrl)) {
            boolean serviceIsRun = checkServiceIsRun(SplashDownloadService.class);
            // A new URL stops any running download and starts a fresh one with this intent. The
            // same URL starts the service only when it is not already running, so a repeated
            // broadcast does not interrupt a download in progress.
            if (!systemUrl.equals(broadcastUrl)) {
                if (serviceIsRun) {
                    stopService(new Intent(this, SplashDownloadService.class));
                }
                // The incoming intent, with its url extra, is retargeted and handed to the
                // download service.
                intent.setClass(this, SplashDownloadService.class);
                startService(intent);
            } else {
                if (!serviceIsRun) {
                    intent.setClass(this, SplashDownloadService.class);
                    startService(intent);
                }
            }
        }
    }

    /**
     * 调用广告背景音声下载服务
     */
    protected void invokeAdverAudioDownloadService(Intent intent) {
        // Same decision as invokeSplashDownloadService, keyed on the saved advert audio URL and
        // AdvertAudioDownloadService.
        Map<String, ? extends Object> data = AppSharePreference.getSharedData(NativeDataSaveKey.AdvertAudioURL, this);
        String systemUrl = "";
        if (data.containsKey(NativeDataSaveKey.AdvertAudioURL)) {
            systemUrl = data.get(NativeDataSaveKey.AdvertAudioURL).toString();
        }
        String broadcastUrl = intent.getStringExtra("url");
        if (URLUtil.isNetworkUrl(broadcastUrl)) {
            boolean serviceIsRun = checkServiceIsRun(AdvertAudioDownloadService.class);
            if (!systemUrl.equals(broadcastUrl)) {
                if (serviceIsRun) {
                    stopService(new Intent(this, AdvertAudioDownloadService.class));
                }
                intent.setClass(this, AdvertAudioDownloadService.class);
                startService(intent);
            } else {
                if (!serviceIsRun) {
                    intent.setClass(this, AdvertAudioDownloadService.class);
                    startService(intent);
                }
            }
        }
    }

    /**
     * 调用WebView页内图片下载服务
     */
    protected void invokeWebLoadImageDownloadService(Intent intent) {
        // Same decision again, keyed on the saved WebView image URL and
        // WebLoadImageDownloadService.
        Map<String, ? extends Object> data = AppSharePreference.getSharedData(NativeDataSaveKey.WebLoadImageURL, this);
        String systemUrl = "";
        if (data.containsKey(NativeDataSaveKey.WebLoadImageURL)) {
            systemUrl = data.get(NativeDataSaveKey.WebLoadImageURL).toString();
        }
        String broadcastUrl = intent.getStringExtra("url");
        if (URLUtil.isNetworkUrl(broadcastUrl)) {
            boolean serviceIsRun = checkServiceIsRun(WebLoadImageDownloadService.class);
            if (!systemUrl.equals(broadcastUrl)) {
                if (serviceIsRun) {
                    stopService(new Intent(this, WebLoadImageDownloadService.class));
                }
                intent.setClass(this, WebLoadImageDownloadService.class);
                startService(intent);
            } else {
                if (!serviceIsRun) {
                    intent.setClass(this, WebLoadImageDownloadService.class);
                    startService(intent);
                }
            }
        }
    }
}
