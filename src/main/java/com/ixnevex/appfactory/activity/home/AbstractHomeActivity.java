/*
 * Runs the shared behaviour of the home screen: the sliding side menu, app update checks,
 * broadcast receivers, the audio float window, interactive "ambush" dialogs, network prompts,
 * location refresh and a double-back exit. onCreate runs the subclass's init, then initMenu, and
 * 1500 ms later delayCall copies server display switches into GlobalSwitch and registers most
 * receivers. The tenant check in delayCall picks either the update path built on the pgyer SDK or
 * the UpdateConfigs path, and onDestroy repeats the same check to unregister the matching
 * receiver. Interactive dialogs flow from triggerAmbushAction to clearLastAction and
 * initTriggerAction, whose presenter reports back through showInteractData or noInteract.
 */
package com.ixnevex.appfactory.activity.home;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.SharedPreferencesCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.baiduloc_androidsdklibs.utils.BaiduLocationUtils;
import com.pelrelia.app.user.model.UserInfo;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.appfactory.dexapplication.AppInit;
import com.ixnevex.appfactory.fragment.home.NewUserCenterHomeFragment;
import com.ixnevex.appfactory.utils.UpdateConfigs;
import com.ixnevex.assembly.broadcast.NetStatusBroadcast;
import com.ixnevex.assembly.interfaces.OnUpdateClickListener;
import com.ixnevex.assembly.util.LogcatHelper;
import com.ixnevex.assembly.util.StringUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.UpdateUiFactory4JiNan;
import com.ixnevex.cloud.ijkplayersdk.video.MultiUtils;
import com.ixnevex.interactsdk.model.Ambush;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.interactsdk.presenter.InteractDataPresenter;
import com.ixnevex.interactsdk.ui.fragment.InteractDialog;
import com.ixnevex.interactsdk.ui.iview.InteractDataIView;
import com.ixnevex.interactsdk.utils.InteractTAG;
import com.ixnevex.model.interfaces.IInteractTrigger;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.model.utils.KunMingXinHuaSDK;
import com.ixnevex.model.utils.SDKNewsItemJump;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.broadcast.AudioBackgroundBroad;
import com.ixnevex.newsmodule.broadcast.AudioVodBroadcast;
import com.ixnevex.newsmodule.model.PgyerUpdateBean;
import com.ixnevex.newsmodule.service.UpdateService;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.AudioFloatWinUtils;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.broadcast.GeneralBroadcast;
import com.ixnevex.reslib.broadcast.HomeBtnReciver;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.GlobalSwitch;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.reslib.util.StatisticUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base activity that subclasses finish by implementing init. It also serves as the handler for the
 * general and network broadcasts, as the ambush trigger and as the presenter's view.
 */
public abstract class AbstractHomeActivity extends SlidingFragmentActivity4ChangeTheme implements GeneralBroadcast.BroadcastReciveHandle, NetStatusBroadcast.NetStatusHandle, IInteractTrigger, InteractDataIView {
    static {
        // Runs once when the class loads, before any instance exists, so every FloatButtonGroup
        // routes clicks through ComponentClickUtils.
        FloatButtonGroup.ComponentClickClass = ComponentClickUtils.class;
    }

