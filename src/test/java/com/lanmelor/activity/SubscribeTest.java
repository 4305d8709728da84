package com.lanmelor.activity;

import static com.lanmelor.LanmeLorTestSupport.TOKEN;
import static com.lanmelor.LanmeLorTestSupport.author;
import static com.lanmelor.LanmeLorTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;
import com.lanmelor.LanmeLorTestSupport;
import com.lanmelor.details.MediaAuthorDetailActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.LinkedHashSet;

import standin.LanmeLorRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = LanmeLorTestSupport.startServer();
        LanmeLorTestSupport.signIn();
        LanmeLorRoutes.TAGS.add(new JSONObject().put("authorTagId", "t1").put("authorTagName", "News"));
        LanmeLorRoutes.TAGS.add(new JSONObject().put("authorTagId", "t2").put("authorTagName", "Sport"));
        author("a1", "Daily Post", "t1");
        author("a2", "Evening Star", "t1");
        author("a3", "Goal Line", "t2");
    }

    @After
    public void tearDown() {
        LanmeLorTestSupport.stopServer(server);
    }

    @Test
    public void mySubscriptionsListTheFollowedNumbersAndOpenTheirPages() throws Exception {
        LanmeLorRoutes.FOLLOWS.put(TOKEN, new LinkedHashSet<>(Arrays.asList("a3", "a1")));
        MySubscribeActivity screen = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        // the "more numbers" prompt, then the numbers in the order followed
        assertEquals("Goal Line", title(list, 1));
        assertEquals("news of Daily Post", ((TextView) list.getChildAt(2).findViewById(R.id.view_my_subscribe_content_desc)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.my_subscribe_page_image_empty_layout).getVisibility());

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaAuthorDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a3", opened.getStringExtra("author_id"));
    }

    @Test
    public void aFailedPageOfSubscriptionsIsAskedForAgain() throws Exception {
        // 21 numbers: two pages of 20
        for (int i = 0; i < 18; i++) {
            author("n" + i, "Number " + i, "t1");
        }
        LanmeLorRoutes.FOLLOWS.put(TOKEN, new LinkedHashSet<>(LanmeLorRoutes.NUMBERS.keySet()));
        MySubscribeActivity screen = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);

        // the second page fails once, then comes
        boolean[] failed = {false};
        server.route("/api/spider/attention-number", call -> {
            failed[0] = true;
            throw new Exception("down");
        });
        RefreshLayout more = screen.findViewById(R.id.ptrLayout);
        screen.onLoadMore(more);
        waitUntil(() -> failed[0] && (int) ReflectionHelpers.getField(screen, "currentPage") == 1);
        LanmeLorRoutes.install(server);
        screen.onLoadMore(more);
        waitUntil(() -> list.getAdapter().getItemCount() == 22);
    }

    @Test
    public void withoutSubscriptionsTheEmptyPageLeadsToMoreNumbers() throws Exception {
        MySubscribeActivity screen = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        View empty = screen.findViewById(R.id.my_subscribe_page_image_empty_layout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.go_guanzhu).performClick();
        assertEquals(SubscribeMoreActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreSubscriptionsListATagsNumbersAndFollowThem() throws Exception {
        SubscribeMoreActivity screen = Robolectric.buildActivity(SubscribeMoreActivity.class).setup().get();
        RadioGroup tags = screen.findViewById(R.id.RadioGroup);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> tags.getChildCount() == 2 && list.getChildCount() == 2);
        assertEquals("News", ((RadioButton) tags.getChildAt(0)).getText().toString());
        assertEquals("Daily Post", title(list, 0));
        assertEquals("0" + screen.getString(R.string.guanzhu), fans(list, 1));

        // follow the second number, then take it back
        list.getChildAt(1).findViewById(R.id.image_is_attention).performClick();
        waitUntil(() -> LanmeLorRoutes.FOLLOWS.get(TOKEN) != null && LanmeLorRoutes.FOLLOWS.get(TOKEN).contains("a2"));
        waitUntil(() -> ("1" + screen.getString(R.string.guanzhu)).equals(fans(list, 1)));
        list.getChildAt(1).findViewById(R.id.image_is_attention).performClick();
        waitUntil(() -> !LanmeLorRoutes.FOLLOWS.get(TOKEN).contains("a2") && ("0" + screen.getString(R.string.guanzhu)).equals(fans(list, 1)));

        // the other tag lists its own numbers
        ((RadioButton) tags.getChildAt(1)).setChecked(true);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1 && "Goal Line".equals(title(list, 0)));
    }

    @Test
    public void searchFindsNumbersByNameAndSaysWhenThereAreNone() throws Exception {
        SubscribeMoreActivity screen = Robolectric.buildActivity(SubscribeMoreActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.searchText);
        RecyclerView found = screen.findViewById(R.id.search_recyclerView);

        // the box takes the focus: the result page shows
        search.requestFocus();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_search_result).getVisibility());
        search.setText("Star");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1);
        assertEquals("Evening Star", ((TextView) found.getChildAt(0).findViewById(R.id.tv_my_subscribe_content_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.frame_content).getVisibility());

        search.setText("Nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View none = screen.findViewById(R.id.search_error_back);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frame_content).getVisibility());
        assertTrue(search.getText().toString().isEmpty());
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_my_subscribe_content_title)).getText().toString();
    }

    private static String fans(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_my_subscribe_content_time)).getText().toString();
    }
}
