/*
 * Shows a VideoPlayer with a single media object. onCreate inflates activity_play_ad, finds the
 * player in init, stores a new Ad in the ad field, and then setData queues one VideoM entry for
 * the stream path and starts playback at index 0. AdVideoOnclick implements VideoAdOnClick and
 * logs the link it receives.
 */
package com.ixnevex.cloud.ijkplayersdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.VideoAdOnClick;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdActivity extends Activity {
    /**
     * Uses the same tag text as PlayerActivity, so log lines from both screens appear under one
     * tag.
     */
    private static String TAG = "PlayerActivity";
    private VideoPlayer player;
    private AdItem ad;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_ad);
        path = "http://live-stream.example/sample_web.m3u8";
        init();
        showAdImage();
        setData();
    }

    private void init() {
        player = (VideoPlayer) findViewById(R.id.videoPlayer);
    }

    private void setData() {
        VideoM object = new VideoM();
        object.address = path;
        object.Quality = "高清";
        List<MediaVideoItem> list = new ArrayList<>();
        list.add(object);
        VideoObj obj = new VideoObj();
        obj.list = list;
        player.addMediaObjs(obj);
        // Playback starts right after the single object is queued, so it begins inside onCreate.
        player.playVideobj(0);
    }

    private void show() {
    }

    private void showAdImage() {
        ad = new Ad();
    }


    public class AdVideoOnclick implements VideoAdOnClick {

        @Override
        public void onAdClick(String Linkurl) {
            Log.e("Linkurl", Linkurl);
        }
    }

    ;


}
