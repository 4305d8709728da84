/*
 * Drives the player's overlay controls. It looks up the buttons, seek bar, labels and pop-up lists
 * inside playView, wires their click, seek and toggle listeners, and forwards user actions to
 * VideoPlayer: play, pause, seek, quality line change, episode change and full screen. Many public
 * setters post a numbered message to MessageHandle, which runs on the main looper, so labels,
 * buttons and visibility can be updated from other threads. Message 2 also serves as the delayed
 * auto-hide that showControlerView and showView cancel. Three slide-in lists (quality lines,
 * episodes, programme guide) and the share and volume/brightness panels share a set of isShow
 * flags, and opening one first closes whichever other is flagged open. Full-screen switching
 * reparents or resizes the player and changes the orientation and window flags of the hosting
 * Activity, which the constructor's Context must be.
 */
package com.ixnevex.cloud.ijkplayersdk.video.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.ixnevex.barrage.tool.Setting;
import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayers.alarm.AlarmUtils;
import com.ixnevex.cloud.ijkplayers.listener.VideoPlayerListener;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoObj;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.untils.GlideUtils;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.cloud.ijkplayersdk.untils.ViewHold;
import com.ixnevex.cloud.ijkplayersdk.video.Adapter.BaseProgramAdapter;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.CollectionListener;
import com.ixnevex.cloud.ijkplayersdk.video.inter.ProgramClickListener;
import com.ixnevex.cloud.ijkplayersdk.video.inter.ShareOnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播底部控制view
 */
public class ControlBarViewControl {
    private static final String TAG = "ControlBarViewControl";

    /**
     * Player this control drives; its public fields (begin, isHandModePause, ChangeQuality,
     * mSeekable, orginParent, noFullScreenFlag and others) are read and written directly from
     * here.
     */
    private VideoPlayer player;
    /**
     * Root overlay view: every control is looked up inside it, and hiding it hides the whole
     * control layer.
     */
    private View playView;
    private ImageView fullScreenBtn;
    private ImageView togglePlayBtn;
    private ImageView repeat_center_btn;
    private ImageView play_center_btn;
    private ImageButton btn_back;
    private View layout_sound;
    private RelativeLayout layout_share;
    private LinearLayout layout_top_right;
    private RelativeLayout layout_sound_light;
    private ImageButton btn_Collection;
    private ToggleButton btn_damu;
    private ImageButton btn_more;
    private ImageButton btn_share;
    private ListView streamLineList;
    private ClickListener listener;
    /**
     * Rebuilt each time the episode list is opened.
     */
    private videoanthologyAdapter anthologyAdapter;
    private Context context;
    /**
     * Set by togglePlayHandle when the user pauses; a quality switch made while the player is not
     * playing copies it into player.isBeforeChangeQualitPause.
     */
    boolean isPause = false;

    private CollectionListener collectionListener;

    /**
     * Once set by setShareAndMoreButtonGone, entering full screen no longer reveals
     * layout_top_right.
     */
    boolean isShareAndMoreButtonGone;



    public TextView videoTracksInfo;
    private Button btn_videoanthology, btn_videoprogramme;

    /**
     * Passed to Tools.convertTimeFormat for both the current-time and the duration labels.
     */
    public boolean timeLableShowHour = false;
    private final static int ERROR_RETURN_CODE = -1;
    private boolean isFullScreen = false;

    /**
     * Auto-hide delay in milliseconds for message 2, so 10000 means ten seconds.
     */
    private static final int HIDE_DELAY = 10000;
    /**
     * Set true by message 12 and cleared whenever the overlay or an open list is hidden;
     * isShowControlView() also treats a visible playView as shown.
     */
    public boolean isShowControlView = false;
    /**
     * Bound to the main looper, so every message it handles touches views on the UI thread,
     * whichever thread sent it.
     */
    private MessageHandle handler = new MessageHandle();
    private boolean mCanAutoHide = true;
    private StreamLineAdaptor adaptor;
    private boolean isShowQualityList = false;
    private Button videoQualityLabel;
    /**
     * Position in the quality line list that is highlighted by StreamLineAdaptor and passed to
     * player.play when the user picks a line.
     */
    public int selectedIndex = 0;
    private boolean seekbarEnable = true;
    private boolean programmeEnable = true;
    private boolean anthologyEnable = true;


    /**
     * Owns the volume and brightness panel inside layout_sound_light; the volume and brightness
     * getters and changes in this class delegate to it.
     */
    private ScreenSLViewControl screenSLViewControl;


    private videoprogrammeAdapter programmeAdapter;

    private boolean isLock_screen = false;//锁屏
    private boolean isShowdanmu = false;//弹幕
    /**
     * Each list gets its own show/hide pair, so cancelling one list's show animation cannot
     * disturb another list. Each hide animation also carries its own end listener that hides its
     * list.
     */
    private Animation showAnimation, hideAnimation, showAnimationanthology, hideAnimationanthology,
            showAnimationprogramme, hideAnimationprogramme;


    private RelativeLayout layout_danmu_write;
    private LinearLayout bottomLayout;
    private LinearLayout titleLinearLayout;
    private ListView listview_anthology;
    private ExpandableListView listview_programme;
    private boolean isShowanthologyList = false;
    private boolean isShowprogrammeList = false;
    /**
     * Activity class and action string handed to AlarmUtils when a programme alarm is started or
     * stopped.
     */
    private Class<?> cls;
    private String action;
    private boolean isShowalarm = true;

    private TextView currentTimeLabel, durationTimeLabel;
    public SeekBar playProgressBar;

    public ImageView poster;
    private TextView playVideoTitle;
    private ProgramClickListener programClickListener;

    private DamuWriteBView damuWriteBView;

    private RelativeLayout player_top_control;
    public boolean danmuischeck = true;
    /**
     * Visibility last requested through setTopControlViewVisible; it is restored on the top bar
     * when full screen is left.
     */
    int topControlVisible = 0;
    private TopClickListener topClickListener;
    /**
     * Open states of the share panel and the volume/brightness panel, toggled by TopClickListener
     * and checked by hideShow and message 2.
     */
    public boolean isShowShareView = false, isShowMoreView = false;
    private List<ShareItem> shareItem;
    private ShareView shareView;
    private VideoPlayer.OnScreenChangeListener screenChangeListener;

    public void setOnScreenChangeListener(VideoPlayer.OnScreenChangeListener screenChangeListener) {
        this.screenChangeListener = screenChangeListener;
    }