    /**
     * Created and registered in initBroadcaseReciver, which runs 1.5 s after creation inside
     * delayCall; unregistered in finish.
     */
    protected GeneralBroadcast broadcast;
    /**
     * The same listener instances serve both the primary and the secondary menu, so opening either
     * side triggers the same mask and user refresh.
     */
    MenuOpenListener openedListener = new MenuOpenListener();
    MenuCloseListener closeListener = new MenuCloseListener();
    /**
     * Replaced on every updateAPP call; the dialog callbacks dismiss whichever instance the field
     * holds at that moment.
     */
    UpdateUiFactory4JiNan mUpdateUiFactory4JiNan;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initMenu();
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AbstractHomeActivity.this.delayCall();
            }
        }, 1500);
    }

    abstract void init();

    /**
     * Reads the server config separately for each switch. A count switch is on only when its value
     * is above zero, for example show_hit_count 0 gives false and 2 gives true.
     */
    void delayCall() {
        GlobalSwitch.allowShowHitCount = AppFactoryGlobalConfig.getAppServerConfigInfo(AbstractHomeActivity.this).getShow_hit_count() > 0;
        GlobalSwitch.allowShowInteractionCount = AppFactoryGlobalConfig.getAppServerConfigInfo(AbstractHomeActivity.this).getShow_interaction_count() > 0;
        GlobalSwitch.allowShowPublishDate = AppFactoryGlobalConfig.getAppServerConfigInfo(AbstractHomeActivity.this).getShow_publish_date() > 0;
        GlobalSwitch.allowShowSource = AppFactoryGlobalConfig.getAppServerConfigInfo(AbstractHomeActivity.this).getShow_source() > 0;
        GlobalSwitch.allowShowComment = AppFactoryGlobalConfig.getAppServerConfigInfo(AbstractHomeActivity.this).isAllowShowComment();
        initBroadcaseReciver();
        initHomeBtnBroadCast();
        initNetStatusBroad();
        Addintegral();
        initAudioFloatWin();
        initStatistic();
        // Chooses the update mechanism by tenant. onDestroy must make the same choice, because
        // only one of the two update receivers is ever registered.
        if (JiNanTenant.isJiNanAll(AbstractHomeActivity.this)) {
            checkVersion4JiNan();
            initUpdateReciver4JiNan();
            // 济南集团直播 SDK 初始化
            JiNanLiveSDKRefelect.initActivity(AbstractHomeActivity.this);
            // The live SDK's push runnable is started only for a logged-in user, 1000 ms later on
            // the main looper; a logged-out user is sent to login instead and the runnable is not
            // started here.
            if (JiNanLiveSDKRefelect.getPushRunnable() != null) {
                if (UserInfo.isLogin(AbstractHomeActivity.this)) {// 已经登陆
                    //应用程序主线程运行
                    Handler handler = new Handler(Looper.getMainLooper());
                    Log.w(TAG, "JiNanLiveSDKRefelect.startPushRunnable()");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JiNanLiveSDKRefelect.startPushRunnable();
                        }
                    }, 1000);
                } else {// 未登陆
                    // 跳转登陆
                    LoginUtils.invokeLogin(AbstractHomeActivity.this);
                }
            }
        } else {
            checkIsNeedUpdate();
            initUpdateReciver();
        }
        // When notifications are off, the prompt waits a further 3000 ms, which is 4.5 s after
        // creation; showOpenPushDialog then decides by its own interval whether to actually show
        // it.
        NotificationManagerCompat manager = NotificationManagerCompat.from(AbstractHomeActivity.this);
        if (!manager.areNotificationsEnabled()) {   //未开启推送权限
            mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOpenPushDialog();
                }
            }, 3000);
        }
        if (KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKApplication() != null) {//昆明新华社 SDK 初始化
            KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKApplication().init(getApplication());
        }
        //记录是否今日首次打开
        AppConfig appConfig = new AppConfig(AbstractHomeActivity.this);
        AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.isTodayFirst = appConfig.isTodayFirst();
    }

    /**
     * Double-back exit state: set on the first back press and reset by a Timer thread 2000 ms
     * later.
     */
    private boolean isExit;

    /**
     * Registers a non-forced, no-retry update check. When an update is found, the AppBean fields
     * are copied into a PgyerUpdateBean and handed to UpdateService. The extra key used is
     * Intent.ACTION_GET_CONTENT, the same key that updateAPP reads.
     */
    final void checkVersion4JiNan() {
        //蒲公英
        PgyUpdateManager.Builder builder = new PgyUpdateManager.Builder();
        builder.setForced(false);                //设置是否强制更新
        builder.setUserCanRetry(false);         //失败后是否提示重新下载
        builder.setDeleteHistroyApk(false);     // 检查更新前是否删除本地历史 Apk

        builder.setUpdateManagerListener(new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                //没有更新时回调此方法
                Log.d("pgyer", "there is no new version");
            }

            @Override
            public void onUpdateAvailable(AppBean appBean) {
                //有更新时回调此方法，交给 UpdateService 处理
                Log.d("pgyer", "there is new version can update"
                        + "new versionCode is " + appBean.getVersionCode());

                PgyerUpdateBean pgyer = new PgyerUpdateBean();
                pgyer.setDownloadURL(appBean.getDownloadURL());
                pgyer.setReleaseNote(appBean.getReleaseNote());
                pgyer.setVersionCode(appBean.getVersionCode());
                pgyer.setVersionName(appBean.getVersionName());

                Intent intent = new Intent(AbstractHomeActivity.this, UpdateService.class);
                intent.putExtra(Intent.ACTION_GET_CONTENT, pgyer);
                startService(intent);
            }

            @Override
            public void checkUpdateFailed(Exception e) {
                Log.e("pgyer", "check update failed ", e);
            }
        });

        builder.register();
    }

    /**
     * Listens on the same local action as initUpdateReciver; delayCall registers only one of the
     * two, depending on the tenant.
     */
    final void initUpdateReciver4JiNan() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixnevex.chinalmcloud.updateapps");
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver4JiNan, filter);
    }

    //适用集团的version
    BroadcastReceiver mUpdateReceiver4JiNan = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("test", "update brodcast onReceive:l?");
            updateAPP(intent);
        }
    };

    /**
     * Rebuilds the dialog factory and shows the update dialog for the PgyerUpdateBean carried
     * under the ACTION_GET_CONTENT extra. Confirming launches the system installer and then
     * dismisses the dialog; cancelling only dismisses it.
     */
    protected void updateAPP(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.ACTION_ATTACH_DATA);
        mUpdateUiFactory4JiNan = new UpdateUiFactory4JiNan();
        PgyerUpdateBean pgyer = intent.getParcelableExtra(Intent.ACTION_GET_CONTENT);
        //新的马上启动更新界面
        mUpdateUiFactory4JiNan.getUpdateDialog(AbstractHomeActivity.this, pgyer, new OnUpdateClickListener() {
            @Override
            public void onCancel() {
                mUpdateUiFactory4JiNan.Dissmiss();
            }

            @Override
            public void onMakeSure() {
                //这里直接安装apk 升级
                Intent i = new Intent(Intent.ACTION_VIEW);
                //权限
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The installer is always pointed at this fixed path on external storage, so the
                // downloaded APK must already be saved there.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/download/jntv.apk");
                Uri apkUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    // Android 7.0 起需通过 FileProvider 共享文件
                    apkUri = FileProvider.getUriForFile(AbstractHomeActivity.this, getPackageName() + ".provider", file);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    apkUri = Uri.fromFile(file);
                }
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(i);
                mUpdateUiFactory4JiNan.Dissmiss();
            }
        });
    }

    /**
     * Update path for other tenants; when the update broadcast arrives,
     * UpdateConfigs.updateInfoAfter takes over.
     */
    final void initUpdateReciver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixnevex.chinalmcloud.updateapps");
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver, filter);
    }

    BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("test", "update brodcast onReceive:l?");
            final UpdateConfigs updateconfig = new UpdateConfigs(AbstractHomeActivity.this);
            updateconfig.updateInfoAfter(AbstractHomeActivity.this);
        }
    };


    /**
     * Acts only when UpdateConfigs reports that the server's android_update_versio needs an update
     * and the network is connected. On Wi-Fi it downloads straight from the server's update URL;
     * on other connections it calls updateInfo instead. With no connection, nothing happens until
     * the next launch.
     */
    final void checkIsNeedUpdate() {
        UpdateConfigs updateconfig = new UpdateConfigs(this);
        AppFactoryGlobalConfig.ServerAppConfigInfo configinfo = AppFactoryGlobalConfig.getAppServerConfigInfo(this);

        if (updateconfig.isNeedUpdate(configinfo.getAndroid_update_versio())) {
            if (StringUtils.isNetConnected(AbstractHomeActivity.this)) {
                if (StringUtils.isWifiConnected(AbstractHomeActivity.this)) {
                    updateconfig.wifiToDownLoadApp(this, AppFactoryGlobalConfig.getAppServerConfigInfo(this).getAndroid_update_url());
                } else {
                    updateconfig.updateInfo(this);
                }

            }
        }
    }

    protected final void initStatistic() {
        StatisticUtil.callStartStatistic(getApplicationContext());
        //第一次打开 友盟统计需要
        StatisticUtil.callFirstOpenStatistic(getApplicationContext());
    }

    protected HomeBtnReciver homeBtnReciver;

    /**
     * 注册home按钮监听广播
     */
    void initHomeBtnBroadCast() {
        homeBtnReciver = new HomeBtnReciver();
        IntentFilter homeIntentFilter = new IntentFilter();
        homeIntentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeBtnReciver, homeIntentFilter);
    }

    ///改变主题时如果有特殊需求可在activity里重写这个方法。
    public void changedTheme(int main_bgcolor, int statusbar_bgcolor) {

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // This local shadows the field of the same name and holds only the return value; the field
        // is what tracks double-back timing.
        boolean isExit = false;
        if (!isHigh && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSliding.isMenuShowing()) {
                mSliding.showContent();
                isExit = true;
            } else {
                exitBy2Click();
            }
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    /**
     * Guard that stops repeated Back presses from resending the exit-fullscreen broadcast within
     * one second.
     */
    boolean isOutFull = false;

    /**
     * Handles three cases in order. In full screen it only asks the player to leave full screen.
     * When launched with the "shabi_benxi" extra it finishes just this activity. Otherwise it
     * needs two presses within 2 s: a press at 0 s shows the toast, a press at 1.5 s exits, and a
     * press at 2.5 s would show the toast again.
     */
    protected final void exitBy2Click() {
        if (!isOutFull) {
            if (MultiUtils.isFull) {
                isOutFull = true;
                sendOutFull();
                Timer tExit = new Timer();
                tExit.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isOutFull = false;
                    }
                }, 1000);
                return;// 全屏状态下只发出退出全屏广播
            }
            boolean isFromSbBenXi = getIntent().getBooleanExtra("shabi_benxi", false);
            if (isFromSbBenXi) {
                //从 shabi_benxi 跳转来时直接结束，不做任何的处理
                this.finish();
            } else {
                if (!isExit) {
                    isExit = true;
                    Toast.makeText(AbstractHomeActivity.this, R.string.exit_app, Toast.LENGTH_SHORT).show();
                    Timer tExit = new Timer();
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            isExit = false;
                        }
                    }, 2000);
                } else {
                    // 退出
                    AnalysisUtils.killAppAnalysis(this);
                    this.finish();
                    LogcatHelper.getInstance(this).stop();
                    // Kills the whole process rather than just this activity, so every other
                    // activity and service in it ends too; System.exit follows as a second step.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }
        }

    }

    /**
     * The action name comes from MultiUtils, so the sender here and any receiver built on
     * MultiUtils share the same constant.
     */
    protected final void sendOutFull() {
        Intent intent = new Intent();
        intent.setAction(MultiUtils.outFullbord);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void broadcastRecivehandle(Intent intent) {
        // 因为 个人中心的左菜单有 item 可以启动 提交的的fragment 所以要做处理
        if (mSliding != null) {
            if ("CloseLeftMenu".equals(intent.getAction())) {
                if (mSliding.isMenuShowing()) {
                    mSliding.toggle();
                }
            } else if ("CloseRightMenu".equals(intent.getAction())) {
                if (mSliding.isMenuShowing()) {
                    mSliding.toggle();
                }
            }
        }
    }

    //更新当前的intent
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Both the start and the end of an opening call showMask and checkUser, so the user centre is
     * refreshed twice for each opening.
     */
    class MenuOpenListener implements SlidingMenu.OnOpenListener, SlidingMenu.OnOpenedListener {


        @Override
        public void onOpened() {
            mSliding.showMask();
            checkUser();
        }

        @Override
        public void onOpen() {
            mSliding.showMask();
            checkUser();
        }
    }

    /**
     * Refreshes only when the user is logged in and the left menu is a NewUserCenterHomeFragment;
     * for other menu types or logged-out users, nothing happens.
     */
    private void checkUser() {
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (userInfo.isLogin() && leftMenu instanceof NewUserCenterHomeFragment && leftMenu != null) {
            NewUserCenterHomeFragment userCenterHomeFragment = (NewUserCenterHomeFragment) leftMenu;
            userCenterHomeFragment.refreshLoginInfo(userInfo);
            userCenterHomeFragment.setMenu(true);
        }
    }

    /**
     * Hides the mask at both the start and the end of closing.
     */
    class MenuCloseListener implements SlidingMenu.OnClosedListener, SlidingMenu.OnCloseListener {


        @Override
        public void onClose() {
            mSliding.hideMask();
        }

        @Override
        public void onClosed() {
            mSliding.hideMask();
        }
    }

    @Override
    public void finish() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast);
        if (JiNanTenant.isJiNanQunCheng(this)) {
            JiNanLiveSDKRefelect.dispose();
        }
        super.finish();
    }

    /**
     * Does nothing when mSliding is null. Frame styles "2", "3", "5" and "22" allow a margin swipe
     * to open the menu. Any other value, for example "4" or null, sets TOUCHMODE_NONE, so the menu
     * can then be opened only from code.
     */
    protected void initMenu() {
        if (mSliding != null) {
            mSliding.setOnOpenedListener(openedListener);
            mSliding.setSecondaryOnOpenListner(openedListener);
            mSliding.setOnCloseListener(closeListener);
            mSliding.setOnClosedListener(closeListener);

            String style = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getFrame();
            if ("3".equals(style) || "2".equals(style) || "5".equals(style) || "22".equals(style)) {
                mSliding.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
            } else {
                mSliding.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            }

            mSliding.setBehindOffsetRes(R.dimen.slidingmenu_offset);
            mSliding.setFadeDegree(0.35f);
            mSliding.setFitsSystemWindows(getFitSystemWindow());
            mSliding.setFadeEnabled(false);
            // The last argument is the inverse of getFitSystemWindow, so it always agrees with the
            // setFitsSystemWindows call above.
            mSliding.attachToActivity(this, SlidingMenu.SLIDING_CONTENT, !getFitSystemWindow());
            mSliding.setMenu(R.layout.sliding_frameleft);

            mSliding.setBehindOffset(0.25f);
        }
    }

    /**
     * The result comes entirely from Utility.isBirdLanguageConfig.
     */
    protected final boolean isArable() {
        Configuration config = getResources().getConfiguration();

        String language = getResources().getString(
                R.string.language_arabic);

        boolean isArable = Utility.isBirdLanguageConfig(this);

        return isArable;

    }

    /**
     * GeneralBroadcast passes each received intent to its handle, which is this activity's
     * broadcastRecivehandle.
     */
    protected void initBroadcaseReciver() {
        broadcast = new GeneralBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("OpenLeftMenu");
        intentFilter.addAction("OpenRightMenu");
        intentFilter.addAction("CloseLeftMenu");
        intentFilter.addAction("CloseRightMenu");
        intentFilter.addAction("OpenWeather");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast, intentFilter);
        broadcast.handle = this;
    }

    /**
     * Each successful share calls Addintegral.addintegral with the value 4; errors and cancels are
     * ignored. A new listener is added every time delayCall runs, once for each activity creation.
     */
    protected final void Addintegral() {
        SocialShareControl.addSocialShareListener(new SocialShareControl.SocialShareListener() {
            @Override
            public void shareComplete() {
                Addintegral.addintegral(AbstractHomeActivity.this, 4);
            }

            @Override
            public void shareError(String platform, Throwable t) {

            }

            @Override
            public void shareCancel(String platform) {

            }
        });
    }

    AudioBackgroundBroad audioActionBroad;
    AudioFloatWinUtils audioFloatWinUtils;

    /**
     * Two receivers drive the audio float window. A local one shows or hides the window on
     * ShowAction or HideAction. A global one, registered through Context, closes it on
     * "AudioComplete".
     */
    protected final void initAudioFloatWin() {
        audioFloatWinUtils = new AudioFloatWinUtils(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ShowAction");
        intentFilter.addAction("HideAction");
        audioActionBroad = new AudioBackgroundBroad();
        audioActionBroad.handle = new AudioBackgroundBroad.AudioBackgroudHandle() {
            @Override
            public void handleAudioAction(final Intent intent) {
                String audioActionType = intent.getAction();
                if ("ShowAction".equals(audioActionType)) {
                    // Showing the window and filling it from the intent happens on the UI thread.
                    // Any exception, such as a missing "data" extra making getLogo fail, is
                    // printed and dropped, which can leave the window shown without its details.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                audioFloatWinUtils.showFloatWin();
                                ArticleItem audioData = (ArticleItem) intent.getParcelableExtra("data");
                                CatalogItem catalogItem = intent.getParcelableExtra("catalog");
                                boolean isAlbum = intent.getBooleanExtra("isAlbum", false);
                                audioFloatWinUtils.articleItem = audioData;
                                audioFloatWinUtils.catalogItem = catalogItem;
                                audioFloatWinUtils.isAlbum = isAlbum;
                                audioFloatWinUtils.showImg(audioData.getLogo());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // Any action other than ShowAction closes the window. The filter admits only
                    // ShowAction and HideAction, and LocalBroadcastManager delivers on the main
                    // thread.
                    audioFloatWinUtils.closeDesk();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(audioActionBroad, intentFilter);
        //音频播放完成时关闭悬浮窗
        AudioVodBroadcast audioVodBroadcast = new AudioVodBroadcast();
        audioVodBroadcast.audioLiveBroadHanlder = new AudioVodBroadcast.AudioVodBroad() {

            @Override
            public void updateCurrentTime(Intent intent) {

            }

            @Override
            public void audioComplete(Intent intent) {
                audioFloatWinUtils.closeDesk();
            }

            @Override
            public void seekComplete() {

            }

            @Override
            public void togglePauseAudio(Intent intent) {

            }
        };
        IntentFilter audioVodIntentFilter = new IntentFilter("AudioComplete");
        registerReceiver(audioVodBroadcast, audioVodIntentFilter);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (audioFloatWinUtils != null) {
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            audioFloatWinUtils.top = outRect.top;
        }

    }

    NetStatusBroadcast netStatusBroadcast;

    /**
     * Listens for the system connectivity broadcast and for a custom "NetStatusCheck" action; both
     * arrive at netstatusChange through the handle.
     */
    protected final void initNetStatusBroad() {
        netStatusBroadcast = new NetStatusBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        //网络状态改变
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("NetStatusCheck");
        registerReceiver(netStatusBroadcast, intentFilter);
        netStatusBroadcast.handle = this;
    }

    //处理网络状态的变化
    @Override
    public final void netstatusChange(boolean aviable) {
        if (aviable) {
            // 网络可用，关闭弹窗
            Utility.dismissAllDialog();
        } else {
            //提示设置网络链接
            Utility.showMessage(this, getResources().getString(R.string.home_tishi), getResources().getString(R.string.network_checktips),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent;
                            // Above API 10, the public settings action is used; older releases
                            // need the explicit settings component instead.
                            if (Build.VERSION.SDK_INT > 10) {
                                intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            } else {
                                intent = new Intent();
                                ComponentName component = new ComponentName("com.android.settings",
                                        "com.android.settings.WirelessSettings");
                                intent.setComponent(component);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            startActivity(intent);
                        }
                    }, true);
        }

    }

    protected final void initXGPush() {
    }

    @Override
    public void triggerAmbushAction(Bundle bundle) {
        CatalogItem catalog = bundle.getParcelable("catalog");
        Log.w(InteractTAG.TAG, "triggerAmbushAction");
        if (catalog != null && catalog.getAmbushArrayList() != null && catalog.getAmbushArrayList().size() > 0) {
            clearLastAction();
            initTriggerAction(catalog.getAmbushArrayList().get(0));
        }
    }

    @Override
    public void triggerAmbushAction(Ambush ambush) {
        Log.w(InteractTAG.TAG, "triggerAmbushAction");
        clearLastAction();
        initTriggerAction(ambush);
    }

    InteractDataPresenter interactDataPresenter;

    @Override
    public void clearLastAction() {
        Log.w(InteractTAG.TAG, "清除");
        if (interactDataPresenter != null)
            interactDataPresenter.destory();
        interactDataPresenter = null;
        if (interactDialog != null) {
            try {
                interactDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
            }
            interactDialog = null;
        }
        for (int i = 0; i < interactDialgList.size(); i++) {
            try {
                interactDialgList.get(i).dismissAllowingStateLoss();
            } catch (Exception e) {

            }
        }
        for (int i = 0; i < interactDataPresenterList.size(); i++) {
            interactDataPresenterList.get(i).destory();
        }
        interactDataPresenterList.clear();
        interactDialgList.clear();
    }

    /**
     * The presenter gets this activity as both context and view, so its result comes back through
     * showInteractData or noInteract. Putting at key size() appends, because keys stay contiguous
     * from 0.
     */
    protected final void initTriggerAction(Ambush ambush) {
        interactDataPresenter = new InteractDataPresenter(this, this);
        interactDataPresenterList.put(interactDataPresenterList.size(), interactDataPresenter);
        interactDataPresenter.loadAmbushDetailData(ambush.getId());
        Log.w(InteractTAG.TAG, "加载");
    }

    InteractDialog interactDialog;
    /**
     * SparseArrays used as lists keyed 0 to n-1, for example keys 0 then 1 after a clear;
     * clearLastAction empties them.
     */
    SparseArray<DialogFragment> interactDialgList = new SparseArray<>();
    SparseArray<InteractDataPresenter> interactDataPresenterList = new SparseArray<>();

    @Override
    public void showInteractData(AmbushDetail ambushDetail) {
        Log.w(InteractTAG.TAG, "显示");
        clearLastAction();
        interactDialog = new InteractDialog();
        interactDialgList.put(interactDialgList.size(), interactDialog);
        try {
            if (interactDialog != null) {
                interactDialog.setAmbushClickListener(new InteractDialog.InteractClickObserver() {
                    @Override
                    public void triggerAmbush(AmbushDetail ambushDetail) {
                        if (SDKNewsItemJump.isMoreFunSDK(AbstractHomeActivity.this, ambushDetail.getAct_url())) {
                            interactDialog.dismissAllowingStateLoss();
                            return;
                        } else {
                            ArticleItem data = new ArticleItem();
                            data.setUrl(ambushDetail.getAct_url());
                            data.setType(NewsType.LINK);
                            data.setTitle(ambushDetail.getAct_name());
                            CatalogItem catalog = new CatalogItem();
                            catalog.setCatname(ambushDetail.getAct_name());
                            NewsItemClickUtils.OpenItemNewsHandle(AbstractHomeActivity.this, NewsType.LINK, data, catalog, 0, false, true);
                        }

                    }
                });
                interactDialog.show(getSupportFragmentManager(), ambushDetail);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void noInteract() {

    }

    //来自 fromAPP 的启动不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        boolean isFromApp = getIntent().getBooleanExtra("fromAPP", false);
        if (!isFromApp) {
            super.onSaveInstanceState(bundle);
        }
    }

    @Override
    protected void onResume() {
        SharedPreferences user = getSharedPreferences("user", Context.MODE_PRIVATE);
        boolean reInit = user.getBoolean("user", false);
        if (reInit) {
            Log.w("FUCK", "重新初始化======");
            AppInit.initMust(getApplication());
            AppInit.initNormal();
            user.edit().putBoolean("user", false).commit();
        }
        super.onResume();
        regetLocation();
    }

    /**
     * Keeps the cached location until BaiduLocationUtils reports that the maximum delay has
     * passed. The locator is disposed on both success and failure. On failure, the globals are
     * cleared only below API 23 and only when the network is up; otherwise the previous location
     * values remain.
     */
    void regetLocation() {
        if (!BaiduLocationUtils.overMaxDelay()) {
            Log.w("LBS", "未超过最大定位间隔 暂用缓存");
            return;
        }
        final BaiduLocationUtils baiduLocationUtils = new BaiduLocationUtils();
        baiduLocationUtils.start(this, new BaiduLocationUtils.BaiduLocationListener() {
            @Override
            public void getLocationSuccess(BaiduLocationUtils.BaiduLocationModel baiduLocationModel) {
                baiduLocationUtils.dispose();
                AppFactoryGlobalConfig.locationAddress = baiduLocationModel.address;
                AppFactoryGlobalConfig.latitude = baiduLocationModel.latitude;
                AppFactoryGlobalConfig.longitude = baiduLocationModel.longitude;
                AppFactoryGlobalConfig.location = baiduLocationModel.getLocation();
            }

            @Override
            public void getLocationFailed() {
                baiduLocationUtils.dispose();
                if (Build.VERSION.SDK_INT < 23) {
                    if (Utility.netstatusOk(getApplicationContext())) {
                        AppFactoryGlobalConfig.locationAddress = null;
                        AppFactoryGlobalConfig.latitude = "";
                        AppFactoryGlobalConfig.longitude = "";
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (JiNanTenant.isJiNanAll(this)) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver4JiNan);//蒲公英更新界面
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver);
        }// 自定义升级 更新监听 注销
        if (netStatusBroadcast != null) {
            unregisterReceiver(netStatusBroadcast);
            netStatusBroadcast = null;
        }
        super.onDestroy();

    }

    @Override
    @CallSuper
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shown on the first call regardless of openPush. After that, it is shown only when openPush
     * is on and push_day days have passed since the last showing: push_day 3 gives 3*86,400,000 =
     * 259,200,000 ms. push_day 0 allows it every time. The timestamp and first flag are saved
     * before showing, so declining still starts a new interval. Only the positive button has an
     * action, opening the notification settings.
     */
    protected void showOpenPushDialog() {
        SharedPreferences preferences = getSharedPreferences("PUSH_PERMISSION_CHECKINTERVAL", Context.MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("FIRST_OPEN_PUSH", true);
        long lastTime = 0;
        if (preferences.contains("PUSH_PERMISSION_CHECKINTERVAL")) {
            lastTime = preferences.getLong("PUSH_PERMISSION_CHECKINTERVAL", 0);
        }
        long nowTime = System.currentTimeMillis();
        long push_day = AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.push_day;
        //天数换算为毫秒
        long result = push_day * 60 * 60 * 24 * 1000;

        if (isFirst || (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.openPush && nowTime - lastTime > result)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("PUSH_PERMISSION_CHECKINTERVAL", nowTime);
            editor.putBoolean("FIRST_OPEN_PUSH", false);
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
            String title = getResources().getString(R.string.open_push_permission_title);
            String msg = getResources().getString(R.string.open_push_permission_msg);
            final String GO = getString(R.string.open_push_ok);
            final String MISS = getString(R.string.open_push_no);
            Utility.showMessage(this, title, msg, GO, MISS, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Utility.jumpNotificationSetting(AbstractHomeActivity.this);
                }
            }, false);
        }

    }

    @Override
    public int getStatusBarColor() {
        // Returns 0 while FLAG_FULLSCREEN is set in the window flags; otherwise it uses the
        // superclass colour.
        boolean fullScreen = (getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (fullScreen)
            return 0;
        return super.getStatusBarColor();
    }
}
