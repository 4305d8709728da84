package com.example.circleandburst;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.activity.JHCircleAlreadyActivity;
import com.example.circleandburst.activity.JHCircleDetailActivity;
import com.example.circleandburst.activity.JHCircleIntroduceActivity;
import com.example.circleandburst.activity.JHCirclePostDetailActivity;
import com.example.circleandburst.activity.JHCirclePostEvaluateActivity;
import com.example.circleandburst.activity.JHCirclePublishPostActivity;
import com.example.circleandburst.activity.JHPersonalPageActivity;
import com.example.circleandburst.fragment.JHCircleDetailFragment;
import com.example.circleandburst.fragment.JHCircleMainFragment;
import com.example.circleandburst.fragment.JHMyCircleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import standin.CircleAndBurstRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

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
    public void circleMainListsAllCirclesAndJoinsOne() throws Exception {
        final String photo = server.addCircle("摄影圈", "拍照的人", "", "");
        server.addCircle("美食圈", "吃的人", "", "");
        server.addCirclePost(photo, "9", "老李", "日落", "海边的日落", null);
        final FragmentActivity screen = JH.host(new JHCircleMainFragment());
        JH.await(() -> screen.findViewById(R.id.lv_circle_all) != null && JH.count(screen.findViewById(R.id.lv_circle_all)) == 2
                && JH.count(screen.findViewById(R.id.lv_circle_friend)) == 1);
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabCount());
        final ListView circles = screen.findViewById(R.id.lv_circle_all);
        assertEquals("美食圈", ((TextView) JH.row(circles, 1).findViewById(R.id.tv_name)).getText().toString());

        JH.tap(JH.row(circles, 0).findViewById(R.id.tv_add));
        JH.await(() -> "已加入".equals(((TextView) JH.row(circles, 0).findViewById(R.id.tv_add)).getText().toString()));
        assertEquals(Collections.singleton("7"), server.members(photo));
        assertEquals("1", ((TextView) JH.row(circles, 0).findViewById(R.id.tv_people)).getText().toString());
    }

    @Test
    public void myCirclesListsTheJoinedCirclesAndLeavesOne() throws Exception {
        String photo = server.addCircle("摄影圈", "", "", "");
        String food = server.addCircle("美食圈", "", "", "");
        server.join(photo, "7");
        server.join(food, "7");
        FragmentActivity screen = JH.host(new JHMyCircleFragment());
        final ListView circles = screen.findViewById(R.id.lv_circle_all);
        JH.await(() -> JH.count(circles) == 2);
        assertEquals("美食圈", ((TextView) JH.row(circles, 1).findViewById(R.id.tv_name)).getText().toString());

        JH.tap(JH.row(circles, 0).findViewById(R.id.tv_add));
        JH.await(() -> JH.count(circles) == 1);
        assertTrue(server.members(photo).isEmpty());
        JH.tapItem(circles, 0);
        assertEquals(food, JH.started(screen).getStringExtra("detail_circle"));
    }

    @Test
    public void circleDetailOpensItsIntroduction() throws Exception {
        String photo = server.addCircle("摄影圈", "拍照的人", "周末外拍", "");
        String food = server.addCircle("美食圈", "吃的人", "", "");
        server.join(photo, "7");
        server.addCirclePost(photo, "9", "老李", "日落", "海边的日落", null);
        final JHCircleDetailActivity detail = JH.open(JHCircleDetailActivity.class, new Intent().putExtra("detail_circle", photo));
        final ListView posts = detail.findViewById(R.id.lv_circle_friend);
        JH.await(() -> JH.count(posts) == 1 && JH.text(detail, R.id.tv_circle_name).length() > 0);
        assertEquals("摄影圈", JH.text(detail, R.id.tv_circle_name));
        assertEquals("已加入", JH.text(detail, R.id.tv_circle_add));
        assertEquals("海边的日落", ((TextView) JH.row(posts, 0).findViewById(R.id.content)).getText().toString());

        JH.tap(detail.findViewById(R.id.lin_circle));
        Intent intent = JH.started(detail);
        assertEquals(JHCircleIntroduceActivity.class.getName(), intent.getComponent().getClassName());
        final JHCircleIntroduceActivity introduce = JH.open(JHCircleIntroduceActivity.class, intent);
        final ListView recommended = introduce.findViewById(R.id.lv_circle_introduce);
        JH.await(() -> JH.text(introduce, R.id.tv_notice).length() > 0 && JH.count(recommended) == 1);
        assertEquals("拍照的人", JH.text(introduce, R.id.tv_introduce));
        assertEquals("周末外拍", JH.text(introduce, R.id.tv_notice));
        assertEquals("美食圈", ((TextView) JH.row(recommended, 0).findViewById(R.id.tv_circle_name)).getText().toString());

        JH.tapItem(recommended, 0);
        assertEquals(food, JH.started(introduce).getStringExtra("detail_circle"));
        assertTrue(introduce.isFinishing());
    }

    @Test
    public void aTurnedCircleDetailShowsOneDetail() throws Exception {
        String photo = server.addCircle("摄影圈", "", "", "");
        server.addCirclePost(photo, "9", "老李", "日落", "海边的日落", null);
        final JHCircleDetailActivity first = JH.open(JHCircleDetailActivity.class, new Intent().putExtra("detail_circle", photo));
        JH.await(() -> JH.count(first.findViewById(R.id.lv_circle_friend)) == 1 && JH.text(first, R.id.tv_circle_name).length() > 0);
        final JHCircleDetailActivity detail = JH.recreate(first);
        JH.await(() -> JH.count(detail.findViewById(R.id.lv_circle_friend)) == 1 && JH.text(detail, R.id.tv_circle_name).length() > 0);
        int details = 0;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JHCircleDetailFragment) {
                details++;
            }
        }
        assertEquals(1, details);
    }

    @Test
    public void postDetailTakesACommentThatTheEvaluationListShows() throws Exception {
        String photo = server.addCircle("摄影圈", "", "", "");
        final String post = server.addCirclePost(photo, "9", "老李", "日落", "海边的日落", null);
        final JHCirclePostDetailActivity detail = JH.open(JHCirclePostDetailActivity.class, new Intent().putExtra("circle_post_id", post));
        JH.await(() -> JH.text(detail, R.id.content).length() > 0);
        assertEquals("老李", JH.text(detail, R.id.user_name));
        assertEquals("摄影圈", JH.text(detail, R.id.tv_circle_name));

        EditText comment = detail.findViewById(R.id.edt_comment);
        comment.setText("真好看");
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        final ListView comments = detail.findViewById(R.id.lv_comment);
        JH.await(() -> JH.count(comments) == 1);
        assertEquals(Collections.singletonList("小王: 真好看 0"), server.comments(post));
        assertEquals("1", JH.text(detail, R.id.tv_comment_num));
        assertEquals("", comment.getText().toString());

        JH.tap(detail.findViewById(R.id.tv_comment_read));
        Intent intent = JH.started(detail);
        assertEquals(JHCirclePostEvaluateActivity.class.getName(), intent.getComponent().getClassName());
        final JHCirclePostEvaluateActivity list = JH.open(JHCirclePostEvaluateActivity.class, intent);
        final ListView evaluations = list.findViewById(R.id.lv_post_evaluate);
        JH.await(() -> JH.count(evaluations) == 1);
        assertEquals("真好看", ((TextView) JH.row(evaluations, 0).findViewById(R.id.tv_content)).getText().toString());

        JH.tap(JH.row(evaluations, 0).findViewById(R.id.lin_zan));
        JH.await(() -> "1".equals(((TextView) JH.row(evaluations, 0).findViewById(R.id.ck_zan)).getText().toString()));
        assertEquals(Collections.singletonList("小王: 真好看 1"), server.comments(post));
    }

    @Test
    public void publishPostPicksAJoinedCircleAndRefusesAnEmptyTitle() throws Exception {
        String photo = server.addCircle("摄影圈", "", "", "");
        server.addCircle("美食圈", "", "", "");
        server.join(photo, "7");
        JHCirclePublishPostActivity publish = JH.open(JHCirclePublishPostActivity.class, new Intent());
        JH.tap(publish.findViewById(R.id.tv_select_module));
        Intent pick = JH.started(publish);
        assertEquals(JHCircleAlreadyActivity.class.getName(), pick.getComponent().getClassName());
        JHCircleAlreadyActivity joined = JH.open(JHCircleAlreadyActivity.class, pick);
        final ListView circles = joined.findViewById(R.id.lv_circle_all);
        JH.await(() -> JH.count(circles) == 1);
        JH.tapItem(circles, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(joined).getResultCode());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, shadowOf(joined).getResultIntent());
        assertEquals("摄影圈", JH.text(publish, R.id.tv_select_module));

        ((EditText) publish.findViewById(R.id.edt_post_content)).setText("海边的日落");
        JH.tap(publish.findViewById(R.id.tv_post));
        assertEquals("请先填写发布的帖子标题", ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.edt_post_title)).setText("日落");
        JH.tap(publish.findViewById(R.id.tv_post));
        JH.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("日落: 海边的日落"), server.posts(photo));
        assertTrue(publish.isFinishing());
    }

    @Test
    public void personalPageCountsTheUsersCirclesAndFollowsThem() throws Exception {
        String photo = server.addCircle("摄影圈", "", "", "");
        server.join(photo, "9");
        final JHPersonalPageActivity page = JH.open(JHPersonalPageActivity.class, new Intent()
                .putExtra("personal_page_id", "9").putExtra("user_create_name", "老李"));
        JH.await(() -> JH.text(page, R.id.tv_follow_num).length() > 0);
        assertEquals("老李", JH.text(page, R.id.tv_user_name));
        assertEquals("圈子数量:1", JH.text(page, R.id.tv_follow_num));
        final TextView follow = page.findViewById(R.id.tv_follow);
        JH.await(() -> follow.isShown() && "关注".equals(follow.getText().toString()));

        JH.tap(follow);
        JH.await(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals(2, server.follow("7", "9"));
    }
}
