package com.veldetro.project.gxapp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelrelia.app.user.model.UserInfo;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.model.beans.NavigateBean;
import com.veldetro.project.gxapp.view.activity.live.LiveInfoActivity;
import com.veldetro.project.gxapp.view.fragment.LiveFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import standin.VeldetroRoutes;

/** The module's content screens: a special, a video, a live and the live column, on the module's server. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
        // frames are drawn only when the test moves the clock (the video screen's app bar asks for
        // a layout again at each layout, which unpaused frames would run without end)
        ShadowChoreographer.setPaused(true);
        UserInfo user = new UserInfo();
        user.setUserid("21");
        user.setNickname("观众丙");
        user.saveUserInfo(RuntimeEnvironment.getApplication());
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, int id) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", id)).setup().get();
    }

    private static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aSpecialListsItsContentsPageByPage() throws Exception {
        SelectAllActivity special = open(SelectAllActivity.class, 3);
        ListView list = ((PullToRefreshListView) special.findViewById(R.id.lv_select)).getRefreshableView();
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 10);
        special.onPullUpToRefresh(null);
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 12);
        View last = list.getAdapter().getView(list.getHeaderViewsCount() + 11, null, list);
        assertEquals("专题稿件12", ((TextView) last.findViewById(R.id.tv_more_conten)).getText().toString());
    }

    @Test
    public void aSpecialPulledDownAfterPagingShowsItsFirstPageOnly() throws Exception {
        SelectAllActivity special = open(SelectAllActivity.class, 3);
        ListView list = ((PullToRefreshListView) special.findViewById(R.id.lv_select)).getRefreshableView();
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 10);
        special.onPullUpToRefresh(null);
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 12);
        special.onPullDownToRefresh(null);
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 10);
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("专题稿件1", ((TextView) first.findViewById(R.id.tv_more_conten)).getText().toString());
    }

    @Test
    public void aVideoPlaysAndTakesAComment() throws Exception {
        VideoActivity video = open(VideoActivity.class, 2);
        TextView title = video.findViewById(R.id.tv_d_title);
        VeldetroTestEnv.waitFor(() -> "邕江夜景".contentEquals(title.getText()));
        assertEquals("http://127.0.0.1/vod/2.mp4", ((JCVideoPlayerStandard) video.findViewById(R.id.videoplayer)).url);
        TextView count = video.findViewById(R.id.tv_message_count);
        VeldetroTestEnv.waitFor(() -> "0".contentEquals(count.getText()));
        EditText comment = video.findViewById(R.id.edt_comment);
        // an empty comment is not sent
        enter(comment, "");
        enter(comment, "夜景真美");
        VeldetroTestEnv.waitFor(() -> "1".contentEquals(count.getText()));
        assertEquals("评论提交成功，正在审核中", ShadowToast.getTextOfLatestToast());
        assertEquals("", comment.getText().toString());
    }

    /** What the map subscribes to, to know that the live screen closed. */
    public static class MapReload {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(com.veldetro.project.gxapp.model.event.EventBus event) {
            events.add(event);
        }
    }

    @Test
    public void aLiveIsLikedShowsItsCommentsAndTellsTheMapWhenClosed() throws Exception {
        // the viewer liked the live before: the screen asks, and shows it before the taps (each tap's
        // answer then is the only one about the like on its way)
        VeldetroRoutes.routes().likes.put(1, new ArrayList<>(List.of("21")));
        LiveInfoActivity live = open(LiveInfoActivity.class, 1);
        JCVideoPlayerStandard player = live.findViewById(R.id.video_player);
        VeldetroTestEnv.waitFor(() -> "http://127.0.0.1/live/1.m3u8".equals(player.url));
        ImageView like = live.findViewById(R.id.iv_zan);
        VeldetroTestEnv.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.hong_zan);
        like.performClick();
        VeldetroTestEnv.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.zhan);
        like.performClick();
        VeldetroTestEnv.waitFor(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.hong_zan);
        VeldetroRoutes.routes().likes.remove(1);

        android.support.design.widget.TabLayout tabs = live.findViewById(R.id.tab_home);
        tabs.getTabAt(1).select();
        live.getSupportFragmentManager().executePendingTransactions();
        TextView said = live.findViewById(R.id.tv_comment_count);
        VeldetroTestEnv.waitFor(() -> said != null && said.isShown() && said.getText().toString().matches("共[1-9]\\d*条发言"));

        MapReload map = new MapReload();
        EventBus.getDefault().register(map);
        try {
            live.findViewById(R.id.back).performClick();
            assertEquals(1, map.events.size());
        } finally {
            EventBus.getDefault().unregister(map);
        }
    }

    private static LiveFragment showLiveColumn(FragmentActivity home) {
        NavigateBean column = new NavigateBean();
        column.setId(10);
        LiveFragment lives = new LiveFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("", column);
        lives.setArguments(arguments);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lives).commitNow();
        return lives;
    }

    @Test
    public void theLiveColumnListsItsLivesAndOpensOne() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment lives = showLiveColumn(home);
        ListView list = ((PullToRefreshListView) lives.getView().findViewById(R.id.lv_live)).getRefreshableView();
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("广西新闻直播", ((TextView) row.findViewById(R.id.tv_live_title)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(LiveInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("", 0));
    }

    @Test
    public void theLiveColumnPulledUpBeforeItsFirstPageStillListsIt() throws Exception {
        LiveFragment lives = showLiveColumn(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        lives.onPullUpToRefresh(null);
        ListView list = ((PullToRefreshListView) lives.getView().findViewById(R.id.lv_live)).getRefreshableView();
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
    }
}
