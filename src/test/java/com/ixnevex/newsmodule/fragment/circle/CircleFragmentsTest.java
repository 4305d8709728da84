package com.ixnevex.newsmodule.fragment.circle;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.example.circleandburst.JH;
import com.example.circleandburst.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CircleAndBurstRoutes;

/** The news module's circle and community pages, which host the circle and burst module's. */
@RunWith(RobolectricTestRunner.class)
public class CircleFragmentsTest {
    private CircleAndBurstRoutes server;

    @Before
    public void setUp() throws Exception {
        server = JH.server();
        JH.signIn("7", "小王");
    }

    @After
    public void tearDown() {
        JH.closeAll();
    }

    @Test
    public void theCirclePageListsTheCircles() throws Exception {
        server.addCircle("摄影圈", "拍照的人", "", "");
        server.addCircle("美食圈", "吃的人", "", "");
        FragmentActivity screen = JH.host(new CircleMainFragment());
        JH.await(() -> screen.findViewById(R.id.lv_circle_all) != null && JH.count(screen.findViewById(R.id.lv_circle_all)) == 2);
    }

    @Test
    public void theCommunityPageShowsThePosts() throws Exception {
        String hot = server.addHot("春天去哪儿", "");
        server.addHotPost(hot, "9", "老李", "踏青", "去公园");
        FragmentActivity screen = JH.host(new CommunityFragment());
        // a header and the post
        JH.await(() -> screen.findViewById(R.id.rv_my_dynamic) != null && ((RecyclerView) screen.findViewById(R.id.rv_my_dynamic)).getAdapter() != null
                && ((RecyclerView) screen.findViewById(R.id.rv_my_dynamic)).getAdapter().getItemCount() == 2);
    }
}