    /**
     * Order matters. Views are looked up before listeners are attached to them, and the helpers
     * built in initView need layout_sound_light and layout_share to be found first. The overlay
     * and the quality list start hidden.
     */
    public ControlBarViewControl(Context context, VideoPlayer player, View playView
            , RelativeLayout danmuwrite) {

        this.context = context;
        this.player = player;
        this.playView = playView;
        layout_danmu_write = danmuwrite;
        initViewControl();
        addControlListener();
        playView.setVisibility(View.GONE);
        streamLineList.setVisibility(View.GONE);
        initView();
    }

    /**
     * Builds the volume/brightness helper and the share helper on the layouts resolved in
     * initViewControl.
     */
    private void initView() {
        screenSLViewControl = new ScreenSLViewControl(context, this, layout_sound_light, player);
        shareView = new ShareView(context, layout_share, ControlBarViewControl.this);
    }

    public void setOnProgramClickListener(ProgramClickListener programClickListener) {
        this.programClickListener = programClickListener;
    }

    /**
     * Controls whether the programme guide shows alarm icons for programmes that have not started.
     */
    public void setAlarmEnable(boolean alarmEnable) {
        isShowalarm = alarmEnable;
    }

    public void setAlarm(Class<?> cls, String action) {
        this.cls = cls;
        this.action = action;
    }

    public void setShareItemData(List<ShareItem> list) {
        this.shareItem = list;
    }

    public void setShareOnItemClick(ShareOnItemClick shareOnItemClick) {
        shareView.setShareOnItemClick(shareOnItemClick);
    }

    /**
     * Posts message 23, so the quality adapter, the quality label and the replay button refresh on
     * the main thread.
     */
    public void refreshLineList() {
        handler.sendEmptyMessage(23);
    }

