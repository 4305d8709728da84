/*
 * Plays one audio album: an AlbumFragment lists the album's items, and picking one fetches its
 * details through NewsDetailInvoker, whose success callback parses the playable lines and can
 * start playback. Playback runs in AudioVodPlayService, which the activity drives with intents
 * carrying an integer "Action" and which reports progress and completion back through
 * AudioVodBroadcast. The fields isPlaying, isComplete and getDeatils are state shared by the
 * click, toggle, broadcast and finish paths. The static AppConfig.albumItemId and albumCatalogId
 * carry the playing album across instances, so reopening the same catalog keeps its playback
 * instead of stopping it.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.cloud.ijkplayersdk.music.MusicPlayer;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.broadcast.AudioVodBroadcast;
import com.ixnevex.newsmodule.fragment.album.AlbumFragment;
import com.ixnevex.newsmodule.interfaces.AlbumClickCall;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.service.servicenotification.MediaNotificationManager;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumAudioActivity extends BaseBackActivity implements
        DataInvokeCallBack<ArticleItemReciver>,
        AudioVodBroadcast.AudioVodBroad {

    /**
     * Chosen in onCreate from the stored PlayMode entry; stays ORDER_PLAY when no entry exists.
     */
    private MusicPlayer.PlayCode VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;
    private final String PlayMode = "PlayMode";
    /**
     * VOD 流转码地址
     */
    protected Map<String, String> lines = new HashMap<>();
    protected ArticleItem articleItem;
    protected CatalogItem navigate;
    protected boolean isPlaying = false;
    /**
     * True when the service has nothing loaded for this item, so the next play press must call
     * startPlay instead of sending the resume action.
     */
    protected boolean isComplete = true;
    /**
     * Set once the current item's details have loaded, or when playback was inherited; finish
     * reads it to decide whether to stop the service.
     */
    protected boolean getDeatils = false;
    protected NewsDetailInvoker newsDetailInvoker;

    public AlbumClickCall call;

    protected CatalogItem catalogItem;
    protected NetImageViewE albumAudio;

    /**
     * 当前播放时间
     */
    protected TextView currentPlayPosition;
    /**
     * 总播放时间
     */
    protected TextView totoalLength;

    protected SeekBar Aseekbar;
    protected AlbumFragment fragment;
    protected ImageButtonX playBtn;
    protected ImageButtonX back;

    /**
     * Set in initBaseViews when this catalog is the one recorded as playing; the first clickItem
     * consumes it and leaves that playback running.
     */
    protected boolean isFromBackPlay = false;
    protected boolean isAutoPlay = true;

    protected void initBaseViews() {
        navigate = getIntent().getParcelableExtra("catalog");
        catalogItem = getIntent().getParcelableExtra("data");
        newsDetailInvoker = new NewsDetailInvoker(this);

        currentPlayPosition = (TextView) findViewById(R.id.currentPlayPosition);
        totoalLength = (TextView) findViewById(R.id.totoalLength);
        albumAudio = (NetImageViewE) findViewById(R.id.albumAudio);

        Aseekbar = (SeekBar) findViewById(R.id.Aseekbar);
        setSeekBarListener();


        // The banner height is width divided by 16/6, about three eighths of the width, so a 1080
        // px wide screen gives roughly 405 px after the int cast truncates.
        float num = 16.0f / 6.0f;

        ViewGroup.LayoutParams layoutParams = albumAudio.getLayoutParams();
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / num);
        albumAudio.setLayoutParams(layoutParams);

        AppConfig appConfig = new AppConfig(this);
        isAutoPlay = appConfig.isAutoplay();

        // The fragment reports each selected item here.
        call = new AlbumClickCall() {
            @Override
            public void clickItem(Parcelable p) {
                articleItem = (ArticleItem) p;

                // The inherited-playback path only flags state as playing and loaded, and redraws
                // the button only when the item is the one recorded in AppConfig.albumItemId. It
                // fetches no details.
                if (isFromBackPlay) {
                    isFromBackPlay = false;
                    isPlaying = true;
                    getDeatils = true;
                    isComplete = false;
                    if (articleItem != null && AppConfig.albumItemId == articleItem.getId()) {
                        updateToggleDrawable();
                    }
                } else {
                    // A normal selection resets to the idle state, records a read, stops the
                    // service and blanks the time labels.
                    isPlaying = false;
                    isComplete = true;
                    getDeatils = false;
                    updateToggleDrawable();
                    if (articleItem != null) {
                        readStatus();
                    }
                    stopPlay();
                    playBtn.setClickable(false);

                    currentPlayPosition.setText(getResources().getString(R.string.albumAudioTime));
                    totoalLength.setText(getResources().getString(R.string.albumAudioTime));
                    Aseekbar.setProgress(0);
                    // The detail request runs 500 ms later. The play button stays unclickable
                    // until success turns it back on.
                    mRootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getAudioDetail();
                        }
                    }, 500);
                }
            }
        };

        playBtn = (ImageButtonX) findViewById(R.id.albumAudioPlayBtn);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAudio();
            }
        });

        // Requires the "data" extra; catalogItem is dereferenced here without a null check. A
        // different catalog clears the global playing record and hides the floating window.
        if (AppConfig.albumCatalogId.equals(catalogItem.getCatid())) {
            isFromBackPlay = true;
        } else {
            stopPlay();
            AppConfig.albumItemId = -1;
            AppConfig.albumCatalogId = "";
            sendHideFloaWinMsg();
        }

        back = (ImageButtonX) findViewById(R.id.albumaduio_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", catalogItem.getCatid());
        bundle.putString("title", catalogItem.getCatname());
        // After a reset this is -1, so the fragment gets no previously played item.
        bundle.putLong("lastItemid", AppConfig.albumItemId);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.listContentInfo_audio, fragment);
        transaction.show(fragment);
        // Runs the transaction synchronously, so the fragment exists before onCreate returns.
        transaction.commitNowAllowingStateLoss();

    }

    protected void getAudioDetail() {
        if (articleItem != null) {
            String navigatId = "";
            if (navigate != null) {
                navigatId = navigate.getCatid();
            }
            UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());
            // The two invoker methods take the user id and catalog id in different argument
            // positions. navigatId is empty when no "catalog" extra was passed.
            if (userInfo.isLogin()) {
                newsDetailInvoker.getArticleByIdWithUid(String.valueOf("" + articleItem.getId()), navigatId, userInfo.getUserid());
            } else {
                newsDetailInvoker.getArticleById(String.valueOf("" + articleItem.getId()), userInfo.getUserid(), navigatId);
            }
        }
    }


    @Override
    public void success(ArticleItemReciver data) {
        // Ignores responses whose state is false or that carry no article, leaving the play button
        // disabled.
        if (data.state && data.articleItem != null) {
            if (data.articleItem != null) {
                // The fragment receives the item that was clicked, not the article returned in
                // data.
                if (fragment != null)
                    fragment.item = articleItem;
            }

            try {
                // The audio field is JSON: cdnConfigEncrypt holds the value later passed to the
                // service, and the PC array holds title/url pairs. A missing PC array leaves lines
                // empty.
                JSONObject objectAll = new JSONObject(data.articleItem.getAudio());
                cdnEncrypt = objectAll.optString("cdnConfigEncrypt");
                JSONArray pcArray = objectAll.optJSONArray("PC");
                lines.clear();

                for (int i = 0; pcArray != null && i < pcArray.length(); i++) {
                    JSONObject object = pcArray.optJSONObject(i);
                    // Entries with the same title overwrite each other; lines is cleared first, so
                    // only this item's entries stay in the map.
                    lines.put(object.optString("title"), object.optString("url"));
                }

                // Shows prop4 as the total length until the first time broadcast overwrites it.
                totoalLength.setText(data.articleItem.getProp4());

                playBtn.setClickable(true);
                getDeatils = true;

                // After a normal click isPlaying is false and isComplete is true, so toggleAudio
                // reaches startPlay.
                if (isAutoPlay) {
                    toggleAudio();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void fault(Object data) {

    }


    protected AudioVodBroadcast broadcast;
    /**
     * Listens for the service's time and completion broadcasts. It then starts the service with
     * action 65284; finish sends 65283 after unregistering.
     */
    protected void initBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Audio_UpdateTime");
        filter.addAction("AudioComplete");

        broadcast = new AudioVodBroadcast();
        // This is a context-wide receiver, and it delivers on the main thread. The floating-window
        // messages below go through LocalBroadcastManager instead.
        registerReceiver(broadcast, filter);
        broadcast.audioLiveBroadHanlder = this;

        Intent intent = new Intent();
        intent.putExtra("Action", 65284);
        intent.setClass(this, AudioVodPlayService.class);
        startService(intent);
    }

    @Override
    public void updateCurrentTime(Intent intent) {
        Aseekbar.setEnabled(true);
        long currentTime = intent.getLongExtra("time", 0);
        long totalTime = intent.getLongExtra("total", 0);

        // Milliseconds are truncated to whole seconds, e.g. time 125500 gives 125.
        int currentSecond = (int) (currentTime / 1000);
        int totalSecond = (int) (totalTime / 1000);

        String currentTimeStr = Tools.convertTimeFormat(currentSecond);
        String totalTimeStr = Tools.convertTimeFormat(totalSecond);

        currentPlayPosition.setText(currentTimeStr);
        totoalLength.setText(totalTimeStr);

        // The bar's max and progress are both in seconds, which seek() relies on.
        Aseekbar.setMax(totalSecond);
        Aseekbar.setProgress(currentSecond);

        // Resuming with action 3 does not set isPlaying. The first time update after it does, and
        // swaps the icon.
        if (isPlaying == false) {
            isPlaying = true;
            updateToggleDrawable();
        }
    }

    @Override
    public void audioComplete(Intent intent) {
        // Marks the item finished, so the next play press starts the stream anew through
        // startPlay.
        isPlaying = false;
        isComplete = true;
        updateToggleDrawable();
    }

    @Override
    public void seekComplete() {

    }

    @Override
    public void togglePauseAudio(Intent intent) {

    }

    /**
     * Sends action 7 with the CDN values from success and global config, plus the item and
     * catalogs the service needs.
     */
    protected void startPlay() {
        Intent intent = new Intent();
        intent.putExtra("Action", 7);
        intent.putExtra("cdnEncrypt", cdnEncrypt);
        intent.putExtra("cdn_iv", AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
        intent.putExtra("cdn_key", AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
        // HashMap does not keep insertion order, so the chosen URL is whichever line the map
        // iterates first. With no lines, no "url" extra is sent.
        if (lines.values().size() > 0) {
            intent.putExtra("url", lines.values().toArray()[0].toString());
        }
        intent.putExtra("data", articleItem);
        intent.putExtra("catalog", catalogItem);
        intent.putExtra("audioType", MediaNotificationManager.TYPE_IMAGE_TEXT);
        intent.putExtra("navigate", navigate);
        intent.setClass(this, AudioVodPlayService.class);
        startService(intent);
    }

    protected void stopLive() {
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(this, AudioLivePlayService.class);
        startService(intent);
    }

    protected void stopPlay() {
        Intent intent = new Intent();
        intent.putExtra("Action", 5);
        intent.setClass(this, AudioVodPlayService.class);
        startService(intent);
    }

    protected void updateToggleDrawable() {
        Drawable toggleDrawable = null;
        if (isPlaying) {
            toggleDrawable = getResources().getDrawable(R.drawable.audio_pausbtn);
        } else {
            toggleDrawable = getResources().getDrawable(R.drawable.audio_playbtn);
        }
        playBtn.setBackground(toggleDrawable);
    }

    String cdnEncrypt;

    /**
     * Three cases: while playing it sends action 2 and clears isPlaying; if paused mid-item it
     * sends action 3; after completion it marks the item incomplete and starts a new stream. The
     * icon is redrawn in every case.
     */
    void toggleAudio() {

        Intent intent = new Intent();
        intent.setClass(this, AudioVodPlayService.class);
        if (isPlaying) {
            isPlaying = false;
            intent.putExtra("Action", 2);
            startService(intent);
        } else {
            if (!isComplete) {
                intent.putExtra("Action", 3);
                startService(intent);
            } else {
                isComplete = false;
                startPlay();
            }
        }
        updateToggleDrawable();
    }


    /**
     * 通知显示悬浮播放窗
     */
    protected final void sendShowFloaWinMsg() {
        Intent intent = new Intent();
        intent.setAction("ShowAction");
        intent.putExtra("data", articleItem);
        intent.putExtra("catalog", catalogItem);
        intent.putExtra("isAlbum", true);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 通知隐藏悬浮播放窗
     */

    protected final void sendHideFloaWinMsg() {
        Intent intent = new Intent();
        intent.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_album_audio;
    }

    @Override
    public void finish() {

        // Drops the read invoker before the playback decision below.
        if (readStatusInvoker != null) {
            readStatusInvoker.destory();
        }
        readStatusInvoker = null;
        boolean isPad = DeviceInfo.getDeviceInfo(this).isPad();
        SharedPreferences aduio = getSharedPreferences("Audio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = aduio.edit();
        // clear() takes effect only at commit, so the "Audio" preferences end up empty or holding
        // just AudioID.
        editor.clear();

        sendHideFloaWinMsg();

        // Playback stops with action 4 and the global record is wiped on a pad, or when details
        // loaded but nothing is playing. With no details loaded on a phone, the globals keep their
        // earlier values.
        if ((!isPlaying && getDeatils) || isPad) {
            Intent intent = new Intent();
            intent.putExtra("Action", 4);
            intent.setClass(this, AudioVodPlayService.class);
            startService(intent);

            AppSharePreference.clearShareData(TAG, this);
            AppSharePreference.clearShareData(PlayMode, this);
            AppConfig.albumItemId = -1;
            AppConfig.albumCatalogId = "";
        } else {
            // While playing, the floating window is shown 500 ms later and this item and catalog
            // become the global record, so reopening this catalog takes the inherited path.
            if (isPlaying) {
                mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendShowFloaWinMsg();
                    }
                }, 500);
                if (articleItem != null) {
                    editor.putLong("AudioID", articleItem.getId());
                    AppConfig.albumItemId = articleItem.getId();
                    AppConfig.albumCatalogId = catalogItem.getCatid();
                }
            }
        }
        editor.commit();

        // Action 6 is sent on every finish, whatever branch ran above.
        Intent intent = new Intent();
        intent.putExtra("Action", 6);
        intent.setClass(this, AudioVodPlayService.class);
        startService(intent);

        super.finish();

        if (null != newsDetailInvoker) {
            newsDetailInvoker.destory();
            newsDetailInvoker = null;
        }
        if (null != newsDetailInvoker) {
            newsDetailInvoker.destory();
            newsDetailInvoker = null;
        }
        // broadcast is non-null only after initBroad has run.
        if (broadcast != null) {
            unregisterReceiver(broadcast);
            Intent intent1 = new Intent();
            intent1.putExtra("Action", 65283);
            intent1.setClass(this, AudioVodPlayService.class);
            startService(intent1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the tracked video and audio task lists, then registers this activity as the audio
        // task, all before super.onCreate.
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.AudioActivity.add(this);


        super.onCreate(savedInstanceState);
        // Sends action 4 to the live audio service before this album's playback is set up.
        stopLive();
        Map<String, ? extends Object> data = AppSharePreference.getSharedData(PlayMode, this);
        if (data != null && data.containsKey(PlayMode)) {
            // The stored value is stringified, then parsed, so it works whether it was saved as a
            // number or text. 65281 selects single loop.
            if (Integer.valueOf(data.get(PlayMode) + "") == 65281) {
                VodPlayMode = MusicPlayer.PlayCode.SINGLE_LOOP_PLAY;
            } else {
                VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;
            }
        }

        // The receiver is registered before initBaseViews, but main-thread delivery means no
        // broadcast reaches the views before onCreate returns.
        initBroad();


        initBaseViews();
    }


    boolean isSeekAction = false;

    protected void setSeekBarListener() {
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is logged only once a drag has started.
                if (isSeekAction)
                    Log.v(TAG, "progress: " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekAction = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds because updateCurrentTime set the max in seconds.
                int iseekPos = seekBar.getProgress();
                seek(iseekPos);
                Log.v(TAG, "seek to " + iseekPos);

            }
        };
        Aseekbar.setOnSeekBarChangeListener(seekListener);
    }

    protected void seek(int postion) {
        // Seeking is ignored while no item is loaded or after it completed.
        if(!isComplete) {
            Intent intent = new Intent();
            intent.putExtra("Action", 9);
            intent.setClass(this, AudioVodPlayService.class);
            // Seconds become milliseconds, e.g. position 90 sends 90000.
            intent.putExtra("time", postion * 1000L);
            startService(intent);
        }
    }

    ReadStatusInvoker readStatusInvoker;

    public void readStatus() {
        // Each call replaces readStatusInvoker. A successful response reports the server's
        // virtualIncrement, and a fault reports 1 read.
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, data.virtualIncrement);
            }

            @Override
            public void fault(Object data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1L);

            }
        });
        readStatusInvoker.readStatistics(articleItem.getId() + "", 1);
        pushBehavior();
    }

    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // Nothing is reported until an item has been selected. onStop applies the same check for
        // readExit.
        if (articleItem != null) {
            AcquisitionManager.getInstance().readEnter(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (articleItem != null) {
            AcquisitionManager.getInstance().readExit(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

}
