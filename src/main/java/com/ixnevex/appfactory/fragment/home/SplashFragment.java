/*
 * Runs app startup behind a splash screen, then opens the guide or home activity. initApp
 * registers analytics, keeps the config from the last run in configCache and starts the global and
 * download services. It then requests a location, and only after that answers, success or failure,
 * does it fetch the server app config; if that fails it falls back to the cached file, then to the
 * bundled asset. goHome keeps the splash on screen for at least MaxDelayTime and can show a start
 * ad; an 8-second timer and the image listener share isAdLoadFinish and timeOut. decideLauncher
 * then picks the next screen, while onStart separately loads extra settings into global static
 * fields.
 */
package com.ixnevex.appfactory.fragment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.baiduloc_androidsdklibs.utils.BaiduLocationUtils;
import com.pelrelia.android.analytics.HqyAgent;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.StartAdInfoActivity;
import com.ixnevex.appfactory.activity.home.GuideActivity;
import com.ixnevex.appfactory.utils.AfpStaticsUtils;
import com.ixnevex.appfactory.utils.UpdateConfigs;
import com.ixnevex.appfactory.view.FaceBookImage;
import com.ixnevex.appfactory.view.FaceBookImgLoadingListener;
import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.common.MD5Encoder;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.AppfactoryPermissionUtils;
import com.ixnevex.assembly.util.AssetsManager;
import com.ixnevex.assembly.util.CountDownTimerUtil;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assembly.views.RoundProgressBar;
import com.ixnevex.cloud.ijkplayersdk.music.MusicPlayer;
import com.ixnevex.model.afpadv.AfpAdvResult;
import com.ixnevex.model.fragment.AbstractPermissionFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.news.OtherConfigReceiver;
import com.ixnevex.newsmodule.service.AudioItem;
import com.ixnevex.newsmodule.service.DownloadManagers;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.service.global.AppGlobalService;
import com.ixnevex.reslib.shared.AppSharePreference;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.calvevo.sdk.CalveVoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App启动类
 */
public class SplashFragment extends AbstractPermissionFragment {
    /**
     * Created by initAdvertAudio once an ad image has loaded; paused and resumed with the
     * fragment, and stopped on skip, countdown end or destroy.
     */
    protected MusicPlayer player;
    /**
     * Created in AdImgLoadComplete.onComplete; cancelled by the skip button, an ad click, onFarmes
     * reaching its end and onDestroy.
     */
    protected CountDown countDownTimer;

    /**
     * File name under FileUtil.CACHE where a successful server config response is saved; initApp
     * and loadNativeServerCacheConfig read it back.
     */
    protected final String ConfigFileName = "configuration.json";

    @Override
    public int getLayoutResID() {
        return R.layout.activity_splash_4jinan;
    }

    protected Timer timer;
    /**
     * Set by the image listener when the ad load succeeds or fails, so the 8-second timeout task
     * does nothing once the listener has reported.
     */
    protected boolean isAdLoadFinish = false;
    /**
     * Set by the timeout task when it launches first, so a later success or failure callback does
     * not start the countdown or launch again on its own.
     */
    protected boolean timeOut = false;
    /**
     * Bound to the main looper so delayed runnables touch views on the UI thread; onDestroy
     * removes everything still pending on it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Minimum time in milliseconds from CreateTime before goHome moves on to the ad or launch
     * step.
     */
    protected long MaxDelayTime = 3000;

    protected RoundProgressBar splash_adv_ship;
    protected FaceBookImage splash_imageView;
    protected long CreateTime;
    /**
     * cached, isCacheCompele and nativeSaveUrl are only read in this class; when all three hold,
     * the saved splash URL is shown instead of the bundled placeholder.
     */
    public boolean cached;
    public boolean isCacheCompele;
    public String nativeSaveUrl;

