/*
 * Shows one audio clip embedded in an article as a small player, and drives playback by sending
 * intents with an "Action" extra to AudioVodPlayService. Progress and completion come back through
 * AudioVodBroadcast into updateCurrentTime and audioComplete. The flags isFirst, isPlay and
 * isComplete decide what a click does: a fresh start (stopping all audio first), a pause, or a
 * resume. The playing article's id and this view's Integer tag are saved in configuRation. This
 * lets setAudioData recognise a rebuilt view for the clip that is already playing. Local
 * "ShowAction"/"HideAction" broadcasts show or hide a floating window, and destroy releases the
 * receiver, listeners and context.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.assembly.util.ConfiguRation;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.broadcast.AudioVodBroadcast;
import com.ixnevex.newsmodule.service.AudioItem;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.service.servicenotification.MediaNotificationManager;
import com.ixnevex.newsmodule.utils.ToastUtil;

/**
 * 图文混排中的音频
 *
 */
public class WebInsertAudioView extends FrameLayout implements AudioVodBroadcast.AudioVodBroad, View.OnClickListener {
    Context mContext;

    /**
     * Receives the service's "Audio_UpdateTime" and "AudioComplete" broadcasts and calls back into
     * this view through audioLiveBroadHanlder.
     */
    protected AudioVodBroadcast broadcast;


    protected NetImageViewX audio_logo;
    protected ImageButtonX audio_play;
    protected TextView audio_title, play_progress, total_progress;
    ImageView audioPlayStatus;
    View toggleBtnContainer;
    SeekBar audioSeekBar;
    /**
     * Lets initBroad and unregisterReceiver run at most once per registration, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    boolean haveRegisterBroadcast = false;

    //控制按钮初始点击是播放，再次点击是暂停
    protected boolean isFirst = true;
    //判断点击按钮是播放还是暂停

    protected boolean isPlay = false;
    //判断音频是否播放完毕
    protected boolean isComplete = false;
    /**
     * Set by the first destroy call so later calls do nothing.
     */
    boolean isDispose = false;


    /**
     * Pairs the article that holds the audio with its stream data; streamInfo may be null, and a
     * click then only shows a toast.
     */
    public static class InsertAudioItem {

        public ArticleItem articleItem = new ArticleItem();//当前文章内容
        public AudioItem streamInfo;
    }

    public interface OnPositionListener {
        void onPosition(int top);
    }

    public interface IntserAudioActionListener {
        void triggerPlayAction(View tempView);
    }

    /**
     * Called on every click and when setAudioData restores a playing clip, passing this view.
     */
    public IntserAudioActionListener intserAudioActionListener;
    ConfiguRation configuRation;
    /**
     * Key under which the id of the playing article is saved; -1 means nothing is playing.
     */
    public final String WebAudioID = "Web_Audio_ID";
    /**
     * Key under which the Integer tag of the playing view is saved, so that two clips in one
     * article can be told apart.
     */
    public final String AudioIndex = "AudioIndex";
    InsertAudioItem audioItem;
    public WebInsertAudioView.OnPositionListener onPositionListener;
    CatalogItem catalogItem;

    public WebInsertAudioView(Context context, CatalogItem catalog) {
        super(context);

        configuRation = new ConfiguRation(context);

        this.mContext = context;
        this.catalogItem = catalog;
        LayoutInflater.from(context).inflate(R.layout.aappfactory_imgtxt_news_audioplayer, this);
        init();
        setSeekBarListener();
    }

