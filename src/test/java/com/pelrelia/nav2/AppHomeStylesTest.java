package com.pelrelia.nav2;

import static com.ixnevex.appfactory.AppfactoryTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.home.DoubleMenuLeftFragment;
import com.ixnevex.appfactory.view.HomeNavigateRadioGroup;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.util.HomePageEntrance;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pelrelia.fbnavsk.SecondNav;
import com.pelrelia.nav2.fragment.HqySBFragment;
import com.pelrelia.nav2.toolbar.HqySbToolBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.AppfactoryRoutes;

/** Home styles 21 and 22, opened as the start opens them (HomePageEntrance) with the config whose "frame" selects them. */
@RunWith(RobolectricTestRunner.class)
public class AppHomeStylesTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
    }

    @After
    public void tearDown() {
        AppfactoryRoutes.SECOND_NAVS.remove("22");
    }

    /**
     * Columns: Local, Sports (the home, with a second navigation from the server), Tips (tip-offs,
     * category 31); the first two with the top bar given.
     */
    private static Activity openHome(String frame, JSONObject topBar) throws Exception {
        int shown = topBar == null ? 0 : 1;
        JSONArray navigate = new JSONArray()
                .put(new JSONObject().put("id", "21").put("name", "Local").put("category", "1").put("icon", new JSONArray())
                        .put("top_bar", topBar).put("is_top_bar", shown))
                .put(new JSONObject().put("id", "22").put("name", "Sports").put("category", "1").put("icon", new JSONArray())
                        .put("is_home", 1).put("is_second_navigate", 1).put("top_bar", topBar).put("is_top_bar", shown))
                .put(new JSONObject().put("id", "25").put("name", "Tips").put("category", "31").put("icon", new JSONArray()));
        AppfactoryTestSupport.configured(new JSONObject().put("frame", frame).put("first_navigate_style", 2)
                .put("navigate", navigate).toString());
        Intent intent = HomePageEntrance.getHomeActivity(RuntimeEnvironment.getApplication());
        Class<? extends Activity> style = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(style, intent).setup().get();
    }

    private static JSONObject child(String id, String name) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("category", "1");
    }

    private static List<String> tabs(Activity home) {
        HomeNavigateRadioGroup group = home.findViewById(R.id.homeTableGuideGroup);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            names.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void style21ShowsTheColumnsAsTabsAndOpensTheHomeColumnWithItsSecondNavigation() throws Exception {
        AppfactoryRoutes.SECOND_NAVS.put("22", new JSONArray().put(child("23", "Football")).put(child("24", "Tennis")));
        AppHome21Style home = (AppHome21Style) openHome("21", null);
        assertEquals(List.of("Local", "Sports", "Tips"), tabs(home));

        // the home column (is_home) is chosen: its second navigation lists the server's children after it
        assertEquals(1, home.getHomeIndex());
        SecondNav sports = (SecondNav) shown(home);
        waitUntil(20, () -> sports.getViewPager() != null && sports.getViewPager().getAdapter() != null && sports.getViewPager().getAdapter().getCount() == 3);
        MagicIndicator titles = sports.getView().findViewById(R.id.mCatalogItemContainer);
        assertEquals("Sports", ((TextView) titles.getNavigator().getTitleContainer().getChildAt(0)).getText().toString());
        assertEquals("Football", ((TextView) titles.getNavigator().getTitleContainer().getChildAt(1)).getText().toString());
    }

    @Test
    public void style21sSecondNavigationChoosesItsFirstPage() throws Exception {
        AppfactoryRoutes.SECOND_NAVS.put("22", new JSONArray().put(child("23", "Football")));
        SecondNav sports = (SecondNav) shown((AppHome21Style) openHome("21", null));
        waitUntil(20, () -> sports.getViewPager() != null && sports.getViewPager().getAdapter() != null && sports.getViewPager().getAdapter().getCount() == 2);

        // the page shown is the chosen one, the next one (only loaded ahead) is not
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) sports.getViewPager().getAdapter();
        assertTrue(((HqySBFragment) pages.getItem(0)).hadChoosed);
        assertFalse(((HqySBFragment) pages.getItem(1)).hadChoosed);
    }

    @Test
    public void style21sSecondNavigationThatFailedIsAskedForAgainOnATap() throws Exception {
        AppfactoryRoutes.SECOND_NAVS.put("22", new JSONArray().put(child("23", "Football")));
        AppfactoryTestSupport.users().server.route("/api/navigate/children", call -> null);
        SecondNav sports = (SecondNav) shown((AppHome21Style) openHome("21", null));
        AppfactoryTestSupport.waitForToast(sports.getString(R.string.net_not_give_force));

        AppfactoryRoutes.install(AppfactoryTestSupport.users());
        sports.getView().findViewById(R.id.loadingLayout).performClick();
        waitUntil(20, () -> sports.getViewPager() != null && sports.getViewPager().getAdapter() != null && sports.getViewPager().getAdapter().getCount() == 2);
    }

    @Test
    public void style21sToolbarGoesHomeAndOpensTheUserCentre() throws Exception {
        JSONObject topBar = new JSONObject()
                .put("left", new JSONArray().put(new JSONObject().put("type", "text").put("content", "Daily").put("click", "home")))
                .put("right", new JSONArray().put(new JSONObject().put("type", "member").put("logo", "")));
        AppHome21Style home = (AppHome21Style) openHome("21", topBar);
        ((RadioButton) ((HomeNavigateRadioGroup) home.findViewById(R.id.homeTableGuideGroup)).getChildAt(0)).setChecked(true);
        waitUntil(() -> "Local".equals(name(shown(home))));

        // the column's toolbar: its text goes back to the home column, its user icon opens the user centre
        HqySbToolBar toolbar = ((HqySBFragment) shown(home)).getToolbar();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        TextView daily = (TextView) toolbar.getContainer().getChildAt(0);
        assertEquals("Daily", daily.getText().toString());
        XUserView user = (XUserView) toolbar.getContainer().getChildAt(1);
        user.performClick();
        assertEquals("com.ixnevex.appfactory.activity.UserCeneterHomeActivity",
                AppfactoryTestSupport.nextStarted(home).getComponent().getClassName());
        daily.performClick();
        waitUntil(() -> "Sports".equals(name(shown(home))));
    }

    @Test
    public void style21OpensTheTipOffScreenFromItsTipsTab() throws Exception {
        AppHome21Style home = (AppHome21Style) openHome("21", null);
        View tips = ((HomeNavigateRadioGroup) home.findViewById(R.id.homeTableGuideGroup)).getChildAt(2);
        long now = SystemClock.uptimeMillis();
        tips.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent opened = AppfactoryTestSupport.nextStarted(home);
        assertEquals("com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoActivity", opened.getComponent().getClassName());
        assertEquals("25", opened.getStringExtra("catalogId"));
        assertEquals("Tips", opened.getStringExtra("title"));
    }

    @Test
    public void style22ShowsTheHomeColumnAndSwitchesColumnsFromItsMenus() throws Exception {
        JSONObject topBar = new JSONObject().put("left", new JSONArray().put(new JSONObject().put("type", "navigate").put("logo", "")))
                .put("right", new JSONArray().put(new JSONObject().put("type", "member").put("logo", "")));
        AppHome22Style home = (AppHome22Style) openHome("22", topBar);
        assertEquals(View.GONE, home.findViewById(R.id.homeTableContainer).getVisibility());
        assertEquals("Sports", ((HqySBFragment) shown(home)).getNavigate().getName());

        // the menu of columns comes on the left after its delay
        waitUntil(100, () -> home.getSupportFragmentManager().findFragmentById(R.id.menu_frame_left) != null);
        DoubleMenuLeftFragment menu = (DoubleMenuLeftFragment) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame_left);
        ListView columns = menu.getView().findViewById(R.id.mLeftMenuList);
        assertEquals(3, columns.getAdapter().getCount());
        assertEquals("Local", ((ModuleItem) columns.getAdapter().getItem(0)).name);
        assertTrue(home.getContainRightMember() != null);

        // the toolbar's menu icon opens the menu of columns, its user icon the user's menu on the right
        HqySbToolBar toolbar = ((HqySBFragment) shown(home)).getToolbar();
        SlidingMenu sliding = find(home.getWindow().getDecorView(), SlidingMenu.class);
        toolbar.getContainer().getChildAt(0).performClick();
        waitUntil(sliding::isMenuShowing);
        sliding.showContent();
        assertTrue(toolbar.getContainer().getChildAt(1) instanceof XUserView);
        toolbar.getContainer().getChildAt(1).performClick();
        waitUntil(sliding::isSecondaryMenuShowing);

        // a column chosen in the menu replaces the one shown
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("ChoosedMenuItem").putExtra("data", 0));
        waitUntil(() -> "Local".equals(name(shown(home))));
    }

    @Test
    public void style22SkipsATopBarItemOfAnUnknownType() throws Exception {
        JSONObject topBar = new JSONObject().put("left", new JSONArray().put(new JSONObject().put("type", "clock"))
                .put(new JSONObject().put("type", "navigate").put("logo", "")));
        AppHome22Style home = (AppHome22Style) openHome("22", topBar);
        assertEquals(1, ((HqySBFragment) shown(home)).getToolbar().getContainer().getChildCount());
        waitUntil(100, () -> home.getSupportFragmentManager().findFragmentById(R.id.menu_frame_left) instanceof DoubleMenuLeftFragment);
    }

    @Test
    public void style22RenamesTheMenusColumnWhenACityIsPickedWithTheUsersMenuOnTheLeft() throws Exception {
        JSONObject topBar = new JSONObject().put("left", new JSONArray().put(new JSONObject().put("type", "member").put("logo", "")))
                .put("right", new JSONArray().put(new JSONObject().put("type", "navigate").put("logo", "")));
        AppHome22Style home = (AppHome22Style) openHome("22", topBar);
        waitUntil(100, () -> home.getMenuFragment().adaptor != null);

        CatalogItem city = new CatalogItem();
        city.setCatname("Shanghai");
        city.setCatalog_type("1");
        home.lbsCityChoosed(city, shown(home), true);
        assertEquals("Shanghai", home.getMenuFragment().adaptor.getItem(1).name);
    }

    private static String name(Fragment column) {
        return column instanceof HqySBFragment ? ((HqySBFragment) column).getNavigate().getName() : null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The column page that the home shows now, null when none. */
    private static Fragment shown(android.support.v4.app.FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragmentLayout && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
