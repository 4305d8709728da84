package com.veldetro.project.gxapp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture-text and selected tabs of a live content, as the live screen adds them. */
@RunWith(RobolectricTestRunner.class)
public class LiveContentFragmentsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <T extends Fragment> T show(T fragment, int contentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("", contentId);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void picTextTabListsTheLivePosts() throws Exception {
        final PicTextFragment fragment = show(new PicTextFragment(), 1);
        final ListView list = fragment.getView().findViewById(R.id.listView);
        VeldetroTestEnv.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        TextView content = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content);
        assertEquals("开幕式现场座无虚席", content.getText().toString());
    }

    @Test
    public void selectedTabShowsTheContentWithoutItsScripts() throws Exception {
        SelectedFragment fragment = show(new SelectedFragment(), 1);
        final WebView web = fragment.getView().findViewById(R.id.webView);
        VeldetroTestEnv.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("精选：开幕式要点"));
        assertFalse(html.contains("player.js"));
        assertTrue(html.contains("width=\"100%\""));
    }
}
