package com.veldetro.project.gxapp.model.api.net;

import android.app.Activity;

import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.model.api.HttpCent;
import com.veldetro.project.gxapp.model.api.myinterface.DataCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** What a request's callback and the user see when the server refuses it. */
@RunWith(RobolectricTestRunner.class)
public class HandleResponseServiceTest {

    private HttpCent httpCent;
    private final List<String> calls = new ArrayList<>();

    private final DataCallBack callBack = new DataCallBack() {
        @Override
        public void dataBack(Object object, int order) {
            calls.add("data " + order);
        }

        @Override
        public void errorBack(String msg, int order) {
            calls.add("error " + order);
        }

        @Override
        public void finishBack() {
            calls.add("finish");
        }

        @Override
        public void solve(String response) {
        }
    };

    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
        httpCent = HttpCent.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void aMissingContentReachesErrorBackWithoutAToast() throws Exception {
        httpCent.contentShow(99, callBack, 4);
        VeldetroTestEnv.waitFor(() -> calls.contains("finish"));
        assertEquals("[error 4, finish]", calls.toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aRefusedPostShowsTheServersDescription() throws Exception {
        httpCent.comment("9", "观众乙", "", " ", 1, callBack, 3);
        VeldetroTestEnv.waitFor(() -> calls.contains("finish"));
        assertEquals("[error 3, finish]", calls.toString());
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
