package com.evmetro.znj.zjfm.anchor.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;
import com.evmetro.znj.zjfm.anchor.ZjPubDynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import okio.Okio;

import standin.ZnjRoutes;

/** Publishing an anchor's dynamic: ZjPubDynamicOpt's choice, then ZjPubDynamicActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class ZjPubDynamicOptTest {

    private static ZjPubDynamicOpt opt(String anchorId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "anchor").commitNow();
        return new ZjPubDynamicOpt(fragment, anchorId, "15");
    }

    @Test
    public void textChoiceOpensThePublishScreenWhichPublishes() throws Exception {
        ZnjRoutes routes = ZnjTests.server();
        int uid = ZnjTests.login("13800000030");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        opt("7").showSelectDlg();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        shadowOf(dialog).clickOnItem(0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZjPubDynamicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("anchorId"));

        ZjPubDynamicActivity publish = Robolectric.buildActivity(ZjPubDynamicActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("今晚八点见");
        ZnjTests.click(publish.findViewById(R.id.iv_privacy));
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.menu_publish));
        ZnjTests.await(publish::isFinishing);

        Map<String, Object> dynamic = routes.dynamics.get(routes.dynamics.size() - 1);
        assertEquals("今晚八点见", dynamic.get("content"));
        assertEquals("1", dynamic.get("type"));
        assertEquals("2", dynamic.get("visible_type"));
        assertEquals(uid, dynamic.get("uid"));
    }

    @Test
    public void albumPictureIsUploadedAndPublishedWithItsAddress() throws Exception {
        ZnjRoutes routes = ZnjTests.server();
        ZnjTests.login("13800000031");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] picture = new byte[600];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) i;
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), picture);

        ZjPubDynamicOpt opt = opt("7");
        opt.showSelectDlg();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        opt.onActivityResult(opt.REQ_GET_MDDIA, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Created, not shown: Robolectric's ImageView opens a picture file through a FileDescriptor
        // field that this JVM's modules keep closed.
        ZjPubDynamicActivity publish = Robolectric.buildActivity(ZjPubDynamicActivity.class, intent).create().get();
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.menu_publish));
        ZnjTests.await(publish::isFinishing);

        Map<String, Object> dynamic = routes.dynamics.get(routes.dynamics.size() - 1);
        assertEquals("2", dynamic.get("type"));
        try (InputStream in = new URL((String) dynamic.get("images")).openStream()) {
            assertArrayEquals(picture, Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void withoutStoragePermissionNothingIsOffered() throws Exception {
        ZnjTests.server();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAlertDialog.reset();
        opt("7").showSelectDlg();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("权限拒绝"));
    }
}
