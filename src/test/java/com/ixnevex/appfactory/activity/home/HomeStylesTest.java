package com.ixnevex.appfactory.activity.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.view.HomeNavigateRadioGroup;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.util.HomePageEntrance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Each home style, opened as the splash opens it (HomePageEntrance) with the config whose "frame" selects it. */
@RunWith(RobolectricTestRunner.class)
public class HomeStylesTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
    }

    private static Activity openHome(String frame) throws Exception {
        AppfactoryTestSupport.configured("{\"frame\":\"" + frame + "\",\"first_navigate_style\":2,\"is_member\":1,"
                + "\"navigate\":[{\"id\":\"21\",\"name\":\"Local\",\"category\":\"1\",\"icon\":[]},"
                + "{\"id\":\"22\",\"name\":\"Sports\",\"category\":\"1\",\"icon\":[],"
                + "\"children\":[{\"id\":\"23\",\"name\":\"Football\",\"category\":\"1\"},{\"id\":\"24\",\"name\":\"Tennis\",\"category\":\"1\"}]}],"
                + "\"member\":{\"name\":\"Me\",\"icon\":[]}}");
        Intent intent = HomePageEntrance.getHomeActivity(RuntimeEnvironment.getApplication());
        Class<? extends Activity> style = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return AppfactoryTestSupport.open(style, intent);
    }

    private static List<String> tabs(Activity home) {
        HomeNavigateRadioGroup group = home.findViewById(R.id.homeTableGuideGroup);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
    }

    @Test
    public void theTabbedStylesShowTheServersColumnsAsTabs() throws Exception {
        String[][] styles = {{"2", HomeLeftMenuActivity.class.getName()}, {"5", HomeLeftMenu4NavigateActivity.class.getName()},
                {"6", HomeTableWithSearchUserActivity.class.getName()}, {"7", HomeTopCenterSearchUserActivity.class.getName()},
                {"8", HomeActivityStyle8.class.getName()}};
        for (String[] style : styles) {
            Activity home = openHome(style[0]);
            assertEquals(style[1], home.getClass().getName());
            assertEquals(style[1], List.of("Local", "Sports"), tabs(home));
        }
    }

    @Test
    public void theDoubleMenuStyleListsTheColumnsInItsLeftMenu() throws Exception {
        HomeDoubleMenuActivity home = (HomeDoubleMenuActivity) openHome("3");
        ListView menu = home.findViewById(R.id.mLeftMenuList);
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("Local", ((ModuleItem) menu.getAdapter().getItem(0)).name);
        assertEquals("Sports", ((ModuleItem) menu.getAdapter().getItem(1)).name);
    }

    @Test
    public void styleNineShowsTheFirstColumnAlone() throws Exception {
        FragmentActivity home = (FragmentActivity) openHome("9");
        assertEquals(HomeActivityStyle9.class, home.getClass());
        Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        // the first column's page (its children, else itself), with no tabs for the others
        assertEquals("Local", page.getArguments().getString("title"));
        for (CatalogItem catalog : page.getArguments().<CatalogItem>getParcelableArrayList("catalogs")) {
            assertEquals("Local", catalog.getCatname());
        }
    }
}
