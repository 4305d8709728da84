package com.ixnevex.assembly.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assemblyl.R;

import java.io.File;

/**
 * 类名：UpdateDownloadService
 * <p/>
 * 功能描述：下载更新包
 */
public class UpdateDownloadService extends Service {
    /**
     * One id is used for the first post and for every progress update, so they keep replacing the
     * same notification.
     */
    private static final int NOTIFY_ID = 0;
    private HttpHandler handler;
    private Context mContext = this;
    private Notification mNotification; // 状态
    private NotificationManager mNotificationManager;// 消息管理器
    String sdPath;
    /**
     * True selects the silent mode: no notification is built, and success is reported by broadcast
     * instead of by opening the installer.
     */
    boolean isWifi = false;
    // 拿到Binder下载服务
    private Binder serviceBinder = new DownLoadServiceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return serviceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = "";
        // A null intent, unreadable extras or an empty url each stop the service at once, before
        // any notification is posted or any download starts.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            // 获取上个intent传入的参数
            url = intent.getStringExtra("url");
            isWifi = intent.getBooleanExtra("isWifi", false);
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        if (url == null || url.equals("")) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        // The notification is built before the download starts, because onLoading writes into
        // contentView and names when not in silent mode.
        if (!isWifi)
            setUpNotification();
        toDownLoad(url);
        return super.onStartCommand(intent, flags, startId);
    }

    String names = "";
    RemoteViews contentView = null;

    /**
     * 自定义显示notification
     */
    private void setUpNotification() {
        long when = System.currentTimeMillis();
        mNotification = new Notification();
        mNotification.flags = Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
        PackageManager pm = mContext.getPackageManager();

        // If the label lookup fails, names stays empty and the texts below are shown without the
        // app name.
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), 0);
            names = (String) pm.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        mNotification.when = System.currentTimeMillis();
        contentView = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layou);
        Notification.Builder builderbuilder = new Notification.Builder(getApplicationContext());
        // The built notification replaces the one created above, and then gets its ticker, icon
        // and custom content view set directly on its fields.
        mNotification = builderbuilder
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText(getResources().getString(R.string.update_downloading))
                .setContentTitle(getResources().getString(R.string.update_download))
                .setWhen(System.currentTimeMillis())
                .setTicker(names + getResources().getString(R.string.app_is_downloading))
                .setContent(contentView).build();
        mNotification.tickerText = names + getResources().getString(R.string.app_is_downloading);
        mNotification.icon = R.drawable.img_down_icon;
        mNotification.contentView = contentView;
        contentView.setTextViewText(R.id.tx_names, names + getResources().getString(R.string.update_download_progress));
        // The bar starts at 0 of a fixed maximum of 100, which matches the whole percentage
        // computed in onLoading.
        contentView.setProgressBar(R.id.process_jindu, 100, 0, false);
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    /**
     * 下载服务
     */
    private void toDownLoad(String url) {
        HttpUtils http = new HttpUtils();
        // The file is placed under a folder named by MD5Encoder.encode of the package name, so
        // each app keeps its own update.apk.
        sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/appfactory/updateapks/" + MD5Encoder.encode(mContext.getPackageName()) + "/update.apk";
        File file = new File(sdPath);
        // Any old file is deleted first, so the new download does not start from the content of an
        // earlier one.
        if (file.exists()) {
            file.delete();
        }
        handler = http.download(url, sdPath, true, false, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
            }


            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                if (!isWifi) {
                    // The progress is a whole percentage: with total 2000 and current 500,
                    // 500/2000 × 100 gives 25, which is shown as 25% and as bar position 25.
                    int error = (int) ((1.0f * current) / (1.0f * total) * 100);
                    Log.i("test", "onLoading:rate===>?" + error);
                    contentView.setTextViewText(R.id.tx_names, names + getResources().getString(R.string.app_down_loading) + error + "%");
                    contentView.setProgressBar(R.id.process_jindu, 100, error, false);
                    mNotificationManager.notify(NOTIFY_ID, mNotification);
                } else {
                    Log.i("test", "onLoading:rate===>?total:" + total + "  current:?" + current);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                if (!isWifi) {
                    Intent installIntent = new Intent();
                    installIntent.setAction(Intent.ACTION_VIEW);
                    // A Service is not an Activity, so starting an activity from it needs a new
                    // task.
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From Android 7.0 on, the installer is given read permission on the Uri that
                    // is built from sdPath below.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        //7.0
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    installIntent.setDataAndType(Utility.getFileUrlSafety( mContext,sdPath), "application/vnd.android.package-archive");// 安装的类型
                    mContext.startActivity(installIntent);
                } else {
                    Intent in = new Intent("com.ixnevex.chinalmcloud.updateapps");
                    LocalBroadcastManager.getInstance(UpdateDownloadService.this).sendBroadcast(in);
                }
                UpdateDownloadService.this.stopSelf();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failed download only stops the service; nothing else is reported.
                UpdateDownloadService.this.stopSelf();

            }
        });
    }

    /**
     * This binder is returned from onBind, and getService gives a bound client this service
     * instance directly.
     */
    public class DownLoadServiceBinder extends Binder {
        public UpdateDownloadService getService() {
            return UpdateDownloadService.this;
        }
    }
}
