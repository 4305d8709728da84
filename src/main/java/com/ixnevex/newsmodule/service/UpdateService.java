/*
 * Downloads an app update package in the background, but only while the device is on Wi-Fi.
 * onStartCommand reads the update bean from the start intent, checks connectivity, and passes the
 * bean's download URL to downLoad. downLoad configures an xUtils request and hands it to the
 * method below it, which adds the SSL socket factory and starts the GET. A 301 or 302 response
 * restarts downLoad on the Location URL. On success the file is moved to a fixed name in the
 * download folder, the bean is announced by a local broadcast, and the service stops itself.
 */
package com.ixnevex.newsmodule.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.pelrelia.app.user.net.SSLSocketClient;
import com.ixnevex.newsmodule.model.PgyerUpdateBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.request.UriRequest;
import org.xutils.x;

public class UpdateService extends Service {
    /**
     * Holds the running request so it can be cancelled; every call to downLoad, including one
     * started from a redirect, replaces it.
     */
    public Callback.Cancelable handler;
    /**
     * Set on every start command and read later by the success callback, which puts it in the
     * broadcast; a newer start before the download finishes changes which bean is broadcast.
     */
    PgyerUpdateBean pgyerUpdateBean;

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart delivers a null intent
        pgyerUpdateBean = intent != null ? intent.getParcelableExtra(Intent.ACTION_GET_CONTENT) : null;
        // When a network is connected but it is not Wi-Fi, or when the intent carried no bean, the
        // service stops itself without downloading.
        if (isNetConnected()) {
            if(isWifiConnected()){
                if (pgyerUpdateBean != null) {
                    Log.i("test","update wifi connect");
                    downLoad(pgyerUpdateBean.getDownloadURL());
                } else {
                    stopSelf();
                }
            }else{

                stopSelf();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Scans every network the system reports and returns true at the first connected one; returns
     * false when the manager or the array is missing.
     */
    private boolean isNetConnected() {
        boolean connect = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo tempNetworkInfos : networkInfos) {
                    if (tempNetworkInfos.isConnected()) {
                        connect = true;
                        break;
                    }
                }
            }
        }
        return connect;
    }
    /**
     * True only when the active network exists and is of Wi-Fi type; a missing manager or no
     * active network gives false.
     */
    private boolean isWifiConnected(){
        boolean connect = true;
        boolean wifi_connect = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm!=null){
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // 当前使用无线网络
                wifi_connect = true;
            }
        }else {
            connect = false;
        }
        return connect&&wifi_connect;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void downLoad(String url) {
        Log.i("test","update down url::"+url);
        RequestParams params = new RequestParams(url);
        // Auto-rename is on, so the library picks the saved file's name; the success callback
        // moves whatever file it produced to a fixed name.
        params.setAutoRename(true);
        // Downloads go under appfactory/download on external storage; onSuccess builds the same
        // folder path again, so both must change together.
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/download/";
        Log.i("test","update down sdPath:" +sdPath);
        params.setSaveFilePath(sdPath);

        params.setRedirectHandler(new RedirectHandler() {
            @Override
            public RequestParams getRedirectParams(final UriRequest request) throws Throwable {
                // For a 301 or 302 response the first Location header value is fed back into
                // downLoad as a fresh request, and null is returned in every case; e.g. a 302
                // whose Location is X starts a second download of X, and that request replaces
                // handler.
                if (200 != request.getResponseCode()) {
                    if (request.getResponseCode() == 301 || request.getResponseCode() == 302) {
                        String Location = "Location";
                        Map<String, List<String>> map = request.getResponseHeaders();
                        if (map.containsKey(Location)) {
                            if (map.get(Location) != null && map.get(Location).size() > 0) {
                                String redirectUrl = map.get(Location).get(0);
                                downLoad(redirectUrl);
                            }
                        }
                    }
                }
                return null;
            }
        });
        // Each request gets its own executor with a pool size of two; false is the executor's FIFO
        // flag.
        params.setExecutor(new PriorityExecutor(2, false));
        // 使用 FAST 来取消.
        params.setCancelFast(true);
        handler = fuck(params);
    }
    /**
     * Applies the socket factory from SSLSocketClient to the prepared params, starts the GET and
     * returns the cancelable handle that downLoad stores in handler.
     */
    Callback.Cancelable fuck(RequestParams params) {
        params.setSslSocketFactory(SSLSocketClient.getSSLSocketFactory());
        return x.http().get(params,
                new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        // Any earlier package with the same fixed name is deleted first so the
                        // rename can take that name.
                        File xfile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/download/" + "jntv.apk");
                        if (xfile.exists()) {
                            xfile.delete();
                        }
                        result.renameTo(xfile);
                        // Listeners are told through an in-process broadcast with the action
                        // below, carrying the update bean under the same ACTION_GET_CONTENT key
                        // that delivered it.
                        Intent messageIntent = new Intent();
                        messageIntent.setAction("com.ixnevex.chinalmcloud.updateapps");
                        messageIntent.putExtra(Intent.ACTION_GET_CONTENT, pgyerUpdateBean);
                        LocalBroadcastManager.getInstance(UpdateService.this).sendBroadcast(messageIntent);
                        Log.i("test", "update down onSuccess");
                        // After a successful rename the original path no longer exists, so this
                        // delete only removes the downloaded file when the rename did not happen.
                        if(result.exists()){
                            result.delete();
                        }
                        // The service stops only here; the error and cancel callbacks just log.
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("test", "update down onError");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        Log.i("test", "update down onCancelled::");
                    }

                    @Override
                    public void onFinished() {
                        Log.i("test", "update down onFinished::");
                    }

                    @Override
                    public void onWaiting() {
                        Log.i("test", "update down onWaiting::");
                    }

                    @Override
                    public void onStarted() {
                        Log.i("test", "update down onStarted");
                    }

                    @Override
                    public void onLoading(long l, long l1, boolean b) {
                        // The two longs are the library's total and current byte counts, logged
                        // only.
                        Log.i("test", "update down onLoading:l?" + l + "    " + "l1" + l1);

                    }

                });
    }
}
