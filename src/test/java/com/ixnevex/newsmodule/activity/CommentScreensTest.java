package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.DetailTestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import standin.NewsRoutes;

@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = DetailTestSupport.startServers();
        DetailTestSupport.signIn(home, "7");
    }

    @After
    public void tearDown() {
        NewsRoutes.ARTICLES.clear();
        NewsRoutes.COMMENTS.clear();
    }

    private static JSONObject comment(long id, String by, String text) throws Exception {
        return new JSONObject().put("commentid", id).put("nickname", by).put("content", text).put("uid", "3");
    }

    /** The article's comment screen, opened from its detail's comment button. */
    private CommentActivity openComments() throws Exception {
        JSONObject reply = comment(901, "Ann", "Agreed");
        NewsRoutes.COMMENTS.put("41", new ArrayList<>(Arrays.asList(
                comment(900, "Bob", "Great news").put("reply", 1).put("replays", new JSONArray().put(reply).toString()),
                comment(902, "Cy", "When?"))));
        NewsRoutes.COMMENTS.put("900", new ArrayList<>(Arrays.asList(reply)));
        JSONObject article = NewsRoutes.article(41, "Harbour opens", 1).put("url", "http://news.example/41.html").put("isComment", "1");
        ImageTextDetailActivity detail = Robolectric.buildActivity(ImageTextDetailActivity.class, DetailTestSupport.open(home, article, 1)).setup().get();
        detail.findViewById(R.id.mBottom_commentBtn).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        DetailTestSupport.assertOpens(CommentActivity.class, opened);
        return Robolectric.buildActivity(CommentActivity.class, opened).setup().get();
    }

    @Test
    public void theCommentScreenListsTheArticlesComments() throws Exception {
        CommentActivity screen = openComments();
        ListView list = screen.findViewById(R.id.mCommentListView);
        DetailTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Great news", ((TextView) first.findViewById(R.id.commentContent)).getText().toString());
    }

    @Test
    public void aCommentsRepliesOpenListedAndTakeAReply() throws Exception {
        CommentActivity comments = openComments();
        ListView list = comments.findViewById(R.id.mCommentListView);
        DetailTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        View showAll = first.findViewById(R.id.tx_showAll_recoment);
        long now = SystemClock.uptimeMillis();
        showAll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent opened = shadowOf(comments).getNextStartedActivity();
        DetailTestSupport.assertOpens(ComentReplyListActivity.class, opened);

        ComentReplyListActivity screen = Robolectric.buildActivity(ComentReplyListActivity.class, opened).setup().get();
        ListView replies = screen.findViewById(R.id.list_container);
        DetailTestSupport.waitUntil(() -> screen.mReplaysAdapter.getCount() == 1);

        screen.findViewById(R.id.lemesaylinly).performClick();
        View input = screen.commentDialogFram.getContentView();
        ((EditText) input.findViewById(R.id.commentInputText)).setText("Me too");
        input.findViewById(R.id.writeComment).performClick();
        DetailTestSupport.waitUntil(() -> NewsRoutes.COMMENTS.get("900").size() == 2);
        assertEquals("Me too", NewsRoutes.COMMENTS.get("900").get(0).getString("content"));
        DetailTestSupport.waitUntil(() -> screen.mReplaysAdapter.getCount() == 2);
    }

    @Test
    public void aReplyAnsweredAfterItsScreenWasLeftIsStillTold() throws Exception {
        CommentActivity comments = openComments();
        ListView list = comments.findViewById(R.id.mCommentListView);
        DetailTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        long now = SystemClock.uptimeMillis();
        first.findViewById(R.id.tx_showAll_recoment).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ComentReplyListActivity screen = Robolectric.buildActivity(ComentReplyListActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        DetailTestSupport.waitUntil(() -> screen.mReplaysAdapter.getCount() == 1);

        // the reader sends a reply and leaves the screen before the server answers
        screen.findViewById(R.id.lemesaylinly).performClick();
        View input = screen.commentDialogFram.getContentView();
        ((EditText) input.findViewById(R.id.commentInputText)).setText("Me too");
        input.findViewById(R.id.writeComment).performClick();
        screen.finish();
        DetailTestSupport.waitUntil(() -> screen.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
