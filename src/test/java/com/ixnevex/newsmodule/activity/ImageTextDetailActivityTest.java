package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.recommend.ComponentRelatedNewsView;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.DetailTestSupport;
import com.ixnevex.newsmodule.utils.WebViewInsertHandle;
import com.ixnevex.newsmodule.view.RelatedVideoGrid;
import com.ixnevex.newsmodule.view.RelatedVideoH;
import com.ixnevex.newsmodule.view.WebInsertAudioView;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.AppfactoryRoutes;
import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class ImageTextDetailActivityTest {
    private Activity home;
    private ImageTextDetailActivity screen;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
        // the bottom bar with its comment line, likes and WeChat sharing on
        DetailTestSupport.config(home, "{\"content_show\":\"3\",\"is_member\":1,\"other_function\":{\"support\":1,\"share\":{\"wechat\":1}}}");
        DetailTestSupport.installWeChat(home);
        JSONObject article = NewsRoutes.article(41, "Harbour opens", 1).put("url", "http://news.example/41.html")
                .put("content", "<p>Ships came in</p>").put("isComment", "1");
        Intent opened = DetailTestSupport.open(home, article, 1);
        DetailTestSupport.assertOpens(ImageTextDetailActivity.class, opened);
        screen = Robolectric.buildActivity(ImageTextDetailActivity.class, opened).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        DetailTestSupport.resetConfig(home);
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.COMMENTS.clear();
        NewsRoutes.LIKES.clear();
        AppfactoryRoutes.COLLECTIONS.clear();
        NewsRoutes.COMPONENTS.clear();
    }

    @Test
    public void showsTheArticleAndPostsAComment() throws Exception {
        WebView page = DetailTestSupport.find(screen.findViewById(R.id.detailContentContainer), WebView.class);
        DetailTestSupport.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Ships came in"));

        screen.findViewById(R.id.letmeSayStyle3).performClick();
        View input = screen.commentDialogFram.getContentView();
        input.findViewById(R.id.writeComment).performClick();
        assertEquals(screen.getString(R.string.comment_cantnull), ShadowToast.getTextOfLatestToast());

        ((EditText) input.findViewById(R.id.commentInputText)).setText("Welcome back");
        input.findViewById(R.id.writeComment).performClick();
        DetailTestSupport.waitUntil(() -> NewsRoutes.COMMENTS.containsKey("41"));
        JSONObject posted = NewsRoutes.COMMENTS.get("41").get(0);
        assertEquals("Welcome back", posted.getString("content"));
        assertEquals("7", posted.getString("uid"));
        DetailTestSupport.waitUntil(() -> screen.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void likesCollectsAndSharesIt() throws Exception {
        View like = screen.findViewById(R.id.newsDetailLike);
        DetailTestSupport.waitUntil(() -> like != null && like.hasOnClickListeners());
        like.performClick();
        DetailTestSupport.waitUntil(() -> NewsRoutes.LIKES.getOrDefault("41", java.util.Collections.emptyList()).contains("7"));

        View collect = screen.findViewById(R.id.mBottom_collectionBtn);
        DetailTestSupport.waitUntil(collect::isEnabled);
        collect.performClick();
        DetailTestSupport.waitUntil(() -> AppfactoryRoutes.COLLECTIONS.containsKey("7"));
        assertEquals("41", AppfactoryRoutes.COLLECTIONS.get("7").get(0).getString("source_id"));
        DetailTestSupport.waitUntil(collect::isEnabled);

        screen.findViewById(R.id.mBottom_shareBtn).performClick();
        assertTrue(screen.sharePopWindow.isShowing());
        screen.onItemClick(null, null, DetailTestSupport.cell(screen.shareGridDataUtil, ShareGridDataUtil.WeiXinFriend), 0);
        ShareAction share = UMShareAPI.get(screen).getPendingShare();
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("Harbour opens", share.getMedia().getTitle());
    }

    @Test
    public void theRelatedVideoBlocksListTheirVideosAndOpenOne() throws Exception {
        NewsRoutes.COMPONENTS.put("12", new ArrayList<>(Arrays.asList(VideoVodDetailActivityTest.video(201, "Grid one"), VideoVodDetailActivityTest.video(202, "Grid two"))));
        NewsRoutes.COMPONENTS.put("13", new ArrayList<>(Arrays.asList(VideoVodDetailActivityTest.video(203, "Row one"))));
        JSONArray blocks = new JSONArray().put(new JSONObject().put("id", 12).put("widget", 1002).put("title", "More videos"))
                .put(new JSONObject().put("id", 13).put("widget", 1003).put("title", "Also on"));
        JSONObject article = NewsRoutes.article(42, "Harbour works", 1).put("url", "http://news.example/42.html").put("components", blocks);
        ImageTextDetailActivity detail = Robolectric.buildActivity(ImageTextDetailActivity.class, DetailTestSupport.open(home, article, 1)).setup().get();
        View page = detail.getWindow().getDecorView();
        DetailTestSupport.waitUntil(() -> {
            RelatedVideoGrid grid = DetailTestSupport.find(page, RelatedVideoGrid.class);
            RelatedVideoH row = DetailTestSupport.find(page, RelatedVideoH.class);
            return grid != null && row != null && DetailTestSupport.find(grid, RecyclerView.class).getAdapter().getItemCount() == 2
                    // the row view is built twice (its constructor runs initView again): the last copy is filled
                    && DetailTestSupport.find(row.getChildAt(row.getChildCount() - 1), RecyclerView.class).getAdapter().getItemCount() == 1;
        });
        RecyclerView grid = DetailTestSupport.find(DetailTestSupport.find(page, RelatedVideoGrid.class), RecyclerView.class);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        DetailTestSupport.tapLater();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        DetailTestSupport.assertOpens(VideoVodDetailActivity.class, opened);
        assertEquals("Grid two", ((ArticleItem) opened.getParcelableExtra("data")).getTitle());
    }

    @Test
    public void aCommentStaysOnItsArticleAfterARelatedOneWasOpened() throws Exception {
        JSONObject related = NewsRoutes.article(306, "Harbour closes", 1).put("url", "http://news.example/306.html")
                .put("content", "<p>Ships left</p>").put("isComment", "1");
        NewsRoutes.ARTICLES.put("306", related);
        NewsRoutes.COMPONENTS.put("14", new ArrayList<>(Arrays.asList(related)));
        JSONObject article = NewsRoutes.article(305, "Harbour opens", 1).put("url", "http://news.example/305.html").put("isComment", "1")
                .put("components", new JSONArray().put(new JSONObject().put("id", 14).put("widget", 1001).put("title", "Related")));
        ImageTextDetailActivity first = Robolectric.buildActivity(ImageTextDetailActivity.class, DetailTestSupport.open(home, article, 1)).setup().get();
        View page = first.getWindow().getDecorView();
        DetailTestSupport.waitUntil(() -> DetailTestSupport.find(page, ComponentRelatedNewsView.class) != null
                && DetailTestSupport.find(DetailTestSupport.find(page, ComponentRelatedNewsView.class), ListView.class).getAdapter() != null);
        ListView list = DetailTestSupport.find(DetailTestSupport.find(page, ComponentRelatedNewsView.class), ListView.class);
        DetailTestSupport.tapLater();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ImageTextDetailActivity second = Robolectric.buildActivity(ImageTextDetailActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        WebView secondPage = DetailTestSupport.find(second.findViewById(R.id.detailContentContainer), WebView.class);
        DetailTestSupport.waitUntil(() -> shadowOf(secondPage).getLastLoadDataWithBaseURL() != null
                && shadowOf(secondPage).getLastLoadDataWithBaseURL().data.contains("Ships left"));
        second.onBackPressed();

        first.findViewById(R.id.letmeSayStyle3).performClick();
        View input = first.commentDialogFram.getContentView();
        ((EditText) input.findViewById(R.id.commentInputText)).setText("Open again");
        input.findViewById(R.id.writeComment).performClick();
        DetailTestSupport.waitUntil(() -> !NewsRoutes.COMMENTS.isEmpty());
        assertEquals("[305]", NewsRoutes.COMMENTS.keySet().toString());
    }

    @Test
    public void withNoWayToShareTheBlocksAfterTheShareBlockStillShow() throws Exception {
        DetailTestSupport.config(home, "{\"content_show\":\"3\",\"other_function\":{\"support\":1,\"share\":{}}}");
        NewsRoutes.COMPONENTS.put("15", new ArrayList<>(Arrays.asList(NewsRoutes.article(307, "Tide tables", 1))));
        JSONArray blocks = new JSONArray().put(new JSONObject().put("id", 16).put("widget", 1009).put("title", "Share"))
                .put(new JSONObject().put("id", 15).put("widget", 1001).put("title", "Related"));
        JSONObject article = NewsRoutes.article(308, "Harbour shuts", 1).put("url", "http://news.example/308.html").put("components", blocks);
        ImageTextDetailActivity detail = Robolectric.buildActivity(ImageTextDetailActivity.class, DetailTestSupport.open(home, article, 1)).setup().get();
        View page = detail.getWindow().getDecorView();
        DetailTestSupport.waitUntil(() -> DetailTestSupport.find(page, ComponentRelatedNewsView.class) != null);
    }

    @Test
    public void aMalformedTopBarColourStillOpensTheArticle() throws Exception {
        AppFactoryGlobalConfig.ServerAppConfigInfo config = AppFactoryGlobalConfig.getAppServerConfigInfo(home);
        String colour = config.customDetailNavigateBgColor;
        config.customDetailNavigateBgColor = "#12";
        try {
            ImageTextDetailActivity detail = Robolectric.buildActivity(ImageTextDetailActivity.class, screen.getIntent()).setup().get();
            WebView page = DetailTestSupport.find(detail.findViewById(R.id.detailContentContainer), WebView.class);
            DetailTestSupport.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                    && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Ships came in"));
        } finally {
            config.customDetailNavigateBgColor = colour;
        }
    }

    @Test
    public void theArticleIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        ActivityController<ImageTextDetailActivity> turned = Robolectric.buildActivity(ImageTextDetailActivity.class, screen.getIntent()).setup();
        turned.recreate();
        WebView page = DetailTestSupport.find(turned.get().findViewById(R.id.detailContentContainer), WebView.class);
        DetailTestSupport.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Ships came in"));
    }

    @Test
    public void anArticlesAudioDoesNotStartWhenTheScreenIsLeft() throws Exception {
        JSONObject line = new JSONObject().put("title", "Standard").put("url", "http://audio.example/43.mp3");
        JSONObject article = NewsRoutes.article(43, "Harbour sounds", 1).put("url", "http://news.example/43.html")
                .put("content", "<p>Gulls</p>").put("audio", new JSONObject().put("PC", new JSONArray().put(line)).toString());
        DetailTestSupport.tapLater();
        ActivityController<ImageTextDetailActivity> detail = Robolectric.buildActivity(ImageTextDetailActivity.class, DetailTestSupport.open(home, article, 1)).setup();
        // the audio bar is ready, its play button not tapped
        DetailTestSupport.waitUntil(() -> detail.get().findViewById(R.id.audio_p) != null && detail.get().findViewById(R.id.audio_p).isClickable());
        while (shadowOf(home.getApplication()).getNextStartedService() != null) {
        }
        detail.pause();
        for (Intent next; (next = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            if (AudioVodPlayService.class.getName().equals(next.getComponent().getClassName())) {
                assertNotEquals("a resume command", 3, next.getIntExtra("Action", -1));
            }
        }
    }

    /** The article, with one video line, opened as a list opens it, once its page ("Ships came in") is loaded. */
    private WebView openWithVideo(JSONObject article) throws Exception {
        JSONObject line = new JSONObject().put("url", VideoVodDetailActivityTest.VIDEO).put("title", "HD");
        article.put("video_arr", new JSONArray().put(new JSONObject().put("mp4Address", new JSONArray().put(line))));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoVodDetailActivityTest.VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DetailTestSupport.tapLater();
        ImageTextDetailActivity detail = Robolectric.buildActivity(ImageTextDetailActivity.class, DetailTestSupport.open(home, article, 1)).setup().get();
        WebView page = DetailTestSupport.find(detail.findViewById(R.id.detailContentContainer), WebView.class);
        DetailTestSupport.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Ships came in"));
        return page;
    }

    @Test
    public void anInlineVideoPlaysWhereThePageIsTapped() throws Exception {
        WebView page = openWithVideo(NewsRoutes.article(42, "Harbour film", 1).put("url", "http://news.example/42.html")
                .put("content", "<p>Ships came in</p><appvideo poster=\"http://img.example/42.jpg\" title=\"The quay\"></appvideo>"));
        // the video node from the asset template, whose tap the page's script (web/webnews.js) hands on
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("id=\"appVideoItemDivID0\"") && html.contains("playAppVideo(0)") && html.contains("web/webnews.js"));

        // the script's call for a tap on it: the player is laid over the node and plays
        ((WebViewInsertHandle) shadowOf(page).getJavascriptInterface("JsVideoCall")).playJSVideo(0, 40, 320, 180, "0");
        DetailTestSupport.waitUntil(() -> {
            VideoPlayer player = DetailTestSupport.find(page, VideoPlayer.class);
            return player != null && player.isPlaying();
        });
    }

    @Test
    public void aTapOnAVideoWithoutSourceRightAfterAnotherShowsTheTip() throws Exception {
        WebView page = openWithVideo(NewsRoutes.article(43, "Harbour films", 1).put("url", "http://news.example/43.html")
                .put("content", "<p>Ships came in</p><appvideo title=\"The quay\"></appvideo><appvideo title=\"The pier\"></appvideo>"));

        // the script calls in on the page's own thread: the first video, then at once the second, which has no source
        WebViewInsertHandle calls = (WebViewInsertHandle) shadowOf(page).getJavascriptInterface("JsVideoCall");
        Thread bridge = new Thread(() -> {
            calls.playJSVideo(0, 40, 320, 180, "0");
            calls.playJSVideo(0, 260, 320, 180, "1");
        });
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.no_video_source), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInlineAudioTappedJustBeforeTheArticleIsClosedDoesNotCrash() throws Exception {
        JSONObject article = NewsRoutes.article(44, "Harbour sounds", 1).put("url", "http://news.example/44.html")
                .put("content", "<p>Ships came in</p><appaudio title=\"The horn\"></appaudio>")
                .put("audio_arr", new JSONArray().put(new JSONObject().put("PC", new JSONArray().put(new JSONObject().put("url", "http://audio.example/44.mp3")))));
        DetailTestSupport.tapLater();
        ActivityController<ImageTextDetailActivity> detail = Robolectric.buildActivity(ImageTextDetailActivity.class, DetailTestSupport.open(home, article, 1)).setup();
        WebView page = DetailTestSupport.find(detail.get().findViewById(R.id.detailContentContainer), WebView.class);
        DetailTestSupport.waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Ships came in"));
        ((WebViewInsertHandle) shadowOf(page).getJavascriptInterface("JsAudioCall")).addJSAudioControl(0, 40, 320, 80, "0");
        DetailTestSupport.find(page, WebInsertAudioView.class).findViewById(R.id.audio_p).performClick();

        detail.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
