package com.evmetro.znj.mine.settings.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.ZnjTests;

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

import standin.ZnjRoutes;

/** Real-name verification on FaceIdentifyActivity, through the Alibaba verification stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZNJApplication.class)
@LazyApplication(LazyLoad.ON)
public class FaceIdentifyActivityTest {
    private ZnjRoutes routes;
    private FaceIdentifyActivity activity;
    private int uid;

    @Before
    public void setUp() throws Exception {
        routes = ZnjTests.server();
        uid = ZnjTests.login("13800000010");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceIdentifyActivity.class).putExtra("key_auth_type", 4);
        activity = Robolectric.buildActivity(FaceIdentifyActivity.class, intent).setup().get();
    }

    private void fill(String name, String idNumber) {
        ((EditText) activity.findViewById(R.id.id_identify_name_et)).setText(name);
        ((EditText) activity.findViewById(R.id.face_identify_id_number_et)).setText(idNumber);
    }

    @Test
    public void verifiesThroughTheStandInAndShowsTheResult() throws Exception {
        ZnjTests.await(() -> "13800000010".equals(((android.widget.TextView) activity.findViewById(R.id.bind_phone_tv)).getText().toString()));
        fill("张三", "11010519491231002x");
        assertTrue(activity.findViewById(R.id.face_identify_next_step).isEnabled());
        ZnjTests.click(activity.findViewById(R.id.face_identify_next_step));
        ZnjTests.await(activity::isFinishing);
        assertEquals("aliResult", routes.verified.get(uid));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(KindsOfAuthResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("key_success", false));
    }

    @Test
    public void wrongIdNumberIsRefusedBeforeAnyRequest() throws Exception {
        fill("张三", "110105194912310021");
        ZnjTests.click(activity.findViewById(R.id.face_identify_next_step));
        assertEquals(activity.getString(R.string.toast_id_error), ShadowToast.getTextOfLatestToast());
        assertFalse(routes.verified.containsKey(uid));
        assertFalse(activity.isFinishing());
    }
}
