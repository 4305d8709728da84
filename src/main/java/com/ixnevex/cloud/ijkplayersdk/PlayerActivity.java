/*
 * Builds a VideoPlayer screen and fills it before playback starts. onCreate inflates the layout,
 * then init wires the restart button and registers two program-schedule groups, setData queues one
 * media object with two quality entries, setAd queues start and end Ad entries, and setListener
 * attaches the playback callbacks. The feature switches and the ad click listener are set before
 * playVideobj(0) is called last. Lifecycle calls are forwarded to the player: pause on onPause and
 * onStop, adResume then resume on onResume, and stop on onDestroy.
 */
package com.ixnevex.cloud.ijkplayersdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ixnevex.cloud.ijkplayer.R;
import com.ixnevex.cloud.ijkplayers.listener.VideoPlayerListener;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerActivity extends Activity {
    private static String TAG = "PlayerActivity";
    private VideoPlayer player;
    private Button btn;
    private AdItem ad;
    private String path;
    private ArrayList<HashMap<String, List<? extends MediaProgramItem>>> ProgramListItem = new ArrayList<>();
    /**
     * Holds its initial value only until onCreate replaces it, so addStopAd reads the value set in
     * onCreate.
     */
    private String pathAd = "http://video-cdn.example/vod/sample.flv";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        path = "http://video-cdn.example/vod/sample.flv";
        // Overwrites the field initializer before init and addStopAd run, so those Ad entries use
        // this stream.
        pathAd = "http://live-stream.example/sample_web.m3u8";
        init();
        setData();
        setAd();
        setListener();
        player.setDamuEnable(true);
        player.setControlProgrammeEnable(true);
        player.setControlanthologyEnable(true);
        player.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String LinkUrl, boolean isVideo, AdItem data) {
                Log.e(TAG, "isvideo=" + isVideo + "=" + LinkUrl);
            }
        });
        // Called after the media, Ad entries, listener and switches are registered, with 0 as the
        // index.
        player.playVideobj(0);
    }

    /**
     * 设置广告
     */
    private void addStopAd() {
        // Builds two Ad entries: the first has countDown 20, isVideo true and url pathAd, and the
        // second keeps its defaults. Both go to the list overload of addAdstartItem, whereas setAd
        // passes single entries.
        List<Ad> listad = new ArrayList<>();
        Ad videoAd = new Ad();
        videoAd.countDown = 20;
        videoAd.isVideo = true;
        videoAd.url = pathAd;
        listad.add(videoAd);

        Ad plainAd = new Ad();
        listad.add(plainAd);
        player.addAdstartItem(listad);
    }

    private void init() {
        player = (VideoPlayer) findViewById(R.id.videoPlayer);
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The restart sequence stops playback, calls setData again to queue another
                // two-quality media object, adds the two start entries from addStopAd, and then
                // plays index 0 again.
                player.stop();
                setData();
                addStopAd();
                player.playVideobj(0);
            }
        });
        // The same Program instance fills all three slots, and the same prolist is the value under
        // both day keys. ProgramListItem therefore holds two single-entry maps that point at one
        // shared three-element list, and a change to pro shows in all six slots.
        Program pro = new Program();
        List<MediaProgramItem> prolist = new ArrayList<>();
        prolist.add(pro);
        prolist.add(pro);
        prolist.add(pro);
        HashMap<String, List<? extends MediaProgramItem>> mappro = new HashMap<>();
        mappro.put("周一", prolist);
        ProgramListItem.add(mappro);
        HashMap<String, List<? extends MediaProgramItem>> mappro1 = new HashMap<>();
        mappro1.put("周二", prolist);
        ProgramListItem.add(mappro1);
        player.addProgramListItem(ProgramListItem);

    }

    private void setData() {
        // Both entries use the same path and differ only in their Quality label. The list is
        // assigned straight to VideoObj.list, which getMediaItem returns as is.
        VideoM object = new VideoM();
        object.address = path;
        object.Quality = "高清";
        VideoM object1 = new VideoM();
        object1.address = path;
        object1.Quality = "超清";
        List<MediaVideoItem> list = new ArrayList<>();
        list.add(object);
        list.add(object1);
        VideoObj obj = new VideoObj();
        obj.list = list;
        player.addMediaObjs(obj);
    }

    private void setPauseAd() {
        // Replaces the ad field with a fresh Ad on each call before handing it to
        // showAdPausevertiseView.
        ad = new Ad();
        player.showAdPausevertiseView(ad);
    }


    private void setAd() {
        // Queues one start entry with default fields and two end entries. The second end entry has
        // countDown 5, isVideo true, and the main video path as its url.
        Ad ad = new Ad();
        player.addAdstartItem(ad);
        Ad endad = new Ad();
        player.addAdEndItem(endad);
        Ad endji = new Ad();
        endji.countDown = 5;
        endji.isVideo = true;
        endji.url = path;
        player.addAdEndItem(endji);
    }

    private void setListener() {
        player.setOnPlayerListener(new VideoPlayerListener() {

            @Override
            public void onSeek(int currentMediaIndex, long curr, long total) {
            }


            @Override
            public void onPrepared(int currentMediaIndex) {
                Log.e(TAG, "onPrepared");
            }

            @Override
            public void onEndBuffer(int currentMediaIndex) {

            }

            @Override
            public void onPlayingBufferCache(int currentMediaIndex, int precent) {

            }

            @Override
            public void onError(int currentMediaIndex, int what, int extra) {
                Log.e(TAG, "onError");
            }

            @Override
            public void onVideoComletionAd() {
            }

            @Override
            public void onstop(int currentMediaIndex) {

            }

            @Override
            public void ontoggleFullScreen(int currentMediaIndex, boolean isfull) {
            }

            @Override
            public void onstartBuffer(int currentMediaIndex) {

            }

            @Override
            public void onpause(int currentMediaIndex) {
                // A playback pause reported through the listener shows the pause Ad via
                // setPauseAd.
                setPauseAd();
            }

            @Override
            public void onResume(int currentMediaIndex) {

            }


            @Override
            public void oncomplete(int currentMediaIndex) {
                Log.e(TAG, "oncomplete==" + currentMediaIndex);
            }

            @Override
            public void onSeekComplete(int currentMediaIndex) {

            }
        });
    }


    @Override
    protected void onPause() {
        Log.e(TAG, "onPause()");
        // player is assigned in init during onCreate, and the lifecycle methods check for null
        // before using it.
        if (player != null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.e(TAG, "onResume()");
        super.onResume();
        if (player != null) {
            // super.onResume runs first, and adResume is called before resume.
            player.adResume();
            player.resume();
        }
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop()");
        if (player != null) {
            player.pause();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy");
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }

}
