/*
 * Runs a live push session on top of the FlyClient streaming SDK, tying it to backend calls and a
 * heartbeat service. prepareLive fetches a PrepareLive; startLive stores it and asks the server to
 * start, and on a non-empty input address configures RTMP, attaches listeners, starts streaming
 * and registers for heartbeat broadcasts. While registered, each broadcast with the heartbeat
 * action sends one heartBeat request for the stored room and channel, and stopLive asks the server
 * to stop before stopping the stream and unregistering. Results go to the FLLivePushCallBack from
 * setCallBack, and every request is kept in one CompositeSubscription that unSubscribe cancels.
 */
package com.dorvimex.flive.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dorvimex.flive.api.ApiService;
import com.dorvimex.flive.api.RxTransformers;
import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.base.BaseSubscriberCallBack;
import com.dorvimex.flive.filter.FilterFactory;
import com.dorvimex.flive.config.LiveFilter;
import com.dorvimex.flive.model.PrepareLive;
import com.dorvimex.flive.model.StartLive;
import com.dorvimex.flive.service.HeartService;

import flylive.stream.client.FlyClient;
import flylive.stream.core.listener.ConnectionListener;
import flylive.stream.core.listener.VideoChangeListener;
import flylive.stream.model.FlyLiveConfig;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 推流管理类
 */
public class FLLivePushManager {
    /**
     * Application context shared by the singleton; getInstance sets it before the holder class
     * first builds INSTANCE.
     */
    private static Context appContext;
    Handler handler = null;
    private CompositeSubscription subscriptions;
    /**
     * Guards unregisterHeartReceiver so unregistering and stopping the service happen only after a
     * registration.
     */
    private boolean serviceStarted = false;//标示心跳service是否已启动
    private FlyClient flyClient;//Fly 推流SDK
    private ApiService apiService;//接口服务
    /**
     * Set by startLive, even to null; heartBeat and stopLive take room and channel ids from it.
     */
    private PrepareLive liveInfo = null;//直播间信息
    private LiveFilter liveFilter = LiveFilter.ORIGINAL;//滤镜效果
    private boolean pushVideo = true;//是否推流视频
    /**
     * True only after streaming started on a successful server reply; stopLive stops streaming and
     * reports success only while it is true.
     */
    private boolean live = false;
    private FLLivePushCallBack callBack;//回调
    private FlyLiveConfig liveConfig;
    /**
     * 单例模式
     */
    private static class SingletonHolder {
        /**
         * The holder idiom builds INSTANCE on first access to SingletonHolder, which the JVM class
         * loading makes lazy and thread-safe.
         */
        private static final FLLivePushManager INSTANCE = new FLLivePushManager();
    }

    /**
     * appContext must be assigned before SingletonHolder is touched, because the constructor
     * passes it to ApiService; context must therefore be non-null on the first call.
     */
    @NonNull
    public static FLLivePushManager getInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the first getInstance call must come
     * from a thread that has one, such as the main thread.
     */
    private FLLivePushManager() {
        flyClient = new FlyClient();
        liveConfig = FlyLiveConfig.obtain();
        apiService = ApiService.getInstance(appContext);
        handler = new Handler();
    }

    /**
     * 获取直播配置信息
     */
    public FlyLiveConfig getLiveConfig() {
        return liveConfig;
    }

    /**
     * 设置直播配置
     */
    public void setLiveConfig(FlyLiveConfig liveConfig) {
        // The new config is read by later prepare and startLive calls; nothing is passed to
        // flyClient here.
        this.liveConfig = liveConfig;
    }

    /**
     * 准备直播 用于获取推流码
     */
    public void prepareLive(String channel_id, @NonNull BaseCallBack<BaseMain<PrepareLive>> callBack) {
        // Only fetches the PrepareLive data; the caller passes it to startLive afterwards.
        addSubscrebe(apiService.prepareLive(channel_id)
                .compose(RxTransformers.<BaseMain<PrepareLive>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<>(callBack)));
    }

