/*
 * Plays one article's on-demand audio through AudioVodPlayService, which it drives only by intents
 * carrying an integer "Action" code, and shows the progress and completion that a registered
 * broadcast receiver reports back. On setup it stops both the on-demand and live services,
 * registers the receiver, then parses the article's audio JSON and picks a stream line without
 * starting it, because auto-play is switched off. The first tap on the button starts the chosen
 * stream, and later taps pause or resume it. The flags isPlay, isComplete, isFirst and isAutoPlay
 * are shared by the click, toggle and callback paths and must stay in step with the service.
 */
package com.ixnevex.newsmodule.fragment.audio.vod;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.broadcast.AudioVodBroadcast;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDetailAudioPlayerFragment extends BaseFragment implements View.OnClickListener, AudioVodBroadcast.AudioVodBroad {
    protected NetImageViewX audio_logo;
    protected ArticleItem articleItem;
    protected ImageButtonX audio_play;
    protected TextView play_progress;
    protected TextView audio_title;
    /**
     * isFirst and isAutoPlay together mark the first button tap; onClick clears isFirst and sets
     * isAutoPlay, so every later tap only toggles.
     */
    protected boolean isFirst = true;
    protected boolean isAutoPlay = true;
    protected boolean isPlay = false;
    protected boolean isComplete = false;
    protected boolean getDeatils = false;
    /**
     * Maps each stream line title to its URL in JSON order, while streamLabelList holds the same
     * titles; both are rebuilt on every sendPlayCMD call.
     */
    protected Map<String, String> lineMap = new LinkedHashMap<>();
    /**
     * Index of the chosen stream line; it stays -1 until the first parse, which picks the last
     * line in the list.
     */
    protected int lineIndex = -1;
    /**
     * Holds the URL of the last line parsed, which is the address the first tap plays.
     */
    protected String url;
    protected List<String> streamLabelList = new ArrayList<>();
    protected AudioVodBroadcast broadcast;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_imgtxt_news_audioplayer;
    }

    @Override
    public void initView() {
        articleItem = getArguments().getParcelable("data");
        AppConfig appConfig = new AppConfig(getContext());
        // Forces auto-play off, so playWithKinds only arms the button and the first tap in onClick
        // starts playback.
        isAutoPlay = false;
        audio_logo = Utility.findViewById(mRootView, R.id.audio_logo);
        audio_play = Utility.findViewById(mRootView, R.id.audio_p);
        play_progress = Utility.findViewById(mRootView, R.id.play_progress);
        audio_title = Utility.findViewById(mRootView, R.id.audio_title);
        audio_logo.load(articleItem.getAudio_logo());
        audio_title.setText(articleItem.getAudio_title());
        audio_title.setSelected(true);
        // Both the on-demand and live services are told to stop before anything new is requested,
        // so afterwards only this article's audio plays.
        stopPlay();
        stopLive();
        // The button stays unclickable until playWithKinds has found a stream line.
        audio_play.setClickable(false);
        audio_play.setOnClickListener(this);
        // The receiver is registered before sendPlayCMD, so progress and completion broadcasts
        // from the new playback are not missed.
        initBroad();
        sendPlayCMD();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化广播
     */
    protected void initBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Audio_UpdateTime");
        filter.addAction("AudioComplete");
        broadcast = new AudioVodBroadcast();
        getActivity().registerReceiver(broadcast, filter);
        broadcast.audioLiveBroadHanlder = this;
        //如果重新生成服务需要重新设置时长
        Intent intent1 = new Intent();
        intent1.putExtra("Action", 65284);
        intent1.setClass(getContext(), AudioVodPlayService.class);
        startService(intent1);
    }


    /**
     * 解绑广播
     */
    @Override
    public void onDetach() {
        // Detaching stops on-demand playback with the same Action 4 that stopPlay sends; the
        // second intent goes out only when a receiver was registered.
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(getContext(), AudioVodPlayService.class);
        startService(intent);
        if (broadcast != null) {
            getContext().unregisterReceiver(broadcast);
            Intent intent3 = new Intent();
            intent3.putExtra("Action", 65283);
            intent3.setClass(getContext(), AudioVodPlayService.class);
            startService(intent3);
        }
        super.onDetach();
    }


    protected void playWithKinds(String address, ArticleItem articleItem) {
        if (isAutoPlay)
            startPlay(address, articleItem);
        else
            audio_play.setImageResource(R.drawable.audio_playbtn);
        // Whether or not playback started, the button becomes usable and its icon follows isPlay.
        audio_play.setClickable(true);
        updateToggleDrawable();
    }

    /**
     * 开始播放
     */
    protected void startPlay(String address, ArticleItem articleItem) {
        // Resetting isComplete makes the next toggle pause or resume instead of reparsing; the
        // address and the article reach the service as intent extras.
        getDeatils = true;
        isPlay = true;
        isComplete = false;
        Intent intent = new Intent();
        intent.putExtra("Action", 7);
        intent.putExtra("url", address);
        intent.putExtra("data", articleItem);
        intent.setClass(getContext(), AudioVodPlayService.class);
        startService(intent);
    }

    /**
     * 播放暂停
     */
    protected void togglePauseAudio() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AudioVodPlayService.class);
        // While playing it sends Action 2 and clears isPlay; while paused and unfinished it sends
        // Action 3; after completion it reparses the stream lines through sendPlayCMD instead.
        if (isPlay) {
            intent.putExtra("Action", 2);
            isPlay = false;
        } else {
            isPlay = true;
            if (!isComplete) {
                intent.putExtra("Action", 3);
            } else
                sendPlayCMD();
        }
        startService(intent);
        updateToggleDrawable();
    }


    protected void sendPlayCMD() {
        try {
            // Reads the "PC" array of line objects, each with a title and a url; if the array is
            // missing, the null access is caught below and a toast is shown.
            JSONArray tsAddress = new JSONObject(articleItem.getAudio()).optJSONArray("PC");
            streamLabelList.clear();
            lineMap.clear();
            for (int i = 0; i < tsAddress.length(); ++i) {
                JSONObject line = tsAddress.optJSONObject(i);
                String title = line.optString("title");
                url = line.optString("url");
                lineMap.put(title, url);
                // On the first parse the last line is armed, e.g. with three lines i reaches 2 and
                // lineIndex becomes 2; later parses replay the line at the stored lineIndex.
                if (lineIndex == -1) {
                    if (i == tsAddress.length() -1) {
                        lineIndex = i;
                        playWithKinds(url, articleItem);
                    }
                } else {
                    if (i == lineIndex) {
                        lineIndex = i;
                        playWithKinds(url, articleItem);
                    }
                }
                streamLabelList.add(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getContext(), R.string.noraml_newserror);
        }
    }

    /**
     * 切换播放/暂停图标
     */
    protected void updateToggleDrawable() {
        Drawable toggleDrawable;
        if (isPlay)
            toggleDrawable = getResources().getDrawable(R.drawable.audio_pausbtn);
        else
            toggleDrawable = getResources().getDrawable(R.drawable.audio_playbtn);
        // The same drawable is set for the pressed and normal states, so the button has no
        // separate pressed look.
        audio_play.pressImg = toggleDrawable;
        audio_play.normalImg = toggleDrawable;
        audio_play.updateEffDrawable();
    }

    /**
     * 停止点播
     */
    protected void stopPlay() {
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(getContext(), AudioVodPlayService.class);
        startService(intent);
    }

    /**
     * 停止直播
     */
    protected void stopLive() {
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(getContext(), AudioLivePlayService.class);
        startService(intent);
    }

    public ComponentName startService(Intent service) {
        return getContext().startService(service);
    }

    @Override
    public void onPause() {
        // Leaving the page pauses playback only while it is playing. This relies on
        // isPlay matching the service state.
        if (isPlay)
            togglePauseAudio();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.audio_p) {
            // With auto-play off, the first tap starts the stream stored in url and switches the
            // button to toggle mode for every later tap.
            if (isFirst && !isAutoPlay) {
                isAutoPlay = true;
                isFirst = false;
                isComplete = true;
                startPlay(url, articleItem);
            } else
                togglePauseAudio();
        }
    }

    @Override
    public void updateCurrentTime(Intent intent) {
        long time = intent.getLongExtra("time", 0);
        long total = intent.getLongExtra("total", 0);
        // Service times arrive in milliseconds; integer division gives whole seconds, e.g. 125400
        // ms becomes 125 before formatting, and only the current time is displayed.
        int cur = (int) (time / 1000);
        int tot = (int) (total / 1000);
        String currentTime = Tools.convertTimeFormat(cur);
        String totalTime = Tools.convertTimeFormat(tot);
        play_progress.setText(currentTime);
    }

    @Override
    public void audioComplete(Intent intent) {
        // Marking playback as finished sends the next toggle through sendPlayCMD to restart, and
        // the icon returns to play.
        isPlay = false;
        isComplete = true;
        updateToggleDrawable();
    }

    @Override
    public void seekComplete() {

    }

    @Override
    public void togglePauseAudio(Intent intent) {

    }
}