    /**
     * Resolves every control inside playView; addControlListener and initView rely on these fields
     * being set. setGroupIndicator(null) removes the expand arrow from programme groups. The three
     * show and three hide animations are separate instances loaded from the same two resources.
     */
    private void initViewControl() {
        togglePlayBtn = (ImageView) findViewById(R.id.toggleButton);
        currentTimeLabel = (TextView) findViewById(R.id.player_play_timelabel);
        durationTimeLabel = (TextView) findViewById(R.id.player_totoal_timelabel);
        playProgressBar = (SeekBar) findViewById(R.id.seekbar);
        fullScreenBtn = (ImageView) findViewById(R.id.full_screen_btn);
        playVideoTitle = (TextView) findViewById(R.id.playVideoTitle);
        videoQualityLabel = (Button) findViewById(R.id.videoQualityTitle);
        play_center_btn = (ImageView) findViewById(R.id.play_center_btn);
        repeat_center_btn = (ImageView) findViewById(R.id.repeat_center_btn);
        bottomLayout = (LinearLayout) findViewById(R.id.player_bottom_control);
        layout_top_right = (LinearLayout) findViewById(R.id.layout_top_right);
        layout_share = (RelativeLayout) findViewById(R.id.layout_share);
        layout_sound_light = (RelativeLayout) findViewById(R.id.layout_sound_light);
        streamLineList = (ListView) findViewById(R.id.streamLine);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_Collection = (ImageButton) findViewById(R.id.btn_Collection);
        btn_damu = (ToggleButton) findViewById(R.id.btn_Barrage);
        btn_more = (ImageButton) findViewById(R.id.btn_more);
        btn_share = (ImageButton) findViewById(R.id.btn_share);
        poster = (ImageView) findViewById(R.id.poster);
        player_top_control = (RelativeLayout) findViewById(R.id.player_top_control);
        btn_videoanthology = (Button) findViewById(R.id.videoanthology);
        btn_videoprogramme = (Button) findViewById(R.id.videoprogramme);

        listview_anthology = (ListView) findViewById(R.id.listview_videoanthology);
        adaptor = new StreamLineAdaptor();
        streamLineList.setAdapter(adaptor);
        listview_programme = (ExpandableListView) findViewById(R.id.listview_videoprogramme);
        listview_programme.setGroupIndicator(null);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_hide);
        showAnimationanthology = AnimationUtils.loadAnimation(context, R.anim.quality_list_show);
        hideAnimationanthology = AnimationUtils.loadAnimation(context, R.anim.quality_list_hide);
        showAnimationprogramme = AnimationUtils.loadAnimation(context, R.anim.quality_list_show);
        hideAnimationprogramme = AnimationUtils.loadAnimation(context, R.anim.quality_list_hide);
        layout_top_right.setVisibility(View.GONE);
        videoTracksInfo = (TextView) findViewById(R.id.videoTracksInfo);
    }

    /**
     * Stripped-down mode bound to an Activity. It hides the quality, collection, share and
     * full-screen buttons and rebinds the back button to finish the Activity instead of leaving
     * full screen. Nothing changes if videoQualityLabel was not found.
     */
    public void setvideoQualityTitleViseble(final Activity act) {
        if (videoQualityLabel != null) {
            videoQualityLabel.setVisibility(View.GONE);
            btn_Collection.setVisibility(View.GONE);
            btn_share.setVisibility(View.GONE);
            fullScreenBtn.setVisibility(View.GONE);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    act.finish();
                }
            });

        }
    }

    public void setvideoQualityTitleViseble(int viseble) {
        if (videoQualityLabel != null) {
            videoQualityLabel.setVisibility(viseble);
        }

    }

    /**
     * Shows the play icon when the player will not start on its own, so the idle state reads as
     * paused.
     */
    public void setAutoStaus() {
        if (!player.isAutoPlay())
            togglePlayBtn.setImageResource(R.drawable.player_play_btn);
    }

    public void refreshVolume() {
        screenSLViewControl.refreshVolume();
    }

    /**
     * ClickListener handles the bottom bar, the centre buttons and the back button;
     * TopClickListener handles the collection, more and share buttons.
     */
    private void addControlListener() {
        listener = new ControlBarViewControl.ClickListener();
        topClickListener = new TopClickListener();
        togglePlayBtn.setOnClickListener(listener);
        fullScreenBtn.setOnClickListener(listener);
        videoQualityLabel.setOnClickListener(listener);
        repeat_center_btn.setOnClickListener(listener);
        play_center_btn.setOnClickListener(listener);
        btn_videoprogramme.setOnClickListener(listener);
        btn_videoanthology.setOnClickListener(listener);

        btn_Collection.setOnClickListener(topClickListener);
        btn_back.setOnClickListener(listener);
        btn_more.setOnClickListener(topClickListener);
        btn_share.setOnClickListener(topClickListener);


        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // The hide animation hides the whole overlay, not just the list, and clears both the
            // list flag and isShowControlView; the episode and programme hide animations below end
            // the same way.
            @Override
            public void onAnimationEnd(Animation animation) {
                streamLineList.setVisibility(View.GONE);
                isShowQualityList = false;
                playView.setVisibility(View.GONE);
                isShowControlView = false;
            }
        });

        hideAnimationanthology.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listview_anthology.setVisibility(View.GONE);
                isShowanthologyList = false;
                playView.setVisibility(View.GONE);
                isShowControlView = false;
            }
        });

        hideAnimationprogramme.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listview_programme.setVisibility(View.GONE);
                isShowprogrammeList = false;
                playView.setVisibility(View.GONE);
                isShowControlView = false;
            }
        });


        streamLineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position + 1 > header count means the tapped row is at or past the first
                // non-header row, so taps on header views are ignored.
                if (position + 1 > streamLineList.getHeaderViewsCount()) {
                    // Tapping the current line only closes the list. Otherwise the current
                    // position is stored in player.ChangeQuality before stopping, so playback can
                    // resume there. The pause state is carried over when the player is not
                    // playing, and player.play restarts on the chosen line with auto play on.
                    if (selectedIndex != position) {
                        selectedIndex = position;
                        refreshLineList();
                        videoQualityLabel.setText(adaptor.getItem(selectedIndex).getQuality());


                        player.ChangeQuality = (int) player.getcurrentPlayPosition();

                        player.stopWithChangeQuality();
                        if (!player.isPlaying())
                            player.isBeforeChangeQualitPause = isPause;

                        player.showLoadingView();
                        player.begin = true;
                        player.setAutoPlay(true);
                        player.play(selectedIndex);//调用换线路方法
                    }
                    // Both paths close the list and post message 3, which shows the stop icon and
                    // hides the centre buttons.
                    hideQualityList();
                    showPlayButtonView();
                }

            }
        });

        listview_anthology.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops the current stream before starting the tapped episode by its list
                // position.
                player.stopPlayback();
                player.playVideobj(position);

            }
        });
        listview_programme.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {

                // Returning true consumes the tap, so programme groups stay expanded as
                // showprogrammeList left them.
                return true;
            }
        });
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // mSeekable is set only once the user starts dragging; before that, progress
                // changes are not logged.
                if (player.mSeekable) {
                    Log.v(TAG, "progress: " + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                player.mSeekable = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, on release, to the bar's progress. The progress is in the same units
                // as the position passed to updateVideoTimeLabel, because message 14 sets the
                // bar's maximum to the duration.
                int iseekPos = seekBar.getProgress();
                player.seek(iseekPos);
                Log.v(TAG, "seek to " + iseekPos);
            }
        };
        playProgressBar.setOnSeekBarChangeListener(listener);
        btn_damu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state is always recorded; when damuWriteBView is null, nothing else
                // happens.
                danmuischeck = isChecked;
                if (damuWriteBView == null)
                    return;
                if (isChecked)
                    damuWriteBView.show();
                else
                    damuWriteBView.hide();
            }
        });
    }

    public boolean isShowalarm() {
        return isShowalarm;
    }

    /**
     * Closes whichever panel is flagged open, checking quality, share, more, episodes and
     * programme in that order. Only the first match is closed, without animation. For the share
     * and more panels only the layout is hidden here, and their flags are left for the caller to
     * flip.
     */
    private void hideShow() {
        if (isShowQualityList) {
            streamLineList.setVisibility(View.GONE);
            isShowQualityList = false;
        } else if (isShowShareView) {
            layout_share.setVisibility(View.GONE);
        } else if (isShowMoreView) {
            layout_sound_light.setVisibility(View.GONE);
        } else if (isShowanthologyList) {
            isShowanthologyList = isShowanthologyList ? false : true;
            listview_anthology.setVisibility(View.GONE);
        } else if (isShowprogrammeList) {
            isShowprogrammeList = isShowprogrammeList ? false : true;
            listview_programme.setVisibility(View.GONE);
        }
    }

    public void showDamuWriteVisibility() {
    }

    public void setDamuEnable(boolean damuEnable) {
    }

    public void Danmuhide() {
    }

    public boolean getDanmuEnable() {
        return isShowdanmu;
    }

    /**
     * Brings the top bar back and asks the player to hide its danmu send view.
     */
    public void hideDamuWriteVisibility() {
        player_top_control.setVisibility(View.VISIBLE);
        player.hideDamuViewSend();
    }

    /**
     * Remembers the visibility in topControlVisible so that leaving full screen can restore it;
     * the title is made visible regardless.
     */
    public void setTopControlViewVisible(int visible) {
        player_top_control.setVisibility(visible);
        playVideoTitle.setVisibility(View.VISIBLE);
        topControlVisible = visible;
    }

    public void setVisibility(int visibility) {
        playView.setVisibility(visibility);
    }

    /**
     * All view lookups are scoped to playView.
     */
    private View findViewById(int id) {
        return playView.findViewById(id);
    }

    public void hideBottomView() {
        bottomLayout.setVisibility(View.GONE);
    }

    public void showBottomView() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void showSoundView() {
        screenSLViewControl.show();
    }

    public void hideSoundView() {
        screenSLViewControl.hide();
    }

    public void hideVideoTitle() {
        playVideoTitle.setVisibility(View.GONE);
    }

    public void showVideoTitle() {
        playVideoTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Only enables or disables the bar; the seekbarEnable field is not touched.
     */
    public void setSeeBarEnable(boolean seekbarEnable) {
        playProgressBar.setEnabled(seekbarEnable);
    }

    public void setSelectedIndex(int line) {
        selectedIndex = line;
    }

    public void setControlProgramme(String text) {
        btn_videoprogramme.setText(text);
    }

    /**
     * Stores the flag and applies it at once. showhideProgramme can reapply it later, unlike
     * hideProgramme, which hides the button regardless of the flag.
     */
    public void setControlProgrammeEnable(boolean visible) {
        programmeEnable = visible;
        showhideProgramme();

    }

    /**
     * Same pattern as setControlProgrammeEnable, for the episode button.
     */
    public void setControlanthologyEnable(boolean visible) {
        anthologyEnable = visible;
        showhideeanthology();

    }

    public void showhideProgramme() {
        if (programmeEnable)
            btn_videoprogramme.setVisibility(View.VISIBLE);
        else
            btn_videoprogramme.setVisibility(View.GONE);
    }

    public void hideProgramme() {
        btn_videoprogramme.setVisibility(View.GONE);
    }

    public void showhideeanthology() {

        if (anthologyEnable)

            btn_videoanthology.setVisibility(View.VISIBLE);
        else
            btn_videoanthology.setVisibility(View.GONE);
    }

    public void hideeanthology() {

        btn_videoanthology.setVisibility(View.GONE);

    }

    public void setControlanthology(String text) {
        btn_videoanthology.setText(text);
    }

    public void setonCollectionListener(CollectionListener collectionListener) {
        this.collectionListener = collectionListener;
    }

    /**
     * Uses the same two drawables that TopClickListener passes to collectionListener.
     */
    public void setCollectionchecked(boolean collectionchecked) {

        if (collectionchecked)
            btn_Collection.setImageResource(R.drawable.collection_pre);
        else
            btn_Collection.setImageResource(R.drawable.collection_nor);


    }


    /**
     * 锁屏
     *
     */

    private void Lock_screenMode() {
        if (isLock_screen) {
            showBottomView();
            showSoundView();
        } else {
            hideBottomView();
            hideSoundView();
        }

    }

    /**
     * 品质列表
     *
     */
    private void showQuatlityList() {

        // Cancels the pending auto-hide, so the overlay stays up while the user chooses a line.
        streamLineList.setVisibility(View.VISIBLE);
        streamLineList.startAnimation(showAnimation);
        cancelHideControlerDelay();
    }

    /**
     * Pausing notifies the listeners before pausing the player and marks the pause as manual.
     * Resuming clears those marks, hides the poster and any advertisement, and starts playback
     * through the Wi-Fi check. It then schedules auto-hide after HIDE_DELAY and posts message 3,
     * which also restarts from the beginning if playback had completed.
     */
    public void togglePlayHandle() {
        if (player.isPlaying()) {
            pause();
            player.isHandModePause = true;
            player.begin = false;
            player.pause();
            isPause = true;

        } else {
            hidePoster();
            isPause = false;
            player.isBeforeChangeQualitPause = false;
            player.isHandModePause = false;

            player.hideAdvertiseView();
            player.checkWifiAndPlay();
            resume();
            // 2: hide the controls
            handler.sendEmptyMessageDelayed(2, HIDE_DELAY);

            showPlayButtonView();

        }
    }

    public void pause() {
        // Notifies each registered VideoPlayerListener with the current media index; resume does
        // the same with onResume.
        for (VideoPlayerListener listener : player.listhandle) {
            listener.onpause(player.currentMediaIndex);
        }

    }

    public void resume() {
        for (VideoPlayerListener listener : player.listhandle) {
            listener.onResume(player.currentMediaIndex);
        }
    }

    public void showPlayButtonView() {

        // Message 3 sets the stop icon, hides the centre play and replay buttons, and restarts
        // playback when the player reports completion.
        handler.sendEmptyMessage(3);
    }

    public void showPauseButtonView() {
        handler.sendEmptyMessage(4);
    }

    private void hideQualityList() {

        // Any running show animation is cancelled and reset first, so it does not compete with the
        // hide. The hide animation runs only if the list is visible, so its end listener, which
        // also hides the overlay, fires only then.
        showAnimation.cancel();
        showAnimation.reset();
        if (streamLineList.getVisibility() == View.VISIBLE) {
            streamLineList.startAnimation(hideAnimation);
        }

    }

    private void hideanthologyList() {

        // Same pattern as hideQualityList, for the episode list.
        showAnimationanthology.cancel();
        showAnimationanthology.reset();
        if (listview_anthology.getVisibility() == View.VISIBLE) {
            listview_anthology.startAnimation(hideAnimationanthology);
        }

    }

    private void showanthologyList() {

        // A fresh adapter on each open reflects the current media objects and the
        // currentMediaIndex highlight.
        anthologyAdapter = new videoanthologyAdapter();
        listview_anthology.setAdapter(anthologyAdapter);

        listview_anthology.setVisibility(View.VISIBLE);
        listview_anthology.startAnimation(showAnimationanthology);
        cancelHideControlerDelay();
    }


    public void hideprogrammeList() {

        showAnimationprogramme.cancel();
        showAnimationprogramme.reset();
        if (listview_programme.getVisibility() == View.VISIBLE) {
            listview_programme.startAnimation(hideAnimationprogramme);
        }

    }

    private void showprogrammeList() {
        // The adapter is built from player.getProgramListItem() only on the first open, and every
        // group is expanded then; later opens reuse it. The count is read before any group
        // expands, when it equals the number of groups.
        if (programmeAdapter == null) {
            programmeAdapter = new videoprogrammeAdapter(context, player.getProgramListItem());
            listview_programme.setAdapter(programmeAdapter);

            int count = listview_programme.getCount();
            for (int i = 0; i < count; i++) {
                listview_programme.expandGroup(i);
            }
        }
        listview_programme.setVisibility(View.VISIBLE);
        listview_programme.startAnimation(showAnimationprogramme);

        cancelHideControlerDelay();
    }

    public void toggleFullScreen() {
        // Posted so that the switch always runs on the main thread; message 1 notifies
        // screenChangeListener first.
        handler.sendEmptyMessage(1);
    }

    /**
     * 设置音量
     *
     */
    public void setVolume(int value) {
        // arg1 carries the value; message 7 hands it to ScreenSLViewControl.changeVolume.
        Message msg = handler.obtainMessage();
        msg.what = 7;
        msg.arg1 = value;
        handler.sendMessage(msg);
    }

    /**
     * 设置亮度
     *
     */
    public void setBrightness(int value) {
        // Message 30 applies the value through changeBrightness.
        Message msg = handler.obtainMessage();
        msg.what = 30;
        msg.arg1 = value;
        handler.sendMessage(msg);
    }

    public void hideControlerDelay() {
        // Schedules message 2 only while the player is playing and auto-hide is allowed, so an
        // overlay shown while paused stays up.
        if (mCanAutoHide && player.isPlaying()) {
            handler.sendEmptyMessageDelayed(2, HIDE_DELAY);
        }
    }

    public void cancelHideControlerDelay() {
        // Removing message 2 drops any pending auto-hide; posting a new one later restarts the
        // full delay.
        handler.removeMessages(2);
    }

    public int getMaxVolume() {
        return screenSLViewControl.getMaxVolume();
    }

    public int getVolume() {
        return screenSLViewControl.getVolume();
    }

    public int getLight() {
        return screenSLViewControl.getLight();
    }

    public int getMAXLight() {
        return screenSLViewControl.getMAXLight();
    }

    public void showPauseStatus() {
        // Applies the paused look directly, without posting, so it has to run on the main thread.
        togglePlayBtn.setImageResource(R.drawable.player_play_btn);
        repeat_center_btn.setVisibility(View.GONE);
        setBigPlayVisible(View.VISIBLE);
    }

    public void setBigPlayVisible(int visible) {

        // Toggles the player's large centre play button, which belongs to VideoPlayer rather than
        // to playView.
        player.centerBigPlay.setVisibility(visible);
    }


    private void changeVolume(int volume) {
        screenSLViewControl.changeVolume(volume);
    }

    private void changeBrightness(int light) {
        screenSLViewControl.changeBrightness(light);
    }

    public void hideAllMenu() {

        // Animates out each list that is visible and hides the share panel; the list flags are
        // cleared by the hide animations' end listeners.
        hideanthologyList();
        hideQualityList();
        hideprogrammeList();
        shareView.hide();
    }

    @SuppressLint("WrongConstant")
    private void changeScreenMode() {
        // Returns early when the player disallows full screen, leaving isFullScreen unchanged.
        // Before entering, the decor view's system UI flags are saved in player.noFullScreenFlag,
        // so leaving full screen in a WebView host can restore them. context is cast to Activity
        // throughout, so a non-Activity context fails with a ClassCastException.
        if (!player.isToggleFullScreenEnable()) {
            return;
        }
        if (!isFullScreen) {
            player.noFullScreenFlag = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
        }
        // Leaving full screen sets portrait orientation and clears the window's full-screen flag.
        // The player is then moved back to orginParent, after being detached from its current
        // parent if that differs, or shrunk back to player.minHeight.
        if (isFullScreen) {
            videoTracksInfo.setVisibility(View.GONE);
            fullScreenBtn.setImageResource(R.drawable.full_screen);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if(player.isShowInWebView){
                        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(player.noFullScreenFlag);
                    }
                    if (player.fullScreenAdd2WindowContentLayer && player.orginParent != null) {
                        if (player.getParent() != null&&player.orginParent!=player.getParent()) {
                            ((ViewGroup) player.getParent()).removeView(player);
                        }
                        player.orginParent.addView(player);
                    } else {
                        ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
                        layoutParams.height = player.minHeight;
                        player.setLayoutParams(layoutParams);
                    }
                    player.postInvalidate();
                }
            });

            // The top-right buttons and the back button are for full screen only; the top bar
            // falls back to the visibility set through setTopControlViewVisible.
            layout_top_right.setVisibility(View.GONE);
            btn_back.setVisibility(View.GONE);
            hideAllMenu();
            player_top_control.setVisibility(topControlVisible);
        } else {
            // Entering full screen uses landscape when the video is wider than tall, otherwise
            // portrait. With fullScreenAdd2WindowContentLayer, the player is detached, its parent
            // is saved in orginParent, and it is added to android.R.id.content. Otherwise its
            // height is set to the display height, with immersive flags added in a WebView host.
            fullScreenBtn.setImageResource(R.drawable.full_screen_cancel);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (player.getOriginalVideoWidth() > player.getOriginalVideoHeight())
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    else
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (player.fullScreenAdd2WindowContentLayer) {
                        if (player.getParent() != null) {
                            player.orginParent = (ViewGroup) player.getParent();
                            ((ViewGroup) player.getParent()).removeView(player);
                        }
                        ViewGroup contentView = (ViewGroup) ((Activity) player.getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
                        contentView.addView(player);
                    } else {
                        ViewGroup.LayoutParams layoutParams = player.getLayoutParams();

                        Point point = new Point();
                        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
                        int screenHeight = point.y;
                        layoutParams.height = screenHeight;
                        player.setLayoutParams(layoutParams);
                        if (player.isShowInWebView) {
                            setFullSysUiV();
                        }
                    }
                    player.postInvalidate();
                }
            });

            // Codec info is shown only when the string resource show_video_codec is "1".
            if ("1".equals(context.getResources().getString(R.string.show_video_codec)))
                videoTracksInfo.setVisibility(View.VISIBLE);
            else
                videoTracksInfo.setVisibility(View.GONE);
            if (!isShareAndMoreButtonGone)
                layout_top_right.setVisibility(View.VISIBLE);
            btn_back.setVisibility(View.VISIBLE);
            playVideoTitle.setVisibility(View.VISIBLE);
            player_top_control.setVisibility(View.VISIBLE);

        }
        // Flipped after both branches, so the branch chosen reflects the old state; the player is
        // then told the new state.
        isFullScreen = !isFullScreen;
        player.toggleFullScreen(isFullScreen);
    }


    public final void setFullSysUiV() {
        // Hides the navigation and status bars and lays the content out behind them;
        // IMMERSIVE_STICKY exists only from API 19, hence the version check.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isShowControlView() {
       return (isShowControlView||playView.getVisibility()==View.VISIBLE);
    }


    public void hideControlerView() {
        // Hides only when the player is prepared or playing, so the overlay stays over an
        // unprepared player.
        if (player.isPrepared() || player.isPlaying()) {
            handler.sendEmptyMessage(2);
        }
    }
    public void hideView() {
        // Hides immediately, without touching open lists or a pending auto-hide message.
        playView.setVisibility(View.GONE);
        isShowControlView = false;
    }
    public void showView() {
        // Cancels the pending auto-hide but leaves isShowControlView unchanged;
        // isShowControlView() still reports true through playView's visibility.
        handler.removeMessages(2);
        playView.setVisibility(View.VISIBLE);
    }

    public void showControlerView() {
        // 取消延迟隐藏，立即显示
        handler.removeMessages(2);
        handler.sendEmptyMessage(12);
    }

    public void showVideoTitleInfo(String info) {
        // The title travels as msg.obj for message 13, which sets the title text and makes the
        // title visible.
        Message msg = handler.obtainMessage();
        msg.what = 13;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    public void updateVideoTimeLabel(int position, int duration) {
        // The position and duration travel in arg1 and arg2. The big play button is hidden
        // directly on the calling thread rather than through the handler.
        Message msg = handler.obtainMessage();
        msg.what = 14;
        msg.arg1 = position;
        msg.arg2 = duration;
        handler.sendMessage(msg);
        if (player.isPlay)
            setBigPlayVisible(View.GONE);
    }

    /**
     * Lists the player's media items as quality lines; selectedIndex picks the highlighted row.
     */
    public class StreamLineAdaptor extends BaseAdapter {
        @Override
        public int getCount() {

            return player.getMediaItemList().size();
        }

        @Override
        public MediaVideoItem getItem(int i) {
            // An index past the end falls back to item 0; for example, index 3 in a two-item list
            // returns the first line.
            if (i > player.getMediaItemList().size() - 1) {

                return player.getMediaItemList().get(0);
            } else {
                return player.getMediaItemList().get(i);
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled through the ViewHold tag. Both colour and background are set on
            // every bind, so a recycled row never keeps another row's highlight.
            ViewHold viewHold;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.quality_item, null);
                viewHold = new ViewHold();
                viewHold.content = (TextView) view.findViewById(R.id.tv_content);
                view.setTag(viewHold);
            } else {
                viewHold = (ViewHold) view.getTag();
            }
            viewHold.content.setText(getItem(i).getQuality());
            if (selectedIndex == i) {
                viewHold.content.setTextColor(context.getResources()
                        .getColor(R.color.danmu_yellow));
                viewHold.content.setBackgroundResource(R.drawable.yellow_stroke);
            } else {
                viewHold.content.setBackgroundResource(R.drawable.white_corner);
                viewHold.content.setTextColor(context.getResources().getColor(
                        R.color.white));
            }
            return view;
        }


    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Matches by view identity. btn_back shares the full-screen toggle, so back leaves
            // full screen unless setvideoQualityTitleViseble(Activity) has rebound it.
            if(v.equals(togglePlayBtn)||v.equals(play_center_btn)){
                togglePlayHandle();
            }else if(v.equals(fullScreenBtn)||v.equals(btn_back)){
                toggleFullScreen();
            }else if(v.equals(btn_videoprogramme)){
                // The old flag is saved before hideShow, because hideShow can clear it. The list
                // is then toggled and the flag set to the opposite of the saved value; for
                // example, with the episode list open, tapping programme closes the episode list
                // without animation and opens the programme list.
                boolean wasShowprogrammeList = isShowprogrammeList;
                hideShow();
                if (wasShowprogrammeList)
                    hideprogrammeList();
                else
                    showprogrammeList();
                isShowprogrammeList = wasShowprogrammeList ? false : true;
            }else if(v.equals(btn_videoanthology)){
                boolean wasShowanthologyList = isShowanthologyList;
                hideShow();
                if (wasShowanthologyList)
                    hideanthologyList();
                else
                    showanthologyList();
                isShowanthologyList = wasShowanthologyList ? false : true;
            }else if(v.equals(videoQualityLabel)){
                // Same toggle pattern for the quality line list.
                boolean wasShowQualityList = isShowQualityList;
                hideShow();
                if (wasShowQualityList) {
                    hideQualityList();
                } else {
                    showQuatlityList();
                }
                isShowQualityList = wasShowQualityList ? false : true;
            }else if(v.equals(repeat_center_btn)){
                // Replay restarts the current media object with auto play, then posts message 31
                // to restore the playing look and notifies listeners of the resume.
                player.setAutoPlay(true);
                player.playVideobj(player.currentMediaIndex);
                resume_button_playstatus();
                resume();

            }
        }
    }

    private class TopClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Only reports the click along with both drawables; the button image is not changed
            // here, since setCollectionchecked does that.
            if(v.equals(btn_Collection)){
                if (collectionListener != null) {
                    collectionListener.onClick(v, R.drawable.collection_nor, R.drawable.collection_pre);
                }
            }else if(v.equals(btn_more)){
                hideShow();
                if (isShowMoreView)
                    screenSLViewControl.hide();
                else
                    screenSLViewControl.show();
                isShowMoreView = isShowMoreView ? false : true;
            } else if(v.equals(btn_share)){
                hideShow();
                if (isShowShareView)
                    shareView.hide();
                else {
                    // The share items are pushed into ShareView on every open, so the latest list
                    // given to setShareItemData is shown.
                    shareView.setShareItemData(shareItem);
                    shareView.show();

                }
                isShowShareView = isShowShareView ? false : true;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private class MessageHandle extends Handler {

        public MessageHandle() {
            // Uses the main looper explicitly, so even a control built off the UI thread delivers
            // its messages on the UI thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 12: // show controls

                    // The volume is refreshed before the overlay shows, so the panel reflects the
                    // current level.
                    refreshVolume();
                    playView.setVisibility(View.VISIBLE);
                    isShowControlView = true;

                    break;
                case 2: // hide controls
                    // When a menu is open, only that menu is closed, taking the first match in the
                    // order quality, share, more, episodes, programme. The three list hides finish
                    // by hiding the overlay in their animation end listeners, while share and more
                    // only close their panel here. The overlay itself is hidden here only when no
                    // menu is flagged open.
                    if (isShowQualityList)
                        hideQualityList();
                    else if (isShowShareView)
                        shareView.hide();
                    else if (isShowMoreView)
                        screenSLViewControl.hide();
                    else if (isShowanthologyList)
                        hideanthologyList();
                    else if (isShowprogrammeList) {
                        hideprogrammeList();
                    } else {
                        isShowControlView = false;
                        playView.setVisibility(View.GONE);
                        break;
                    }
                    isShowControlView = false;
                    break;
                case 1: // toggle full screen

                    // The listener runs before the switch, while isFullScreen still holds the old
                    // state; after the switch, false means full screen was just left, so the share
                    // panel is closed.
                    if (screenChangeListener != null)
                        screenChangeListener.onChange();
                    changeScreenMode();
                    if (!isFullScreen)
                        shareView.hide();
                    break;
                case 7: // change volume
                    changeVolume(msg.arg1);
                    break;
                case 30: // change brightness
                    changeBrightness(msg.arg1);
                    break;
                case 3: // playing state buttons
                    togglePlayBtn.setImageResource(R.drawable.player_stop_btn);
                    // On a completed player, moving to the playing state restarts from position 0
                    // behind a loading view.
                    if (player.isComplete()) {
                        player.showLoadingView();
                        player.ChangeQuality = 0;
                        player.play();
                    }
                    play_center_btn.setVisibility(View.GONE);
                    repeat_center_btn.setVisibility(View.GONE);
                    break;
                case 4: // paused state buttons
                    setBigPlayVisible(View.VISIBLE);
                    togglePlayBtn.setImageResource(R.drawable.player_play_btn);
                    repeat_center_btn.setVisibility(View.GONE);
                    break;
                case 13: // video title
                    String title = (String) msg.obj;
                    playVideoTitle.setText(title);
                    playVideoTitle.setVisibility(View.VISIBLE);
                    break;
                case 14: // progress and time labels
                    int position = msg.arg1;
                    int duration = msg.arg2;
                    // The maximum is set before the progress, so the progress is not clamped to an
                    // older, shorter maximum. A negative position is clamped to 0; for position
                    // -200 and duration 60000, the bar shows 0 of 60000.
                    playProgressBar.setMax(duration);

                    if (position < 0)
                        position = 0;

                    playProgressBar.setProgress(position);
                    currentTimeLabel.setText(Tools.convertTimeFormat(position, timeLableShowHour));
                    durationTimeLabel.setText(Tools.convertTimeFormat(duration, timeLableShowHour));
                    break;
                case 16: // show replay button
                    // Completion state: only the replay button remains in the centre, and the
                    // bottom toggle shows the play icon.
                    play_center_btn.setVisibility(View.GONE);
                    repeat_center_btn.setVisibility(View.VISIBLE);
                    togglePlayBtn.setImageResource(R.drawable.player_play_btn);
                    setBigPlayVisible(View.GONE);
                    break;
                case 21: // full screen and back button visibility
                    // arg1 carries a View visibility constant applied to both buttons.
                    fullScreenBtn.setVisibility(msg.arg1);
                    btn_back.setVisibility(msg.arg1);
                    break;
                case 22: // hide replay action
                    // Leaves the centre clear and the bottom toggle in its playing look; message
                    // 31 produces the same view states.
                    play_center_btn.setVisibility(View.GONE);
                    repeat_center_btn.setVisibility(View.GONE);
                    setBigPlayVisible(View.GONE);
                    togglePlayBtn.setImageResource(R.drawable.player_stop_btn);
                    break;
                case 23: // refresh line list
                    adaptor.notifyDataSetChanged();
                    // Guarded by the count, so an empty line list never calls getItem.
                    if (adaptor.getCount() > 0) {
                        videoQualityLabel.setText(adaptor.getItem(selectedIndex).getQuality());
                    }

                    repeat_center_btn.setVisibility(View.GONE);
                    break;
                case 28: // share button visibility
                    // arg1 is 1 or 0, as encoded by setShareBtnVisible; message 29 decodes
                    // setCollectionBtnVisible the same way.
                    boolean visible = msg.arg1 > 0;
                    btn_share.setVisibility(visible ? View.VISIBLE : View.GONE);
                    break;
                case 29: // collection button visibility
                    boolean visible1 = msg.arg1 > 0;
                    btn_Collection.setVisibility(visible1 ? View.VISIBLE : View.GONE);
                    break;
                case 31: // restore playing state after replay
                    togglePlayBtn.setImageResource(R.drawable.player_stop_btn);
                    play_center_btn.setVisibility(View.GONE);
                    repeat_center_btn.setVisibility(View.GONE);
                    setBigPlayVisible(View.GONE);
                    break;

                default:
                    break;
            }
        }
    }

    public void seekbarEnable(boolean enable) {
    }

    public boolean seekbarEnable() {
        return seekbarEnable;
    }

    protected String formatString(String stringToFormat, int maxLenth) {
        // Truncates to maxLenth - 1 characters and appends three dots; for example, "abcdef" with
        // maxLenth 4 gives "abc...". Strings no longer than maxLenth pass through unchanged.
        if (stringToFormat.length() > maxLenth) {
            return stringToFormat.substring(0, maxLenth - 1) + "...";
        }
        return stringToFormat;
    }

    public void hideReplayAction() {
        handler.sendEmptyMessage(22);
    }

    /**
     * Lists the player's media objects as episodes, with the row at player.currentMediaIndex in
     * yellow and the others in black; an index past the end falls back to the first object.
     */
    public class videoanthologyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return player.getMediaObjs().size();
        }

        @Override
        public MediaVideoObj getItem(int i) {
            if (i > player.getMediaObjs().size() - 1) {

                return player.getMediaObjs().get(0);
            } else {
                return player.getMediaObjs().get(i);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.anthology_item, null);
                viewHold = new ViewHold();
                viewHold.content = (TextView) convertView.findViewById(R.id.tv_anthology_item);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            // A null title leaves the recycled row's text as it was.
            if (getItem(position).getTitle() != null)
                viewHold.content.setText(getItem(position).getTitle());
            if (player.currentMediaIndex == position)
                viewHold.content.setTextColor(context.getResources()
                        .getColor(R.color.danmu_yellow));
            else
                viewHold.content.setTextColor(context.getResources().getColor(
                        R.color.black));
            return convertView;
        }
    }

    /**
     * Binds the child rows of the programme guide; groups and child lookup come from
     * BaseProgramAdapter.
     */
    public class videoprogrammeAdapter extends BaseProgramAdapter {
        public videoprogrammeAdapter(Context context,
                                     ArrayList<HashMap<String, List<? extends MediaProgramItem>>> mListGroup) {
            super(context, mListGroup);
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.program_item, null);
                viewHold = new ViewHold();
                viewHold.content = (TextView) convertView.findViewById(R.id.tv_program);
                viewHold.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHold.img = (ImageView) convertView.findViewById(R.id.img);
                viewHold.btn = (Button) convertView.findViewById(R.id.btn_back_see);
                viewHold.layout = (RelativeLayout) convertView.findViewById(R.id.layout_main);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            final MediaProgramItem programItem = getChild(groupPosition, childPosition);
            // Rows missing a name, a start time or an end time are returned without any binding.
            if (programItem.getName() != null && programItem.getStarttime() != null && !programItem.getStarttime().equals("")
                    && programItem.getEndtime() != null && !programItem.getEndtime().equals("")) {
                viewHold.content.setText(programItem.getName());
                // Only a 19-character start time yields a time label: it keeps the five characters
                // that end three before the end, so a value ending in 20:30:00 shows 20:30.
                if (programItem.getStarttime().length() == 19) {
                    String time = programItem.getStarttime();
                    String timearr = time.substring(time.length() - 8, time.length() - 3);
                    viewHold.tv_time.setText(timearr);
                } else {
                    viewHold.tv_time.setText("");
                }
                viewHold.content.setTextColor(context.getResources()
                        .getColor(R.color.white));
                viewHold.tv_time.setTextColor(context.getResources()
                        .getColor(R.color.white));
                // Tapping the row reports the child to programClickListener along with its group
                // and child positions.
                viewHold.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "groupPosition=" + groupPosition + "==" + childPosition);
                        if (programClickListener != null) {
                            programClickListener.onProgramClickListener(programmeAdapter.getChild(groupPosition, childPosition), groupPosition, childPosition);
                        }
                    }
                });

                // A positive compareToDate result for the end time shows the replay button instead
                // of the alarm icon; the button reports the same programme to
                // programClickListener.
                if (Tools.compareToDate(programItem.getEndtime()) > 0) {
                    viewHold.btn.setVisibility(View.VISIBLE);
                    viewHold.img.setVisibility(View.GONE);
                    viewHold.btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (programClickListener != null) {
                                programClickListener.onProgramClickListener(programItem, groupPosition, childPosition);
                            }
                        }
                    });
                } else {
                    viewHold.btn.setVisibility(View.GONE);
                    if (isShowalarm())
                        viewHold.img.setVisibility(View.VISIBLE);
                    else
                        viewHold.img.setVisibility(View.GONE);
                    // Captured so that the click changes the icon of this row's holder.
                    final ViewHold hold = viewHold;
                    viewHold.img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the single stored alarm. If the stored time equals this
                            // programme's start time, polling stops and the stored time becomes
                            // empty. Otherwise the start time and the programme as JSON replace
                            // whatever was stored, and polling starts with cls and action.
                            if (Setting.getAlarmTime(context) != null) {
                                if (!Setting.getAlarmTime(context).equals(programItem.getStarttime())) {
                                    Setting.setAlarmTime(context, programItem.getStarttime());
                                    Setting.setAlarmName(context, JSON.toJSONString(programItem));
                                    AlarmUtils.startPollingService(context, cls, action);
                                    hold.img.setImageResource(R.drawable.program_pre);
                                }else{
                                    AlarmUtils.stopPollingService(context, cls, action);
                                    Setting.setAlarmTime(context, "");
                                    hold.img.setImageResource(R.drawable.program_nor);
                                }
                            } else {
                                Setting.setAlarmTime(context, programItem.getStarttime());
                                Setting.setAlarmName(context, JSON.toJSONString(programItem));
                                AlarmUtils.startPollingService(context, cls, action);
                                hold.img.setImageResource(R.drawable.program_pre);
                            }
                        }
                    });
                    // A positive compareToDate result for the start time hides the alarm icon and
                    // colours the row yellow. Otherwise the icon is reset to program_nor and
                    // switched to program_pre when the stored alarm matches this start time, so
                    // recycled rows do not keep another programme's icon.
                    if (Tools.compareToDate(programItem.getStarttime()) > 0) {
                        viewHold.img.setVisibility(View.GONE);
                        viewHold.content.setTextColor(context.getResources()
                                .getColor(R.color.danmu_yellow));
                        viewHold.tv_time.setTextColor(context.getResources()
                                .getColor(R.color.danmu_yellow));

                    } else {
                        viewHold.img.setImageResource(R.drawable.program_nor);
                        if (isShowalarm())
                            viewHold.img.setVisibility(View.VISIBLE);
                        else
                            viewHold.img.setVisibility(View.GONE);
                        if (Setting.getAlarmTime(context) != null) {
                            if (Setting.getAlarmTime(context).equals(programItem.getStarttime())) {
                                viewHold.img.setImageResource(R.drawable.program_pre);
                            }}
                    }
                }
            }
            return convertView;
        }
    }

    public void showReplayBtn() {
        // Message 16 swaps the centre play button for the replay button.
        handler.sendEmptyMessage(16);
    }

    public void setFullScreenBtnVisible(int visible) {
        Message msg = handler.obtainMessage();
        msg.what = 21;
        msg.arg1 = visible;
        handler.sendMessage(msg);
    }


    public void setPoster(String imgUrl) {
        // The poster stays visible until hidePoster is called, which togglePlayHandle does when
        // the user starts playback.
        poster.setVisibility(View.VISIBLE);
        GlideUtils.loadUrl(imgUrl, poster, null,
                ContextCompat.getDrawable(context, R.drawable.default_advertise_image));
    }

    public void hidePoster() {
        poster.setVisibility(View.GONE);
    }

    public void showPoster(){
        poster.setVisibility(View.VISIBLE);
    }

    public void setShareAndMoreButtonGone(){
        // Sticky: once this is called, full screen no longer reveals the top-right buttons.
        isShareAndMoreButtonGone = true;
        layout_top_right.setVisibility(View.GONE);
    }

    public void setShareBtnVisible(boolean visible) {
        Message msg = handler.obtainMessage();
        msg.what = 28;
        msg.arg1 = visible ? 1 : 0;
        handler.sendMessage(msg);
    }

    public void setCollectionBtnVisible(boolean visible) {
        Message msg = handler.obtainMessage();
        msg.what = 29;
        msg.arg1 = visible ? 1 : 0;
        handler.sendMessage(msg);
    }


    public void setTitleMargin(int start,int top,int end,int bottom){
        // negative values leave the margin unchanged
        int margins=-1;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)playVideoTitle.getLayoutParams();
        if(top>margins)
            layoutParams.topMargin=top;
        if(bottom>margins)
            layoutParams.bottomMargin=bottom;
        if(start>margins)
            layoutParams.setMarginStart(start);
        if(end>margins)
            layoutParams.setMarginEnd(end);
        playVideoTitle.setLayoutParams(layoutParams);
    }

    public void resume_button_playstatus() {
        // Message 31 restores the playing look after a replay.
        Message msg = handler.obtainMessage();
        msg.what = 31;
        handler.sendMessage(msg);
    }

    public int dpToPx(float dp) {

        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so positive values round to the nearest pixel; at density
        // 2.0, 10.3 dp gives 21.1 and thus 21 px.
        return (int) (dp * scale + 0.5f);
    }

    public void toggleCenterPlayShow() {
    }
}
