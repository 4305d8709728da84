package com.example.circleandburst;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.activity.JHBurstDetailActivity;
import com.example.circleandburst.activity.JHPickVideoActivity;
import com.example.circleandburst.activity.JHPlayVideoActivity;
import com.example.circleandburst.fragment.JHBurstMainFragment;
import com.example.circleandburst.fragment.JHBurstPublishFragment;
import com.example.circleandburst.fragment.JHMyBurstFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import cn.jzvd.JZVideoPlayerStandard;
import standin.CircleAndBurstRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BurstJobsTest {

    private CircleAndBurstRoutes server;

    @Before
    public void setUp() throws Exception {
        server = JH.server();
        JH.signIn("7", "小王");
    }

    @After
    public void tearDown() {
        JH.closeAll();
        MediaFiles.clear();
    }

    private static <T extends Fragment> T withTenant(T fragment, String key) {
        Bundle args = new Bundle();
        args.putString(key, "t1");
        fragment.setArguments(args);
        return fragment;
    }

    @Test
    public void burstMainShowsItsListsAndOpensADetail() throws Exception {
        FragmentActivity screen = JH.host(new JHBurstMainFragment());
        ListView first = screen.findViewById(R.id.lv_one_list);
        assertEquals(2, JH.count(first));
        assertEquals(4, JH.count(screen.findViewById(R.id.lv_three_list)));
        assertEquals(3, JH.count(screen.findViewById(R.id.grid_four_list)));
        // rows of type 0 and 1 take their own layouts
        assertEquals("44", ((TextView) JH.row(first, 0).findViewById(R.id.tv_type_two_num)).getText().toString());
        assertEquals("4455", ((TextView) JH.row(first, 1).findViewById(R.id.tv_type_one_num)).getText().toString());

        JH.tapItem(first, 0);
        assertEquals(JHBurstDetailActivity.class.getName(), JH.started(screen).getComponent().getClassName());
    }

    @Test
    public void burstDetailPlaysItsVideo() throws Exception {
        JHBurstDetailActivity detail = JH.open(JHBurstDetailActivity.class, new Intent());
        assertEquals(4, JH.count(detail.findViewById(R.id.lv_comment)));
        assertEquals(8, JH.count(detail.findViewById(R.id.grid_img)));

        JH.tap(detail.findViewById(R.id.iv_video));
        Intent intent = JH.started(detail);
        assertEquals(JHPlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        JHPlayVideoActivity play = JH.open(JHPlayVideoActivity.class, intent);
        JZVideoPlayerStandard player = play.findViewById(R.id.videoplayer);
        assertTrue(String.valueOf(player.getCurrentUrl()).endsWith(".mp4"));
    }

    @Test
    public void publishBurstInAPickedColumn() throws Exception {
        server.addColumn("t1", "交通");
        String column = server.addColumn("t1", "民生");
        final FragmentActivity screen = JH.host(withTenant(new JHBurstPublishFragment(), JHBurstPublishFragment.JH_TENANT_ID));
        JH.await(() -> !ShadowDialog.getShownDialogs().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());

        JH.tap(screen.findViewById(R.id.tv_select_module));
        Dialog columns = ShadowDialog.getLatestDialog();
        ListView list = columns.findViewById(R.id.lv_dialog);
        assertEquals("民生", ((TextView) JH.row(list, 1).findViewById(R.id.tv_dialog_str1)).getText().toString());
        JH.tapItem(list, 1);
        assertEquals("民生", JH.text(screen, R.id.tv_select_module));

        ((EditText) screen.findViewById(R.id.edt_post_content)).setText("路灯坏了");
        ((EditText) screen.findViewById(R.id.edt_photo_num)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.edt_location)).setText("中山路");
        JH.tap(screen.findViewById(R.id.tv_publish));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edt_name)).setText("王五");
        JH.tap(screen.findViewById(R.id.tv_publish));
        JH.await(screen::isFinishing);
        assertEquals("爆料成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("路灯坏了"), server.burstTitles("t1"));
    }

    @Test
    public void pickAVideoAndPublishTheBurstWithOneTap() throws Exception {
        server.addColumn("t1", "民生");
        String path = MediaFiles.add("flood.mp4", "video/mp4");
        final FragmentActivity screen = JH.host(withTenant(new JHBurstPublishFragment(), JHBurstPublishFragment.JH_TENANT_ID));
        JH.await(() -> !ShadowDialog.getShownDialogs().isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        JH.tap(screen.findViewById(R.id.im_select_video));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent pick = JH.started(screen);
        assertEquals(JHPickVideoActivity.class.getName(), pick.getComponent().getClassName());
        JHPickVideoActivity videos = JH.open(JHPickVideoActivity.class, pick);
        final GridView grid = videos.findViewById(R.id.gv_video);
        JH.await(() -> JH.count(grid) == 1);
        JH.tap(JH.row(grid, 0).findViewById(R.id.iv_video));
        assertEquals(5, shadowOf(videos).getResultCode());
        assertTrue(videos.isFinishing());

        shadowOf(screen).receiveResult(pick, 5, shadowOf(videos).getResultIntent());
        JZVideoPlayerStandard player = screen.findViewById(R.id.videoplayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(path, player.getCurrentUrl());

        // one tap: the video goes up, then the burst that names it
        JH.tap(screen.findViewById(R.id.tv_select_module));
        JH.tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog), 0);
        ((EditText) screen.findViewById(R.id.edt_post_content)).setText("积水");
        ((EditText) screen.findViewById(R.id.edt_photo_num)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.edt_location)).setText("中山路");
        ((EditText) screen.findViewById(R.id.edt_name)).setText("王五");
        JH.tap(screen.findViewById(R.id.tv_publish));
        JH.await(screen::isFinishing);
        assertEquals(Collections.singletonList("积水"), server.burstTitles("t1"));
    }

    @Test
    public void myBurstsListsTheUsersBursts() throws Exception {
        server.addBurst("t1", "7", "路灯坏了");
        server.addBurst("t1", "8", "别人的");
        server.addBurst("t2", "7", "别处的");
        FragmentActivity screen = JH.host(withTenant(new JHMyBurstFragment(), JHMyBurstFragment.JH_TENANT_ID));
        final ListView list = screen.findViewById(R.id.lv_my_burst);
        JH.await(() -> JH.count(list) == 1);
        View row = JH.row(list, 0);
        assertEquals("路灯坏了", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("未审核", ((TextView) row.findViewById(R.id.tv_publish_status)).getText().toString());
    }
}
