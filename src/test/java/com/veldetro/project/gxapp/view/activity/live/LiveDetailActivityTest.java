package com.veldetro.project.gxapp.view.activity.live;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.config.LiveFilter;
import com.dorvimex.flive.manager.FLApiManager;
import com.dorvimex.flive.manager.FLLivePushManager;
import com.dorvimex.flive.model.ResponseList;
import com.dorvimex.flive.model.Room;
import com.dorvimex.flive.model.UserLogin;
import com.dorvimex.flive.service.HeartService;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.view.defindview.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A live room's detail and its camera (prepare-live) screen, opened from the user's room list. */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest {

    private Room room;

    /** Signs in to the live SDK and takes the user's first room, as the room list hands it on. */
    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
        final FLApiManager api = FLApiManager.getInstance(RuntimeEnvironment.getApplication());
        final List<Room> rooms = new ArrayList<>();
        api.loginOtherItem("2", "测试", "gx_news", "13800000000", new Answer<BaseMain<UserLogin>>() {
            @Override
            public void onSuccess(BaseMain<UserLogin> login) {
                api.myLiveRoomList(1, 10, "", new Answer<BaseMain<ResponseList<List<Room>>>>() {
                    @Override
                    public void onSuccess(BaseMain<ResponseList<List<Room>>> list) {
                        rooms.addAll(list.getParams().getList());
                    }
                });
            }
        });
        VeldetroTestEnv.waitFor(() -> !rooms.isEmpty());
        room = rooms.get(0);
    }

    private <T> T open(Class<T> screen) {
        Bundle extras = new Bundle();
        extras.putParcelable("", room);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    @Test
    public void liveDetailShowsTheRoomItsChannelsAndAddresses() throws Exception {
        LiveDetailActivity activity = open(LiveDetailActivity.class);
        final TextView url = activity.findViewById(R.id.tv_live_url);
        VeldetroTestEnv.waitFor(() -> url.getText().length() > 0);
        assertEquals(room.getRoom_name(), ((TextView) activity.findViewById(R.id.tv_live_name)).getText().toString());
        assertEquals(3, url.getText().toString().split("\n").length);
        assertEquals(1, ((ListView) activity.findViewById(R.id.lv_channel)).getAdapter().getCount());

        activity.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url.getText().toString(), clip.getText().toString());
    }

    @Test
    public void liveDetailRenamesTheRoomThroughItsEditDialog() throws Exception {
        LiveDetailActivity activity = open(LiveDetailActivity.class);
        final TextView name = activity.findViewById(R.id.tv_live_name);
        VeldetroTestEnv.waitFor(() -> name.getText().length() > 0);
        String before = name.getText().toString();
        activity.findViewById(R.id.tv_live_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("改名后的直播间");
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
        VeldetroTestEnv.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("改名后的直播间", name.getText().toString());

        // the server's room is shared by the other tests: it gets its name back
        activity.findViewById(R.id.tv_live_del).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText(before);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        VeldetroTestEnv.waitFor(() -> before.equals(name.getText().toString()));
    }

    @Test
    public void cameraScreenStartsAndStopsAPushAndPicksAFilterInItsPopup() throws Exception {
        LiveDetailActivity detail = open(LiveDetailActivity.class);
        detail.findViewById(R.id.tv_start_live).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PrepareLiveActivity.class.getName(), next.getComponent().getClassName());

        PrepareLiveActivity camera = Robolectric.buildActivity(PrepareLiveActivity.class, next).setup().get();
        final TextView live = camera.findViewById(R.id.tv_live);
        live.performClick();
        VeldetroTestEnv.waitFor(() -> "结束直播".equals(live.getText().toString()));
        Intent heart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(HeartService.class.getName(), heart.getComponent().getClassName());

        camera.findViewById(R.id.tv_filter).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        HorizontalListView filters = popup.findViewById(R.id.hlist);
        filters.getChildAt(3).performClick();
        assertFalse(popup.isShowing());
        assertEquals(LiveFilter.SEPIAFILTER, FLLivePushManager.getInstance(camera).getLiveFilter());

        live.performClick();
        VeldetroTestEnv.waitFor(() -> "开始直播".equals(live.getText().toString()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
    }

    /** A live SDK callback that only cares about success. */
    private abstract static class Answer<T> extends BaseCallBack<T> {
        @Override
        public void onError(String message) {
        }

        @Override
        public void tips(int code, String msg) {
        }

        @Override
        public void onCompleted() {
        }
    }
}
