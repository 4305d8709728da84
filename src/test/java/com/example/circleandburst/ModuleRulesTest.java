package com.example.circleandburst;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.activity.JHCircleDetailActivity;
import com.example.circleandburst.activity.JHCirclePostDetailActivity;
import com.example.circleandburst.activity.JHCirclePublishPostActivity;
import com.example.circleandburst.fragment.JHCircleAllFragment;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CircleAndBurstRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: signing in, paging, the server's refusals, no network, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRulesTest {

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
    public void joiningWithoutSigningInAsksTheHostToSignIn() throws Exception {
        JHUserInfoManger.clearUserInfo(RuntimeEnvironment.getApplication());
        String circle = server.addCircle("摄影圈", "", "", "");
        final JHCircleDetailActivity detail = JH.open(JHCircleDetailActivity.class, new Intent().putExtra("detail_circle", circle));
        JH.await(() -> JH.text(detail, R.id.tv_circle_name).length() > 0);
        JH.tap(detail.findViewById(R.id.tv_circle_add));
        assertEquals("com.evvaren.core", JH.started(detail).getAction());
        assertTrue(server.members(circle).isEmpty());
    }

    /** The all-circles page over seven circles, its second page loaded (six a page). */
    private JHCircleAllFragment sevenCirclesToTheSecondPage() throws Exception {
        for (int i = 1; i <= 7; i++) {
            server.addCircle("圈子" + i, "", "", "");
        }
        JHCircleAllFragment all = new JHCircleAllFragment();
        final ListView list = JH.host(all).findViewById(R.id.lv_circle_all);
        JH.await(() -> JH.count(list) == 6);
        all.onBaseLoadMore();
        JH.await(() -> JH.count(list) == 7);
        return all;
    }

    @Test
    public void loadingMoreStopsAtTheLastPage() throws Exception {
        JHCircleAllFragment all = sevenCirclesToTheSecondPage();
        final ListView list = all.getActivity().findViewById(R.id.lv_circle_all);
        assertEquals("圈子7", ((TextView) JH.row(list, 6).findViewById(R.id.tv_name)).getText().toString());
        all.onBaseLoadMore();
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
        // a refresh starts again at the first page
        all.onBaseRefresh();
        JH.await(() -> JH.count(list) == 6);
    }

    @Test
    public void signingOutReloadsTheCirclesAsAGuest() throws Exception {
        String circle = server.addCircle("摄影圈", "", "", "");
        server.join(circle, "7");
        FragmentActivity screen = JH.host(new JHCircleAllFragment());
        final ListView list = screen.findViewById(R.id.lv_circle_all);
        JH.await(() -> JH.count(list) == 1 && "已加入".equals(((TextView) JH.row(list, 0).findViewById(R.id.tv_add)).getText().toString()));

        JHUserInfoManger.clearUserInfo(screen);
        BroadCastManager.getInstance().sendBroadCast(screen, new Intent("logout_receiver"));
        JH.await(() -> "+加入".equals(((TextView) JH.row(list, 0).findViewById(R.id.tv_add)).getText().toString()));
    }

    @Test
    public void signingOutAfterLoadingMoreStartsAgainAtTheFirstPage() throws Exception {
        FragmentActivity screen = sevenCirclesToTheSecondPage().getActivity();
        final ListView list = screen.findViewById(R.id.lv_circle_all);

        JHUserInfoManger.clearUserInfo(screen);
        BroadCastManager.getInstance().sendBroadCast(screen, new Intent("logout_receiver"));
        JH.await(() -> JH.count(list) != 7);
        assertEquals(6, JH.count(list));
    }

    @Test
    public void aPostTheServerRefusesStaysOnTheScreen() throws Exception {
        JHCirclePublishPostActivity publish = JH.open(JHCirclePublishPostActivity.class, new Intent());
        JH.tap(publish.findViewById(R.id.tv_select_module));
        // a circle that the server no longer has
        shadowOf(publish).receiveResult(JH.started(publish), android.app.Activity.RESULT_OK,
                new Intent().putExtra("already_circle_id", "404").putExtra("already_circle_name", "旧圈子"));
        ((EditText) publish.findViewById(R.id.edt_post_title)).setText("日落");
        ((EditText) publish.findViewById(R.id.edt_post_content)).setText("海边的日落");
        JH.tap(publish.findViewById(R.id.tv_post));
        JH.await(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
    }

    @Test
    public void likesAndFollowsOnAPostToggle() throws Exception {
        String circle = server.addCircle("摄影圈", "", "", "");
        String post = server.addCirclePost(circle, "9", "老李", "日落", "海边的日落", null);
        final JHCirclePostDetailActivity detail = JH.open(JHCirclePostDetailActivity.class, new Intent().putExtra("circle_post_id", post));
        JH.await(() -> "+关注".equals(JH.text(detail, R.id.tv_add)));
        JH.tap(detail.findViewById(R.id.lin_zan));
        JH.await(() -> "1".equals(JH.text(detail, R.id.ck_zan)));
        JH.tap(detail.findViewById(R.id.lin_zan));
        JH.await(() -> "0".equals(JH.text(detail, R.id.ck_zan)));

        JH.tap(detail.findViewById(R.id.tv_add));
        JH.await(() -> "已关注".equals(JH.text(detail, R.id.tv_add)));
        assertEquals(2, server.follow("7", "9"));
        JH.tap(detail.findViewById(R.id.tv_add));
        assertEquals("您已关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutANetworkNothingIsAsked() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String circle = server.addCircle("摄影圈", "", "", "");
        JHCircleDetailActivity detail = JH.open(JHCircleDetailActivity.class, new Intent().putExtra("detail_circle", circle));
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", JH.text(detail, R.id.tv_circle_name));
    }
}
