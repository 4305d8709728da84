/*
 * Shows a live audio article and drives AudioLivePlayService through startService intents that
 * carry an integer "Action" extra. Progress, completion and toggle events come back through two
 * receivers that initBroad registers and finish removes. After a 500 ms delay onCreate requests
 * the article details; the success callback either hands off to the pay view or calls sendPlayCMD,
 * which parses the audio JSON into stream lines and plays one of them. The chosen line index is
 * saved under TAG by startPlay and onItemClick and read back in onCreate, so a reopened page
 * prefers the same line. A program guide is fetched lazily and shown as an overlay; tapping a past
 * program requests a playback URL for each line and replays it through reHear.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.auth.AuthMode;
import com.ixnevex.cloud.ijkplayersdk.auth.URLAuth;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.LiveProgramListReciver;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.broadcast.AudioLiveBroadcast;
import com.ixnevex.newsmodule.broadcast.LiveReplayBroadcast;
import com.ixnevex.newsmodule.fragment.audio.live.AudioLiveProgramTable;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LiveMediaPlayBackInvoker;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoLiveProgramListInvoker;
import com.ixnevex.newsmodule.view.AudioBottomPopWin;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles events from both receivers and clicks in the stream-line popup. It reads and writes
 * state inherited from BaseAudioActivity, such as articleItem, isPlay, isComplete, url and the
 * player buttons.
 */
public class AudioLiveDetailActivity extends BaseAudioActivity implements LiveReplayBroadcast.LiveReplayHandle, AudioLiveBroadcast.AudioLiveBroad, AdapterView.OnItemClickListener {

    /**
     * Adaptor over streamLabelList, so its rows use the same index as lineIndex and the JSON
     * array.
     */
    AuidoStreamLineAdaptor streamLabelAdaptor;
    AudioBottomPopWin<String> audioBottomPopWin;
    /**
     * Maps each line title to its reviewUrl in JSON array order, and handleItem walks these values
     * to build replay requests. A repeated title keeps one entry with the later reviewUrl, while
     * streamLabelList keeps both titles.
     */
    Map<String, String> lineMap = new LinkedHashMap<>();
    /**
     * Index of the played line in the parsed array. The value -1 means none is chosen, and
     * sendPlayCMD then falls back to the last entry.
     */
    int lineIndex = -1;
    List<String> streamLabelList = new ArrayList<>();
    AudioDetailCallBack audioDetailCallBack;
    View programView;
    /**
     * Both -1 values are MATCH_PARENT, so the program overlay fills mRootView; showOrHide may add
     * a bottom margin.
     */
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
    /**
     * Stays true until the first showOrHide call attaches the overlay and commits the program
     * fragment. Later calls only show the overlay again with the animation.
     */
    boolean firstOpen = true;

    protected LiveReplayBroadcast liveReplayBroadcast;
    AudioLiveBroadcast broadcast;
    AudioLiveProgramTable audioLiveProgramTable;
    ProgramListCallBack programListCallBack;
    /**
     * Null means the guide was never requested, and an empty list means it loaded or failed with
     * no items. openProgramList branches on this difference.
     */
    List<LiveProgramListReciver.ProgramWeekItem> programListItems;
    VideoLiveProgramListInvoker liveProgramListInvoker;
    LiveMediaPlayBackInvoker liveMediaPlayBackInvoker;
    LivePlayBackUrlReciver livePlayBackUrlReciver;
    NewsDetailInvoker newsDetailInvoker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the video and audio task lists and registers this activity in them before the
        // base onCreate runs.
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.AudioActivity.add(this);
        super.onCreate(savedInstanceState);

        vodRelevant.setVisibility(View.GONE);
        streamLineBtn.setVisibility(View.GONE);

        // Restores the line index saved by startPlay or onItemClick. The value is turned into a
        // string first, so any stored number type parses.
        Map<String, ? extends Object> value = AppSharePreference.getSharedData(TAG, this);
        if (value != null && value.containsKey(TAG)) {
            lineIndex = Integer.valueOf("" + value.get(TAG));
        }

        streamLabelAdaptor = new AuidoStreamLineAdaptor(this, streamLabelList);
        audioBottomPopWin = new AudioBottomPopWin<>(this);
        audioBottomPopWin.setItemClickListener(this);
        customViewLayout();
        // Registers both receivers and sends Action 65284 to the live service; finish reverses the
        // registration and sends Action 65283.
        initBroad();

