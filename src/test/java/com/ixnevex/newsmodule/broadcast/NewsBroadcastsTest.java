package com.ixnevex.newsmodule.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ixnevex.model.news.ProgramListItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsBroadcastsTest {

    @Test
    public void theReplayReceiverHandsOnTheProgrammeAndTheListStates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new ArrayList<>();
        LiveReplayBroadcast receiver = new LiveReplayBroadcast();
        receiver.liveReplayHandle = item -> seen.add("play " + item.getName());
        receiver.updateListState = new LiveReplayBroadcast.UpdateListState() {
            @Override
            public void updateListPlayState(int index) {
                seen.add("state " + index);
            }

            @Override
            public void updateChoosePlayIndex(int index) {
                seen.add("choose " + index);
            }
        };
        IntentFilter filter = new IntentFilter(LiveReplayBroadcast.PlayAction);
        filter.addAction(LiveReplayBroadcast.UpdateState);
        filter.addAction(LiveReplayBroadcast.UpdateChoose);
        activity.registerReceiver(receiver, filter);

        ProgramListItem programme = ProgramListItem.parse(new JSONObject("{\"name\":\"Morning\"}"));
        activity.sendBroadcast(new Intent(LiveReplayBroadcast.PlayAction).putExtra("data", programme));
        activity.sendBroadcast(new Intent(LiveReplayBroadcast.PlayAction));
        activity.sendBroadcast(new Intent(LiveReplayBroadcast.UpdateState).putExtra("index", 4));
        activity.sendBroadcast(new Intent(LiveReplayBroadcast.UpdateChoose));
        shadowOf(Looper.getMainLooper()).idle();

        // a play without a programme is dropped; a choose without an index gives -1
        assertEquals(List.of("play Morning", "state 4", "choose -1"), seen);
    }

    @Test
    public void theAudioReceiverRoutesEachActionToItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> seen = new ArrayList<>();
        AudioVodBroadcast receiver = new AudioVodBroadcast();
        receiver.audioLiveBroadHanlder = new AudioVodBroadcast.AudioVodBroad() {
            @Override
            public void updateCurrentTime(Intent intent) {
                seen.add("time");
            }

            @Override
            public void audioComplete(Intent intent) {
                seen.add("complete " + intent.getAction());
            }

            @Override
            public void seekComplete() {
                seen.add("seek");
            }

            @Override
            public void togglePauseAudio(Intent intent) {
                seen.add("toggle");
            }
        };
        IntentFilter filter = new IntentFilter(AudioVodBroadcast.Audio_UpdateTime);
        filter.addAction(AudioVodBroadcast.AudioComplete);
        filter.addAction(AudioVodBroadcast.SeekComplete);
        filter.addAction(AudioVodBroadcast.TOGGLE_AUDIO);
        activity.registerReceiver(receiver, filter);
        for (String action : new String[]{AudioVodBroadcast.Audio_UpdateTime, AudioVodBroadcast.SeekComplete,
                AudioVodBroadcast.TOGGLE_AUDIO, AudioVodBroadcast.AudioComplete}) {
            activity.sendBroadcast(new Intent(action));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("time", "seek", "toggle", "complete AudioComplete"), seen);
    }

    @Test
    public void theVodReceiverHandsOnTheClickedItem() {
        VideoVodBroadcast receiver = new VideoVodBroadcast();
        List<Object> seen = new ArrayList<>();
        receiver.clickHandle = seen::add;
        com.ixnevex.model.news.ArticleItem item = new com.ixnevex.model.news.ArticleItem();
        receiver.onReceive(null, new Intent(VideoVodBroadcast.VodAction).putExtra("data", item));
        assertSame(item, seen.get(0));
    }
}
