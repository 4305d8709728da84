/*
 * Downloads one .gif or .png image per service run into a WebLoadImage folder under
 * FileUtil.CACHE, named MD5Encoder.encode(url) plus the extension. onStartCommand chooses the
 * extension and stores it in fileType. downloadWebLoadImage deletes any existing file at the
 * target path and starts an xUtils HttpUtils download. On success, saveCompleteHandle stores the
 * URL and the file name in AppSharePreference. fileType is instance state: it is set before each
 * download and read again when the name is saved.
 */
package com.ixnevex.reslib.service.splash;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * WebLoad ImageDownload Service
 */
public class WebLoadImageDownloadService extends Service {

    protected static final String TAG = WebLoadImageDownloadService.class.getName();
    protected boolean isDown = false;
    /**
     * Both the target path and the saved name append this value, so it must be set before
     * downloadWebLoadImage; a URL ending in ".png" gives a name of encode(url)+".png".
     */
    protected String fileType = "";

    public WebLoadImageDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass result is discarded; START_NOT_STICKY from the return below keeps a
        // killed service from being recreated.
        super.onStartCommand(intent, Service.START_NOT_STICKY, startId);

        String url = intent.getStringExtra("url");
        // Only one download per instance. A URL ending in neither ".gif" nor ".png" clears
        // isDown again and stops the service.
        if (!isDown && !TextUtils.isEmpty(url)) {
            isDown = true;
            if (url.endsWith(".gif")) {
                fileType = ".gif";
                downloadWebLoadImage(url);
            } else if (url.endsWith(".png")) {
                fileType = ".png";
                downloadWebLoadImage(url);
            } else {
                isDown = false;
                stopSelf();
            }
        }

        return Service.START_NOT_STICKY;
    }

    protected void downloadWebLoadImage(final String url) {
        String sdPath = FileUtil.CACHE;
        // For URL u ending in ".gif" the target is FileUtil.CACHE + "WebLoadImage/" + encode(u) +
        // ".gif".
        String targetPath = sdPath + "WebLoadImage/" + MD5Encoder.encode(url) + fileType;

        File file = new File(targetPath);

        // Removing an earlier copy means the download, started with autoResume on, begins from an
        // empty file instead of continuing one left by a previous run.
        if (file.exists()) {
            file.delete();
        }

        HttpUtils httpUtils = new HttpUtils();

        httpUtils.download(url, targetPath, true, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                saveCompleteHandle(url);
                stopSelf();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure saves nothing, so the preference entries keep the values of any earlier
                // successful download.
                isDown = false;
                stopSelf();
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    protected void saveCompleteHandle(String url) {
        isDown = false;

        Map<String, String> map = new HashMap<>();
        map.put(NativeDataSaveKey.WebLoadImageURL, url);
        AppSharePreference.saveData(NativeDataSaveKey.WebLoadImageURL, map, this);

        // The map is reused, so it is cleared so that the second save holds only the file name.
        map.clear();
        map.put(NativeDataSaveKey.WebLoadImageMD5Name, MD5Encoder.encode(url) + fileType);
        AppSharePreference.saveData(NativeDataSaveKey.WebLoadImageMD5Name, map, this);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
