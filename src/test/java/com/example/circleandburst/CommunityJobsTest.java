package com.example.circleandburst;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.activity.JHCommunityEvaluateListActivity;
import com.example.circleandburst.activity.JHCommunityPostDetailActivity;
import com.example.circleandburst.activity.JHHotDiscussActivity;
import com.example.circleandburst.activity.JHHotDiscussTitleActivity;
import com.example.circleandburst.activity.JHHotPublishPostActivity;
import com.example.circleandburst.fragment.JHCommunityMainFragment;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import standin.CircleAndBurstRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    private CircleAndBurstRoutes server;

    @Before
    public void setUp() throws Exception {
        server = JH.server();
        JH.signIn("7", "小王");
    }

    @After
    public void tearDown() {
        JH.closeAll();
    }

    @Test
    public void communityMainShowsHotDiscussionsAndPostsAndOpensADiscussion() throws Exception {
        String hot = server.addHot("春天去哪儿", "");
        server.addHotPost(hot, "9", "老李", "踏青", "去公园");
        server.addHotPost(hot, "8", "小张", "赏花", "去植物园");
        JHCommunityMainFragment main = new JHCommunityMainFragment();
        final FragmentActivity screen = JH.host(main);
        final RecyclerView posts = screen.findViewById(R.id.rv_my_dynamic);
        // the first topics answer is in before the pull: it ends a refresh, and would cut the pull short
        JH.await(() -> posts.getAdapter() != null && ReflectionHelpers.getField(main, "mPageBean") != null);
        // the hot discussions shown above the posts are the ones the last refresh had
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        final RecyclerView.Adapter first = posts.getAdapter();
        JH.await(() -> posts.getAdapter() != first && screen.findViewById(R.id.rv_hot) != null
                && ((RecyclerView) screen.findViewById(R.id.rv_hot)).getChildCount() == 1);
        // a header and two posts, newest first
        assertEquals(3, posts.getAdapter().getItemCount());
        assertEquals("去植物园", ((TextView) posts.getChildAt(1).findViewById(R.id.content)).getText().toString());
        RecyclerView hots = screen.findViewById(R.id.rv_hot);
        assertEquals("#春天去哪儿#", ((TextView) hots.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) hots.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());

        JH.tap(hots.getChildAt(0));
        Intent intent = JH.started(screen);
        assertEquals(JHHotDiscussActivity.class.getName(), intent.getComponent().getClassName());
        final JHHotDiscussActivity discussion = JH.open(JHHotDiscussActivity.class, intent);
        final ListView list = discussion.findViewById(R.id.lv_hot_post);
        JH.await(() -> JH.count(list) == 2);
        assertEquals("#春天去哪儿#", JH.text(discussion, R.id.tv_hot_name));
        assertEquals("2", JH.text(discussion, R.id.tv_hot_people));

        JH.tap(discussion.findViewById(R.id.im_right));
        assertEquals(JHHotPublishPostActivity.class.getName(), JH.started(discussion).getComponent().getClassName());
    }

    @Test
    public void loadingMorePostsKeepsTheListAndSigningOutStartsAgainAtTheFirstPage() throws Exception {
        String hot = server.addHot("春天去哪儿", "");
        for (int i = 1; i <= 7; i++) {
            server.addHotPost(hot, "9", "老李", "帖子" + i, "内容" + i);
        }
        final FragmentActivity screen = JH.host(new JHCommunityMainFragment());
        final RecyclerView posts = screen.findViewById(R.id.rv_my_dynamic);
        // a header and the first page of six
        JH.await(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 7);
        final RecyclerView.Adapter shown = posts.getAdapter();
        posts.scrollToPosition(6);
        JH.await(() -> !posts.canScrollVertically(1));
        pullUp((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout));
        JH.await(() -> shown.getItemCount() == 8);
        // the next page joins the list the user is reading
        assertTrue(posts.getAdapter() == shown);

        JHUserInfoManger.clearUserInfo(screen);
        BroadCastManager.getInstance().sendBroadCast(screen, new Intent("logout_receiver"));
        JH.await(() -> posts.getAdapter() != shown || shown.getItemCount() != 8);
        assertEquals(7, posts.getAdapter().getItemCount());
    }

    private static void pullUp(SmartRefreshLayout layout) {
        long now = SystemClock.uptimeMillis();
        float far = -(ViewConfiguration.get(layout.getContext()).getScaledTouchSlop() + 1000);
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 0, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, far, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, far, 0));
    }

    @Test
    public void publishToADiscussionPickedFromTheTitles() throws Exception {
        server.addHot("春天去哪儿", "");
        String summer = server.addHot("夏天吃什么", "");
        JHHotPublishPostActivity publish = JH.open(JHHotPublishPostActivity.class, new Intent());
        JH.tap(publish.findViewById(R.id.tv_select_module));
        Intent pick = JH.started(publish);
        assertEquals(JHHotDiscussTitleActivity.class.getName(), pick.getComponent().getClassName());
        JHHotDiscussTitleActivity titles = JH.open(JHHotDiscussTitleActivity.class, pick);
        final ListView list = titles.findViewById(R.id.lv_my_dynamic);
        JH.await(() -> JH.count(list) == 2);
        assertEquals("夏天吃什么", ((TextView) JH.row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        JH.tapItem(list, 1);
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(titles).getResultIntent());
        assertEquals("夏天吃什么", JH.text(publish, R.id.tv_select_module));

        ((EditText) publish.findViewById(R.id.edt_post_title)).setText("西瓜");
        ((EditText) publish.findViewById(R.id.edt_post_content)).setText("冰镇的");
        JH.tap(publish.findViewById(R.id.tv_post));
        JH.await(publish::isFinishing);
        assertEquals(Arrays.asList("西瓜: 冰镇的"), server.posts(summer));
    }

    @Test
    public void discussionPostTakesACommentThatTheEvaluationListShows() throws Exception {
        String hot = server.addHot("春天去哪儿", "");
        String post = server.addHotPost(hot, "9", "老李", "踏青", "去公园");
        final JHCommunityPostDetailActivity detail = JH.open(JHCommunityPostDetailActivity.class, new Intent().putExtra("hot_post_id", post));
        JH.await(() -> JH.text(detail, R.id.content).length() > 0);
        assertEquals("去公园", JH.text(detail, R.id.content));

        EditText comment = detail.findViewById(R.id.edt_comment);
        comment.setText("一起去");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        final ListView comments = detail.findViewById(R.id.lv_comment);
        JH.await(() -> JH.count(comments) == 1);
        assertEquals(Collections.singletonList("小王: 一起去 0"), server.comments(post));

        JH.tap(detail.findViewById(R.id.tv_comment_read));
        Intent intent = JH.started(detail);
        assertEquals(JHCommunityEvaluateListActivity.class.getName(), intent.getComponent().getClassName());
        JHCommunityEvaluateListActivity list = JH.open(JHCommunityEvaluateListActivity.class, intent);
        final ListView evaluations = list.findViewById(R.id.lv_community);
        JH.await(() -> JH.count(evaluations) == 1);
        assertEquals("一起去", ((TextView) JH.row(evaluations, 0).findViewById(R.id.tv_content)).getText().toString());
        assertTrue(JH.text(list, R.id.tv_title).length() > 0);
    }
}
