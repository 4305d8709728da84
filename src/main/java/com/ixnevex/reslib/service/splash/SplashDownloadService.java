/*
 * Prefetches a splash image through the Fresco image pipeline and records in AppSharePreference
 * whether it is available. Each start request passes its "url" extra to downLoadImg. Before
 * fetching, startLoadingHandle stores that URL and sets the SplashImage flag to false. The
 * subscriber then sets the flag true once a decoded image arrives, or writes false on failure;
 * either outcome stops the service. While a fetch is pending, the stored URL is paired with false.
 * DownloadTaskListener maps Universal Image Loader callbacks onto the same three handlers.
 */
package com.ixnevex.reslib.service.splash;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载服务 开屏图
 */
public class SplashDownloadService extends Service {

    protected static final String TAG = SplashDownloadService.class.getName();

    protected boolean isDown = false;

    public SplashDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, Service.START_NOT_STICKY, startId);

        // Every start request triggers a fetch; unlike the other download services here, there is
        // no isDown check and no extension filter.
        String currentURL = intent.getStringExtra("url");

        downLoadImg(currentURL);

        return Service.START_NOT_STICKY;
    }

    private void downLoadImg(final String url) {
        // Runs before the request is built, so the new URL and a false flag are saved before any
        // result can arrive.
        startLoadingHandle(url);

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setProgressiveRenderingEnabled(true)
                .build();

        // The service never keeps the decoded bitmap; after the reference is closed, only Fresco's
        // own caches retain the fetched image.
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

        // CallerThreadExecutor runs these callbacks on whatever thread delivers the result, so the
        // handlers and their preference writes may run off the main thread.
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                                 @Override
                                 protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                     loadingFailedHandle();
                                 }

                                 @Override
                                 protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                     CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                                     // The reference from getResult is closed once the image has been checked.
                                     try {
                                         CloseableImage image = imageReference.get();

                                         // Only a non-null image counts as success; a null image
                                         // neither updates the flag nor stops the service.
                                         if (image != null) {
                                             loadingCompleteHandle();
                                         }
                                     } finally {
                                         // Closing releases Fresco's hold on the bitmap memory;
                                         // without it the decoded image would stay pinned after
                                         // this check.
                                         CloseableReference.closeSafely(imageReference);
                                     }
                                 }
                             }
                , CallerThreadExecutor.getInstance());
    }

    /**
     * start Loading Handle
     *
     * @param imageUri
     */
    protected void startLoadingHandle(String imageUri) {
        // The map is typed Object because the first entry is a String and the second a Boolean,
        // while one map is reused for both.
        Map<String, Object> value = new HashMap<>();
        value.put(NativeDataSaveKey.SplashImageURL, imageUri);
        AppSharePreference.saveData(NativeDataSaveKey.SplashImageURL, value, this);
        // Cleared so that the second save holds only the SplashImage flag and not the URL.
        value.clear();
        value.put(NativeDataSaveKey.SplashImage, false);
        AppSharePreference.saveData(NativeDataSaveKey.SplashImage, value, this);
    }

    /**
     * Loading failed Handle
     */
    protected void loadingFailedHandle() {
        // Writes false again; startLoadingHandle already stored false, so a failure leaves the
        // stored URL marked as not loaded.
        isDown = false;

        Map<String, Boolean> map = new HashMap<>();
        map.put(NativeDataSaveKey.SplashImage, false);
        AppSharePreference.saveData(NativeDataSaveKey.SplashImage, map, this);
        stopSelf();
    }

    /**
     * Loading complete Handle
     */
    protected void loadingCompleteHandle() {
        // The only place that sets SplashImage to true, marking the URL saved by
        // startLoadingHandle as loaded.
        isDown = false;

        Map<String, Boolean> map = new HashMap<>();
        map.put(NativeDataSaveKey.SplashImage, true);
        AppSharePreference.saveData(NativeDataSaveKey.SplashImage, map, this);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapts Universal Image Loader callbacks to this service's handlers; the URL given at
     * construction is stored on start instead of the uri string the loader passes in.
     */
    protected class DownloadTaskListener implements ImageLoadingListener {

        protected String url;

        public DownloadTaskListener(String url) {
            this.url = url;
        }

        @Override
        public void onLoadingStarted(String s, View view) {
            startLoadingHandle(url);
        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason failReason) {
            loadingFailedHandle();
        }

        @Override
        public void onLoadingComplete(String imgPath, View view, Bitmap bitmap) {
            loadingCompleteHandle();
        }

        @Override
        public void onLoadingCancelled(String imgPath, View view) {
            // Cancellation writes no preference, so the flag keeps the false value set when
            // loading started.
            isDown = false;
            stopSelf();
        }
    }
}
