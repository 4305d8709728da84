package com.torvarex.bstplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvezo.app.view.VideoViewListener;
import com.lanvezo.app.view.VideoViewShell;
import com.lanvezo.app.view.VideorateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie player: the video SDK's VideoViewShell under a poster, a title and a play button. The
 * button (and autoPlay) asks the ControlListener to start: from the start when nothing is loaded
 * or the video ended, else to go on. The caller reports the play state (mCurrentState) through
 * onPlayStateChanged, which shows or hides the poster and the button.
 */
public class Player extends FrameLayout {
    /** the place of the playback rate in use in the rate list */
    public static int mCurrentRateIndex = -1;

    /** States as the caller reports them: buffering, prepared, buffer end, paused, completed, error. */
    public static final int STATE_ERROR = -1;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_BUFFER_END = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;
    /** play modes told to onPlayModeChanged */
    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    /** What the player's controls ask of the screen; each does nothing unless overridden. */
    public static class ControlListenerImpl {
        public void startClick(long pos, boolean isComplete) {
        }

        public void onRestartClick(long pos) {
        }

        public void onClarityChanged(int clarityIndex, long currentPosition, Clarity clarity) {
        }

        public void onPageFinish() {
        }

        public void onPlayModeChanged(int playMode) {
        }

        public int onShowNetTip(int mode) {
            return 0;
        }
    }

    public int mCurrentState = 0;
    private final VideoViewShell shell;
    private final ImageView poster;
    private final TextView title;
    private final ImageView playButton;
    private ControlListenerImpl controlListener = new ControlListenerImpl();
    private boolean fullScreen;

    public Player(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        shell = new VideoViewShell(context);
        addView(shell, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(poster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(16, 16, 16, 16);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == STATE_PAUSED) {
                    play2();
                } else if (mCurrentState == STATE_ERROR) {
                    controlListener.onRestartClick(shell.getCurrentPosition());
                } else {
                    autoPlay();
                }
            }
        });
    }

    public static boolean IsInitializedComplete() {
        return VideoViewShell.IsInitializedComplete();
    }

    /** Starts the video: from its start when nothing plays yet or it ended, else it goes on. */
    public void autoPlay() {
        boolean fresh = shell.IsStop() || shell.IsComplete();
        controlListener.startClick(fresh ? 0 : shell.getCurrentPosition(), fresh);
        if (!fresh) {
            play2();
        }
    }

    public void setPlayerEventListner(VideoViewListener listener) {
        shell.setPlayerEventListner(listener);
    }

    public void setControlBarClickListener(ControlListenerImpl listener) {
        controlListener = listener == null ? new ControlListenerImpl() : listener;
    }

    public void initActivity(Activity activity) {
        shell.initActivity(activity);
    }

    public void StartPlay(String vid, String fdn, long position) {
        poster.setVisibility(GONE);
        playButton.setVisibility(GONE);
        shell.StartPlay(vid, fdn, position);
    }

    public void SetVideorate(int index) {
        shell.SetVideorate(index);
    }

    public void SetAdCountDownCallbackEnable(boolean enable) {
        shell.SetAdCountDownCallbackEnable(enable);
    }

    public boolean IsStop() {
        return shell.IsStop();
    }

    public void stop() {
        shell.stop();
    }

    public void reset() {
        shell.reset();
        mCurrentState = 0;
        onPlayStateChanged(mCurrentState);
    }

    public void release() {
        shell.release();
    }

    public void onResume() {
        shell.onResume();
    }

    public void onPause() {
        shell.onPause();
    }

    public boolean play2() {
        return shell.play2();
    }

    public VideorateInfo getCurrentVideorate() {
        return shell.getCurrentVideorate();
    }

    public List<VideorateInfo> getAvailableVideorates() {
        return shell.getAvailableVideorates();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Live or not, the length, the rates and the clarities: this player's controls show none of them. */
    public void setIsLive(boolean live) {
    }

    public void setLength(long length) {
    }

    public ImageView getPoster() {
        return poster;
    }

    public void setVideoRate(ArrayList<VideoRate> rates) {
    }

    public void setClarity(List<Clarity> clarities, int defaultIndex) {
    }

    /** The play button shows when the video is paused, ended or failed; the poster until it is prepared. */
    public void onPlayStateChanged(int state) {
        boolean stopped = state == STATE_PAUSED || state == STATE_COMPLETED || state == STATE_ERROR || state == 0;
        playButton.setVisibility(stopped ? VISIBLE : GONE);
        if (state == STATE_PREPARED) {
            poster.setVisibility(GONE);
        } else if (state == 0) {
            poster.setVisibility(VISIBLE);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isControBarLocked() {
        return false;
    }

    public void exitFullScreen() {
        fullScreen = false;
        controlListener.onPlayModeChanged(MODE_NORMAL);
    }
}
