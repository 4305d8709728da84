/*
 * Sets up app-wide services at startup and leaves the ordering to the caller. Must and normal
 * initialization go to AppDoSomething.doSomething, and most of the other methods read the
 * application from it too, so it has to be non-null before they run. initImageLoader configures
 * the Universal Image Loader singleton with a disk-only cache, an optional Referer header and a
 * downloader chain. In that chain the headers travel as the download "extra" from the display
 * options into createConnection, and every stream is checked for an image format. initOther
 * auto-logs in tenant-specific SDKs and refreshes a saved login, and initMofunSDK points Core at
 * an API host.
 */
package com.ixnevex.appfactory.dexapplication;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.URLUtil;

import com.pelrelia.app.user.controller.SignInController;
import com.pelrelia.app.user.interfaces.ILoginStateRefreshResult;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.sb.live.sdk.HqyLiveModule;
import com.evvaren.app.core.activities.app.Core;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.ixnevex.appfactory.R;
import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.util.FileFormatUtils;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.project.jinanaar.JiNanLightTowerSDK;
import com.ixnevex.reslib.util.JiNanTenant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class AppInit {

    public static void initMust(Application application) {
        // A null application is ignored rather than passed on to the delegate.
        if (application == null) {
            return;
        }
        AppDoSomething.doSomething.initMust(application);
    }

    /**
     * Images are cached only on disk, never in memory. RGB_565 uses 2 bytes per pixel instead of
     * 4, so a 1000x1000 image decodes to about 2 MB rather than 4 MB, at the cost of alpha.
     */
    static void initImageLoader(Context context) {

        // 使用DisplayImageOption.Builder()创建DisplayImageOptions
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)// 缓存到磁盘
                .cacheInMemory(false) // 不在内存中缓存
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        //下载图片时附带的Referer请求头
        Map<String, String> headers = null;
        // The Referer header is added only when the flag resource is exactly "1". Otherwise
        // headers stays null, the download extra is null, and createConnection adds no headers.
        if ("1".equals(context.getResources().getString(R.string.open_image_refere))) {
            headers = new HashMap<>();
            headers.put("Referer", context.getResources().getString(R.string.img_referer_key));
            builder.extraForDownloader(headers);
        }

        //完成配置
        DisplayImageOptions displayImageOptions = builder.build();
        // Downloaded files go under an imageloader folder in the app cache directory.
        File cacheImgPath = FileUtil.createDirectory(context.getCacheDir().getAbsolutePath() + "/imageloader/");
        // 将配置加载到ImageLoaderConfiguration.Builder()中
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        configBuilder.defaultDisplayImageOptions(displayImageOptions);
        // UnlimitedDiskCache never evicts files by size, so this folder grows until the system or
        // the app clears the cache directory.
        configBuilder.diskCache(new UnlimitedDiskCache(cacheImgPath));//自定义缓存路径

        // 设置线程的优先级
        configBuilder.threadPriority(9);
        //设置带header网络加载图片
        BaseImageDownloader base = new BaseImageDownloader(context, 20000, 20000) {
            // The two 20000 values given to the base downloader are its connect and read timeouts,
            // in milliseconds.
            @Override
            protected java.net.HttpURLConnection createConnection(String url, Object extra) throws IOException {
                Log.i("test", "imgurl:" + url);

                HttpURLConnection conn = super.createConnection(url, extra);

                // The cast assumes extra is either null or the String map built above. Any other
                // object set as the download extra makes the cast throw ClassCastException here.
                Map<String, String> headers = (Map<String, String>) extra;
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                return conn;
            }
        };
        // The base downloader is wrapped so that every stream passes the image-type check before
        // it is decoded.
        ImageDownloader imageDownloader = new SlowNetworkImageDownloader(base);
        configBuilder.imageDownloader(imageDownloader);

        // 为缓存的文件自定义命名系统
        configBuilder.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());

        // 任务按先进先出顺序执行
        configBuilder.tasksProcessingOrder(QueueProcessingType.FIFO);

        // 加载图片时打印日志
        configBuilder.writeDebugLogs();

        ImageLoader.getInstance().init(configBuilder.build());
    }

    public static void initNormal() {
        AppDoSomething.doSomething.initNormal();
    }

    public static void initOther() {
        //党建租户自动登录LightTower
        if (JiNanTenant.isParty(AppDoSomething.doSomething.getApp())) {
            JiNanLightTowerSDK.autoLoginParty(AppDoSomething.doSomething.getApp());
        }
        //济南群成租户自动登录直播SDK
        if (JiNanTenant.isJiNanQunCheng(AppDoSomething.doSomething.getApp())) {
            JiNanLiveSDKRefelect.autoLogin(AppDoSomething.doSomething.getApp());
        }
        //已登录时刷新登录信息
        UserInfo userInfo = UserInfo.getUserInfo(AppDoSomething.doSomething.getApp());
        // The refresh runs only for a saved login. Success and failure are ignored, and only an
        // expired session changes state.
        if (userInfo.isLogin()) {
            SignInController signInController = new SignInController();
            signInController.autoSaveUserInfo = true;
            ILoginStateRefreshResult refreshResultCallback = new ILoginStateRefreshResult() {
                @Override
                public void loginStateRefreshSuccess(Object userInfo) {

                }

                @Override
                public void loginStateRefreshFailed(String info) {

                }

                @Override
                public void userExpired(String error) {
                    // Logs out locally first, so HqyLiveModule is handed the already logged-out
                    // user info. The live SDK sign-out for that tenant follows.
                    UserInfo.loginOut(AppDoSomething.doSomething.getApp());
                    HqyLiveModule.loginOutReLogin(UserInfo.getUserInfo(AppDoSomething.doSomething.getApp()), null);
                    //登录过期，退出登录
                    if (JiNanTenant.isJiNanQunCheng(AppDoSomething.doSomething.getApp())) {
                        JiNanLiveSDKRefelect.signOut();
                    }
                }
            };

            signInController.refreshLoginInfo(userInfo.getToken(), userInfo.getUserid(), userInfo.getPlatform(), true,
                    refreshResultCallback);
        }
    }

    public static void initMofunSDK(String host) {
        String moreFunHost;
        // Any host that is not an http or https URL, including an empty one, falls back to the
        // built-in host.
        if (URLUtil.isNetworkUrl(host)) {
            moreFunHost = host;
        } else {
            moreFunHost = "http://admin.test-host.example/api/";
        }
        if ("/".equals(moreFunHost.substring(moreFunHost.length() - 1))) {
            moreFunHost = moreFunHost.substring(0, moreFunHost.length() - 1);
        }
        Core.init(AppDoSomething.doSomething.getApp())
                .withApiHost(moreFunHost)
                .config();
    }

    /**
     * Decorator around another ImageDownloader. It lets only BMP, GIF, JPEG and PNG content
     * through, and throws IOException for anything else, which the loader treats as a failed load.
     */
    static class SlowNetworkImageDownloader implements ImageDownloader {

        private ImageDownloader wrappedDownloader;

        public SlowNetworkImageDownloader(ImageDownloader wrappedDownloader) {
            this.wrappedDownloader = wrappedDownloader;
        }

        @Override
        public InputStream getStream(String imageUri, Object extra) throws IOException {
            InputStream imageStream = wrappedDownloader.getStream(imageUri, extra);
            // 只接受BMP、GIF、JPEG、PNG格式
            FileFormatUtils.FileType type = FileFormatUtils.getType(imageStream, false);
            if (type != FileFormatUtils.FileType.BMP && type != FileFormatUtils.FileType.GIF
                    && type != FileFormatUtils.FileType.JPEG && type != FileFormatUtils.FileType.PNG) {
                throw new IOException("not a image format");
            }
            // Streams from HTTP and HTTPS are wrapped in FlushedInputStream, whose skip keeps
            // reading until the requested bytes are skipped. This matters for decoding over slow
            // connections, while local streams are returned as they are.
            switch (Scheme.ofUri(imageUri)) {
                case HTTPS:
                case HTTP:
                    return new FlushedInputStream(imageStream);
                default:
                    return imageStream;
            }
        }
    }
}
