package com.ixnevex.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixnevex.model.eventbus.mdoel.afpvideo.AppVideoAdItem;
import com.pelrelia.admode.ssp.bean.SSPAdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvParseTest {

    private static List<AppVideoAdItem> parse(String creative) {
        String answer = "{\"return_code\":0,\"direct_creatives_info\":[{\"click_url\":\"http://shop.example/p\","
                + "\"imp_url\":\"http://track.example/i\",\"thirdparty_ck_monitor_urls\":\"http://track.example/c\",\"user_define_content\":" + JSONObject.toJSONString(creative) + "}]}";
        return AdvParse.parse(JSONObject.parseObject(answer, SSPAdModel.class));
    }

    @Test
    public void turnsTheAdServersAnswerIntoThePlayersAd() {
        AppVideoAdItem video = parse("{\"creative\":{\"type\":2,\"animationUrl\":\"http://cdn.example/ad.mp4\",\"duration\":15}}").get(0);
        assertEquals("http://cdn.example/ad.mp4", video.getUrl());
        assertTrue(video.getIsVideo());
        assertEquals(15, video.getCountDown());
        assertEquals("http://shop.example/p", video.getLinkUrl());
        assertEquals("http://track.example/c", video.clickTracking);
        assertFalse(video.getCanClose());

        AppVideoAdItem image = parse("{\"creative\":{\"type\":1,\"imageUrl\":\"http://cdn.example/ad.png\",\"duration\":5}}").get(0);
        assertEquals("http://cdn.example/ad.png", image.getUrl());
        assertFalse(image.getIsVideo());
    }

    @Test
    public void anAnswerWithoutAdsGivesNone() {
        assertTrue(AdvParse.parse(JSONObject.parseObject("{\"return_code\":1}", SSPAdModel.class)).isEmpty());
    }
}
