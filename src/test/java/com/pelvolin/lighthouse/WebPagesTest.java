package com.pelvolin.lighthouse;

import android.content.Intent;
import android.view.View;

import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.activity.AppsCommonWebActivity;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse.common.activity.DownLoadWebActivity;
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity;
import com.pelvolin.lighthouse.master.amodule.survey.SurveyActivity;
import com.zcolin.gui.webview.ZWebView;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The web screens: the survey and party feedback pages, the common web screens, coming soon.
 */
public class WebPagesTest extends LighthouseTest {

    private static String loaded(android.app.Activity activity) {
        return Shadows.shadowOf((ZWebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void surveyAndPartyFeedbackPagesLoadForTheLoggedInUser() throws Exception {
        assertNull(loaded(start(SurveyActivity.class, new Intent())));
        login();
        String survey = loaded(start(SurveyActivity.class, new Intent()));
        assertTrue(survey, survey.startsWith("file:///android_asset/zzbapp/online.html?username=13800000000&size="));
        String feedback = loaded(start(PartyFeedBackActivity.class, new Intent()));
        assertTrue(feedback, feedback.startsWith("file:///android_asset/zzbapp/feedback.html?username=13800000000&size="));
        // the pages' requests go to the server that the setting names
        assertTrue(survey, survey.endsWith("&baseUrl=" + server.url()));
        assertTrue(feedback, feedback.endsWith("&baseUrl=" + server.url()));
        for (String page : new String[]{"zzbapp/online.html", "zzbapp/feedback.html", "zzbapp/title-detial-video.html"}) {
            java.io.InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open(page);
            assertTrue(page, in.read() > 0);
            in.close();
        }
    }

    @Test
    public void commonWebScreensLoadTheirUrl() {
        Intent intent = new Intent().putExtra("url", "https://example.org/page").putExtra("title", "页面").putExtra("isshowclose", true);
        AppsCommonToolBarWebActivity toolbarWeb = start(AppsCommonToolBarWebActivity.class, intent);
        assertEquals("https://example.org/page", loaded(toolbarWeb));
        assertEquals("页面", toolbarWeb.getTitle().toString());
        assertEquals(View.VISIBLE, toolbarWeb.findViewById(R.id.toolbar_close).getVisibility());
        assertEquals("https://example.org/page", loaded(start(AppsCommonWebActivity.class, intent)));
        assertEquals("https://example.org/page", loaded(start(DownLoadWebActivity.class, intent)));
        assertTrue(start(AppsCommonWebActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void toolbarWebScreenWithoutAUrlClosesCleanly() {
        org.robolectric.android.controller.ActivityController<AppsCommonToolBarWebActivity> web =
                org.robolectric.Robolectric.buildActivity(AppsCommonToolBarWebActivity.class, new Intent()).setup();
        assertTrue(web.get().isFinishing());
        web.destroy();
    }

    @Test
    public void comingSoonScreenOpens() {
        ComingSoonActivity soon = start(ComingSoonActivity.class, new Intent());
        assertTrue(!soon.isFinishing());
    }
}
