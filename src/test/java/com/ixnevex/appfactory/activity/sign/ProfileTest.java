package com.ixnevex.appfactory.activity.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import standin.AppfactoryRoutes;
import standin.BaseRoutes;

/** The signed-in user's homepage (its comments) and profile: nickname, phone number and head picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{}");
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
        AppfactoryRoutes.COMMENTS.clear();
    }

    @Test
    public void theHomepageShowsTheUsersCommentsAndOpensTheProfile() throws Exception {
        user = AppfactoryTestSupport.signedIn("13800000601", "secret1");
        AppfactoryRoutes.COMMENTS.put(user.getUserid(), Arrays.asList(
                new JSONObject("{\"id\":1,\"content\":\"Good news\",\"title\":\"Bridge opens\",\"addTime_format\":\"today\"}"),
                new JSONObject("{\"id\":2,\"content\":\"Too late\",\"title\":\"Bus strike\",\"addTime_format\":\"today\"}")));
        UserHomepageActivity home = AppfactoryTestSupport.open(UserHomepageActivity.class);
        TextView count = home.findViewById(R.id.tv_comment_number);
        AppfactoryTestSupport.waitUntil(() -> "2".equals(count.getText().toString()));
        assertEquals(user.getNickname(), ((TextView) home.findViewById(R.id.tv_user_nick_name)).getText().toString());
        ListView comments = home.findViewById(R.id.mCommentListView);
        AppfactoryTestSupport.waitUntil(() -> comments.getAdapter() != null && comments.getAdapter().getCount() >= 2);

        home.findViewById(R.id.image_edit_user_info).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNicknameIsChangedFromTheProfile() throws Exception {
        user = AppfactoryTestSupport.signedIn("13800000602", "secret1");
        UserProfileActivity profile = AppfactoryTestSupport.open(UserProfileActivity.class);
        assertEquals(user.getNickname(), ((TextView) profile.findViewById(R.id.userName)).getText().toString());
        profile.findViewById(R.id.userNameLayout).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ModifyNickNameActivity screen = AppfactoryTestSupport.open(ModifyNickNameActivity.class, intent);
        ((EditText) screen.findViewById(R.id.bindNickName)).setText("Renamed");
        screen.findViewById(R.id.mMoreText).performClick();
        AppfactoryTestSupport.waitUntil(screen::isFinishing);
        assertEquals("Renamed", UserInfo.getUserInfo(RuntimeEnvironment.getApplication()).getNickname());
        assertEquals("Renamed", AppfactoryTestSupport.call("api/renovation-login", "user_id", user.getUserid(), "token", user.getToken())
                .getJSONObject("data").getJSONObject("meta").getString("nickname"));
    }

    @Test
    public void aNewPhoneNumberSignsTheUserOutToSignInAgain() throws Exception {
        user = AppfactoryTestSupport.signedIn("13800000603", "secret1");
        UserProfileActivity profile = AppfactoryTestSupport.open(UserProfileActivity.class);
        profile.findViewById(R.id.phoneNumLayout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(profile).getNextStartedActivityForResult();
        ModifyPhoneActivity screen = AppfactoryTestSupport.open(ModifyPhoneActivity.class, forResult.intent);
        ((EditText) screen.findViewById(R.id.phoneNum)).setText("13800000604");
        screen.findViewById(R.id.getInvalidataNum).performClick();
        AppfactoryTestSupport.waitForToast(screen.getString(R.string.getinvalidatanum_success));
        ((EditText) screen.findViewById(R.id.validatenum)).setText(AppfactoryTestSupport.users().sentCaptcha("13800000604"));
        screen.findViewById(R.id.submitbtn).performClick();
        AppfactoryTestSupport.waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        shadowOf(profile).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertFalse(UserInfo.isLogin(RuntimeEnvironment.getApplication()));
        assertEquals(LoginByPasswordActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppfactoryTestSupport.call("api/login", "mobile", "13800000604", "password", "secret1").getBoolean("state"));
    }

    @Test
    public void aPickedPictureIsUploadedAsTheHead() throws Exception {
        user = AppfactoryTestSupport.signedIn("13800000605", "secret1");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserProfileActivity profile = AppfactoryTestSupport.open(UserProfileActivity.class);
        profile.findViewById(R.id.userIconLayout).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(CropUserHeadActivity.class.getName(), intent.getComponent().getClassName());

        CropUserHeadActivity crop = AppfactoryTestSupport.open(CropUserHeadActivity.class, intent);
        AppfactoryTestSupport.waitUntil(() -> crop.headBitmap != null);
        crop.findViewById(R.id.mMoreText).performClick();
        AppfactoryTestSupport.waitUntil(crop::isFinishing);
        String avatar = UserInfo.getUserInfo(RuntimeEnvironment.getApplication()).getAvatar();
        assertTrue(avatar, avatar.endsWith("files/avatar-" + user.getUserid()));
        assertTrue(BaseRoutes.FILES.containsKey("/files/avatar-" + user.getUserid()));
    }
}