    /**
     * Removes the padding from the first child, which is the root that the constructor's inflate
     * added.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) {
            getChildAt(0).setPaddingRelative(0, 0, 0, 0);
        }
    }


    /**
     * value must not be null and getTag() must hold an Integer, because both are dereferenced when
     * the saved keys are compared. If the saved article id and tag match this view, it takes over
     * the playing state without restarting the service.
     */
    public void setAudioData(WebInsertAudioView.InsertAudioItem value) {
        this.audioItem = value;
        if (audioItem != null && value.articleItem != null) {
            if (value.streamInfo != null) {
                audio_title.setText(value.streamInfo.audioName);
            }
            play_progress.setText("00:00");
            audio_logo.setBackgroundColor(0);
        }


        long audioId = configuRation.getShardLong(WebAudioID, -1);
        int audioIndex = configuRation.getShardInt(AudioIndex, -1);
        // For example, saved id 42 and index 1 match only the view for article 42 whose tag is 1;
        // after clear both keys are -1, so no view matches.
        final boolean isPlay = audioId == audioItem.articleItem.getId() && audioIndex == (Integer) getTag();
        if (isPlay) {
            this.isPlay = true;

            if (intserAudioActionListener != null) {
                intserAudioActionListener.triggerPlayAction(WebInsertAudioView.this);
            }

            if (isFirst) {
                isFirst = false;
                initBroad();
            }

            // Runs after 500 ms and skips the update if destroy has since nulled mContext.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null) {
                        updateToggleDrawable();
                        if (onPositionListener != null) {
                            onPositionListener.onPosition(getTop());
                        }
                    }
                }
            }, 500);


        }


    }

    protected void init() {
        //findViewById
        audioSeekBar = (SeekBar) Utility.findViewById(this, R.id.audioSeek);
        total_progress = (TextView) Utility.findViewById(this, R.id.total_progress);
        audio_logo = (NetImageViewX) Utility.findViewById(this, R.id.audio_logo);
        audio_play = (ImageButtonX) Utility.findViewById(this, R.id.audio_p);
        play_progress = (TextView) Utility.findViewById(this, R.id.play_progress);
        audio_title = (TextView) Utility.findViewById(this, R.id.audio_title);

        audioPlayStatus = (ImageView) Utility.findViewById(this, R.id.audioPlayStatus);
        audio_title.setHorizontallyScrolling(true);
        toggleBtnContainer = Utility.findViewById(this, R.id.toggleBtnContainer);

        audio_title.setText("");
        // TextView runs a marquee only while selected, so this keeps a long title scrolling.
        audio_title.setSelected(true);
        audio_title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                audio_title.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        play_progress.setText("00:00");

        //广播
        broadcast = new AudioVodBroadcast();
        // Handing this view to the broadcast is how progress and completion reach
        // updateCurrentTime and audioComplete.
        broadcast.audioLiveBroadHanlder = this;

        //点击按钮
        audio_play.setOnClickListener(this);

    }

    /**
     * SeekBar progress is in seconds, while the service's seek time is in milliseconds.
     */
    private void setSeekBarListener() {
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the label; service updates set the text in
                // updateCurrentTime.
                if (fromUser) {
                    String currentTime = Tools.convertTimeFormat(progress);//progress 单位为s
                    play_progress.setText(currentTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Sends Action 6 only while this view is playing, so dragging an idle bar does
                // nothing to the service.
                if (isPlay) {
                    Intent intent = new Intent();
                    intent.putExtra("Action", 6);
                    intent.setClass(getContext(), AudioVodPlayService.class);
                    mContext.startService(intent);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isPlay) {
                    Intent intent = new Intent();
                    intent.putExtra("Action", 9);
                    intent.setClass(getContext(), AudioVodPlayService.class);
                    // For example, progress 90 is sent as 90000 ms.
                    intent.putExtra("time", seekBar.getProgress() * 1000L);//单位转为ms
                    mContext.startService(intent);
                }
            }
        });
    }

    /**
     * 更新按钮暂停播放状态
     */
    public void updateToggleDrawable() {
        // Skips the update after destroy. The pressed and normal images are set to the same
        // drawable, so the button shows the state (pause while playing, play otherwise) and not
        // the touch.
        if (mContext != null) {
            Drawable d;
            //判断点击按钮是播放还是暂停
            if (isPlay) {
                d = mContext.getResources().getDrawable(R.drawable.insert_audio_pausebtn);
                Glide.with(mContext).load(R.drawable.instert_audio_playstatus).into(audioPlayStatus);
            } else {
                d = mContext.getResources().getDrawable(R.drawable.insert_audio_playbtn);
                audioPlayStatus.setImageResource(R.drawable.instert_audio_playstatus);
            }
            audio_play.pressImg = d;
            audio_play.normalImg = d;
            audio_play.updateEffDrawable();
        }
    }

    protected void initBroad() {
        if (!haveRegisterBroadcast) {
            haveRegisterBroadcast = true;
            // The receiver is registered on mContext, so unregisterReceiver must run before
            // destroy nulls mContext.
            IntentFilter filter = new IntentFilter();
            filter.addAction("Audio_UpdateTime");
            filter.addAction("AudioComplete");
            mContext.registerReceiver(broadcast, filter);
        }
    }

    void unregisterReceiver() {
        if (haveRegisterBroadcast) {
            haveRegisterBroadcast = false;
            if (broadcast != null) {
                mContext.unregisterReceiver(broadcast);
            }
        }
    }

    /**
     * 关闭播放
     */
    public void stopPlay() {
        clear();
        reset();
        stopPlayAll();
    }

    void clear() {
        // Wipes the whole "Audio" preferences file, not only this clip's entries, then sets both
        // keys to -1 so that no view restores a playing state.
        SharedPreferences info = mContext.getSharedPreferences("Audio", 0);
        SharedPreferences.Editor editor = info.edit();
        editor.clear();
        editor.commit();
        configuRation.shardLong(WebAudioID, -1);
        configuRation.shardInt(AudioIndex, -1);
    }

    /**
     * 关闭所有播放
     */
    protected final void stopPlayAll() {
        //关闭点播音频服务
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(getContext(), AudioVodPlayService.class);
        mContext.startService(intent);

        //关闭音频直播
        Intent intentLive = new Intent();
        intentLive.putExtra("Action", 4);
        intentLive.setClass(mContext, AudioLivePlayService.class);
        mContext.startService(intentLive);

        //隐藏悬浮窗
        Intent intentHideFloat = new Intent();
        intentHideFloat.setAction("HideAction");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentHideFloat);
    }


    /**
     * Leaves isFirst and isComplete true, so the next click stops everything and starts the clip
     * fresh instead of resuming; the bar stays disabled until a duration arrives.
     */
    public void reset() {
        unregisterReceiver();
        if (audioItem != null && audioItem.articleItem != null) {
            play_progress.setText("00:00");
            total_progress.setText("00:00");
        }
        audioSeekBar.setProgress(0);
        audioSeekBar.setEnabled(false);
        isPlay = false;
        isFirst = true;
        isComplete = true;
        audioPlayStatus.setImageResource(R.drawable.instert_audio_playstatus);
    }

    @Override
    public void updateCurrentTime(Intent intent) {
        // "time" is the position in milliseconds: 65000 becomes 65 seconds for both the label and
        // the bar.
        long totalTime = intent.getLongExtra("time", 0);
        int currentTime = (int) (totalTime / 1000);
        String parseTime = Tools.convertTimeFormat(currentTime);//将秒数转为字符串时间
        play_progress.setText(parseTime);

        long duration = intent.getLongExtra("total", 0);
        // A total of 0 means the duration is not yet known, so the bar keeps its old maximum and
        // enabled state.
        if (duration != 0) {
            int seconds = (int) (duration / 1000);
            String parseDuration = Tools.convertTimeFormat(seconds);
            total_progress.setText(parseDuration);

            // The bar's maximum is in seconds; for example, a total of 245000 ms gives a max of
            // 245.
            audioSeekBar.setMax(seconds);
            audioSeekBar.setEnabled(true);
        }
        //更新SeekBar位置
        audioSeekBar.setProgress(currentTime);

    }

    @Override
    public void audioComplete(Intent intent) {
        // Clearing isPlay and setting isFirst and isComplete makes the next click take the full
        // stop-and-start path again.
        isPlay = false;
        isFirst = true;
        isComplete = true;
        updateToggleDrawable();
    }

    @Override
    public void togglePauseAudio(Intent intent) {

    }

    /**
     * First click or after completion: stopPlay resets everything (which leaves isFirst true), so
     * the receiver is registered again right away. Then after 500 ms togglePauseAudio starts
     * playback with isPlay false and isComplete true. Later clicks skip stopPlay and only pause or
     * resume.
     */
    @Override
    public void onClick(View v) {

        if (intserAudioActionListener != null) {
            intserAudioActionListener.triggerPlayAction(WebInsertAudioView.this);
        }

        if (audioItem.streamInfo != null && !TextUtils.isEmpty(audioItem.streamInfo.getAddress())) {
            if (isFirst || isComplete) {
                stopPlay();
            }

            if (isFirst) {
                isFirst = false;
                initBroad();
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null) {
                        togglePauseAudio();
                    }
                }
            }, 500);

        } else {
            ToastUtil.show(mContext, R.string.no_insert_audiores);
        }


    }

    /**
     * Must run with audioItem.streamInfo non-null; onClick checks this before any path reaches
     * here.
     */
    protected void startPlay() {
        isFirst = false;
        isPlay = true;
        isComplete = false;
        Intent intent = new Intent();
        intent.putExtra("Action", 7);
        intent.putExtra("url", audioItem.streamInfo.getAddress());
        intent.putExtra("cdnEncrypt", audioItem.streamInfo.cdnEncrypt);
        intent.putExtra("cdn_iv", audioItem.streamInfo.cdnIv);
        intent.putExtra("cdn_key", audioItem.streamInfo.cdnKey);
        intent.putExtra("cdn_key", audioItem.streamInfo.cdnKey);
        intent.putExtra("audioType", MediaNotificationManager.TYPE_IMAGE_TEXT);
        intent.putExtra("data", audioItem.articleItem);
        intent.setClass(getContext(), AudioVodPlayService.class);
        mContext.startService(intent);

    }

    /**
     * When playing, it clears the saved keys and sends Action 2. Otherwise it saves this clip and
     * shows the floating window, then sends Action 3 when paused mid-clip, or calls startPlay when
     * isComplete is set.
     */
    void togglePauseAudio() {
        Intent intent = new Intent();
        intent.setClass(mContext, AudioVodPlayService.class);
        if (isPlay) {
            clear();
            intent.putExtra("Action", 2);
            isPlay = false;
        } else {
            isPlay = true;
            checkFloatingWindowPlay();
            if (!isComplete) {
                intent.putExtra("Action", 3);
            } else {
                startPlay();
            }
        }
        mContext.startService(intent);
        updateToggleDrawable();
    }


    @Override
    public void seekComplete() {
    }


    /**
     * checkFloatingWindowPlay runs while isPlay still holds its value, before reset clears it.
     * reset must run before mContext is nulled, because unregistering needs the context.
     */
    public void destroy() {
        if (!isDispose) {
            isDispose = true;
            if (this.getParent() != null) {
                ((ViewGroup) this.getParent()).removeView(this);
            }
            audio_play.setOnClickListener(null);
            checkFloatingWindowPlay();
            reset();
            broadcast.audioLiveBroadHanlder = null;
            broadcast = null;
            mContext = null;
            audioItem = null;
            intserAudioActionListener = null;
        }
    }

    public boolean isPlay() {
        return isPlay;
    }

    /**
     * Both branches need mContext. The playing branch also needs an Integer tag and a non-null
     * audioItem.
     */
    private void checkFloatingWindowPlay() {
        //将信息保存到配置文件中
        if (isPlay) {
            configuRation.shardLong(WebAudioID, audioItem.articleItem.getId());
            configuRation.shardInt(AudioIndex, (Integer) getTag());
            sendShowFloatWinMsg();
        } else {
            sendHideFloaWinMsg();
        }
    }

    /**
     * 发送隐藏悬浮窗消息
     */
    protected final void sendHideFloaWinMsg() {
        // Uses the same "HideAction" broadcast as stopPlayAll.
        Intent intentHideFloat = new Intent();
        intentHideFloat.setAction("HideAction");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentHideFloat);
    }

    /**
     * 发送显示悬浮窗消息
     */
    protected final void sendShowFloatWinMsg() {
        //显示悬浮窗
        final Intent intent = new Intent();
        intent.setAction("ShowAction");
        intent.putExtra("data", audioItem.articleItem);
        intent.putExtra("catalog", catalogItem);

        //在未离开当前页面前显示悬浮窗相当于是显示了悬浮窗又立刻隐藏了悬浮窗 所以延迟350ms
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        }, 350);
    }


}
