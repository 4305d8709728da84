package com.ixnevex.newsmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;

import io.rong.toolkit.utils.RongYunUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.RongCloudRoutes;

@RunWith(RobolectricTestRunner.class)
public class DanMu4RongYunTest {
    private RongCloudRoutes rongCloud;
    private DanMu4RongYun barrage;

    @Before
    public void setUp() throws Exception {
        rongCloud = RongCloudRoutes.get();
        System.setProperty("rongcloud.api", RongCloudRoutes.url());
        rongCloud.tokens.put("token-7", "7");
    }

    @After
    public void tearDown() {
        if (barrage != null) {
            barrage.destory();
        }
        rongCloud.rooms.clear();
        System.clearProperty("rongcloud.api");
    }

    @Test
    public void aLiveChatRoomCarriesTheViewersBarrage() throws Exception {
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        barrage = new DanMu4RongYun("token-7", "room-71", live, new VideoPlayer(live));
        List<Object> shown = new ArrayList<>();
        barrage.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                shown.add(msg.obj);
            }
        };
        barrage.connectRongYun();
        DetailTestSupport.waitUntil(() -> barrage.hadJoined);
        assertEquals("7", RongYunUtils.UserId);

        barrage.sendMsg2RongYun("{\"val\":\"Go team\",\"cl\":\"#FFFFFF\"}");
        DetailTestSupport.waitUntil(() -> rongCloud.rooms.containsKey("room-71") && rongCloud.rooms.get("room-71").size() == 1);
        List<JSONObject> room = rongCloud.rooms.get("room-71");
        assertEquals("7", room.get(0).getString("from"));

        // another viewer's message reaches this player's barrage handler
        rongCloud.post("room-71", "8", "{\"val\":\"Hello\",\"cl\":\"#FF0000\"}");
        DetailTestSupport.waitUntil(() -> shown.contains("{\"val\":\"Hello\",\"cl\":\"#FF0000\"}"));
    }

    @Test
    public void aReceivedBarrageIsHandedOnForShowing() throws Exception {
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayer player = new VideoPlayer(live);
        List<String> shown = new ArrayList<>();
        barrage = new DanMu4RongYun("token-7", "room-71", live, player) {
            @Override
            public void showDanMu(String danMuText) {
                shown.add(danMuText);
            }
        };
        barrage.handler.obtainMessage(0, "{\"val\":\"Hello\",\"cl\":\"#FF0000\"}").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("{\"val\":\"Hello\",\"cl\":\"FF0000\"}"), shown);
    }
}
