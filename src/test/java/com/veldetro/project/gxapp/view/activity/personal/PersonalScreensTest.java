package com.veldetro.project.gxapp.view.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.multi.choosepic.PicActivity;
import com.pelrelia.app.user.model.UserInfo;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.model.beans.VideoInfo;
import com.veldetro.project.gxapp.view.activity.PickVideoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.VeldetroRoutes;

/** A member's applications to the self-media server: the live licence, the real name, a video. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String token;

    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
        x.Ext.init(RuntimeEnvironment.getApplication());
        token = "tok-" + System.nanoTime();
        UserInfo user = new UserInfo();
        user.setUserid("31");
        user.setAccess_token(token);
        user.setStatus(4);
        user.saveUserInfo(RuntimeEnvironment.getApplication());
    }

    /** The applications the server received from this member. */
    private static List<JSONObject> received(String token, String path) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject a : new ArrayList<>(VeldetroRoutes.routes().applications)) {
            if (token.equals(a.getString("token")) && path.equals(a.getString("path"))) {
                mine.add(a);
            }
        }
        return mine;
    }

    private static void confirm(Activity screen, int button, EditText field, String text) {
        field.setText(text);
        screen.findViewById(button).performClick();
    }

    /** The naming screen for a local video of 2 KB, as the video picker opens it. */
    private ChooseVideoResult chooseVideo() throws Exception {
        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[2048]);
        VideoInfo picked = new VideoInfo();
        picked.setPath(video.getPath());
        Intent chosen = new Intent(RuntimeEnvironment.getApplication(), ChooseVideoResult.class).putExtra(Intent.ACTION_ATTACH_DATA, picked);
        return Robolectric.buildActivity(ChooseVideoResult.class, chosen).setup().get();
    }

    @Test
    public void theLicenceIsSentAndAnEmptyOrOddCodeRefused() throws Exception {
        // opened from the user centre, which gives the entry's title
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LicenseActivity.class).putExtra("title", "直播执照申请");
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class, open).setup().get();
        assertEquals("直播执照申请", ((TextView) licence.findViewById(com.ixnevex.model.R.id.mTitlebar_name)).getText().toString());
        EditText code = licence.findViewById(R.id.ev_license);
        confirm(licence, R.id.tv_confirm, code, " ");
        assertEquals("请输入直播执照编码", ShadowToast.getTextOfLatestToast());
        confirm(licence, R.id.tv_confirm, code, "GX-01");
        assertEquals("不允许输入特殊字符", ShadowToast.getTextOfLatestToast());
        VeldetroTestEnv.waitFor(() -> licence.realNameCheckBean != null);
        confirm(licence, R.id.tv_confirm, code, "GX2024001");
        VeldetroTestEnv.waitFor(licence::isFinishing);
        JSONObject sent = received(token, "liveLicenseCommit").get(0);
        assertEquals("m-" + token, sent.getString("userId"));
        assertTrue(sent.getString("attributes").contains("GX2024001"));
    }

    @Test
    public void theRealNameGoesWithBothIdCardPictures() throws Exception {
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        EditText type = realName.findViewById(R.id.edt_identity_type);
        VeldetroTestEnv.waitFor(() -> "个人".contentEquals(type.getText()) && realName.realNameCheckBean != null);
        ((EditText) realName.findViewById(R.id.edt_identity_introduce)).setText("本地新闻爱好者");
        confirm(realName, R.id.btn_commit_apply, realName.findViewById(R.id.edt_identity_name), "李");
        assertEquals("名称2-10个字", ShadowToast.getTextOfLatestToast());

        ShadowActivity screen = shadowOf(realName);
        for (int card : new int[]{R.id.iv_identity_card_contrary, R.id.iv_identity_card_front}) {
            realName.findViewById(card).performClick();
            Intent picker = screen.getNextStartedActivityForResult().intent;
            assertEquals(PicActivity.class.getName(), picker.getComponent().getClassName());
            File picture = folder.newFile();
            Files.write(picture.toPath(), new byte[]{1, 2, 3});
            ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(picture.getPath()));
            screen.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PicActivity.EXTRA_IMAGE_LIST, chosen));
        }
        // both pictures uploaded, and their addresses back on the screen
        VeldetroTestEnv.waitFor(() -> received(token, "file").size() == 2
                && !"".equals(ReflectionHelpers.getField(realName, "imaPath1")) && !"".equals(ReflectionHelpers.getField(realName, "imaPath2")));
        confirm(realName, R.id.btn_commit_apply, realName.findViewById(R.id.edt_identity_name), "李明");
        VeldetroTestEnv.waitFor(realName::isFinishing);
        JSONObject sent = received(token, "upgradeMember").get(0);
        assertEquals("李明", sent.getString("userName"));
        assertEquals("本地新闻爱好者", sent.getString("description"));
        assertTrue(sent.getString("attributes").contains("\"idCardPositive\""));
        assertTrue(sent.getString("attributes").contains("/files/"));
    }

    @Test
    public void aLocalVideoIsNamedAndUploaded() throws Exception {
        UploadVideoActivity publish = Robolectric.buildActivity(UploadVideoActivity.class).setup().get();
        publish.findViewById(R.id.rl_local).performClick();
        assertEquals(PickVideoActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        publish.findViewById(com.ixnevex.model.R.id.mTop_backContainer).performClick();
        assertTrue(publish.isFinishing());

        ChooseVideoResult upload = chooseVideo();
        EditText name = upload.findViewById(R.id.albumNameTxt);
        confirm(upload, R.id.sure, name, "");
        assertEquals(upload.getString(R.string.uploadvideo_nameempty), ShadowToast.getTextOfLatestToast());
        confirm(upload, R.id.sure, name, "江边晨跑");
        VeldetroTestEnv.waitFor(upload::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(received(token, "video").get(0).getIntValue("bytes") > 2048);
    }

    @Test
    public void aRefusedVideoUploadIsToldAndTheScreenStays() throws Exception {
        // the member's sign-in to the self-media server is gone
        UserInfo user = new UserInfo();
        user.setUserid("31");
        user.setStatus(4);
        user.saveUserInfo(RuntimeEnvironment.getApplication());
        ChooseVideoResult upload = chooseVideo();
        confirm(upload, R.id.sure, upload.findViewById(R.id.albumNameTxt), "江边晨跑");
        VeldetroTestEnv.waitFor(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());
    }
}
