/*
 * Shows one on-demand audio article and drives its playback by sending command intents, each
 * carrying an integer "Action" code, to AudioVodPlayService, while the service reports progress,
 * completion and toggles back through AudioVodBroadcast. On creation the activity restores the
 * saved stream line and play mode, stops other audio and video tasks, and after a short delay
 * fetches the article detail and its related-audio list. When the detail arrives, the "PC" array
 * of the audio JSON is parsed into stream lines, and one line is handed to the service unless
 * continuing an existing playback. Line choice and play mode are persisted through
 * AppSharePreference under TAG and PlayMode, and finish decides between stopping playback and
 * leaving it to a floating window.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.cloud.ijkplayersdk.music.MusicPlayer;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.broadcast.AudioVodBroadcast;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.service.servicenotification.MediaNotificationManager;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.RelativeNewsInvoker;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.view.AudioBottomDialog;
import com.ixnevex.newsmodule.view.SpinnerPopWindow;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioVodDetailActivity extends BaseAudioActivity implements AudioVodBroadcast.AudioVodBroad,
        AdapterView.OnItemClickListener, DataInvokeCallBack<ArticleListData> {

    /**
     * Stream line title to url, filled by sendPlayCMD in the order of the "PC" array; a repeated
     * title overwrites the earlier url here, while streamLabelList still keeps both labels.
     */
    Map<String, String> lineMap = new LinkedHashMap<String, String>();

    /**
     * Index into the "PC" array of the line being played; -1 means no choice yet. It is persisted
     * under TAG by startPlay and by both line pickers, and restored in onCreate.
     */
    int lineIndex = -1;

    /**
     * Line titles in array order, shared by the bottom dialog adaptor and the fullscreen spinner,
     * so list positions map straight onto lineIndex.
     */
    List<String> streamLabelList = new ArrayList<String>();

    AudioStreamLineAdaptor streamLabelAdaptor;

    BaseAdapter myAdadpter = null;

    /**
     * Defaults to order play when no mode has been saved; onCreate and togglePlayMode are the only
     * places that change it.
     */
    MusicPlayer.PlayCode VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;

    AudioBottomDialog<String> audioBottomPopWin;

    /**
     * Used both as the preference name and as the map key for the saved play-mode value.
     */
    final String PlayMode = "PlayMode";

    NewsDetailInvoker newsDetailInvoker;

    AudioDetailCallBack audioDetailCallBack;

    RelativeNewsInvoker relativeNewsInvoker;

    /**
     * Pending seek position in milliseconds, set only when seeking after playback completed;
     * startPlay sends it once and resets it to zero.
     */
    long seekTime;

    //音频详情点击底部弹出窗
    AudioVodRelativeBottomFragment<ArticleItem> audioRelativePopWin;
    AuidoRealtiveAdaptor audioRelativeAdaptor;
    /**
     * Row of the related-audio list drawn highlighted by AuidoRealtiveAdaptor; -1 matches no row,
     * so none is highlighted.
     */
    int playListIndex = -1;
    protected List<ArticleItem> audioList = new ArrayList<ArticleItem>();
    AudioVodBroadcast broadcast;

    /**
     * Registers this activity as the running audio task before super.onCreate, then restores saved
     * state, builds popups, receivers and invokers, and starts loading. Views such as programBtn
     * are used only after super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //停止其他音视频的任务
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.AudioActivity.add(this);
        super.onCreate(savedInstanceState);


        programBtn.setVisibility(View.GONE);

        // Restores the line picked last time; the stored value is turned into text and parsed
        // back, so any numeric type saved under TAG works.
        Map<String, ? extends Object> value = AppSharePreference.getSharedData(TAG, this);
        if (value != null && value.containsKey(TAG)) {
            lineIndex = Integer.valueOf(value.get(TAG) + "");
        }

        Map<String, ? extends Object> valuePlayMode = AppSharePreference.getSharedData(PlayMode, this);
        if (valuePlayMode != null && valuePlayMode.containsKey(PlayMode)) {
            int index = Integer.valueOf(valuePlayMode.get(PlayMode) + "");
            // A saved 65281 selects single-loop play; any other saved value falls back to order
            // play, matching the two values togglePlayMode writes.
            if (index == 65281) {
                VodPlayMode = MusicPlayer.PlayCode.SINGLE_LOOP_PLAY;
            } else {
                VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;
            }
        }

        iniSpinner();
        audioBottomPopWin = new AudioBottomDialog<String>(this);

        //相关音频
        audioRelativeAdaptor = new AuidoRealtiveAdaptor(this, audioList);
        audioRelativePopWin = new AudioVodRelativeBottomFragment<ArticleItem>(this);
        audioRelativePopWin.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views, so they are shifted to index audioList; a
                // header tap or an index past the end is ignored.
                int idx = position - audioRelativePopWin.audio_bottom_list.getHeaderViewsCount();
                if (idx >= 0 && idx <= audioList.size() - 1) {
                    ArticleItem item = audioList.get(idx);
                    if (item != null) {
                        // Switching to a related item resets the layout and reloads details and
                        // playback for that item, the same path onCreate uses for the first
                        // article.
                        articleItem = item;
                        if (null != articleItem) {
                            readStatus();
                        }

                        setArgs();
                        customViewLayout();
                        gotoPlay();

                    }
                }
            }
        });

        audioBottomPopWin.setItemClickListener(this);

        customViewLayout();
        initBroad();
        audioDetailCallBack = new AudioDetailCallBack();
        newsDetailInvoker = new NewsDetailInvoker(audioDetailCallBack);
        relativeNewsInvoker = new RelativeNewsInvoker(this);
        // Uses the like state of the item the activity was opened with; it is set again from the
        // fetched detail in AudioDetailCallBack.
        newsLikePresenter.setIsSupport(this.articleItem.getIsSupport());

        //上次播放的不是当前音频时先停止播放
        SharedPreferences mySharedPreferences = getSharedPreferences("Audio", MODE_PRIVATE);
        // Defaults to 0 when nothing is stored. The "Audio" preferences are cleared after each
        // successful detail load, so this comparison only sees an id written elsewhere since then.
        Long AID = mySharedPreferences.getLong("Audio_ID", 0);

        // When the stored id differs from the current article, the service is sent stop code 5 so
        // a previous track does not keep playing under this screen.
        if (AID.longValue() != articleItem.getId()) {
            stopPlay();
        }

        gotoPlay();

        updatePlayModeDrawable();

        seekbar.setProgress(0);
        setSeekBarListener();
    }

    @Override
    protected void bindAudioService() {
        Intent intent = new Intent(this, AudioVodPlayService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the connection object comes
        // from the base class.
        bindService(intent, audioServiceConnect, BIND_AUTO_CREATE);           	//绑定服务
    }

    boolean isSeekAction = false;

    protected void setSeekBarListener() {
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // isSeekAction only gates the logging of progress; the actual seek happens once,
                // when the drag ends.
                if (isSeekAction) {
                    Log.v(TAG, "progress: " + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekAction = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds, because updateCurrentTime sets max and progress from
                // millisecond values divided by 1000.
                int iseekPos = seekBar.getProgress();
                seek(iseekPos);
                Log.v(TAG, "seek to " + iseekPos);
            }
        };

        seekbar.setOnSeekBarChangeListener(seekListener);

    }

    /**
     * Converts the seekbar position from seconds back to milliseconds, e.g. 60 becomes 60000.
     * While a track is loaded the service gets code 9 with that time; after completion the time is
     * stored in seekTime and playback is requested again through the network check.
     */
    protected void seek(int postion) {
        if (!isComplete) {
            Intent intent = new Intent();
            intent.putExtra("Action", 9);
            intent.setClass(this, AudioVodPlayService.class);
            intent.putExtra("time", postion * 1000l);
            this.startService(intent);
        } else {
            seekTime = postion * 1000l;
            checkNetAndsendPlayCMD();
        }
    }

    protected void gotoPlay() {
        // Stops the live-audio service first so live and on-demand playback do not run together.
        stopLive();
        // The detail request runs 500 ms later on the root view; getAudioDetail returns early once
        // isFinish is set, which covers a delayed run after the screen closes.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAudioDetail();
            }
        }, 500);
    }

    protected void stopPlay() {
        Intent intent = new Intent();
        intent.putExtra("Action", 5);
        intent.setClass(AudioVodDetailActivity.this, AudioVodPlayService.class);
        this.startService(intent);
    }

    protected void stopLive() {
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(AudioVodDetailActivity.this, AudioLivePlayService.class);
        this.startService(intent);
    }

    @Override
    public void netChangeStopPlay() {
        // The play icon is shown and made unclickable, so the user cannot resume until the network
        // comes back and netChangePlay resends the play command.
        super.netChangeStopPlay();
        Log.d(TAG, "netChangeStopPlay  togglePauseBtn.setImageResource(R.drawable.audio_playbtn)");
        togglePauseBtn.setImageResource(R.drawable.audio_playbtn);
        togglePauseBtn.setClickable(false);
        stopPlay();

    }

    @Override
    public void netChangePlay() {
        super.netChangePlay();
        sendPlayCMD();
    }

    @Override
    protected void onPaidAudio(String audio) {
        // Replaces the article audio JSON with the paid one before the play command is rebuilt
        // from it.
        articleItem.setAudio(audio);
        checkNetAndsendPlayCMD();
    }

    protected void checkNetAndsendPlayCMD() {
        Log.d(TAG, "checkNetAndsendPlayCMD");
        // Only routes into checkNetType, which this class overrides to skip the check while
        // continuing an existing playback.
        checkNetType();
    }

    @Override
    public void success(ArticleListData result) {
        // The list is cleared on every result and refilled only when the result state is true, so
        // a failed result leaves no related audio and openProgramList shows its empty-toast.
        audioList.clear();
        if (result.state)
            audioList.addAll(result.articleList);

    }

    @Override
    public void fault(Object data) {

    }

    /**
     * Puts the controls into the not-yet-loaded state: buttons not clickable, time reset to zero,
     * total blank and the seekbar disabled until the detail loads or the service reports time.
     */
    protected void customViewLayout() {
        audioTitle.setVisibility(View.GONE);
        audioProgram.setVisibility(View.GONE);

        next_audioBtn.setVisibility(View.GONE);
        prev_audioBtn.setVisibility(View.GONE);

        next_audioBtn.setClickable(false);
        prev_audioBtn.setClickable(false);
        togglePauseBtn.setClickable(false);
        currentPlayPosition.setText(Tools.convertTimeFormat(0));
        totoalLength.setText("");

        seekbar.setEnabled(false);

        loopModeBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.loopModeBtn) {
            togglePlayMode();
        }
    }

    /**
     * Flips between single loop and order play, saves 65281 or 65282 for onCreate to read back,
     * updates the button and passes the same value to the service with code 8.
     */
    protected void togglePlayMode() {
        int value;
        if (VodPlayMode == MusicPlayer.PlayCode.SINGLE_LOOP_PLAY) {
            VodPlayMode = MusicPlayer.PlayCode.ORDER_PLAY;
            value = 65282;//MusicPlayer.PlayCode.ORDER_PLAY;
        } else {
            VodPlayMode = MusicPlayer.PlayCode.SINGLE_LOOP_PLAY;
            value = 65281;//MusicPlayer.PlayCode.SINGLE_LOOP_PLAY;
        }
        HashMap playMode = new HashMap<String, Integer>();
        playMode.put(PlayMode, value);
        AppSharePreference.saveData(PlayMode, playMode, this);

        updatePlayModeDrawable();

        Intent intent = new Intent();
        intent.setClass(this, AudioVodPlayService.class);
        intent.putExtra("Action", 8);
        intent.putExtra("PlayMode", value);
        startService(intent);
    }

    /**
     * Picks one of four drawables from play mode and fullscreen state and uses it for both the
     * pressed and normal images, so the button shows no press change.
     */
    protected void updatePlayModeDrawable() {
        Drawable drawable;
        if (VodPlayMode == MusicPlayer.PlayCode.SINGLE_LOOP_PLAY) {
            if (isFullScreen()) {
                drawable = getResources().getDrawable(R.drawable.audio_playmode_signleloop);
            } else {
                drawable = getResources().getDrawable(R.drawable.audio_play_order_select);
            }
        } else {
            if (isFullScreen()) {
                drawable = getResources().getDrawable(R.drawable.audio_playmode_onecetime);
            } else {
                drawable = getResources().getDrawable(R.drawable.audio_play_order);
            }
        }
        ImageButtonX imageButtonX = loopModeBtn;
        loopModeBtn.pressImg = drawable;
        imageButtonX.normalImg = drawable;
        loopModeBtn.updateEffDrawable();
    }

    @Override
    public void checkNetType() {
        // Skipped while fromAudioWinUtils or continuePlay is set; AudioDetailCallBack clears both
        // flags after handling a detail result.
        if (!fromAudioWinUtils && !continuePlay)
            super.checkNetType();
    }

    protected void sendPlayCMD() {

        try {
            // Any failure here, such as audio text that is not JSON or has no "PC" array, ends in
            // the catch block and shows the news error toast.
            JSONObject video = new JSONObject(this.articleItem.getAudio());

            JSONArray tsAddress = video.optJSONArray("PC");

            // The cdn config string goes to the service with the url so the stream can be
            // decrypted with the configured key and iv.
            cdnEncrypt = video.optString("cdnConfigEncrypt");
            // Both collections are rebuilt on each call, so they always match the audio JSON
            // currently set on articleItem.
            streamLabelList.clear();
            lineMap.clear();

            // Only one line is played per call. With no saved choice (lineIndex -1), the last
            // entry in "PC" is played if its url is non-empty; otherwise the saved index picks the
            // line. A saved index beyond the array length is dropped, so the last entry is used.
            if (lineIndex >= tsAddress.length()) {
                // Example: with a saved index of 3 and a two-entry array, lineIndex becomes -1,
                // and the loop plays entry 1 if its url is non-empty.
                lineIndex = -1;
            }
            for (int i = 0; i < tsAddress.length(); i++) {
                JSONObject line = tsAddress.optJSONObject(i);
                String title = line.optString("title");
                url = line.optString("url");
                lineMap.put(title, url);
                if (lineIndex == -1) {
                    if (i == tsAddress.length() - 1) {
                        if (!TextUtils.isEmpty(url)) {
                            lineIndex = i;
                            playWithKinds(url, articleItem, cdnEncrypt);
                            streamLineBtn.setText(title);
                        }
                    }
                } else if (i == lineIndex) {
                    if (!TextUtils.isEmpty(url)) {
                        lineIndex = i;
                        playWithKinds(url, articleItem, cdnEncrypt);
                        streamLineBtn.setText(title);
                    }
                }

                // Titles are added for every entry, including ones whose url is empty, so the
                // picker lists all lines.
                streamLabelList.add(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, R.string.noraml_newserror);
        }

    }

    @Override
    void openProgramList() {
        // With no related items a toast is shown instead of opening the popup.
        if (audioRelativeAdaptor.getCount() == 0) {
            ToastUtil.showCustomView(this, R.string.no_releative_audio_resource);

        } else {
            audioRelativePopWin.show(mRootView, false);
            audioRelativePopWin.setListAdaptor(audioRelativeAdaptor);
        }

    }

    protected void initBroad() {
        // Listens for time updates, completion and toggles from the service; the broadcast class
        // calls back into this activity through audioLiveBroadHanlder.
        IntentFilter filter = new IntentFilter();
        filter.addAction("Audio_UpdateTime");
        filter.addAction("AudioComplete");
        filter.addAction("toggle_audio");

        broadcast = new AudioVodBroadcast();
        registerReceiver(broadcast, filter);
        broadcast.audioLiveBroadHanlder = this;

        Intent intent = new Intent();
        // Code 65284 is sent right after registering, and finish sends 65283 when it unregisters.
        intent.putExtra("Action", 65284);
        intent.setClass(this, AudioVodPlayService.class);
        this.startService(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected List<View> getPaidViews() {
        // Only the seekbar is listed as a view tied to paid content.
        List<View> list = new ArrayList<View>();
        list.add(seekbar);
        return list;
    }

    /**
     * Playback is left running only on a non-pad device while playing, in which case a floating
     * window is shown if a line choice was saved. Otherwise the service gets code 4, both saved
     * preferences are cleared and any floating window is hidden. Code 6 is sent in every case.
     */
    @Override
    public void finish() {
        boolean go = false;
        Map<String, ? extends Object> value = AppSharePreference.getSharedData(TAG, this);
        if (value != null && value.containsKey(TAG)) {
            if (isPlay)
                go = true;
        }
        //判断是否需要悬浮窗
        boolean show = DeviceInfo.getDeviceInfo(this).isPad();
        if (!isPlay || show) {
            Intent intent = new Intent();
            intent.putExtra("Action", 4);
            intent.setClass(this, AudioVodPlayService.class);
            this.startService(intent);

            AppSharePreference.clearShareData(TAG, this);
            AppSharePreference.clearShareData(PlayMode, this);
            sendHideFloaWinMsg();
        } else {
            if (go)
                sendShowFloaWinMsg();
        }

        Intent intent = new Intent();
        intent.putExtra("Action", 6);
        intent.setClass(this, AudioVodPlayService.class);
        this.startService(intent);

        super.finish();

        // The invokers are released and nulled after super.finish so a later callback cannot reach
        // them.
        if (newsDetailInvoker != null)
            newsDetailInvoker.destory();
        newsDetailInvoker = null;
        if (relativeNewsInvoker != null)
            relativeNewsInvoker.destory();
        relativeNewsInvoker = null;
        // The broadcast handler is detached before unregistering so a broadcast still in flight
        // does not call back into a finished activity.
        if (broadcast != null) {
            broadcast.audioLiveBroadHanlder = null;
            unregisterReceiver(broadcast);
            Intent stopIntent = new Intent();
            stopIntent.putExtra("Action", 65283);
            stopIntent.setClass(this, AudioVodPlayService.class);
            this.startService(stopIntent);
        }

    }

    protected void getAudioDetail() {
        // A delayed call from gotoPlay may land after the activity has finished.
        if (isFinish)
            return;

        relativeNewsInvoker.getRelativeVideoList(String.valueOf(articleItem.getId()));
        // An empty string is sent as the column id when there is no catalog item.
        String navigate_id = catalogItem != null ? catalogItem.getCatid() : "";
        UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());
        boolean isLogin = userInfo.isLogin();
        // The two invoker methods take the user id and column id in different argument positions,
        // so the order here follows each method.
        if (isLogin) {
            newsDetailInvoker.getArticleByIdWithUid(String.valueOf("" + articleItem.getId()), //aid：文章ID
                    navigate_id,//nid：栏目ID
                    userInfo.getUserid());//当前用户的userid
        } else {
            newsDetailInvoker.getArticleById(String.valueOf("" + articleItem.getId()), //aid：文章ID
                    userInfo.getUserid(),
                    navigate_id);//nid：栏目ID
        }

    }

    protected void playWithKinds(String url, ArticleItem articleItem, String cdnEncrypt) {
        // When auto play is off, nothing is sent to the service; the play button is made clickable
        // so the user can start the track.
        if (isAutoPlay) {//判断用户设置并且和网络状态
            startPlay(url, articleItem, cdnEncrypt);
        } else {
            Log.d(TAG, "playWithKinds  togglePauseBtn.setImageResource(R.drawable.audio_playbtn)");
            togglePauseBtn.setImageResource(R.drawable.audio_playbtn);
            togglePauseBtn.setClickable(true);
        }
    }

    @Override
    public void startPlay(String url, ArticleItem articleItem, String cdnEncrypt) {
        // Marks the track as playing and not completed, so togglePauseAudio will pause, and seek
        // will talk to the service directly.
        getDeatils = true;
        isPlay = true;
        isComplete = false;

        Intent intent = new Intent();
        intent.putExtra("Action", 7);
        intent.putExtra("url", url);
        intent.putExtra("data", articleItem);
        intent.putExtra("cdnEncrypt", cdnEncrypt);
        //解密锚点
        intent.putExtra("cdn_iv", AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
        intent.putExtra("cdn_key", AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);

        intent.putExtra("catalog", catalogItem);
        //标记播放是直播还是点播
        intent.putExtra("audioType", MediaNotificationManager.TYPE_VOD);
        //seekTime
        if (seekTime > 0) {
            intent.putExtra("seek", seekTime);
            seekTime = 0;
        }
        intent.setClass(this, AudioVodPlayService.class);
        this.startService(intent);

        updateToggleDrawable();

        togglePauseBtn.setClickable(true);

        // Saves the line actually played, so the next opening of this screen starts on the same
        // line.
        HashMap lineMap = new HashMap<String, Integer>();
        lineMap.put(TAG, lineIndex);
        AppSharePreference.saveData(TAG, lineMap, this);
    }

    protected void changeLinePlay() {
        Intent intent = new Intent();
        // Sends the same code 5 as stopPlay, then resolves and plays the line chosen in lineIndex.
        intent.putExtra("Action", 5);
        intent.setClass(AudioVodDetailActivity.this, AudioVodPlayService.class);
        this.startService(intent);
        checkNetAndsendPlayCMD();
    }

    @Override
    void togglePauseAudio() {
        Intent intent = new Intent();
        intent.setClass(this, AudioVodPlayService.class);
        // Pauses with code 2 when playing. When paused it resumes with code 3, unless the track
        // has completed, in which case the stream is requested again through sendPlayCMD.
        if (isPlay) {
            isPlay = false;
            intent.putExtra("Action", 2);
        } else {
            isPlay = true;
            if (!isComplete) {
                intent.putExtra("Action", 3);
            } else {
                sendPlayCMD();
            }

        }
        this.startService(intent);
        updateToggleDrawable();
    }

    @Override
    public void updateCurrentTime(Intent intent) {
        // Time updates mean a stream is loaded, so seeking is allowed again after a line change
        // disabled it.
        seekbar.setEnabled(true);

        long time = intent.getLongExtra("time", 0);
        long total = intent.getLongExtra("total", 0);

        // Service times are in milliseconds and the seekbar works in whole seconds; e.g. time
        // 125400 and total 300000 give progress 125 of max 300.
        int cur = (int) (time / 1000);
        int tot = (int) (total / 1000);

        String currentTime = Tools.convertTimeFormat(cur);
        String duration = Tools.convertTimeFormat(tot);
        currentPlayPosition.setText(currentTime);
        totoalLength.setText(duration);
        seekbar.setMax(tot);
        seekbar.setProgress(cur);
        isPlay = true;
        if (fromAudioWinUtils)
            isFirst = false;

    }

    @Override
    public void audioComplete(Intent intent) {
        // isComplete makes the next resume or seek rebuild the play command instead of resuming
        // the finished stream.
        isPlay = false;
        isComplete = true;
        updateToggleDrawable();
    }

    @Override
    void showStreamLine() {
        if (!isFullScreen()) {
            // The adaptor is created once and reused, since it reads streamLabelList, which
            // sendPlayCMD refills in place.
            if (streamLabelAdaptor == null)
                streamLabelAdaptor = new AudioStreamLineAdaptor(this, streamLabelList);
            audioBottomPopWin.setListAdaptor(streamLabelAdaptor);

            // The dialog view is added to the root only once; adding a view that already has a
            // parent throws in Android.
            if (audioBottomPopWin.getParent() == null)
                ((ViewGroup) mRootView).addView(audioBottomPopWin);

            if (showAnimation == null)
                showAnimation = AnimationUtils.loadAnimation(this, R.anim.show_audio_program_animation);
            // Reset lets the cached slide-in animation run again each time the dialog opens.
            showAnimation.reset();
            audioBottomPopWin.startAnimation(showAnimation);
        } else {
            // In fullscreen a dropdown under the line button is used; its width matches the
            // button, and the opened background is swapped back by the dismiss listener set in
            // iniSpinner.
            mSpinnerPop.setWidth(streamLineBtn.getWidth());
            mSpinnerPop.setList(streamLabelList);
            streamLineBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_audio_stream_open));
            mSpinnerPop.showAsDropDown(streamLineBtn);
        }
    }


    class AudioStreamLineAdaptor extends BaseAdaptor<String> {

        public AudioStreamLineAdaptor(Context context, List<String> list) {
            super(context, list);
        }

        public AudioStreamLineAdaptor(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (null == convertView) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.aappfactory_vod_audiosource_change_item,
                                null);

            }

            TextView audioLineItem = (TextView) Utility.findViewById(
                    convertView, R.id.audioLineItem);
            audioLineItem.setText((CharSequence) getItem(position));

            ImageView imageViewCheck = (ImageView) Utility.findViewById(
                    convertView, R.id.image_checked);

            // A row is checked when its label equals the line button text, so every line sharing
            // the current title shows the check.
            if (streamLineBtn.getText().equals(getItem(position))) {
                imageViewCheck.setImageResource(R.drawable.image_check);
            } else {
                imageViewCheck.setImageResource(R.drawable.image_uncheck);
            }

            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The dialog list has header views, so the position is shifted; a tap on a header gives a
        // negative index and is ignored.
        int index = position - audioBottomPopWin.audio_bottom_list.getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        // The seekbar stays disabled until the service reports time for the new line.
        seekbar.setEnabled(false);
        String title = streamLabelList.get(index);
        streamLineBtn.setText(title);
        lineIndex = index;
        changeLinePlay();
        HashMap lineMap = new HashMap<String, Integer>();
        lineMap.put(TAG, lineIndex);
        AppSharePreference.saveData(TAG, lineMap, this);
    }


    class AudioDetailCallBack implements DataInvokeCallBack<ArticleItemReciver> {

        @Override
        public void success(ArticleItemReciver data) {
            // Runs when the article detail arrives, replacing the passed-in item with the fetched
            // one and starting playback or resuming the running one.
            if (data.state) {
                isGetDeatils = true;
                // The title is set before articleItem is replaced, so it uses the item the screen
                // was opened with, skipped when that item's fromComponent is 1.
                if (articleItem != null && articleItem.getFromComponent() != 1)
                    setNewsTitle();
                articleItem = data.articleItem;

                //判断如果goodid不为空，则去请求购买判断接口
                if (TextUtils.isEmpty(articleItem.getGoodsID())) {
                    normalPayUtil.showPaidView();
                } else {
                    normalPayUtil.judgeShowPayView(articleItem);
                }

                //后台关闭点赞时重置点赞状态
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getApplicationContext()).cancelSupport == 0) {
                    articleItem.setIsSupport(0);
                }
                loadedImg = false;

                setArgs();

                commentsBadgeView.setBadgeText("" + articleItem.getCommentCount());
                if (articleItem.getCommentCount() > 0)
                    commentsBadgeView.showBadgeText(true);
                else {
                    commentsBadgeView.showBadgeText(false);
                    commentsBadgeView.setBadgeTextViewGone();
                }

                seekbar.setEnabled(true);

                //音频ID
                AudioIDs = articleItem.getId();
                //音乐断点
                SharedPreferences mySharedPreferences = getSharedPreferences("Audio", MODE_PRIVATE);

                if (continuePlay) {
                    // isPlay is set to the opposite of the service state because togglePauseAudio
                    // flips it before sending; e.g. a playing service gives false here, and the
                    // toggle then sets true and sends resume code 3, keeping playback running.
                    isPlay = !serviceBinder.isPlay();
                    isFirst = false;
                    togglePauseAudio();
                    togglePauseBtn.setClickable(true);
                } else {
                    checkNetAndsendPlayCMD();
                }

                // Both flags are cleared here so later checkNetType calls run the normal check
                // again.
                continuePlay = false;
                fromAudioWinUtils = false;
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // Clears all "Audio" preferences, including the Audio_ID that onCreate compares
                // against the article id.
                editor.clear();
                SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
                Addintegral.addintegral(AudioVodDetailActivity.this, 2);

                newsLikePresenter.setIsSupport(articleItem.getIsSupport());

                //设置喜欢
                if (openLikeBtn)
                    NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, likeBadgeView, likeBadgeView.getBadgeTextView(), articleItem, AudioVodDetailActivity.this);

                getComponentData();

            } else {
                isGetDeatils = true;
                ToastUtil.show(AudioVodDetailActivity.this, R.string.noraml_newserror);
                fromAudioWinUtils = false;
            }

        }

        @Override
        public void fault(Object data) {
            // A failed request shows the error toast but leaves articleItem and the controls as
            // they were.
            ToastUtil.show(AudioVodDetailActivity.this, R.string.noraml_newserror);
            fromAudioWinUtils = false;
        }

    }

    //弹出框
    SpinnerPopWindow<String> mSpinnerPop;
    Animation showAnimation;

    public void iniSpinner() {

        // Spinner positions index streamLabelList directly, since this popup has no header rows;
        // the choice is saved and played the same way as in the bottom dialog.
        mSpinnerPop = new SpinnerPopWindow<String>(this, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                seekbar.setEnabled(false);
                String title = streamLabelList.get(position);
                streamLineBtn.setText(title);
                lineIndex = position;
                changeLinePlay();
                HashMap lineMap = new HashMap<String, Integer>();
                lineMap.put(TAG, lineIndex);
                AppSharePreference.saveData(TAG, lineMap, AudioVodDetailActivity.this);
                mSpinnerPop.dismiss();

            }
        });

        mSpinnerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {

                // Restores the closed background on any dismiss, whether after a pick or a tap
                // outside.
                streamLineBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_audio_stream));
            }
        });
    }

    @Override
    public void seekComplete() {


    }

    @Override
    public void togglePauseAudio(Intent intent) {
        // Toggles from the service broadcast use the same pause and resume path as the on-screen
        // button.
        togglePauseAudio();
    }


    //相关音频展开
    class AuidoRealtiveAdaptor extends BaseAdaptor<ArticleItem> {

        public AuidoRealtiveAdaptor(Context context, List<ArticleItem> list) {
            super(context, list);
        }

        public AuidoRealtiveAdaptor(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (null == convertView) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.aappfactory_audiorealtive_item,
                                null);

            }

            TextView audioLineItem = (TextView) Utility.findViewById(convertView, R.id.audioLineItem);
            // Each row shows the item title with a paid label when the item needs one, styled with
            // the pay label size and corner radius.
            PayTipsUtilsKt.payTips(audioLineItem, mContext.getResources().getText(R.string.pay_a_pei), getItem(position),
                    mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size), mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            // The row at playListIndex is drawn in orange and all other rows in black; every row's
            // color is set each time because rows are reused.
            if (position == playListIndex) {
                audioLineItem.setTextColor(0xfff86b35);
            } else {
                audioLineItem.setTextColor(Color.BLACK);
            }

            return convertView;
        }
    }
}
