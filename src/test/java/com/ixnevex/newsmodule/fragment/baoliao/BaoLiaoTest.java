package com.ixnevex.newsmodule.fragment.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.circleandburst.MediaFiles;
import com.ixnevex.newsmodule.fragment.FragmentTestSupport;
import com.ixnevex.newsmodule.fragment.baoliao.frag.BaoLiaoListFragment;
import com.ixnevex.newsmodule.fragment.baoliao.frag.MyBaoLiaoListFragment;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoLocationActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoVideoListDetailActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.MyBaoLiaoListActivity;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zhihu.matisse.ui.MatisseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.NewsRoutes;
import standin.StandInServer;
import standin.TipOffRoutes;

@RunWith(RobolectricTestRunner.class)
public class BaoLiaoTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        UserInfo reader = new UserInfo();
        reader.setUserid("7");
        reader.setNickname("Reader");
        reader.saveUserInfo(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        NewsTestSupport.stopServer(server);
        TipOffRoutes.FORMS.clear();
        TipOffRoutes.COLUMNS.clear();
        TipOffRoutes.TIPOFFS.clear();
        TipOffRoutes.FILES.clear();
        MediaFiles.clear();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static JSONObject required(int required) throws Exception {
        return new JSONObject().put("required", required);
    }

    @Test
    public void aTipOffWithTwoPicturesIsSentAndReadBackInMyTipOffs() throws Exception {
        // the tip-off navigate 31: text required, all of the tenant's columns offered
        TipOffRoutes.FORMS.put("31", new JSONObject().put("content", required(1)).put("location", required(0))
                .put("phone", required(0)).put("realname", required(0)).put("catalogid", required(1)).put("select_catalog_id", "0"));
        TipOffRoutes.addColumn("1", "5", "Traffic");
        MediaFiles.add("crash.jpg", "image/jpeg");
        MediaFiles.add("queue.jpg", "image/jpeg");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // as the home's tip-off tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class).putExtra("catalogId", "31");
        BaoLiaoActivity screen = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
        NewsTestSupport.waitUntil(() -> "Traffic".equals(screen.<TextView>findViewById(R.id.catalogText).getText().toString()));

        screen.findViewById(R.id.addImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(0);
        files.performItemClick(files.getChildAt(0), 0, 0);
        files.performItemClick(files.getChildAt(1), 1, 1);
        root.getChildAt(1).performClick();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // no text: refused
        screen.findViewById(R.id.fuckSubmit).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertTrue(TipOffRoutes.TIPOFFS.isEmpty());

        ((EditText) screen.findViewById(R.id.content)).setText("Two cars crashed on the bridge");
        screen.findViewById(R.id.fuckSubmit).performClick();
        NewsTestSupport.waitUntil(screen::isFinishing);
        JSONObject sent = TipOffRoutes.TIPOFFS.get(0);
        assertEquals("Two cars crashed on the bridge", sent.getString("content"));
        assertEquals("Traffic", sent.getString("catalogName"));
        assertEquals(2, sent.getJSONArray("image").length());
        assertEquals(2, TipOffRoutes.FILES.size());

        // my tip-offs: it waits for review (the second tab)
        MyBaoLiaoListActivity mine = Robolectric.buildActivity(MyBaoLiaoListActivity.class).setup().get();
        Fragment reviewing = mine.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rows = reviewing.getView().findViewById(R.id.mRecyclerView);
        NewsTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // the row as the list binds it (the tab's list may not be laid out yet)
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        TextView title = row.itemView.findViewById(R.id.title);
        assertEquals("Two cars crashed on ", title.getText().toString());
    }

    /** The tip-off form of navigate 31 (text required, all of the tenant's columns), with its text filled in. */
    private static BaoLiaoActivity textTipOff() throws Exception {
        TipOffRoutes.FORMS.put("31", new JSONObject().put("content", required(1)).put("location", required(0))
                .put("phone", required(0)).put("realname", required(0)).put("catalogid", required(1)).put("select_catalog_id", "0"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class).putExtra("catalogId", "31");
        BaoLiaoActivity screen = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.content)).setText("The lights are out");
        return screen;
    }

    @Test
    public void anImageOfAVideoTipOffOpensTheGalleryAtThatImage() throws Exception {
        TipOffRoutes.TIPOFFS.add(videoTipOff(4, "Queue at the bridge").put("image", new JSONArray().put("http://127.0.0.1/a.jpg").put("http://127.0.0.1/b.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoDetailActivity.class).putExtra("id", 4L);
        BaoLiaoDetailActivity detail = Robolectric.buildActivity(BaoLiaoDetailActivity.class, intent).setup().get();
        RecyclerView grid = detail.getSupportFragmentManager().findFragmentById(R.id.baoliao_container).getView().findViewById(R.id.mRecyclerView);
        NewsTestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // the first image, after the video's tile
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(detail).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void aTipOffLeftBeforeItsDetailComesIsLeftQuietly() throws Exception {
        TipOffRoutes.TIPOFFS.add(videoTipOff(4, "Queue at the bridge"));
        // the detail is answered at once but reaches the screen only when let through
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        TestScheduler screenThread = new TestScheduler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> screenThread);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoDetailActivity.class).putExtra("id", 4L);
        Robolectric.buildActivity(BaoLiaoDetailActivity.class, intent).setup().pause().stop().destroy();
        screenThread.triggerActions();
    }

    @Test
    public void withoutColumnsATipOffIsRefused() throws Exception {
        // the tenant has no tip-off columns
        BaoLiaoActivity screen = textTipOff();
        String noColumns = screen.getString(R.string.baoliao_get_catalog_fail);
        NewsTestSupport.waitUntil(() -> noColumns.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        screen.findViewById(R.id.fuckSubmit).performClick();
        assertEquals(noColumns, ShadowToast.getTextOfLatestToast());
        assertTrue(TipOffRoutes.TIPOFFS.isEmpty());
    }

    @Test
    public void aTipOffTheServerDoesNotAnswerStaysToBeSentAgain() throws Exception {
        TipOffRoutes.addColumn("1", "5", "Traffic");
        server.route("/api/revelation/add", call -> null);
        BaoLiaoActivity screen = textTipOff();
        NewsTestSupport.waitUntil(() -> "Traffic".equals(screen.<TextView>findViewById(R.id.catalogText).getText().toString()));
        screen.findViewById(R.id.fuckSubmit).performClick();
        NewsTestSupport.waitUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aTipOffNavigateListsThePublishedTipOffsAndOpensOne() throws Exception {
        JSONObject published = new JSONObject().put("id", 3).put("status", 2).put("is_display", 1).put("title", "Flooded road")
                .put("content", "The river road is under water").put("nickName", "Ann").put("catalogId", 5).put("catalogName", "Traffic")
                .put("addTime_format", "1小时前").put("hitCount_format", "12").put("image", new JSONArray()).put("video", new JSONArray());
        TipOffRoutes.TIPOFFS.add(published);
        NewsRoutes.CATALOGS.put("36", new ArrayList<>(Arrays.asList(published)));

        // a tip-off navigate (category 36) lists them
        BaoLiaoListFragment list = FragmentTestSupport.host(FragmentTestSupport.catalog("36", "Tip-offs", "36", 0));
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // it refreshes itself a moment after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        NewsTestSupport.waitUntil(() -> rows.findViewById(R.id.baoniaobiaoti) != null);
        assertEquals("Flooded road", ((TextView) rows.findViewById(R.id.baoniaoTitle)).getText().toString());
        // its text opens it
        rows.findViewById(R.id.baoniaobiaoti).performClick();
        Intent opened = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(BaoLiaoDetailActivity.class.getName(), opened.getComponent().getClassName());

        BaoLiaoDetailActivity detail = Robolectric.buildActivity(BaoLiaoDetailActivity.class, opened).setup().get();
        TextView content = detail.getSupportFragmentManager().findFragmentById(R.id.baoliao_container).getView().findViewById(R.id.content);
        NewsTestSupport.waitUntil(() -> "The river road is under water".equals(content.getText().toString()));
    }

    @Test
    public void aTipOffNavigatesPageThatFailedLetsTheListBePulledAgain() throws Exception {
        ArrayList<JSONObject> published = new ArrayList<>();
        for (int id = 1; id <= 20; id++) {
            published.add(videoTipOff(id, "Tip-off " + id).put("video", new JSONArray()));
        }
        NewsRoutes.CATALOGS.put("36", published);
        BaoLiaoListFragment list = FragmentTestSupport.host(FragmentTestSupport.catalog("36", "Tip-offs", "36", 0));
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        NewsTestSupport.waitUntil(() -> rows.findViewById(R.id.baoniaoTitle) != null);

        // pulled up at the end while the server can't be reached: the spinner closes again
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        server.route("/api/content/list/36", call -> null);
        XSmartRefreshLayout layout = list.getView().findViewById(R.id.refreshLayout);
        FragmentTestSupport.pullUp(layout);
        assertEquals(RefreshState.Loading, layout.getState());
        NewsTestSupport.waitUntil(() -> layout.getState() == RefreshState.None);
    }

    @Test
    public void aPlacePickedAroundTheReaderGoesWithTheTipOff() throws Exception {
        TipOffRoutes.FORMS.put("31", new JSONObject().put("content", required(1)).put("location", required(1))
                .put("phone", required(0)).put("realname", required(0)).put("catalogid", required(0)).put("select_catalog_id", "5"));
        TipOffRoutes.addColumn("1", "5", "Traffic");
        TipOffRoutes.addPlace("North Bridge", "1 Bridge Road", 30.0005, 120.0005);
        TipOffRoutes.addPlace("City Hall", "2 Main Street", 30.001, 120.001);
        TipOffRoutes.addPlace("Airport", "Far Away", 31, 121);
        System.setProperty("baidu.place_url", server.url() + "place/v2/search");
        AppFactoryGlobalConfig.latitude = "30.0";
        AppFactoryGlobalConfig.longitude = "120.0";
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class).putExtra("catalogId", "31");
            BaoLiaoActivity screen = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
            ((EditText) screen.findViewById(R.id.content)).setText("The lights are out");
            // the place is required: refused without one
            NewsTestSupport.waitUntil(() -> screen.getSupportFragmentManager().getFragments().size() > 0);
            screen.findViewById(R.id.fuckSubmit).performClick();
            assertEquals("请填写地点", ShadowToast.getTextOfLatestToast());

            screen.findViewById(R.id.linear_location).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivity();
            assertEquals(BaoLiaoLocationActivity.class.getName(), pick.getComponent().getClassName());
            BaoLiaoLocationActivity places = Robolectric.buildActivity(BaoLiaoLocationActivity.class, pick).setup().get();
            // the places within reach, not the airport
            NewsTestSupport.waitUntil(() -> places.recyclerView.getAdapter().getItemCount() == 2);
            shadowOf(Looper.getMainLooper()).idle();
            places.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            places.findViewById(R.id.mMoreText).performClick();
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(places).getResultIntent());
            assertEquals("2 Main Street", ((TextView) screen.findViewById(R.id.b_location)).getText().toString());

            screen.findViewById(R.id.fuckSubmit).performClick();
            NewsTestSupport.waitUntil(screen::isFinishing);
            assertEquals("2 Main Street", TipOffRoutes.TIPOFFS.get(0).getString("location"));
        } finally {
            System.clearProperty("baidu.place_url");
            AppFactoryGlobalConfig.latitude = "";
            AppFactoryGlobalConfig.longitude = "";
        }
    }

    @Test
    public void aTurnedTipOffScreenHoldsOneForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class).putExtra("catalogId", "31");
        ActivityController<BaoLiaoActivity> turned = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup();
        turned.recreate();
        assertEquals(1, turned.get().<ViewGroup>findViewById(R.id.baoliao_container).getChildCount());
    }

    private static JSONObject videoTipOff(int id, String content) throws Exception {
        return new JSONObject().put("id", id).put("status", 2).put("is_display", 1).put("title", content).put("content", content)
                .put("nickName", "Ann").put("catalogId", 5).put("catalogName", "Traffic").put("addTime_format", "刚刚")
                .put("image", new JSONArray()).put("video", new JSONArray().put(new JSONObject()
                        .put("url", "http://127.0.0.1/v" + id + ".mp4").put("poster", "").toString()));
    }

    @Test
    public void aVideoTipOffsVideoOpensTheColumnsVideoTipOffs() throws Exception {
        TipOffRoutes.TIPOFFS.add(videoTipOff(4, "Queue at the bridge"));
        TipOffRoutes.TIPOFFS.add(videoTipOff(6, "Bridge open again"));
        NewsRoutes.CATALOGS.put("36", new ArrayList<>(Arrays.asList(TipOffRoutes.TIPOFFS.get(0))));
        // as the splash does: the picture shown while an image loads
        AppFactoryGlobalConfig.defaultImageLoadDrawable = RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.default_loading);
        BaoLiaoListFragment list = FragmentTestSupport.host(FragmentTestSupport.catalog("36", "Tip-offs", "36", 0));
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        NewsTestSupport.waitUntil(() -> rows.findViewById(R.id.baoniaogrid) != null
                && ((RecyclerView) rows.findViewById(R.id.baoniaogrid)).getChildCount() == 1);
        ((RecyclerView) rows.findViewById(R.id.baoniaogrid)).getChildAt(0).performClick();
        Intent opened = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(BaoLiaoVideoListDetailActivity.class.getName(), opened.getComponent().getClassName());

        // the tapped one first, then the column's other video tip-offs
        BaoLiaoVideoListDetailActivity videos = Robolectric.buildActivity(BaoLiaoVideoListDetailActivity.class, opened).setup().get();
        RecyclerView items = videos.findViewById(R.id.mRecyclerView);
        NewsTestSupport.waitUntil(() -> items.getAdapter().getItemCount() == 2);
        assertEquals("Traffic", ((TextView) videos.findViewById(R.id.mTitlebar_name)).getText().toString());
    }

    /** The video tip-offs of a column of 22, opened at one of them: it and the first page of the others. */
    private BaoLiaoVideoListDetailActivity openVideoTipOffs() throws Exception {
        for (int id = 10; id <= 30; id++) {
            TipOffRoutes.TIPOFFS.add(videoTipOff(id, "Bridge " + id));
        }
        BaoLiaoMeta tapped = JSON.parseObject(videoTipOff(4, "Queue at the bridge").toString(), BaoLiaoMeta.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoVideoListDetailActivity.class)
                .putExtra("meta", tapped).putExtra("catalog_id", 5);
        BaoLiaoVideoListDetailActivity videos = Robolectric.buildActivity(BaoLiaoVideoListDetailActivity.class, intent).setup().get();
        NewsTestSupport.waitUntil(() -> videos.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter().getItemCount() == 21);
        failNextCall("/api/content/tip-off/");
        return videos;
    }

    /** From here on calls are answered before the screen goes on; the next one under prefix fails. */
    private void failNextCall(String prefix) {
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.route(prefix, call -> {
            TipOffRoutes.install(server);
            return null;
        });
    }

    @Test
    public void aPageOfVideoTipOffsThatFailedIsAskedForAgain() throws Exception {
        BaoLiaoVideoListDetailActivity videos = openVideoTipOffs();
        XSmartRefreshLayout layout = videos.findViewById(R.id.ptrLayout);
        videos.onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();
        videos.onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, videos.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void aRefreshAfterAFailedPageShowsTheVideoTipOffsOnce() throws Exception {
        BaoLiaoVideoListDetailActivity videos = openVideoTipOffs();
        XSmartRefreshLayout layout = videos.findViewById(R.id.ptrLayout);
        videos.onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // after the failure the list can be pulled down
        assertTrue(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, videos.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter().getItemCount());
    }

    @Test
    public void aPageOfMyTipOffsThatFailedIsAskedForAgain() throws Exception {
        for (int id = 10; id <= 30; id++) {
            TipOffRoutes.TIPOFFS.add(videoTipOff(id, "Bridge " + id).put("user_id", "7"));
        }
        MyBaoLiaoListActivity mine = Robolectric.buildActivity(MyBaoLiaoListActivity.class).setup().get();
        MyBaoLiaoListFragment published = (MyBaoLiaoListFragment) mine.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = published.getView().findViewById(R.id.mRecyclerView);
        NewsTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 20);
        failNextCall("/api/content/my-tip-off");
        XSmartRefreshLayout layout = published.getView().findViewById(R.id.ptrLayout);
        published.onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();
        published.onLoadMore(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, rows.getAdapter().getItemCount());
    }
}