        audioDetailCallBack = new AudioDetailCallBack();
        newsDetailInvoker = new NewsDetailInvoker(audioDetailCallBack);
        newsLikePresenter.setIsSupport(articleItem.getIsSupport());
        //停止vod播放器
        stopVod();
        //停止live播放器
        SharedPreferences sp = getSharedPreferences("Audio", MODE_PRIVATE);
        // The live service gets Action 4 only when the stored Audio_ID, which defaults to 0,
        // differs from this article, so reopening the same article skips that call.
        long id = sp.getLong("Audio_ID", 0);
        if (id != articleItem.getId()) {
            stopPlay();
        }
        // The detail request runs 500 ms later on the root view's queue, and getAudioDetail skips
        // it if the activity has finished by then.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAudioDetail();
            }
        }, 500);

        // Callback and invoker for the replay URL requests that handleItem makes.
        livePlayBackUrlReciver = new LivePlayBackUrlReciver();
        liveMediaPlayBackInvoker = new LiveMediaPlayBackInvoker(livePlayBackUrlReciver);
    }

    @Override
    protected void bindAudioService() {
        Intent intent = new Intent(this, AudioLivePlayService.class);
        bindService(intent, audioServiceConnect, BIND_AUTO_CREATE);
    }

    protected void stopPlay() {
        // Sends Action 4 to the live service; stopVod sends the same code to the VOD service.
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(this, AudioLivePlayService.class);
        startService(intent);
    }

    protected void stopVod() {
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(this, AudioVodPlayService.class);
        startService(intent);
    }

    /**
     * A live stream has no length, order or seek position. The seek bar is therefore frozen at 0
     * with full secondary progress and no thumb, and the toggle stays unclickable until
     * playWithKinds or startPlay enables it.
     */
    protected void customViewLayout() {
        audioTitle.setVisibility(View.VISIBLE);
        audioProgram.setVisibility(View.VISIBLE);
        loopModeBtn.setVisibility(View.GONE);
        next_audioBtn.setVisibility(View.GONE);
        prev_audioBtn.setVisibility(View.GONE);
        togglePauseBtn.setClickable(false);
        totoalLength.setVisibility(View.GONE);
        currentPlayPosition.setGravity(Gravity.CENTER);
        currentPlayPosition.setText(Tools.convertTimeFormat(0));
        seekbar.setProgress(0);
        seekbar.setSecondaryProgress(100);
        seekbar.setThumb(null);
        seekbar.setEnabled(false);
    }


    @Override
    protected void onPaidAudio(String audio) {
        articleItem.setAudio(audio);
        sendPlayCMD();
    }

    /**
     * Handles the article detail response requested by getAudioDetail.
     */
    class AudioDetailCallBack implements DataInvokeCallBack<ArticleItemReciver> {

        @Override
        public void success(final ArticleItemReciver data) {
            if (data.state) {
                isGetDeatils = true;
                // setNewsTitle runs before articleItem is replaced, so it sees the item passed in.
                // It is skipped for items whose fromComponent is 1.
                if (articleItem !=null && articleItem.getFromComponent() != 1) {
                    setNewsTitle();
                }
                articleItem = data.articleItem;
                // When the server config has cancelSupport set to 0, the like state is forced off
                // whatever the article reports.
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(getApplicationContext()).cancelSupport== 0){
                    articleItem.setIsSupport(0);
                }
                commentsBadgeView.setBadgeText("" + articleItem.getCommentCount());
                if (articleItem.getCommentCount() > 0) {
                    commentsBadgeView.showBadgeText(true);
                } else {
                    commentsBadgeView.showBadgeText(false);
                    commentsBadgeView.setBadgeTextViewGone();
                }
                setArgs();
                // An article with a goods id waits on the pay view, and onPaidAudio starts
                // playback later. Without a goods id the paid view shows and the lines are parsed
                // now.
                if (!TextUtils.isEmpty(articleItem.getGoodsID())) {
                    normalPayUtil.judgeShowPayView(articleItem);
                } else {
                    normalPayUtil.showPaidView();
                    sendPlayCMD();
                }
                if (continuePlay) {
                    // isPlay is set to the opposite of the service state so that the toggle below
                    // flips it back. If the service is playing, isPlay becomes false, and then
                    // togglePauseAudio sets it true and sends Action 3 unless the stream has
                    // completed. If the service is paused, the flag ends false and Action 2 is
                    // sent.
                    isPlay = !serviceBinder.isPlay();
                    isFirst = false;
                    togglePauseAudio();
                    togglePauseBtn.setClickable(true);
                }
                AudioIDs = articleItem.getId();
                Addintegral.addintegral(AudioLiveDetailActivity.this, 2);
                newsLikePresenter.setIsSupport(articleItem.getIsSupport());
                if(openLikeBtn){
                    NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, likeBadgeView, likeBadgeView.getBadgeTextView(), articleItem, AudioLiveDetailActivity.this);
                }
                getComponentData();
            } else {
                // The flag is set for both outcomes of a received response, while the fault path
                // leaves it unchanged.
                isGetDeatils = true;
                ToastUtil.show(AudioLiveDetailActivity.this, R.string.noraml_newserror);
            }
        }

        @Override
        public void fault(Object data) {
            ToastUtil.show(AudioLiveDetailActivity.this, R.string.noraml_newserror);
        }
    }

    /**
     * Parses the audio JSON into lines and starts the selected line. The ANDROID array wins over
     * PC. If neither key exists, the array stays null, the length check throws, and the catch
     * shows the error toast; malformed JSON ends the same way.
     */
    protected void sendPlayCMD() {
        try {
            JSONObject jb = new JSONObject(articleItem.getAudio());
            cdnEncrypt = jb.optString("cdnConfigEncrypt");
            JSONArray ja = null;
            if (jb.has("ANDROID")) {
                ja = jb.optJSONArray("ANDROID");
            } else if (jb.has("PC")) {
                ja = jb.optJSONArray("PC");
            }
            // Both lists are rebuilt on every call, so a line switch or a replay after completion
            // reads the same JSON again.
            streamLabelList.clear();
            lineMap.clear();
            // For example, a saved index of 3 with a two-entry array resets to -1.
            if (lineIndex >= ja.length()) {
                lineIndex = -1;
            }
            for (int i = 0; i < ja.length(); i++) {
                JSONObject labelJb = ja.optJSONObject(i);
                String title = labelJb.optString("title");
                // url is the inherited field, and after the loop it holds the last entry's URL.
                url = labelJb.optString("url");
                String hdreplay = labelJb.optString("reviewUrl");
                lineMap.put(title, hdreplay);
                if (lineIndex == -1) {
                    // With no saved index, only the last entry plays: with three entries, index 2
                    // is chosen if its url is non-empty. Otherwise nothing plays and lineIndex
                    // stays -1.
                    if (i == ja.length() - 1 && !TextUtils.isEmpty(url)) {
                        lineIndex = i;
                        playWithKinds(url, articleItem, cdnEncrypt);
                    }
                } else {
                    // A saved index plays only when it exists in the current array and has a url.
                    // An index past the end was dropped above, so the last entry is used.
                    if (i == lineIndex && !TextUtils.isEmpty(url)) {
                        lineIndex = i;
                        playWithKinds(url, articleItem, cdnEncrypt);
                    }
                }

                // A title is added for every entry, including entries with an empty url, so popup
                // positions match array indexes.
                streamLabelList.add(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
            ToastUtil.show(AudioLiveDetailActivity.this, R.string.noraml_newserror);
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initHalfScreenView() {
        // Full screen keeps the base layout, while the half-screen layout adds the live status
        // label and hides both time labels.
        if (!isFullScreen()) {
            super.initHalfScreenView();
            ((TextView) Utility.findViewById(mRootView, R.id.tv_live_statue)).setVisibility(View.VISIBLE);
            currentPlayPosition.setVisibility(View.GONE);
            totoalLength.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<View> getPaidViews() {
        // In half-screen mode only the program button is listed; full screen uses the base list.
        List<View> list;
        if (isFullScreen()) {
            list = super.getPaidViews();
        } else {
            list = new ArrayList<>();
            list.add(programBtn);
        }
        return list;
    }

    private Animation showAnimation;

    @Override
    void openProgramList() {
        initAnimation();
        if (programListItems == null) {
            ToastUtil.showCustomView(AudioLiveDetailActivity.this, R.string.isinvoke_audioprogramlist);
            initProgramList();
            showOrHide();
        } else {
            if (programListItems.size() == 0) {
                ToastUtil.showCustomView(AudioLiveDetailActivity.this, R.string.no_audioprogramlist);
            } else {
                showOrHide();
            }
        }
    }

    /**
     * The animation is loaded once and reused. showOrHide, both close handlers and onBackPressed
     * rely on it being set by the first openProgramList.
     */
    void initAnimation() {
        if (showAnimation == null)
            showAnimation = AnimationUtils.loadAnimation(this, R.anim.show_audio_program_animation);
    }

    void showOrHide() {
        if (audioStyle == AUDIO_STYLE_HALF_SCREEN) {
            // In the half-screen style the bottom margin leaves the input bar uncovered.
            layoutParams.bottomMargin = letmeSayLayout.getMeasuredHeight();
        }
        // On the first open programView must already exist, which initProgramList guarantees in
        // openProgramList's null-list branch.
        if (firstOpen) {
            ViewGroup parent = (ViewGroup) mRootView;
            View contentView = programView;
            if (contentView.getParent() == null) {
                // The overlay is attached hidden and becomes visible only in the else branch of a
                // later call, after the guide arrives.
                contentView.setVisibility(View.GONE);
                parent.addView(contentView, layoutParams);
            }

            firstOpen = false;
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", articleItem);
            audioLiveProgramTable.setArguments(bundle);

            // Closing removes the overlay from its parent rather than hiding it, and the else
            // branch adds it back on the next open.
            audioLiveProgramTable.setOnCloseBtnClickListenser(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAnimation.cancel();
                    ViewGroup tmpparent = (ViewGroup) programView.getParent();
                    tmpparent.removeView(programView);

                }
            });
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.audioLiveProgram, audioLiveProgramTable);
            ft.show(audioLiveProgramTable);

            // The commit runs synchronously, so the table is attached before getProgramList sends
            // its request.
            ft.commitNowAllowingStateLoss();

            // Tapping the overlay background closes it the same way as the close button.
            programView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAnimation.cancel();
                    ViewGroup tmpparent = (ViewGroup) programView.getParent();
                    tmpparent.removeView(programView);
                }
            });
            getProgramList();
        } else {

            // Detaching the overlay and then adding it again puts it last among mRootView's
            // children, so it draws above them.
            ViewGroup parentOld = (ViewGroup) programView.getParent();
            if (parentOld != null) {
                parentOld.removeView(programView);
            }
            programView.setVisibility(View.VISIBLE);
            ViewGroup parent = (ViewGroup) mRootView;
            if (programView.getParent() == null) {
                parent.addView(programView, layoutParams);
            }
            // reset lets the same Animation instance replay on every open.
            showAnimation.reset();
            programView.startAnimation(showAnimation);
        }
    }

    protected void initProgramList() {
        // The setup runs only once, and later calls keep the existing fragment, view and list.
        if (programView == null) {
            programListItems = null;
            audioLiveProgramTable = new AudioLiveProgramTable();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fullScreen", isFullScreen());
            audioLiveProgramTable.setArguments(bundle);
            programView = LayoutInflater.from(this).inflate(R.layout.aappfactory_audioliveprogram_popwin, null);
        }
    }

    protected void initBroad() {
        liveReplayBroadcast = new LiveReplayBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        // "PlayAction" is delivered in-process through LocalBroadcastManager and ends in
        // handleItem, while the three audio actions use a system receiver.
        intentFilter.addAction("PlayAction");
        // The registed flags let finish unregister each receiver exactly once.
        liveReplayBroadcast.registed = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(liveReplayBroadcast, intentFilter);
        liveReplayBroadcast.liveReplayHandle = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("Audio_UpdateTime");
        filter.addAction("AudioComplete");
        filter.addAction("toggle_audio");
        broadcast = new AudioLiveBroadcast();
        broadcast.registed = true;
        registerReceiver(broadcast, filter);
        broadcast.audioLiveBroadHanlder = AudioLiveDetailActivity.this;

        Intent intent2 = new Intent();
        // This call pairs with the Action 65283 that finish sends after the receiver is removed.
        intent2.putExtra("Action", 65284);
        intent2.setClass(this, AudioLivePlayService.class);
        startService(intent2);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open program overlay, which is open when it has a parent.
        // showAnimation is set by then because the overlay is attached only after initAnimation.
        if (programView != null && programView.getParent() != null) {
            showAnimation.cancel();
            ViewGroup parent = (ViewGroup) programView.getParent();
            parent.removeView(programView);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void finish() {
        // The floating window is shown only when a line index was saved and playback is running.
        boolean needShow = false;
        Map<String, ? extends Object> value = AppSharePreference.getSharedData(TAG, this);
        if (value != null && value.containsKey(TAG) && isPlay) {
            needShow = true;
        }

        boolean isPad = DeviceInfo.getDeviceInfo(this).isPad();
        // Leaving while paused, or on a tablet, sends Action 4, drops the saved index and hides
        // the floating window. Otherwise no Action 4 is sent and the saved index stays, so the
        // next open prefers the same line.
        if (!isPlay || isPad) {
            Intent intent = new Intent();
            intent.putExtra("Action", 4);
            intent.setClass(this, AudioLivePlayService.class);
            startService(intent);
            AppSharePreference.clearShareData(TAG, this);
            sendHideFloaWinMsg();
        } else {
            if (needShow) {
                sendShowFloaWinMsg();
            }
        }
        // Action 6 is sent on every exit.
        Intent intent2 = new Intent();
        intent2.putExtra("Action", 6);
        intent2.setClass(this, AudioLivePlayService.class);
        startService(intent2);

        super.finish();
        // Both invokers are released and cleared after the base finish.
        if (liveProgramListInvoker != null) {
            liveProgramListInvoker.destory();
        }
        liveProgramListInvoker = null;
        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
        }
        newsDetailInvoker = null;
        if (liveReplayBroadcast != null && liveReplayBroadcast.registed) {
            liveReplayBroadcast.registed = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveReplayBroadcast);
        }
        // Action 65283 is sent only when the system receiver was still registered, which matches
        // the single Action 65284 sent from initBroad.
        if (broadcast != null && broadcast.registed) {
            unregisterReceiver(broadcast);
            broadcast.registed = false;

            Intent intent3 = new Intent();
            intent3.putExtra("Action", 65283);
            intent3.setClass(this, AudioLivePlayService.class);
            startService(intent3);
        }
    }

    /**
     * isFinish stops the delayed call from onCreate once the page has closed. Logged-in users use
     * the uid variant, and other users pass getUserid in a different argument position. The
     * navigation id is empty when there is no catalog item.
     */
    protected void getAudioDetail() {
        if (!isFinish) {
            String navigate_id = "";
            if (catalogItem != null) {
                navigate_id = catalogItem.getCatid();
            }
            UserInfo info = UserInfo.getUserInfo(getBaseContext());
            if(info.isLogin()) {
                newsDetailInvoker.getArticleByIdWithUid(String.valueOf("" + articleItem.getId()), navigate_id, info.getUserid());
            }
            else {
                newsDetailInvoker.getArticleById(String.valueOf("" + articleItem.getId()), info.getUserid(), navigate_id);
            }
        }
    }

    protected void getProgramList() {
        // The callback and invoker are created on the first request and reused afterwards; each
        // request asks for the article's vid.
        if (programListCallBack == null) {
            programListCallBack = new ProgramListCallBack();
            liveProgramListInvoker = new VideoLiveProgramListInvoker(programListCallBack);
        }
        liveProgramListInvoker.getLiveVideoProgramList(articleItem.getVid());
    }

    /**
     * Handles the weekly program guide response.
     */
    class ProgramListCallBack implements DataInvokeCallBack<LiveProgramListReciver> {

        @Override
        public void success(LiveProgramListReciver data) {
            programListItems = data.programListItems;
            // A null list becomes empty, so openProgramList then reports an empty guide instead of
            // requesting it again.
            if (programListItems == null) {
                programListItems = new ArrayList<LiveProgramListReciver.ProgramWeekItem>();
            }
            // An empty guide only shows a toast and does not open the overlay.
            if (programListItems.size() == 0) {
                ToastUtil.showCustomView(AudioLiveDetailActivity.this, R.string.no_audioprogramlist);
            } else {
                if (audioLiveProgramTable != null) {
                    audioLiveProgramTable.success(data);
                }

                try {
                    // Takes the week entry at the table's middle index, and the first program in
                    // it whose state is LIVE fills the title and an HH:mm start-end range. An
                    // index outside the list throws and is caught, and the overlay still opens.
                    LiveProgramListReciver.ProgramWeekItem programWeekItem = programListItems.get(audioLiveProgramTable.middle);
                    if (programWeekItem != null && programWeekItem.programList != null)
                        for (int n = 0; n < programWeekItem.programList.size(); n++) {
                            ProgramListItem item = programWeekItem.programList.get(n);
                            if (ProgramListItem.getItemState(item).equals(ProgramListItem.GuideItemState.LIVE)) {
                                audioTitle.setVisibility(View.VISIBLE);
                                audioProgram.setVisibility(View.VISIBLE);
                                audioTitle.setText(item.getName());
                                String startTime = DateParse.getDate(0, 0, 0, 0, item.getStarttime(), null, "HH:mm");
                                String endTime = DateParse.getDate(0, 0, 0, 0, item.getEndtime(), null, "HH:mm");
                                audioProgram.setText(startTime + "-" + endTime);
                                // The pager's child layout is recalculated 100 ms after the texts
                                // change.
                                scrollPager.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollPager.changeChildLayout();
                                    }
                                }, 100);
                                break;
                            }
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // programListItems is now non-empty, so this call reaches the later-open branch of
                // showOrHide and shows the overlay.
                openProgramList();
            }

        }

        @Override
        public void fault(Object data) {
            // A failure leaves an empty list, so this call and any later openProgramList call show
            // a toast saying there is no guide instead of retrying.
            if (programListItems == null) {
                programListItems = new ArrayList<LiveProgramListReciver.ProgramWeekItem>();
            }
            Log.d(TAG, "get audio live programlist failed:" + data);
            openProgramList();
        }
    }

    /**
     * Receives a tapped guide item from the "PlayAction" receiver. A replay item sends one
     * playback URL request per stream line, and each success calls reHear. A live item returns to
     * the live stream through changeLinePlay. Exceptions, such as times that cannot be parsed, are
     * printed.
     */
    @Override
    public void handleItem(ProgramListItem item) {
        try {
            Set<Map.Entry<String, String>> keySet = lineMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = keySet.iterator();
            if (ProgramListItem.GuideItemState.REPLAY == ProgramListItem.getItemState(item)) {
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String url = entry.getValue();
                    String startArgs = "&starttime=";
                    String endArgs = "&endtime=";
                    Date startDate = DateParse.parseDate(item.getStarttime(), null);
                    Date endDate = DateParse.parseDate(item.getEndtime(), null);
                    // For example, a start at 10:00 and an end at 11:00 differ by 3,600,000 ms,
                    // which gives 3600 seconds.
                    int duritonTime = (int) Math.floor((endDate.getTime() - startDate.getTime()) / 1000);
                    String urlStartArgs = startArgs + startDate.getTime();
                    String urlEndArgs = endArgs + endDate.getTime();
                    // The auth mode comes from the cdnEncrypt saved by sendPlayCMD and from the
                    // global CDN key and IV; a null mode sends an empty code.
                    AuthMode mode = URLAuth.EncrptMode(cdnEncrypt, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key, AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                    // Start and end are sent as epoch milliseconds from Date.getTime.
                    liveMediaPlayBackInvoker.getLiveUrlPlayBackUrl(url, mode != null ? mode.getCode() : "", startDate.getTime(), endDate.getTime());
                }
            } else if (ProgramListItem.GuideItemState.LIVE == ProgramListItem.getItemState(item)) {
                changeLinePlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the playback URL response.
     */
    class LivePlayBackUrlReciver implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver data) {
            Log.d(TAG, "LivePlayBackUrlReciver success");
            if (data.state) {
                // Only a response with state true and a non-empty data.url replays. A response
                // with state false does nothing.
                JSONObject jsonObject = data.orginData.optJSONObject("data");
                if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("url"))) {
                    String url = jsonObject.optString("url");
                    reHear(url);
                } else {
                    ToastUtil.show(AudioLiveDetailActivity.this, R.string.getplaybackurlerror);
                }
            }
        }

        @Override
        public void fault(Object data) {
            Log.d(TAG, "LivePlayBackUrlReciver fault");
            ToastUtil.show(AudioLiveDetailActivity.this, R.string.getplaybackurlerror);
        }
    }

    /**
     * With auto play off, the line is selected but not started: the toggle shows the play icon and
     * becomes clickable.
     */
    protected void playWithKinds(String url, ArticleItem articleItem, String cdnEncrypt) {
        if (isAutoPlay) {
            startPlay(url, articleItem, cdnEncrypt);
        } else {
            togglePauseBtn.setImageResource(R.drawable.audio_playbtn);
            togglePauseBtn.setClickable(true);
        }
    }

    @Override
    public void startPlay(String url, ArticleItem articleItem, String cdnEncrypt) {
        getDeatils = true;
        isPlay = true;
        // Clearing isComplete makes the next toggle send a resume command instead of parsing the
        // lines again.
        isComplete = false;
        Intent intent = new Intent();
        intent.putExtra("Action", 1);
        intent.putExtra("url", url);
        intent.putExtra("data", articleItem);
        intent.putExtra("cdnEncrypt", cdnEncrypt);
        intent.putExtra("cdn_iv", AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
        intent.putExtra("cdn_key", AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
        intent.putExtra("catalog", catalogItem);
        intent.setClass(this, AudioLivePlayService.class);
        startService(intent);
        updateToggleDrawable();
        togglePauseBtn.setClickable(true);
        HashMap<String, Integer> value = new HashMap<String, Integer>();
        value.put(TAG, lineIndex);
        AppSharePreference.saveData(TAG, value, this);
    }

    protected void changeLinePlay() {
        // Sends Action 5 before sendPlayCMD picks the line at lineIndex again.
        Intent intent = new Intent();
        intent.putExtra("Action", 5);
        intent.setClass(this, AudioLivePlayService.class);
        startService(intent);
        sendPlayCMD();
    }

    protected void reHear(String reaHearUrl) {
        // Action 5 goes first here too, and then the replay URL goes through startPlay with the
        // cdnEncrypt from the last parse.
        Intent intent = new Intent();
        intent.putExtra("Action", 5);
        intent.setClass(this, AudioLivePlayService.class);
        startService(intent);
        startPlay(reaHearUrl, articleItem, cdnEncrypt);
    }

    @Override
    void togglePauseAudio() {
        // Flips isPlay and chooses the command: a playing stream gets Action 2 and a paused one
        // gets Action 3. After completion, sendPlayCMD restarts the line, and the intent below is
        // still sent with no Action extra.
        Intent intent = new Intent();
        intent.setClass(this, AudioLivePlayService.class);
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
        startService(intent);
        updateToggleDrawable();
    }

    @Override
    public void updateCurrentTime(Intent intent) {
        // Each progress tick marks playback as running, and finish reads that flag to decide on
        // the floating window.
        isPlay = true;
        long position = intent.getLongExtra("time", 0);
        // The "time" extra is in milliseconds, so 125000 becomes 125 seconds before formatting.
        String currentTime = Tools.convertTimeFormat((int) (position / 1000));
        currentPlayPosition.setText(currentTime);
        if (fromAudioWinUtils) {
            isFirst = false;
        }
    }

    @Override
    public void audioComplete(Intent intent) {
        // isComplete makes the next toggle parse the lines again and restart playback.
        isPlay = false;
        isComplete = true;
        updateToggleDrawable();
    }

    @Override
    public void togglePauseAudio(Intent intent) {
        togglePauseAudio();
    }

    @Override
    void showStreamLine() {
        // Popup rows come from streamLabelList, which sendPlayCMD fills.
        audioBottomPopWin.setListAdaptor(streamLabelAdaptor);
        audioBottomPopWin.show(mRootView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pos = position - audioBottomPopWin.audio_bottom_list.getHeaderViewsCount();
        if (pos < 0) {
            return;
        }
        String label = streamLabelList.get(pos);
        // The new index is saved before changeLinePlay parses the lines again and plays that
        // index.
        lineIndex = pos;
        HashMap<String, Integer> value = new HashMap<String, Integer>();
        value.put(TAG, lineIndex);
        AppSharePreference.saveData(TAG, value, this);
        changeLinePlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The like state is refreshed on every resume.
        LikeRefreshUtils.getLikeStatus(this, articleItem.getId(), newsLikePresenter, 1, likeBadgeView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserInfo info = UserInfo.getUserInfo(this);
        if(articleItem != null){
            // readEnter here and readExit in onStop bracket each visible period with the same
            // article fields, and both skip a null item.
            AcquisitionManager.getInstance().readEnter(info, articleItem.getId()+"", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        UserInfo info = UserInfo.getUserInfo(this);
        if(articleItem != null){
            AcquisitionManager.getInstance().readExit(info, articleItem.getId()+"", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }

    }
}
