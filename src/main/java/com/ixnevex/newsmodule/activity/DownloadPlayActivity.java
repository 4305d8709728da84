/*
 * Plays the video at the intent's path in a full-screen VideoPlayer, with the share, collection,
 * episode, programme, full-screen toggle and alarm controls turned off. initView configures the
 * player, shows its loading view and schedules the start. setData then wraps the path in a
 * one-item media list and plays it. Playback pauses in onPause, finish unregisters the player's
 * receiver, and onDestroy stops the player.
 */
package com.ixnevex.newsmodule.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixnevex.cloud.ijkplayersdk.VideoM;
import com.ixnevex.cloud.ijkplayersdk.VideoObj;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.activity.FragmentActivityBase;
import com.ixnevex.newsmodule.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadPlayActivity extends FragmentActivityBase implements View.OnClickListener {


    String path = "";
    private VideoPlayer player;
    private Runnable startPlayTask;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_download_paly;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        player = (VideoPlayer) findViewById(R.id.videoPlayer);
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        path = getIntent().getStringExtra("path");
        player.setShareBtnVisible(false);
        player.setCollectionBtnVisible(false);
        player.setControlanthologyEnable(false);
        player.setControlProgrammeEnable(false);
        player.setFullScreenBtnVisible(View.GONE);
        player.toggleFullScreenEnable(false);
        player.showLoadingView();
        player.setControlProgrammeAlarmEnable(false);
        // Playback starts 1.5 s after creation while the loading view is shown. If the activity is
        // destroyed within that delay, the pending start is removed in onDestroy.
        startPlayTask = new Runnable() {
            @Override
            public void run() {
                setData();
            }
        };
        player.postDelayed(startPlayTask, 1500);
        setFullSysUiV();

    }

    /**
     * Hides the status and navigation bars and lays content out behind them. The sticky immersive
     * flag is added only on KitKat and later, where it exists, so that a swipe shows the bars only
     * briefly.
     */
    final void setFullSysUiV() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int options = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            options |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(options);
    }

    private void setData() {
        VideoM vm0 = new VideoM();
        vm0.address = path;
        // The single entry is labelled with the buffer string as its quality name, and index 0
        // plays it.
        vm0.Quality = getResources().getString(R.string.buffer);
        List<MediaVideoItem> list = new ArrayList<>();
        list.add(vm0);

        VideoObj obj = new VideoObj();
        obj.list = list;
        player.addMediaObjs(obj);
        player.playobj(0);
        player.setvideoQualityTitleViseble(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the activity directly instead of going through the default key
            // handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    public void finish() {
        super.finish();
        // The player's receiver is unregistered after super.finish. Stopping the player is left to
        // onDestroy.
        if (player != null) {
            player.onUnregisterReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.removeCallbacks(startPlayTask);
            player.stop();
        }
    }
}
