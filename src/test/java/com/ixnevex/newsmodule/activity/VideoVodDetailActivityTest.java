package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.appfactory.wxapi.WXPayEntryActivity;
import com.ixnevex.model.eventbus.event.VideoDetailEvent;
import com.ixnevex.model.eventbus.mdoel.afpvideo.AppVideoAdItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.pay.PayDialog;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import beecloudpaysdk.utils.net.PayDataInvokeUtils;
import standin.AppfactoryRoutes;
import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class VideoVodDetailActivityTest {
    static final String VIDEO = "http://video.example/vod/52.mp4";
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
        new AppConfig(home).setAutoplay(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        new AppConfig(home).setAutoplay(false);
        NewsRoutes.ARTICLES.clear();
        AppfactoryRoutes.PAID.clear();
    }

    static JSONObject video(long id, String title) throws Exception {
        JSONObject address = new JSONObject().put("url", VIDEO).put("title", "HD");
        return NewsRoutes.article(id, title, 5).put("url", "http://news.example/" + id + ".html")
                .put("video", new JSONObject().put("mp4Address", new JSONArray().put(address)).put("poster", "").toString());
    }

    @Test
    public void playsTheArticlesVideoThroughThePlayer() throws Exception {
        Intent opened = DetailTestSupport.open(home, video(52, "Regatta"), 5);
        DetailTestSupport.assertOpens(VideoVodDetailActivity.class, opened);
        VideoVodDetailActivity screen = Robolectric.buildActivity(VideoVodDetailActivity.class, opened).setup().get();
        DetailTestSupport.waitUntil(() -> screen.mBaiduPlayer.isPlaying());
        assertEquals(VIDEO, screen.mBaiduPlayer.getMediaItemList().get(0).getAddress());
    }

    @Test
    public void theLangJingTenantsVideoScreenPlaysTheVideo() throws Exception {
        // the screen that the Qingdao LangJing tenant's list opens for a video item
        NewsRoutes.ARTICLES.put("55", video(55, "Harbour tour"));
        Intent intent = new Intent(home, VideoVodDetail4LangJing.class).putExtra("type", 5).putExtra("catalog", new CatalogItem())
                .putExtra("data", ArticleItem.parse(video(55, "Harbour tour").toString()));
        VideoVodDetail4LangJing screen = Robolectric.buildActivity(VideoVodDetail4LangJing.class, intent).setup().get();
        // it plays when the reader taps the cover
        DetailTestSupport.waitUntil(() -> screen.mBaiduPlayer.getMediaObjs().size() > 0);
        screen.findViewById(R.id.guideImage).performClick();
        DetailTestSupport.waitUntil(() -> screen.mBaiduPlayer.isPlaying());
        assertEquals(VIDEO, screen.mBaiduPlayer.getMediaItemList().get(0).getAddress());
    }

    @Test
    public void paidVideoAsksForPaymentAndStaysLockedWhenUnpaid() throws Exception {
        JSONObject paid = video(53, "Final").put("goodsID", "g53").put("price", "3.00").put("pay_tips", "Pay to watch");
        VideoVodDetailActivity screen = Robolectric.buildActivity(VideoVodDetailActivity.class, DetailTestSupport.open(home, paid, 5)).setup().get();
        View cover = screen.mBaiduPlayer.findViewById(R.id.layout_pay);
        DetailTestSupport.waitUntil(() -> cover.getVisibility() == View.VISIBLE);
        TextView price = screen.mBaiduPlayer.findViewById(R.id.pay_amount);
        assertTrue(price.getText().toString().contains("3.00"));

        price.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayDialog && pay.isShowing());
        pay.findViewById(R.id.pay_confirm).performClick();
        // WeChat answers through the app's pay entry screen: not paid
        Intent answer = shadowOf(screen).getNextStartedActivity();
        DetailTestSupport.assertOpens(WXPayEntryActivity.class, answer);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        DetailTestSupport.waitUntil(() -> screen.getString(R.string.pay_unpaid).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertFalse(screen.mBaiduPlayer.isPlaying());
    }

    @Test
    public void boughtVideoPlays() throws Exception {
        // only the test says the user bought it, as the pay server would after a payment
        PayDataInvokeUtils.setPaid("g54", "7");
        // the video comes only with the paid part
        JSONObject bought = NewsRoutes.article(54, "Semi-final", 5).put("goodsID", "g54").put("price", "3.00")
                .put("paid", new JSONObject().put("video", video(54, "").getString("video")));
        AppfactoryRoutes.PAID.put("7", new ArrayList<>(Collections.singletonList(bought)));
        VideoVodDetailActivity screen = Robolectric.buildActivity(VideoVodDetailActivity.class, DetailTestSupport.open(home, bought, 5)).setup().get();
        DetailTestSupport.waitUntil(() -> screen.mBaiduPlayer.isPlaying());
        assertEquals(View.GONE, screen.mBaiduPlayer.findViewById(R.id.layout_pay).getVisibility());
    }

    @Test
    public void aDetailReplyForAnotherPageLeavesTheVideoPlaying() throws Exception {
        VideoVodDetailActivity screen = Robolectric.buildActivity(VideoVodDetailActivity.class, DetailTestSupport.open(home, video(56, "Regatta"), 5)).setup().get();
        DetailTestSupport.waitUntil(() -> screen.mBaiduPlayer.isPlaying());
        // another page's request to the shared detail control is answered with its own article
        JSONObject other = video(57, "Ferry race").put("video", new JSONObject().put("mp4Address",
                new JSONArray().put(new JSONObject().put("url", "http://video.example/vod/57.mp4").put("title", "HD"))).put("poster", "").toString());
        ArticleItemReciver reply = new ArticleItemReciver();
        reply.readFromJson(new JSONObject().put("state", true).put("data", new JSONObject().put("meta", other)));
        reply.otherData = new Object();
        EventBus.getDefault().post(new VideoDetailEvent<List<AppVideoAdItem>, ArticleItemReciver>(VideoDetailEvent.ResultDetail, reply));
        assertEquals(VIDEO, screen.mBaiduPlayer.getMediaItemList().get(0).getAddress());
    }
}
