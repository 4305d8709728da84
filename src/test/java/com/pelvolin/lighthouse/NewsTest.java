package com.pelvolin.lighthouse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.ChannelNewsListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.reader.db.NewsHistoryStore;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * News: from the portal's list to the detail, its channel, its pictures; search; videos.
 */
public class NewsTest extends LighthouseTest {

    @Test
    public void portalNewsOpensItsDetailAndIsRemembered() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ZRecyclerView list = main.getFragment(0).getView().findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 10);
        clickItem(list, 0);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsBean news = intent.getParcelableExtra("data");

        NewsDetailActivity detail = start(NewsDetailActivity.class, intent);
        String url = Shadows.shadowOf((ZWebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/zzbapp/title-detial-video.html?"));
        assertTrue(url, url.contains("&contentId=" + news.id + "&") && url.contains("&channelId=" + news.channel_id + "&"));
        assertTrue(url, url.contains("&baseUrl=" + server.url() + "&"));
        assertEquals(1, NewsHistoryStore.countByDate(CalendarUtil.getDate(new Date())));
    }

    @Test
    public void detailByIdFetchesTheNewsAndOpensItsChannelAndPictures() throws Exception {
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent().putExtra("content_id", "1001"));
        final ZWebView webView = detail.findViewById(R.id.webView);
        waitFor(() -> Shadows.shadowOf(webView).getLastLoadedUrl() != null);
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("&contentId=1001&"));

        webView.callHandler("channelList", "{\"channelId\":\"71\",\"channelName\":\"要闻\"}", null);
        Intent channel = waitForStarted(detail);
        assertEquals(ChannelNewsListActivity.class.getName(), channel.getComponent().getClassName());
        ChannelNewsListActivity channelList = start(ChannelNewsListActivity.class, channel);
        assertEquals("要闻", channelList.getTitle().toString());
        waitForItems((ZRecyclerView) channelList.findViewById(R.id.pullLoadMoreRecyclerView), 10);

        webView.callHandler("openImg", "{\"imgarray\":[\"a.jpg\",\"b.jpg\"],\"index\":1}", null);
        Intent photo = waitForStarted(detail);
        PhotoDetailActivity photos = start(PhotoDetailActivity.class, photo);
        assertEquals(2, ((NewsPhotoBean) photo.getParcelableExtra("data")).imgarray.size());
        assertEquals(1, ((android.support.v4.view.ViewPager) photos.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void unknownNewsClosesTheDetail() throws Exception {
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent().putExtra("content_id", "999999"));
        waitFor(detail::isFinishing);
    }

    @Test
    public void searchFindsTitlesAndRejectsAnEmptyKeyword() throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent());
        click(search.findViewById(R.id.tv_search));
        waitForToast("搜索关键字不能为空.");
        ((EditText) search.findViewById(R.id.et_search)).setText("驻村工作");
        click(search.findViewById(R.id.tv_search));
        ZRecyclerView list = search.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 10);
        list.loadMore();
        waitForItems(list, 12);
        assertTrue(list.isNoMore());
    }

    @Test
    public void videoChannelListsItsVideosAndPlaysOne() throws Exception {
        VideoListActivity videos = start(VideoListActivity.class, new Intent().putExtra("data", "501"));
        ZRecyclerView list = videos.findViewById(R.id.pullLoadMoreRecyclerView);
        waitForItems(list, 10);
        assertEquals("党课视频", videos.getTitle().toString());
        click(videos.findViewById(R.id.toolbar_right_icon));
        Intent searchIntent = Shadows.shadowOf(videos).getNextStartedActivity();
        SearchActivity search = start(SearchActivity.class, searchIntent);
        ((EditText) search.findViewById(R.id.et_search)).setText("第1");
        click(search.findViewById(R.id.tv_search));
        waitForItems((ZRecyclerView) search.findViewById(R.id.pullLoadMoreRecyclerView), 8);
        assertTrue(((com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter) ((ZRecyclerView) search
                .findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView().getAdapter()).getDatas().get(0).channel_id.startsWith("50"));

        clickItem(list, 0);
        Intent play = Shadows.shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());

        final VideoPlayActivity player = start(VideoPlayActivity.class, play);
        waitFor(() -> ((TextView) player.findViewById(R.id.tv_title)).getText().length() > 0);
        waitForItems((ZRecyclerView) player.findViewById(R.id.pullLoadMoreRecyclerView), 3);
    }

    @Test
    public void videoListWithoutChannelCloses() {
        VideoListActivity videos = start(VideoListActivity.class, new Intent());
        assertTrue(videos.isFinishing());
        assertNull(Shadows.shadowOf(videos).getNextStartedActivity());
    }

    private static Intent waitForStarted(final android.app.Activity activity) throws Exception {
        final Intent[] started = {null};
        waitFor(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
