package com.ixnevex.appfactory.nav;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.example.circleandburst.fragment.JHCircleMainFragment;
import com.example.circleandburst.fragment.JHCommunityMainFragment;
import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.home.HomeTableActivity;
import com.ixnevex.appfactory.view.HomeNavigateRadioGroup;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.stonesun.newssdk.fragment.NewsAFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The modules' tabs of the home (circle, community, the news recommendations): each is an SDKNavWrapper holding its module's page. */
@RunWith(RobolectricTestRunner.class)
public class SDKNavTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{\"frame\":\"1\",\"first_navigate_style\":2,\"navigate\":["
                + "{\"id\":\"51\",\"name\":\"Circle\",\"category\":\"32\",\"icon\":[]},"
                + "{\"id\":\"52\",\"name\":\"Community\",\"category\":\"33\",\"icon\":[]},"
                + "{\"id\":\"53\",\"name\":\"Hot\",\"category\":\"38\",\"icon\":[]}]}");
    }

    private static SDKNavWrapper wrapper(HomeTableActivity home, String name) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SDKNavWrapper && name.equals(((CatalogItem) fragment.getArguments().getParcelable("catalog")).getCatname())) {
                return (SDKNavWrapper) fragment;
            }
        }
        return null;
    }

    /** The module page inside the wrapper of the tab at index, once the tab is chosen. */
    private static Fragment page(HomeTableActivity home, int index, String name) throws Exception {
        HomeNavigateRadioGroup tabs = home.findViewById(R.id.homeTableGuideGroup);
        ((RadioButton) tabs.getChildAt(index)).setChecked(true);
        AppfactoryTestSupport.waitUntil(() -> wrapper(home, name) != null && wrapper(home, name).isAdded()
                && wrapper(home, name).getChildFragmentManager().findFragmentById(R.id.guangxinav_fragmentContainer) != null);
        return wrapper(home, name).getChildFragmentManager().findFragmentById(R.id.guangxinav_fragmentContainer);
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void eachModuleTabHoldsItsModulesPage() throws Exception {
        HomeTableActivity home = AppfactoryTestSupport.open(HomeTableActivity.class,
                HomePageEntrance.getHomeActivity(RuntimeEnvironment.getApplication()));
        assertEquals(JHCircleMainFragment.class, page(home, 0, "Circle").getClass());
        assertEquals(JHCommunityMainFragment.class, page(home, 1, "Community").getClass());
        assertEquals(NewsAFragment.class, page(home, 2, "Hot").getClass());
    }
}
