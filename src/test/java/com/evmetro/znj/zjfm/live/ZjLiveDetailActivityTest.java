package com.evmetro.znj.zjfm.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.ZnjRoutes;

/** A live room from the stand-in, and a comment posted through its ZjCommentFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class ZjLiveDetailActivityTest {
    private ZnjRoutes routes;

    @Before
    public void setUp() throws Exception {
        routes = ZnjTests.server();
        ZnjTests.login("13800000020");
    }

    private ZjLiveDetailActivity open(Map<String, Object> live) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjLiveDetailActivity.class)
                .putExtra("liveId", (String) live.get("id")).putExtra("pageType", 0);
        return Robolectric.buildActivity(ZjLiveDetailActivity.class, intent).setup().get();
    }

    private static int rows(ZjLiveDetailActivity activity) {
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_to_recycler_view)).getRefreshableView();
        return list.getAdapter().getItemCount();
    }

    @Test
    public void showsTheLiveRoomAndPostsAComment() throws Exception {
        Map<String, Object> live = routes.addLive("早间新闻直播", "1", "0");
        ZjLiveDetailActivity activity = open(live);
        TextView name = activity.findViewById(R.id.live_detail_channel_name);
        ZnjTests.await(() -> "早间新闻直播".equals(name.getText().toString()) && "1".equals(live.get("showView")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_detail_player_controller).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_input_mask).getVisibility());

        ((EditText) activity.findViewById(R.id.et_input)).setText("  主持人早上好  ");
        ZnjTests.click(activity.findViewById(R.id.send_msg));
        ZnjTests.await(() -> rows(activity) == 1);
        List<Map<String, Object>> comments = routes.comments.get("1/" + live.get("id"));
        assertEquals("主持人早上好", comments.get(0).get("content"));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void closedCommentsMaskTheInputAndSendNothing() throws Exception {
        Map<String, Object> live = routes.addLive("晚间新闻", "3", "1");
        ZjLiveDetailActivity activity = open(live);
        ZnjTests.await(() -> "晚间新闻".equals(((TextView) activity.findViewById(R.id.live_detail_channel_name)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_input_mask).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_detail_no_live_container).getVisibility());
        assertEquals("已结束", ((TextView) activity.findViewById(R.id.tv_live_status)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_input)).setText("还有吗");
        ZnjTests.click(activity.findViewById(R.id.send_msg));
        assertEquals(activity.getString(R.string.zjfm_comment_unable), ShadowToast.getTextOfLatestToast());
        assertFalse(routes.comments.containsKey("1/" + live.get("id")) && !routes.comments.get("1/" + live.get("id")).isEmpty());
    }

    @Test
    public void theEmojiDeleteKeyRemovesOneCharacter() throws Exception {
        Map<String, Object> live = routes.addLive("午间新闻", "1", "0");
        ZjLiveDetailActivity activity = open(live);
        ZnjTests.await(() -> "午间新闻".equals(((TextView) activity.findViewById(R.id.live_detail_channel_name)).getText().toString()));
        EditText input = activity.findViewById(R.id.et_input);
        input.setText("主持人好");
        input.setSelection(4);
        ZnjTests.click(activity.findViewById(R.id.face_delete));
        assertEquals("主持人", input.getText().toString());
    }

    @Test
    public void theLiveListByStatusKeepsTheServersAnswer() throws Exception {
        List<ZjJsonCallback<List<ZjLiveListItem>>> answers = new ArrayList<>();
        ZjV1Api.postLiveVideoList("1", 1).subscribe(answers::add);
        ZnjTests.await(() -> !answers.isEmpty());
        assertTrue(answers.get(0).isSuccess());
        assertEquals("ok", answers.get(0).getMessage());
    }
}
