/*
 * Downloads one advertisement audio file per service run and records where it was saved.
 * onStartCommand takes the "url" extra and passes only URLs ending in ".mp3" to
 * downloadAdvertAudio. That method saves the file with xUtils HttpUtils into an advertAudio folder
 * under external storage, named MD5Encoder.encode(url) plus ".mp3". On success, saveCompleteHandle
 * stores the URL and that file name in AppSharePreference. On failure only the isDown guard is
 * cleared, and nothing is saved.
 */
package com.ixnevex.reslib.service.splash;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载服务 广告音频下载服务
 */
public class AdvertAudioDownloadService extends Service {

    protected static final String TAG = AdvertAudioDownloadService.class.getName();
    /**
     * Set in onStartCommand and cleared by the failure callback, by saveCompleteHandle and by a
     * rejected extension; a download that never calls back keeps it set.
     */
    protected boolean isDown = false;

    public AdvertAudioDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass result is discarded; the system gets START_NOT_STICKY from the return
        // below, so a killed service is not recreated to retry the download.
        super.onStartCommand(intent, Service.START_NOT_STICKY, startId);

        // A missing or empty extra skips the whole block, so no download starts and stopSelf is
        // not called.
        String url = intent.getStringExtra("url");
        // isDown lets only one download run per service instance; later start requests are dropped
        // until it clears. A URL not ending in ".mp3" clears isDown again and stops the service.
        if (!isDown && !TextUtils.isEmpty(url)) {
            isDown = true;
            if (url.endsWith(".mp3")) {
                downloadAdvertAudio(url);
            } else {
                isDown = false;
                stopSelf();
            }
        }

        return Service.START_NOT_STICKY;
    }

    protected void downloadAdvertAudio(final String url){
        String sdPath = Environment.getExternalStorageDirectory().getPath();
        // For a URL u the target is <external storage>/advertAudio/<MD5Encoder.encode(u)>.mp3, so
        // a repeated URL always maps to the same file.
        String targetPath = sdPath + "/advertAudio/"+MD5Encoder.encode(url) + ".mp3";

        HttpUtils httpUtils = new HttpUtils();
        // The two true flags are xUtils' autoResume and autoRename options for this download.
        httpUtils.download(url, targetPath, true, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // saveCompleteHandle also clears isDown, so a later start request can download
                // again.
                saveCompleteHandle(url);
                stopSelf();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Nothing is written to preferences here, so any entries from an earlier
                // successful download stay as they were.
                isDown = false;
                stopSelf();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Writes two separate preference entries, each a one-entry map under its own
     * NativeDataSaveKey; with the advertAudio folder, the stored name lets a reader rebuild the
     * file path.
     */
    protected void saveCompleteHandle(String url){
        isDown = false;

        Map<String, String> map = new HashMap<>();
        map.put(NativeDataSaveKey.AdvertAudioURL, url);
        AppSharePreference.saveData(NativeDataSaveKey.AdvertAudioURL, map, this);
        // The map is reused, so it is cleared so that the second save carries only the file name
        // and not the URL.
        map.clear();
        map.put(NativeDataSaveKey.AdvertAudioMD5Name, MD5Encoder.encode(url)+".mp3");
        AppSharePreference.saveData(NativeDataSaveKey.AdvertAudioMD5Name, map, this);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