    /**
     * 监听心跳广播
     */
    protected BroadcastReceiver heartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {


            // Matches the action registered in registerHeartReceiver, so each such broadcast
            // triggers one heartbeat request.
            if (intent.getAction().equals("com.dorvimex.imservice.broadcast")) {//开启心跳动作
                Log.e("", "sendHeartBeatPacket========222===" + Thread.currentThread().getId());
                sendHeartBeatPacket();
            }
        }
    };


    /**
     * 开始推流
     */
    private void startPushing(final PrepareLive params) {
        // Room and channel ids are turned into strings by concatenation with an empty string.
        Subscription s = apiService.startLive("" + params.getRoom_id(), "" + params.getChannel_id())
                .compose(RxTransformers.<BaseMain<StartLive>>applySchedulers())
                .subscribe(new BaseSubscriberCallBack<BaseMain<StartLive>>(new BaseCallBack<BaseMain<StartLive>>() {


                    @Override
                    public void onSuccess(BaseMain<StartLive> baseItem) {
                        // The address is stored before the emptiness check, so even an empty reply
                        // replaces the previous RTMP address.
                        liveConfig.setRtmpAddr(baseItem.getParams().getInput());
                        if (!TextUtils.isEmpty(baseItem.getParams().getInput())) {
                            //开始推流
                            flyClient.configureRtmp(liveConfig);
                            // These listeners call callBack without a null check, so callBack must
                            // be set before the connection reports results.
                            flyClient.setConnectionListener(new ConnectionListener() {
                                @Override
                                public void onCloseConnectionResult(int result) {
                                    callBack.onCloseConnectionResult(result);
                                }

                                @Override
                                public void onOpenConnectionResult(int result) {
                                    callBack.onOpenConnectionResult(result);
                                }

                                @Override
                                public void onWriteError(int error) {
                                    callBack.onWriteError(error);
                                }
                            });

                            flyClient.setVideoChangeListener(new VideoChangeListener() {
                                @Override
                                public void onVideoSizeChanged(int width, int height) {
                                    callBack.onVideoSizeChanged(width, height);
                                }
                            });

                            flyClient.startStreaming();

                            // live is set, and the heartbeat registered, only on this path where
                            // streaming was started.
                            live = true;
                            registerHeartReceiver();
                            if (callBack != null)
                                callBack.startLiveStatus(LiveStatus.Successed);
                        } else {
                            live = false;
                            if (callBack != null)
                                callBack.startLiveStatus(LiveStatus.Failed);
                        }
                    }

                    // tips and onCompleted do nothing, so a tips reply leaves live false without
                    // any startLiveStatus call.
                    @Override
                    public void onError(String error) {
                        live = false;
                        if (callBack != null)
                            callBack.startLiveStatus(LiveStatus.Failed);
                    }

                    @Override
                    public void tips(int code, String error) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
        addSubscrebe(s);
    }

    /**
     * 注册心跳服务
     */
    protected void registerHeartReceiver() {

        // Registers the receiver and starts HeartService with extra type 0; it does not check
        // serviceStarted first.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorvimex.imservice.broadcast");
        appContext.registerReceiver(heartReceiver, intentFilter);
        Intent intent = new Intent(appContext, HeartService.class);
        intent.putExtra("type", 0);
        appContext.startService(intent);
        serviceStarted = true;
    }

    /**
     * Creates the composite lazily because unSubscribe leaves it null, and an unsubscribed
     * composite would cancel new additions.
     */
    public void addSubscrebe(Subscription s) {
        if (subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    /**
     * Skipping when nothing was registered avoids the IllegalArgumentException unregisterReceiver
     * throws for an unknown receiver; the service is stopped with extra type 1.
     */
    protected void unregisterHeartReceiver() {
        if (serviceStarted) {
            appContext.unregisterReceiver(heartReceiver);
            Intent intent = new Intent(appContext, HeartService.class);
            intent.putExtra("type", 1);
            appContext.stopService(intent);
            serviceStarted = false;
        }
    }

    /**
     * Releases only the SDK client; heartbeat registration, pending requests and liveInfo are left
     * as they are.
     */
    public void destroy() {
        if (flyClient != null)
            flyClient.destroy();
    }

    /**
     * 获取闪光灯状态
     */
    public boolean getFlashLight() {
        return flyClient.getFlashLight();
    }

    /**
     * 获取直播滤镜
     */
    public LiveFilter getLiveFilter() {
        return liveFilter;
    }

    /**
     * 设置直播滤镜
     */
    public void setLiveFilter(LiveFilter liveFilter) {
        // Stores the choice and hands the filter FilterFactory builds for it to the SDK as a
        // hardware video filter.
        this.liveFilter = liveFilter;
        flyClient.setHardVideoFilter(FilterFactory.create(liveFilter));
    }

    /**
     * 判断当前是否推流视频
     */
    public boolean getPushVideo() {
        // Refreshes the cached flag from the SDK, so the result reflects the client rather than
        // the last setPushVideo call.
        pushVideo = flyClient.isPushVideo();
        return pushVideo;
    }

    /**
     * 发送心跳包
     */
    public void heartBeat() {
        // Does nothing until startLive stored liveInfo; replies and errors are ignored, and each
        // beat adds another subscription to the composite until unSubscribe.
        if (liveInfo != null) {
            Subscription s = apiService.heartBeat("" + liveInfo.getRoom_id(), "" + liveInfo.getChannel_id())
                    .compose(RxTransformers.<BaseMain<String>>applySchedulers())
                    .subscribe(new BaseSubscriberCallBack<BaseMain<String>>(new BaseCallBack<BaseMain<String>>() {


                        @Override
                        public void onSuccess(BaseMain<String> baseItem) {

                        }

                        @Override
                        public void onError(String error) {

                        }

                        @Override
                        public void tips(int code, String error) {

                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));
            addSubscrebe(s);
        }
    }

    /**
     * 判断麦克风是否静音
     */
    public boolean isMute(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMicrophoneMute();
    }

    /**
     * 推流准备动作
     */
    public void prepare() {
        // Picks camera direction codes by rotation: landscape sets back 16 and front 17, any other
        // rotation back 32 and front 33, then prepares the SDK with the updated config.
        if (liveConfig.getRoatation() == FlyLiveConfig.ORIENTATION.ORIENTATION_LANDSCAPE) {//横屏
            liveConfig.setBackCameraDirectionMode(16);
            liveConfig.setFrontCameraDirectionMode(17);
        } else {
            liveConfig.setFrontCameraDirectionMode(33);
            liveConfig.setBackCameraDirectionMode(32);
        }

        flyClient.prepare(liveConfig);
    }

    /**
     * 发送心跳包
     */
    public void sendHeartBeatPacket() {


        heartBeat();
    }

    /**
     * 设置回调
     */
    public void setCallBack(FLLivePushCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPushVideo(boolean pushVideo) {
        this.pushVideo = pushVideo;
        flyClient.setPushVideo(this.pushVideo);
    }

    /**
     * 开始直播
     *
     * @param liveInfo 直播Info 获取推流码
     */
    public void startLive(PrepareLive liveInfo) {
        // live is cleared first so a failed start leaves it false; a null argument also clears the
        // stored info, so later heartBeat and stopLive find nothing.
        live = false;
        this.liveInfo = liveInfo;
        if (this.liveInfo == null) {
            if (callBack != null) {
                callBack.startLiveStatus(LiveStatus.Failed);
            }
        } else
            startPushing(liveInfo);
    }

    /**
     * 开始预览
     */
    public void startPreview(SurfaceTexture surfaceTexture, int width, int height) {
        if (flyClient != null)
            flyClient.startPreview(surfaceTexture, width, height);
    }

    /**
     * 结束直播
     */
    public void stopLive() {
        // The server is asked to stop even when not streaming; success is reported only if live
        // was still true.
        if (liveInfo == null) {
            if (callBack != null)
                callBack.endLiveStatus(LiveStatus.Failed);
        } else {
            Subscription s = apiService.stopLive("" + liveInfo.getRoom_id(), "" + liveInfo.getChannel_id())
                    .compose(RxTransformers.<BaseMain<StartLive>>applySchedulers())
                    .subscribe(new BaseSubscriberCallBack<BaseMain<StartLive>>(new BaseCallBack<BaseMain<StartLive>>() {


                        @Override
                        public void onSuccess(BaseMain<StartLive> baseItem) {
                            // live is cleared before the thread starts, so a second stop reply
                            // finds it false and reports Failed instead of stopping twice.
                            if (live) {
                                live = false;
                                // Stopping the stream and unregistering run on a new thread, so
                                // endLiveStatus(Successed) reaches the callback off the thread
                                // that ran onSuccess.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        flyClient.stopStreaming();
                                        unregisterHeartReceiver();
                                        if (callBack != null)
                                            callBack.endLiveStatus(LiveStatus.Successed);
                                    }
                                }).start();

                            } else {
                                if (callBack != null)
                                    callBack.endLiveStatus(LiveStatus.Failed);
                            }

                        }

                        @Override
                        public void onError(String error) {
                            if (callBack != null)
                                callBack.endLiveStatus(LiveStatus.Failed);
                        }

                        // Unlike startPushing, a tips reply here is reported as a failed stop.
                        @Override
                        public void tips(int code, String error) {
                            if (callBack != null)
                                callBack.endLiveStatus(LiveStatus.Failed);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }));
            addSubscrebe(s);
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview(boolean isLandscape) {
        if (flyClient != null)
            flyClient.stopPreview(isLandscape);
    }

    /**
     * 切换麦克风静音模式
     */
    public void switchmute(Context context, boolean isCh) {
        // Switches to MODE_IN_COMMUNICATION while changing the mute state, then restores the saved
        // mode; isCh true mutes the microphone, false unmutes it.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int audioMode = audioManager.getMode();

        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setMicrophoneMute(isCh);

        audioManager.setMode(audioMode);
    }

    /**
     * 切换摄像头
     */
    public boolean toggleCamera() {
        return flyClient.swapCamera();
    }

    /**
     * 切换闪光灯
     */
    public boolean toggleFlashLight() {
        return flyClient.toggleFlashLight();
    }

    /**
     * Cancels pending start, stop and heartbeat requests but leaves streaming and the heartbeat
     * receiver running.
     */
    public void unSubscribe() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
            this.subscriptions = null;
        }
    }

    /**
     * Result passed to startLiveStatus and endLiveStatus.
     */
    public enum LiveStatus {
        Failed, Successed
    }

    /**
     * 更新预览
     */
    public void updatePreview(final int x, final int y) {
        // Like the other preview calls, it is skipped when flyClient is null.
        if (flyClient != null)
            flyClient.updatePreview(x, y);
    }

    /**
     * 回调
     */
    public  interface FLLivePushCallBack {
        /**
         * 连接打开状态
         */
        void onOpenConnectionResult(int result);

        /**
         * 连接关闭状态
         */
        void onCloseConnectionResult(int result);

        /**
         * 写入异常
         */
        void onWriteError(int result);

        /**
         * 视频尺寸改变
         */
        void onVideoSizeChanged(int width, int height);

        /**
         * 开始直播状态
         */
        void startLiveStatus(LiveStatus liveStatus);

        /**
         * 结束直播状态
         */
        void endLiveStatus(LiveStatus liveStatus);
    }

}