    @Override
    protected void afterCreateView() {
        super.afterCreateView();
        splash_imageView = (FaceBookImage) Utility.findViewById(mRootView, R.id.splash_imageView);
        // A zero fade shows the splash image at once instead of animating it in.
        splash_imageView.setFadeDuration(0);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.splash_image);
        // Exact negation of the condition in initView, so the bundled placeholder is set only when
        // no cached splash image is about to be loaded.
        if (!(isCacheCompele && !TextUtils.isEmpty(nativeSaveUrl) && cached)) {
            splash_imageView.setPlaceHolder(drawable);
        }
    }

    @Override
    public void initView() {
        // Same condition afterCreateView used to skip the placeholder, so the cached image takes
        // its place.
        if (isCacheCompele && !TextUtils.isEmpty(nativeSaveUrl) && cached) {
            loadSplashImageFromCache();
        }
        initApp();
    }

    protected void initApp() {
        intiThirdPlatform();
        //获取开屏图配置文件 获取不到用包内默认
        configCache = FileUtil.readTextFile(FileUtil.CACHE + ConfigFileName);
        if (TextUtils.isEmpty(configCache))
            configCache = AssetsManager.getTextFromAssetsFile(getActivity(), getString(R.string.app_global_configpath));
        // goHome measures the minimum splash time from this point, not from fragment creation.
        CreateTime = System.currentTimeMillis();
        DataInvokeUtil.initVariable(getActivity());
        //启动全局服务
        startGlobalService();
        splash_adv_ship = (RoundProgressBar) Utility.findViewById(mRootView, R.id.splash_adv_ship);
        adImageView = (FaceBookImage) Utility.findViewById(mRootView, R.id.adImageView);
        // Server config loading starts inside the location callback, so every later step waits for
        // the location attempt to finish.
        getNativeLocation();
        iniDownLoadService();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart and on its own, apart from the splash chain; its results only
        // update global static fields.
        getOtherConfig();
    }


    private void iniDownLoadService() {
        //service startservice
        Log.i("test", "onProcess:iniDownLoadService");
        // Started with the application context so the service start does not depend on this
        // activity.
        Intent intent = new Intent(getActivity().getApplicationContext(), DownloadManagers.class);
        getActivity().getApplicationContext().startService(intent);
    }


    protected void getNativeLocation() {
        BaiduLocationUtils baiduLocationUtils = new BaiduLocationUtils();
        baiduLocationUtils.start(getActivity(), new BaiduLocationUtils.BaiduLocationListener() {
            @Override
            public void getLocationSuccess(BaiduLocationUtils.BaiduLocationModel baiduLocationModel) {
                // The utility is disposed in both callbacks before the config request is made.
                baiduLocationUtils.dispose();
                // Address and coordinates go into global static fields before loadServerConfig is
                // called; on failure they keep whatever values they had.
                AppFactoryGlobalConfig.locationAddress = baiduLocationModel.address;
                AppFactoryGlobalConfig.latitude = baiduLocationModel.latitude;
                AppFactoryGlobalConfig.longitude = baiduLocationModel.longitude;
                loadServerConfig();
            }

            @Override
            public void getLocationFailed() {
                baiduLocationUtils.dispose();
                loadServerConfig();
            }
        });
    }

    protected void intiThirdPlatform() {
        //初始化听云统计
        String key = getString(R.string.calvevo_appkey);
        // Each analytics service is registered only when its key string resource is non-empty.
        if (!TextUtils.isEmpty(key))
            CalveVoUtils.regist(getActivity().getApplicationContext(), key);
        //初始化百度移动统计
        String tongjiKey = getString(R.string.baidutongjikey);
        String tongjiChannel = getString(R.string.baidutongji_channel_name);
        if (!TextUtils.isEmpty(tongjiKey)) {
            StatService.setDebugOn(true);
            StatService.setAppKey(tongjiKey);
            StatService.setAppChannel(tongjiChannel);
            StatService.start(getActivity().getApplicationContext());
        }
    }

    /**
     * Each callback ends in goHome. A response whose state is true is cached and applied; a false
     * state, a failure or other data falls back to loadNativeServerCacheConfig first. The only
     * path without goHome is the bundled-config failure, which ends the process.
     */
    protected void loadServerConfig() {
        DataInvokeUtil.getServerAppConfig(getActivity(), new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Suceess(BaseMessageReciver result) {
                if (result.state) {
                    // Saved before parsing, so the next launch's initApp reads this response as
                    // its previous config.
                    FileUtil.saveData(result.orginData.toString(), FileUtil.CACHE, ConfigFileName);
                    JSONObject object = result.orginData.optJSONObject("data");
                    AppFactoryGlobalConfig.initServerConfig(object, false, getActivity());
                    // Broadcasts the new starting image URL with code 1, before the default
                    // loading image is set and goHome runs.
                    updateSplashService(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getStarting_img());
                    Log.w(TAG, "getServerAppConfig Success");
                    loadDefaultLoadingImg();
                    goHome();
                } else {
                    // Falls back to the config saved by an earlier successful response.
                    loadNativeServerCacheConfig();
                    goHome();
                    Log.w(TAG, "getServerAppConfig Failure");
                }
            }

            @Override
            public void Failure(Object obj) {
                Log.w(TAG, "getServerAppConfig Failure" + obj);
                loadNativeServerCacheConfig();
                goHome();
            }

            @Override
            public void otherData(String result) {
                Log.w(TAG, result);
                loadNativeServerCacheConfig();
                goHome();
                Log.w(TAG, "getServerAppConfig Failure" + result);
            }
        }, new BaseMessageReciver());
    }

    /**
     * 获取缓存的服务端的配置文件
     */
    protected void loadNativeServerCacheConfig() {
        // Fallback order is the cache file, then the bundled asset; an empty file or a JSON parse
        // error both lead to the bundled config.
        String config = FileUtil.readTextFile(FileUtil.CACHE + ConfigFileName);
        if (TextUtils.isEmpty(config)) {
            loadNativePackageConfig();
        } else {
            try {
                JSONObject object = new JSONObject(config);
                JSONObject data = object.optJSONObject("data");
                // Called with false, as the server path does; the bundled path passes true.
                AppFactoryGlobalConfig.initServerConfig(data, false, getActivity());
                Log.w("sb", "app配置初始化成功");
                // 加载默认缓存图片
                if (!loadDefaultLoadingImg())
                    loadServerDefaultLoadingImage();
            } catch (JSONException e) {
                e.printStackTrace();
                loadNativePackageConfig();
            }
        }
    }

    protected void loadNativePackageConfig() {
        // Last resort: any exception here, including a missing or malformed asset, shows a toast,
        // finishes the activity and ends the process, so the app never goes on without a config.
        String config = AssetsManager.getTextFromAssetsFile(getActivity(), getString(R.string.app_global_configpath));
        try {
            JSONObject object = new JSONObject(config);
            JSONObject data = object.optJSONObject("data");
            AppFactoryGlobalConfig.initServerConfig(data, true, getActivity());
            // 加载默认缓存图片
            if (!loadDefaultLoadingImg())
                loadServerDefaultLoadingImage();
            Log.w("sb", "app配置缓存不存在 用包内默认");
        } catch (Exception e) {
            e.printStackTrace();
            Utility.showToast(getActivity(), R.string.getappconfig_error);
            getActivity().finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * 更新开屏页的服务
     *
     * @param url
     */
    protected void updateSplashService(String url) {
        // Guarded because it is called from asynchronous callbacks, when the fragment may have
        // lost its activity; the broadcast carries the package name, code 1 and the image URL.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setAction("AppGlobalBroadcast");
            intent.putExtra("pkg", getActivity().getPackageName());
            intent.putExtra("code", 1);
            intent.putExtra("url", url);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * 更新广告音频的服务
     *
     * @param url
     */
    protected void updateAdvertAudioService(String url) {
        // Same broadcast action as updateSplashService, but with code 3 for the ad audio URL and
        // no check that the activity is still attached.
        Intent intent = new Intent();
        intent.putExtra("pkg", getActivity().getPackageName());
        intent.setAction("AppGlobalBroadcast");
        intent.putExtra("code", 3);
        intent.putExtra("url", url);
        getActivity().sendBroadcast(intent);
    }

    /**
     * 启动全局服务项目
     */
    protected void startGlobalService() {
        //启动全局服务
        try {
            // Any exception while starting the service is logged and swallowed so startup goes on.
            Intent it = new Intent();
            it.setClass(getActivity(), AppGlobalService.class);
            getActivity().getApplicationContext().startService(it);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }
    }


    protected void loadSplashImageFromCache() {
        // Reads the splash URL saved in shared preferences; an absent key gives an empty URL.
        Map<String, ? extends Object> result = AppSharePreference.getSharedData(NativeDataSaveKey.SplashImageURL, getActivity());
        String localUrl = result.containsKey(NativeDataSaveKey.SplashImageURL) ? result.get(NativeDataSaveKey.SplashImageURL).toString() : "";
        splash_imageView.load(localUrl);
    }

    /**
     * Runs on every path that applies a config (server, cache file, bundled asset). It sets the ad
     * host, picks a bundled drawable named after the loading_img file, then asks for the server
     * image, which may replace it later.
     */
    protected boolean loadDefaultLoadingImg() {
        //初始化默认加载图
        DataInvokeUtil.BMS_ADHOPST = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getAd_host();
        String name = FileUtil.getFileNameNoSuffix(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getLoading_img());
        // A result of zero or less means no bundled drawable has that name, so default_loading is
        // used; for example, an unknown name falls back to R.drawable.default_loading.
        int resId = Utility.getResId(getActivity(), name, "drawable");
        if (resId <= 0) {
            resId = R.drawable.default_loading;
        }
        Drawable drawable = getResources().getDrawable(resId);
        if (drawable == null) {
            drawable = getResources().getDrawable(R.drawable.default_loading);
        }
        // This bundled drawable stays in use until loadServerDefaultLoadingImage delivers a
        // bitmap.
        AppFactoryGlobalConfig.defaultImageLoadDrawable = drawable;
        loadServerDefaultLoadingImage();
        return true;
    }

    /**
     * Only a completed load with a non-null bitmap replaces the global default drawable; start and
     * failure do nothing, and a cancel calls the empty failure handler.
     */
    protected void loadServerDefaultLoadingImage() {
        //加载服务端设置的默认加载图
        ImageLoader.getInstance().loadImage(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getLoading_img(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    // Built with the application's resources so the drawable does not depend on
                    // this fragment still being attached when the image arrives.
                    AppFactoryGlobalConfig.defaultImageLoadDrawable = new BitmapDrawable(AppDoSomething.doSomething.getApp().getResources(), bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                onLoadingFailed(null, null, null);
            }
        });
    }

    /**
     * Does nothing more when checkVersion starts a forced update. Otherwise it shows the ad step
     * no earlier than MaxDelayTime after CreateTime: a config arriving 1200 ms after CreateTime
     * posts initAdImageView 1800 ms later, and one arriving after 3500 ms runs it at once.
     */
    protected void goHome() {
        //检查当前是否有最新版APP 如果有这不需要进行后续的判断检查了
        if (!checkVersion()) {
            long delay = System.currentTimeMillis() - CreateTime;
            if (delay >= MaxDelayTime) {
                //处理开屏问题
                initAdImageView();
            } else {
                delay = MaxDelayTime - delay;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAdImageView();
                    }
                }, delay);
            }
        }
    }

    boolean isPgy = true;

    /**
     * 更新APP版本
     *
     * @return 是否需要更新
     */
    private boolean checkVersion() {
        if (isPgy) {
        }
        // Returns true only when is_force is 1, after handing update_url to forceUpdate; every
        // other case returns false.
        UpdateConfigs updateconfig = new UpdateConfigs(getActivity());
        AppFactoryGlobalConfig.ServerAppConfigInfo info = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity());
        if (info.getIs_force() == 1) {
            updateconfig.forceUpdate(info.getUpdate_url());
            return true;
        } else {
            if (updateconfig.isNeedUpdate(info.getAndroid_update_versio())) {
            }
        }
        return false;
    }

    /**
     * Guide logic applies when the need_guideimg resource is empty or "1"; any other value goes
     * straight home. Users who have seen the guide go home unless the guide images changed;
     * otherwise the guide opens if the config lists any images. A first launch with two guide
     * images therefore opens GuideActivity.
     */
    protected void decideLauncher() {
        String need_guideimg = getResources().getString(R.string.need_guideimg);
        if (TextUtils.isEmpty(need_guideimg) || "1".equals(need_guideimg)) {
            Map<String, ? extends Object> result = AppSharePreference.getSharedData(NativeDataSaveKey.GuideImageLooked, getActivity());
            boolean guideLooked = false;
            if (result != null && result.containsKey(NativeDataSaveKey.GuideImageLooked))
                guideLooked = (boolean) result.get(NativeDataSaveKey.GuideImageLooked);
            boolean noGuideImages = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getGuide_img().size() == 0;
            if (guideLooked && !compareGuideImageIsNew()) {
                initHomeActivity();
            } else if (!noGuideImages) {
                initGuideActivity();
            } else {
                initHomeActivity();
            }

        } else {
            initHomeActivity();
        }
    }

    String configCache;

    /**
     * Returns false only when GuideActivity.compareGuideImage reports that the previous run's
     * guide images match the current ones. An empty configCache or any parsing exception returns
     * true, which counts as new.
     */
    protected boolean compareGuideImageIsNew() {
        if (!TextUtils.isEmpty(configCache)) {
            try {
                JSONObject object = new JSONObject(configCache);
                JSONObject data = object.optJSONObject("data");
                // A separate ServerAppConfigInfo instance is parsed so the global config is left
                // untouched.
                AppFactoryGlobalConfig.ServerAppConfigInfo cache = new AppFactoryGlobalConfig.ServerAppConfigInfo();
                cache.initServerConfig(data, true, getActivity());

                String configCacheString = cache.getGuide_img_json().toString();
                String serverConfig = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getGuide_img_json().toString();
                if (GuideActivity.compareGuideImage(configCacheString, serverConfig)) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    protected void initGuideActivity() {
        // If the server starting image differs from the saved splash URL, it is broadcast before
        // leaving so the splash image can be updated; initHomeActivity does the same.
        Map<String, ? extends Object> result = AppSharePreference.getSharedData(NativeDataSaveKey.SplashImageURL, getActivity());
        String localUrl = (result != null && result.containsKey(NativeDataSaveKey.SplashImageURL)) ? result.get(NativeDataSaveKey.SplashImageURL).toString() : "";
        String newUrl = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getStarting_img();
        if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(localUrl))
            updateSplashService(newUrl);
        Intent intent = new Intent();
        intent.setClass(getActivity(), GuideActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Found in initApp; it shows the start ad image and takes clicks on it.
     */
    FaceBookImage adImageView;

    protected void initAdImageView() {
        // With is_ad not equal to 1 it goes straight to decideLauncher. ad_type 1 uses the old
        // endpoint; ad_type 2 uses the AFP endpoint only when position_id is positive. Any other
        // type follows DataInvokeUtil.OpenAfpAdv; for example, type 0 with OpenAfpAdv true and
        // position_id 5 calls invokeAfpStartAd.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getIs_ad() == 1) {
            //有广告
            //根据广告的类型选择广告的加载
            /**
             *     * 广告类型：
             * 1:老appfactory广告接口BMS
             * 2:afp广告接口
             * 不填:若DataInvokeUtil.OpenAfpAdv为true 使用afp广告接口 反之使用老的BMS
             */
            int type = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getAd_type();
            if (type == 1) {
                //老BMS接口
                invokeOldAppfactoryStartAd();
            } else if (type == 2) {
                //新AFP接口
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getPosition_id() > 0) {
                    Log.w(TAG, "有广告配置");
                    invokeAfpStartAd();
                } else {
                    decideLauncher();
                }
            } else {
                if (DataInvokeUtil.OpenAfpAdv) {
                    //新AFP接口
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getPosition_id() > 0) {
                        Log.w(TAG, "有广告配置");
                        invokeAfpStartAd();
                    } else {
                        decideLauncher();
                    }
                } else {
                    //老BMS接口
                    invokeOldAppfactoryStartAd();
                }
            }
        } else {
            decideLauncher();
        }
    }

    /**
     * 显示有afp接口是的广告
     */
    protected void invokeAfpStartAd() {
        // The position id is sent as a decimal string built from the int config value.
        String positionId = "" + AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getPosition_id();
        DataInvokeUtil.getAdByPositionId(positionId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Any exception in parsing or display handling, such as an empty ad or
                    // creative list, is caught below and leads to decideLauncher.
                    final AfpAdvResult afpAdvResult = com.alibaba.fastjson.JSONObject.parseObject(responseInfo.result, AfpAdvResult.class);
                    if ("ok".equals(afpAdvResult.getStatus())) {
                        // Only the first ad and its first creative are used.
                        AfpAdvResult.Media media = afpAdvResult.getAd().get(0).getCreative().get(0).getMedia();
                        final String url = media.getClickUrl();
                        final String advertImg = media.getImgUrl();
                        Log.e("", "=sadv=" + advertImg);
                        // Always empty on this path, so no audio broadcast is sent and
                        // initAdvertAudio gets an empty URL.
                        final String advertAudio = "";
                        //貌似没有声音地址适合时长
                        int count = 1;
                        try {
                            // The display time stays 1 second when any part of the setting chain
                            // is missing and throws.
                            count = afpAdvResult.getAd().get(0).getSet().getSetting().getDisplay_time();
                        } catch (Exception e) {
                        }
                        if (!TextUtils.isEmpty(advertAudio)) {
                            updateAdvertAudioService(advertAudio);
                        }
                        if (!TextUtils.isEmpty(advertImg)) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put(NativeDataSaveKey.AdvertImageURL, advertImg);
                            // The ad image URL is saved in shared preferences under
                            // AdvertImageURL.
                            AppSharePreference.saveData(NativeDataSaveKey.AdvertImageURL, map, getActivity());
                            String colorString = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor();
                            // Color.parseColor throws on an invalid color string; the outer catch
                            // then sends the user on through decideLauncher.
                            splash_adv_ship.setCricleProgressColor(Color.parseColor(colorString));
                            splash_adv_ship.setTextContnet(getString(R.string.start_ad_shap));
                            // The AFP result is kept so an ad click can report statistics.
                            AdImgLoadComplete mAdImgLoadComplete = new AdImgLoadComplete(count, url, advertAudio, afpAdvResult);

                            adImageView.setLoadingListener(mAdImgLoadComplete);
                            adImageView.load(advertImg);


                            // If the image listener has not reported within 8000 ms, the timeout
                            // flag is set and the launch starts. The task runs on the Timer's own
                            // background thread.
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    if (!isAdLoadFinish) {
                                        Log.w("sb", "广告图片加载超时 进首页");
                                        timeOut = true;
                                        decideLauncher();
                                    }
                                }
                            };
                            timer = new Timer();
                            // The listener cancels this timer when the image loads or fails first.
                            timer.schedule(task, 8000);
                        } else {
                            Log.w("sb", "广告为空 进首页");
                            decideLauncher();
                        }
                    } else {
                        decideLauncher();
                    }
                } catch (Exception e) {
                    Log.w(TAG, "广告处理异常");
                    decideLauncher();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                decideLauncher();
            }
        });
    }


    /**
     * 显示老appfactory的开屏广告
     */
    protected void invokeOldAppfactoryStartAd() {
        // A true state reads url, img, tag (default 2), audio and seconds (default 1) from the
        // "data" object. A missing "data" object leaves json null, and the exception that follows
        // is caught, ending in decideLauncher.
        DataInvokeUtil.getStartAdInfo(new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Suceess(BaseMessageReciver result) {
                if (result.state) {
                    try {
                        JSONObject json = result.orginData.optJSONObject("data");
                        final String url = json.optString("url", "");
                        final String advertImg = json.optString("img", "");
                        int tag = json.optInt("tag", 2);
                        Log.e("", "=sadv=" + advertImg);
                        final String advertAudio = json.optString("audio", "");
                        int count = json.optInt("seconds", 1);
                        // A non-empty audio URL is broadcast with code 3 before the image loads.
                        if (!TextUtils.isEmpty(advertAudio)) {
                            updateAdvertAudioService(advertAudio);
                        }
                        if (!TextUtils.isEmpty(advertImg)) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put(NativeDataSaveKey.AdvertImageURL, advertImg);
                            AppSharePreference.saveData(NativeDataSaveKey.AdvertImageURL, map, getActivity());
                            String colorString = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor();
                            splash_adv_ship.setCricleProgressColor(Color.parseColor(colorString));
                            splash_adv_ship.setTextContnet(getString(R.string.start_ad_shap));
                            // No AFP result on this path, so click statistics receive null.
                            AdImgLoadComplete mAdImgLoadComplete = new AdImgLoadComplete(count, url, advertAudio, null);
                            // The tag from the response is passed to StartAdInfoActivity when the
                            // ad is clicked.
                            mAdImgLoadComplete.tag = tag;
                            adImageView.setLoadingListener(mAdImgLoadComplete);
                            adImageView.load(advertImg);


                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    if (!isAdLoadFinish) {
                                        Log.w("sb", "广告图片加载超时 进首页");
                                        timeOut = true;
                                        decideLauncher();
                                    }
                                }
                            };
                            // Same 8-second timeout as the AFP path, sharing the same timer field
                            // and flags.
                            timer = new Timer();
                            timer.schedule(task, 8000);
                        } else {
                            Log.w("sb", "广告为空 进首页");
                            decideLauncher();
                        }
                    } catch (Exception e) {
                        Log.w("sb", "广告接口请求失败 进首页");
                        decideLauncher();
                    }

                } else {
                    Log.w("sb", "广告接口请求失败 进首页");
                    decideLauncher();
                }
            }

            @Override
            public void Failure(Object arg0) {
                Log.w("sb", "广告接口请求失败 进首页");
                decideLauncher();
            }

            @Override
            public void otherData(String arg0) {
                Log.w("sb", "广告接口请求失败 进首页");
                decideLauncher();
            }
        }, new BaseMessageReciver());
    }


    @NonNull
    @Override
    public String[] getMustPermissons() {
        return AppfactoryPermissionUtils.getSplashMustPermissions(getActivity());
    }

    @NonNull
    @Override
    public String[] getNormalPermissons() {
        return AppfactoryPermissionUtils.getSplashNormalPermissions(getActivity());
    }

    @Override
    public void someOnePermissionDenied() {
        // Waits 500 ms after a required permission is denied, then ends the process through killP.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                killP();
            }
        }, 500);
    }

    /**
     * @param advertAudio 广告音频地址
     */
    protected void initAdvertAudio(String advertAudio) {
        // The local file is used only when it exists and its saved name equals the MD5 of this
        // audio URL plus ".mp3", so a file cached for another URL is never played; otherwise the
        // URL is streamed.
        Map<String, ? extends Object> result = AppSharePreference.getSharedData(NativeDataSaveKey.AdvertAudioMD5Name, getActivity());
        String advertAudioMD5Name = (result != null && result.containsKey(NativeDataSaveKey.AdvertAudioMD5Name)) ? result.get(NativeDataSaveKey.AdvertAudioMD5Name).toString() : "";
        String playFile = getAudioFilePath(advertAudioMD5Name);//本地真实音频地址
        AudioItem item = new AudioItem();
        player = new MusicPlayer(getActivity());
        // LOOP_PLAY repeats the audio until it is stopped; onDestroy switches to ORDER_PLAY before
        // stopping.
        player.setPlayCode(MusicPlayer.PlayCode.LOOP_PLAY);
        if (!TextUtils.isEmpty(playFile)
                && advertAudioMD5Name.equals(MD5Encoder.encode(advertAudio) + ".mp3"))
            item.url = playFile;
        else
            item.url = advertAudio;
        player.addMediaObjs(item);
        player.play();
    }

    /**
     * 获取声音文件的存在地址
     *
     * @param fileName
     * @return
     */
    protected String getAudioFilePath(String fileName) {
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            String playPath = Environment.getExternalStorageDirectory().getPath() + "/" + "advertAudio" + "/" + fileName;
            File file = new File(playPath);
            if (file.exists() && playPath.endsWith(".mp3")) {
                return "file:///" + playPath;
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the ad detail page started by an ad click moves on to decideLauncher,
        // whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        decideLauncher();
    }

    /**
     * Broadcasts a changed starting image URL as initGuideActivity does, then opens the activity
     * that HomePageEntrance picks and finishes the splash.
     */
    protected void initHomeActivity() {
        Map<String, ? extends Object> result = AppSharePreference.getSharedData(NativeDataSaveKey.SplashImageURL, getActivity());
        String localUrl = (result != null && result.containsKey(NativeDataSaveKey.SplashImageURL)) ? result.get(NativeDataSaveKey.SplashImageURL).toString() : "";
        String newUrl = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getStarting_img();
        if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(localUrl))
            updateSplashService(newUrl);
        Intent intent = HomePageEntrance.getHomeActivity(getActivity());
        startActivity(intent);
        getActivity().finish();
    }

    protected final void killP() {
        // Finishes the activity, kills this process and exits the VM, so nothing runs after it.
        getActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Ticks every 10 ms and sets progress to elapsed milliseconds: a 3-second ad with 1800 ms left
     * shows 1200 of 3000. On finish it stops any playing audio and calls decideLauncher.
     */
    class CountDown extends CountDownTimerUtil {
        private long millisInFuture = 0;

        public CountDown(long millisInFuture) {
            super(millisInFuture, 10);
            this.millisInFuture = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            splash_adv_ship.setProgress((int) (millisInFuture - millisUntilFinished));
        }

        @Override
        public void onFinish() {
            Log.e("", "CountDown === onFinish");
            if (player != null && player.isPlaying())
                player.stop();
            decideLauncher();
        }
    }

    /**
     * Listener for the ad image. It holds the display seconds, the click URL, the audio URL, the
     * tag for the detail page and the AFP result for click statistics.
     */
    class AdImgLoadComplete implements NetImageView.ImgLoadingComplete, FaceBookImgLoadingListener {
        private int count = 0;
        int tag = 2;//广告加载方式
        private String url;
        private String advertAudio;
        AfpAdvResult afpAdvResult;

        AdImgLoadComplete(int count, String url, String advertAudio, AfpAdvResult afpAdvResult) {
            this.count = count;
            this.url = url;
            this.advertAudio = advertAudio;
            this.afpAdvResult = afpAdvResult;
        }

        @Override
        public void onComplete() {
            // The flag is set before the timer is cancelled, so a timeout task already running
            // sees it and does nothing.
            isAdLoadFinish = true;
            if (timer != null)
                timer.cancel();
            // When the timeout has already launched the next screen, the countdown and buttons are
            // skipped and control drops to decideLauncher below.
            if (!timeOut) {
                // The splash image is hidden 200 ms after the ad image loads, leaving the ad view
                // on screen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        splash_imageView.setVisibility(View.GONE);
                    }
                }, 200);
                initAdvertAudio(advertAudio);
                splash_adv_ship.setVisibility(View.VISIBLE);
                // The skip button cancels the countdown, stops the audio and launches at once.
                splash_adv_ship.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        if (player != null && player.isPlaying())
                            player.stop();
                        decideLauncher();
                    }
                });
                // The ad is clickable only when it has a click URL; a click opens
                // StartAdInfoActivity for a result, and onActivityResult then calls
                // decideLauncher.
                if (!TextUtils.isEmpty(url)) {
                    adImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            countDownTimer.cancel();
                            if (player != null && player.isPlaying())
                                player.stop();
                            // Reports the click with the AFP result; on the old endpoint this is
                            // null.
                            AfpStaticsUtils.clickStatics(afpAdvResult);
                            ArticleItem articleItem = new ArticleItem();
                            articleItem.setType(NewsType.LINK);
                            articleItem.setContent("95599");
                            articleItem.setLinkNews(false);
                            articleItem.setTitle(getResources().getString(R.string.adtitile));
                            articleItem.setUrl(url);
                            CatalogItem catalogItem = new CatalogItem();
                            catalogItem.setCatname(getResources().getString(R.string.adtitile));
                            Intent intent = new Intent(getActivity(), StartAdInfoActivity.class);
                            intent.putExtra("data", articleItem);
                            intent.putExtra("catalog", catalogItem);
                            intent.putExtra("url", url);
                            intent.putExtra("tag", tag);
                            intent.putExtra("title", getResources().getString(R.string.adtitile));
                            intent.putExtra("share", true);
                            startActivityForResult(intent, 10086);
                        }
                    });
                }
                // Seconds become milliseconds: 5 seconds gives a 5000 ms countdown and a progress
                // max of 5000. With a count of 0 the max is set to 1000, not 0.
                countDownTimer = new CountDown(count * 1000);
                if (count == 0) {
                    splash_adv_ship.setMax(1000);
                } else {
                    splash_adv_ship.setMax(count * 1000);
                }
                Log.w("asd2", "     aaaaaaa");
                countDownTimer.start();
                // Returns so decideLauncher below does not run while the countdown is active.
                return;
            }
            decideLauncher();
        }

        public void onFarmes(int max, int progress) {
            // When called with progress at or past max, it cancels any countdown and launches.
            if (progress >= max) {
                if (countDownTimer != null)
                    countDownTimer.cancel();
                decideLauncher();
            }
            Log.w("asd", max + "  " + progress);
        }

        @Override
        public void loadFailed() {
            // Cancels the timeout and marks the load finished; it launches only if the timeout
            // task has not already done so.
            if (timer != null)
                timer.cancel();
            isAdLoadFinish = true;
            if (!timeOut) {
                decideLauncher();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the saved previous config and cancels the timer and countdown so neither can
        // launch a screen after destroy.
        configCache = null;
        if (timer != null) {
            timer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Removes pending runnables such as goHome's delayed ad step and the splash-hide runnable.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.setPlayCode(MusicPlayer.PlayCode.ORDER_PLAY);
            if (player.isPlaying()) {
                player.stop();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad audio pauses and resumes with the fragment.
        if (player != null)
            player.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.pause();
    }

    protected void getOtherConfig() {
        OtherConfigCallBack callBack = new OtherConfigCallBack();
        DataInvokeUtil.getOtherConfig(callBack, new OtherConfigReceiver());
    }


    /**
     * Only a true state changes anything. Non-empty strings are copied into the global config or
     * static OtherConfig fields, and the H5 and audio images are preloaded. The boolean flags,
     * push_day and feedbackLogin are copied unconditionally; failure and other data leave the
     * earlier values.
     */
    class OtherConfigCallBack implements LoadNetworkBack<OtherConfigReceiver> {

        @Override
        public void Suceess(OtherConfigReceiver result) {
            if (result.state) {
                //h5的加载图片
                if (result.getmH5LoadImg() != null && !TextUtils.isEmpty(result.getmH5LoadImg())) {
                    // The application object is used, so this callback does not depend on the
                    // splash activity, which may have finished by then.
                    AppFactoryGlobalConfig.getAppServerConfigInfo(AppDoSomething.doSomething.getApp()).setH5LoadImg(result.getmH5LoadImg());
                    GlideUtils.loadUrl(result.getmH5LoadImg(), AppDoSomething.doSomething.getApp());
                }
                if (result.getAudioBgImage() != null && !TextUtils.isEmpty(result.getAudioBgImage())) {
                    AppFactoryGlobalConfig.getAppServerConfigInfo(AppDoSomething.doSomething.getApp()).setAudioBgImage(result.getAudioBgImage());
                    GlideUtils.loadUrl(result.getAudioBgImage(), AppDoSomething.doSomething.getApp());
                }
                //爬虫地址
                if (result.getHostSpider() != null && !TextUtils.isEmpty(result.getHostSpider())) {
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.hostSpider = result.getHostSpider();
                }
                //会员配置接口地址
                if (result.getMember() != null && !TextUtils.isEmpty(result.getMember())) {
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.member = result.getMember();
                }
                //本地的会员配置地址
                if (result.getCms() != null && !TextUtils.isEmpty(result.getCms())) {
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.cms = result.getCms();
                }
                //是否需要兴趣标签
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels = result.isNeedInterestLabels();
                //是否需要实时行为
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior = result.isNeedUserBehavior();

                // The analytics base URL is reset and analytics started only when user behavior is
                // enabled and the haihe URL is non-empty.
                if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior && !TextUtils.isEmpty(result.getHaihe())) {
                    HqyAgent.reSetBaseUrl(result.getHaihe());
                    AnalysisUtils.startAppAnalysis(AppDoSomething.doSomething.getApp());
                }
                //系统任务列表
                if (result.getTasks() != null) {
                    // The task list is replaced only when the response has one.
                    AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.tasks = result.getTasks();
                }
                //开启推送
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.openPush = result.isOpenPush();
                //推送时间间隔
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.push_day = result.getPush_day();
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.feedbackLogin = result.getFeedbackLogin();
            }
        }

        @Override
        public void Failure(Object arg0) {

        }

        @Override
        public void otherData(String arg0) {

        }
    }
}
