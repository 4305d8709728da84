package com.veldetro.project.gxapp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.VeldetroTestEnv;
import com.veldetro.project.gxapp.view.activity.SearchMatrixActivity;
import com.veldetro.project.gxapp.view.activity.VideoActivity;
import com.veldetro.project.gxapp.view.activity.matrix.MatrixInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The self-media authors ("matrix"): the tab that recommends them, the search of all, an author's page. */
@RunWith(RobolectricTestRunner.class)
public class MatrixScreensTest {

    @Before
    public void setUp() throws Exception {
        VeldetroTestEnv.start();
    }

    private static void signIn(String token) {
        UserInfo user = new UserInfo();
        user.setUserid("9");
        user.setNickname("读者");
        user.setAccess_token(token);
        user.saveUserInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theTabRecommendsAuthorsAndFindMoreOpensTheSearch() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatrixFragment tab = new MatrixFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        VeldetroTestEnv.waitFor(() -> tab.gridView.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, tab.linNo.getVisibility());
        tab.linFind.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchMatrixActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void theSearchListsAllAuthorsByPinyinAndSubscribes() throws Exception {
        signIn("tok-search");
        SearchMatrixActivity search = Robolectric.buildActivity(SearchMatrixActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.section_rv);
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // 北海日报 (B), 桂林发布 (GLFB), 广西新闻 (GXXW)
        assertEquals("北海日报", ((TextView) list.getChildAt(0).findViewById(R.id.section_name_tv)).getText().toString());
        assertEquals("广西新闻", ((TextView) list.getChildAt(2).findViewById(R.id.section_name_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_read).performClick();
        VeldetroTestEnv.waitFor(() -> "已订阅".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_read)).getText()));
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatrixFragment tab = new MatrixFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // the tab now lists the author subscribed to
        ListView subscribed = tab.listView1.getRefreshableView();
        VeldetroTestEnv.waitFor(() -> subscribed.getAdapter().getCount() == 1);
        assertEquals(View.GONE, tab.linNo.getVisibility());
    }

    @Test
    public void theSearchListsAllAuthorsWhenTheReaderSignsInBeforeTheyCome() throws Exception {
        // the list is asked for without a token; the reader signs in before it comes
        SearchMatrixActivity search = Robolectric.buildActivity(SearchMatrixActivity.class).create().get();
        signIn("tok-late");
        RecyclerView list = search.findViewById(R.id.section_rv);
        VeldetroTestEnv.waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void theSearchsBackImageClosesIt() throws Exception {
        SearchMatrixActivity search = Robolectric.buildActivity(SearchMatrixActivity.class).setup().get();
        search.findViewById(R.id.img_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void anAuthorsPageShowsTheAuthorAndOpensHisVideo() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MatrixInfoActivity.class).putExtra("data", "s1");
        MatrixInfoActivity page = Robolectric.buildActivity(MatrixInfoActivity.class, open).setup().get();
        TextView articles = page.findViewById(R.id.tv_n);
        TextView author = page.findViewById(R.id.tv_u);
        // the author's head and the article list come by two calls
        VeldetroTestEnv.waitFor(() -> "已发文章3条".contentEquals(articles.getText()) && author.length() > 0);
        assertEquals("广西新闻", author.getText().toString());
        assertEquals("+订阅", ((TextView) page.findViewById(R.id.tv_Attention)).getText().toString());
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(R.id.listView)).getRefreshableView();
        int first = list.getHeaderViewsCount();
        View video = null;
        for (int i = first; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("邕江夜景".contentEquals(((TextView) row.findViewById(R.id.title)).getText())) {
                video = row;
            }
        }
        video.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("", 0));
    }
}
