package com.veldetro.project.gxapp.view.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorvimex.flive.base.BaseCallBack;
import com.dorvimex.flive.base.BaseMain;
import com.dorvimex.flive.manager.FLApiManager;
import com.dorvimex.flive.model.Room;
import com.dorvimex.flive.model.UserLogin;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.view.activity.live.LiveDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's live rooms, opened as the user center opens them: after the live SDK's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {

    private ActivityController<LiveRoomActivity> controller;
    private LiveRoomActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
        final List<String> signedIn = new ArrayList<>();
        FLApiManager.getInstance(RuntimeEnvironment.getApplication()).loginOtherItem("2", "测试", "gx_news", "13800000000",
                new BaseCallBack<BaseMain<UserLogin>>() {
                    @Override
                    public void onSuccess(BaseMain<UserLogin> login) {
                        signedIn.add(login.getParams().getSession_id());
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void tips(int code, String msg) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        VeldetroTestEnv.waitFor(() -> !signedIn.isEmpty());
        controller = Robolectric.buildActivity(LiveRoomActivity.class).setup();
        activity = controller.get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.lv_live)).getRefreshableView();
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private Dialog addRoom(String name) {
        activity.findViewById(R.id.tv_add_room).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(name);
        dialog.findViewById(R.id.sure).performClick();
        return dialog;
    }

    @Test
    public void userRoomsAreListedCreatedAndDeleted() throws Exception {
        final ListAdapter adapter = list.getAdapter();
        assertEquals("广西新闻直播间", ((Room) adapter.getItem(0)).getRoom_name());

        addRoom("新闻发布会");
        VeldetroTestEnv.waitFor(() -> adapter.getCount() == 3);
        assertEquals("创建成功！", ShadowToast.getTextOfLatestToast());

        adapter.getView(2, null, list).findViewById(R.id.tv_live_del).performClick();
        VeldetroTestEnv.waitFor(() -> adapter.getCount() == 2);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());

        adapter.getView(0, null, list).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((Room) adapter.getItem(0)).getRoom_id(), ((Room) detail.getParcelableExtra("")).getRoom_id());
    }

    @Test
    public void anEmptyRoomNameIsRefusedByTheServer() throws Exception {
        addRoom("");
        VeldetroTestEnv.waitFor(() -> "直播间名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void searchFiltersTheRoomsAndPagingStopsAtTheTotal() throws Exception {
        ((EditText) activity.findViewById(R.id.edt_room_name)).setText("体育");
        activity.findViewById(R.id.tv_search).performClick();
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("体育直播间", ((Room) list.getAdapter().getItem(0)).getRoom_name());

        activity.onPullUpToRefresh(null);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
    }
}
