package com.lanmelor.details;

import static com.lanmelor.LanmeLorTestSupport.TOKEN;
import static com.lanmelor.LanmeLorTestSupport.author;
import static com.lanmelor.LanmeLorTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;
import com.lanmelor.LanmeLorTestSupport;
import com.lanmelor.activity.ZiMenTiMenuItemActivity;
import com.lanmelor.details.been.menu.AuthorMenuItem;
import com.lanmelor.fragment.LanmeLorMenuItemFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import standin.BaseRoutes;
import standin.LanmeLorRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MediaAuthorDetailActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = LanmeLorTestSupport.startServer();
        LanmeLorTestSupport.signIn();
        author("a1", "Daily Post", "t1");
        LanmeLorRoutes.FOLLOWS.put("someone-else", new LinkedHashSet<>(Arrays.asList("a1")));
        LanmeLorRoutes.MENUS.put("a1", new JSONObject()
                .put("top_menu", new JSONArray().put(menu("m1", "Articles", 1)).put(menu("m2", "Videos", 1)))
                .put("bottom_menu", new JSONArray().put(menu("b1", "Archive", 1))));
        LanmeLorRoutes.MENU_CONTENTS.put("m1", articles("Story", 12, 1));
        LanmeLorRoutes.MENU_CONTENTS.put("m2", articles("Clip", 2, 5));
        LanmeLorRoutes.MENU_CONTENTS.put("b1", articles("Old story", 3, 1));
        BaseRoutes.NUMBER_REPORT_TYPES.put("0", "Other");
        BaseRoutes.NUMBER_REPORT_TYPES.put("4", "Fake news");
        BaseRoutes.NUMBER_REPORT_TYPES.put("5", "Plagiarism");
    }

    @After
    public void tearDown() {
        LanmeLorTestSupport.stopServer(server);
    }

    @Test
    public void theAuthorsPageShowsTheAuthorAndListsTheirItemsPageByPage() throws Exception {
        MediaAuthorDetailActivity screen = open();
        waitUntil(() -> "Daily Post".contentEquals(((TextView) screen.findViewById(R.id.media_author_name_main)).getText()));
        assertEquals("12 发布", ((TextView) screen.findViewById(R.id.media_publish_numb)).getText().toString());
        assertEquals("1 粉丝", ((TextView) screen.findViewById(R.id.media_fans_numb)).getText().toString());
        assertEquals("Daily Post writes", ((TextView) screen.findViewById(R.id.media_author_introduction)).getText().toString());

        // a tab a top menu entry, each a list of the entry's items
        ViewPager pager = screen.findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("Videos", pager.getAdapter().getPageTitle(1).toString());
        RecyclerView first = list(screen.frags.get(0).getView());
        waitUntil(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 10 && first.getChildCount() > 0);
        assertEquals("Story 1", ((TextView) first.getChildAt(0).findViewById(R.id.videoTitle)).getText().toString());

        // the second page, the last one
        LanmeLorMenuItemFragment articles = (LanmeLorMenuItemFragment) screen.frags.get(0);
        articles.onLoadMore((RefreshLayout) articles.getView().findViewById(R.id.refreshLayout));
        waitUntil(() -> first.getAdapter().getItemCount() == 12);

        // the videos' tab shows its rows as videos
        RecyclerView videos = list(screen.frags.get(1).getView());
        waitUntil(() -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 2 && videos.getChildCount() > 0);
        assertEquals("Clip 1", ((TextView) videos.getChildAt(0).findViewById(R.id.videoTitle)).getText().toString());
        assertTrue(videos.getChildAt(0) instanceof ConstraintLayout);
    }

    @Test
    public void aBottomMenuEntryOpensItsItemListOnAScreenOfItsOwn() throws Exception {
        MediaAuthorDetailActivity screen = open();
        ViewGroup bottom = screen.findViewById(R.id.bottomMenu);
        waitUntil(() -> bottom.getChildCount() == 1);
        bottom.getChildAt(0).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZiMenTiMenuItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("b1", ((AuthorMenuItem) opened.getParcelableExtra("data")).getId());
        ZiMenTiMenuItemActivity entry = Robolectric.buildActivity(ZiMenTiMenuItemActivity.class, opened).setup().get();
        RecyclerView items = list(entry.findViewById(R.id.lanmelorContainer));
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 3);
        assertEquals("Archive", ((TextView) entry.findViewById(R.id.mTitlebar_name)).getText().toString());
    }

    @Test
    public void aReportOnTheAuthorSendsTheChosenReasonsAndRefusesAnEmptyText() throws Exception {
        MediaAuthorDetailActivity screen = open();
        waitUntil(() -> "Daily Post".contentEquals(((TextView) screen.findViewById(R.id.media_author_name_main)).getText()));
        // the reasons come in an answer of their own, which the dialog needs before it is shown
        waitUntil(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mReportDialogFragment"), "reportList") != null);

        // more > 举报, the last entry of the share grid
        View more = screen.findViewById(R.id.mTitlebar_MoreContainer);
        more.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) share.getContentView();
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        waitUntil(() -> screen.getFragmentManager().findFragmentByTag(ReportDialogFragment.class.getName()) != null);
        ReportDialogFragment report = (ReportDialogFragment) screen.getFragmentManager().findFragmentByTag(ReportDialogFragment.class.getName());
        RecyclerView reasons = report.getView().findViewById(R.id.sheetRecyclerView);
        waitUntil(() -> reasons.getChildCount() == 3);

        // the free text, sent empty: refused
        reason(reasons, "Other").performClick();
        assertEquals(View.VISIBLE, report.getView().findViewById(R.id.inputLayout).getVisibility());
        report.getView().findViewById(R.id.reportSend).performClick();
        assertEquals(screen.getString(R.string.report_please_input_content), ShadowToast.getTextOfLatestToast());
        report.getView().findViewById(R.id.reportBack).performClick();

        // two reasons, one taken back, then sent
        reason(reasons, "Fake news").performClick();
        reason(reasons, "Plagiarism").performClick();
        reason(reasons, "Fake news").performClick();
        report.getView().findViewById(R.id.reportSubmit).performClick();
        waitUntil(() -> BaseRoutes.REPORTS.size() == 1 && report.getDialog() == null);
        Map<String, String> sent = BaseRoutes.REPORTS.get(0);
        assertEquals("Plagiarism", sent.get("reported_content"));
        assertEquals("5", sent.get("reported_id"));
        assertEquals("a1", sent.get("reported_identifier"));
        assertEquals("number", sent.get("reported_type"));
        assertEquals("7", sent.get("uid"));
    }

    @Test
    public void theFollowButtonFollowsTheAuthor() throws Exception {
        MediaAuthorDetailActivity screen = open();
        View follow = screen.findViewById(R.id.media_author_attention_main);
        waitUntil(follow::isEnabled);
        follow.performClick();
        waitUntil(() -> LanmeLorRoutes.FOLLOWS.containsKey(TOKEN) && LanmeLorRoutes.FOLLOWS.get(TOKEN).contains("a1") && follow.isEnabled());
        assertTrue((Boolean) follow.getTag());
    }

    @Test
    public void theTitlesFollowButtonWaitsForTheFollowState() throws Exception {
        // the author's follow state doesn't come, and the header is collapsed
        LanmeLorRoutes.NUMBERS.remove("a1");
        MediaAuthorDetailActivity screen = open();
        AppBarLayout bar = screen.findViewById(R.id.appbar);
        ReflectionHelpers.callInstanceMethod(bar, "dispatchOffsetUpdates",
                ReflectionHelpers.ClassParameter.from(int.class, -Math.max(1, bar.getTotalScrollRange())));
        assertFalse(screen.findViewById(R.id.media_author_attention_title).isEnabled());
    }

    /** Opens the page as the program does, by MediaAuthorDetailActivity.start. */
    private static MediaAuthorDetailActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MediaAuthorDetailActivity.start(from, "a1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MediaAuthorDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View reason(RecyclerView reasons, String text) {
        for (int i = 0; i < reasons.getChildCount(); i++) {
            View row = reasons.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no reason " + text);
    }

    private static JSONObject menu(String id, String name, int type) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("type", type).put("children", new JSONArray());
    }

    private static List<JSONObject> articles(String title, int count, int type) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(new JSONObject().put("id", i).put("type", type).put("title", title + " " + i)
                    .put("logo", "").put("publishDate_format", "2019-05-0" + (i % 9 + 1)));
        }
        return list;
    }
}
