package com.ixnevex.newsmodule.adaptor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.NewsTestSupport;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.NavigateActivity;
import com.ixnevex.newsmodule.view.ComponentContainer;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.NewsRoutes;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ComponentStylesTest {
    private StandInServer server;
    private String spider;

    @Before
    public void setUp() throws Exception {
        server = NewsTestSupport.startServer();
        // the subscription blocks ask the community server for authors to follow
        spider = AppFactoryGlobalConfig.getAppServerConfigInfo(RuntimeEnvironment.getApplication()).spider;
        AppFactoryGlobalConfig.initServerConfig(new JSONObject().put("spider", server.url()), false, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppFactoryGlobalConfig.getAppServerConfigInfo(RuntimeEnvironment.getApplication()).spider = spider;
        NewsRoutes.CATALOG_COMPONENTS.clear();
        NewsRoutes.AUTHORS.clear();
        NewsTestSupport.stopServer(server);
    }

    @Test
    public void aComponentPageShowsEachComponentStyle() throws Exception {
        // widget code, and what its block shows: an element's title, its own title, or a view of its layout
        Object[][] widgets = {
                {99997, "E99997 a"}, {99998, R.id.banner}, {99991, "E99991 a"}, {99996, "E99996 a"},
                {99993, "C99993"}, {999912, "E999912 a"}, {99994, "C99994"}, {99995, R.id.sliceLine},
                {99992, "E99992 a"}, {99999, "E99999 a"}, {999910, "E999910 a"}, {999911, "E999911 a"},
                {1000008, R.id.jinghua_list_title}, {999919, "E999919 a"}, {999920, "E999920 a"},
                {999913, "E999913 a"}, {999916, "Ann Lee"}, {999917, "Ann Lee"},
        };
        List<JSONObject> components = new ArrayList<>();
        for (Object[] widget : widgets) {
            int w = (int) widget[0];
            JSONArray element = new JSONArray();
            for (String n : new String[]{"a", "b"}) {
                element.put(NewsRoutes.article(w * 10 + n.charAt(0), "E" + w + " " + n, 1)
                        .put("logo", server.url() + "files/" + w + n + ".png").put("icon", server.url() + "files/" + w + n + "i.png"));
            }
            components.add(new JSONObject().put("widget", w).put("id", w).put("title", "C" + w).put("title_type", 1)
                    .put("page", 1).put("row", 1).put("col", 2).put("width", 750).put("height", 300).put("element", element));
        }
        NewsRoutes.AUTHORS.add(new JSONObject().put("userId", "u1").put("userNickName", "Ann Lee").put("userImage", server.url() + "files/ann.png"));
        NavigateActivity screen = openPage("60", components);

        for (Object[] widget : widgets) {
            View block = block(screen, "C" + widget[0]);
            if (widget[1] instanceof String) {
                NewsTestSupport.waitUntil(() -> shows(block, (String) widget[1]));
            } else {
                assertNotNull("block " + widget[0], block.findViewById((int) widget[1]));
            }
        }
        View banner = block(screen, "C99997");
        assertTrue(images(banner).contains(server.url() + "files/99997a.png"));
    }

    @Test
    public void aTitleWithMoreButNoElementsIgnoresATap() throws Exception {
        // a single title whose "more" has no element to open
        NavigateActivity screen = openPage("61", Collections.singletonList(new JSONObject().put("widget", 99994).put("id", 1)
                .put("title", "Picks").put("title_type", 1).put("show_more", 1)));

        block(screen, "Picks").performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aTickerTitleWithOnlyTheStartMarkIsShownWhole() throws Exception {
        // both tickers (999910 and 99999) get a title opening with the type mark but never closing it
        List<JSONObject> components = new ArrayList<>();
        for (int w : new int[]{999910, 99999}) {
            JSONArray element = new JSONArray().put(NewsRoutes.article(w * 10 + 1, "【Live " + w, 1))
                    .put(NewsRoutes.article(w * 10 + 2, "Weather " + w, 1));
            components.add(new JSONObject().put("widget", w).put("id", w).put("title", "C" + w).put("title_type", 1)
                    .put("page", 1).put("row", 1).put("col", 2).put("width", 750).put("height", 300).put("element", element));
        }
        NavigateActivity screen = openPage("62", components);

        for (int w : new int[]{999910, 99999}) {
            View block = block(screen, "C" + w);
            NewsTestSupport.waitUntil(() -> shows(block, "【Live " + w));
        }
    }

    @Test
    public void aDefaultTabBlockWithoutElementsStillShowsThePage() throws Exception {
        // the default-tab block (999912) came without its "element" array
        NavigateActivity screen = openPage("63", List.of(new JSONObject().put("widget", 999912).put("id", 2).put("title", "Lines").put("title_type", 1),
                new JSONObject().put("widget", 99994).put("id", 3).put("title", "Picks").put("title_type", 1)));

        block(screen, "Picks");
        // the default tab is looked for 20 ms after the page is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertNotNull(block(screen, "Picks"));
    }

    /** The component page (catalog type 15) of a catalog that has only these components, as the navigation opens it. */
    private static NavigateActivity openPage(String catid, List<JSONObject> components) {
        NewsRoutes.CATALOGS.put(catid, new ArrayList<>());
        NewsRoutes.CATALOG_COMPONENTS.put(catid, components);
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid(catid);
        catalog.setCatalog_type("15");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigateActivity.class).putExtra("catalogs", catalog);
        return Robolectric.buildActivity(NavigateActivity.class, intent).setup().get();
    }

    /** The block the component list built for the component with that title. */
    private static View block(NavigateActivity screen, String title) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        NewsTestSupport.waitUntil(() -> {
            found.clear();
            screen.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            found.removeIf(v -> !title.equals(String.valueOf(v.getContentDescription())));
            return found.size() == 1;
        });
        return found.get(0);
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> images(View view) {
        List<String> urls = new ArrayList<>();
        if (view instanceof NetImageView) {
            urls.add(((NetImageView) view).imageUrl);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            urls.addAll(images(((ViewGroup) view).getChildAt(i)));
        }
        return urls;
    }

    @Test
    public void twoQuickRefreshesLeaveOnlyTheNewestComponents() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentContainer container = new ComponentContainer(host);
        host.setContentView(container);
        container.updateComponent(sliceLine("first"));
        // a refresh, and another before the first refresh was shown
        container.updateComponent(sliceLine("second"));
        container.updateComponent(sliceLine("third"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aTableChoiceCellShowsItsElementsLogo() throws Exception {
        JSONArray element = new JSONArray();
        for (String n : new String[]{"a", "b"}) {
            element.put(NewsRoutes.article(n.charAt(0), "Table " + n, 1).put("logo", server.url() + "files/" + n + ".png"));
        }
        ComponentItem table = new ComponentItem().parse(new JSONObject().put("widget", 999912).put("id", 5).put("element", element));
        ChooseTableNavigateComponentAdaptor adaptor = new ChooseTableNavigateComponentAdaptor();
        adaptor.setComponentItem(table);
        ViewGroup parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        ChooseTableNavigateComponentAdaptor.ComponentHolder cell = adaptor.createViewHolder(parent, 0);
        adaptor.bindViewHolder(cell, 1);
        assertEquals(server.url() + "files/b.png", cell.imageLogo.imageUrl);
    }

    @Test
    public void clearingInsertedComponentsRemovesEachInsert() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentContainer container = new ComponentContainer(host);
        host.setContentView(container);
        // two list replies insert their components before the next reply clears them
        container.insertComponent(sliceLine("first"));
        container.insertComponent(sliceLine("second"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        container.clearInsertComponent();
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
    }

    @Test
    public void theTwoEqualRatioBannersAreNotRecycledForEachOther() {
        ComponentItem banner = new ComponentItem();
        banner.widget = 99993;
        ComponentItem tabs = new ComponentItem();
        tabs.widget = 999912;
        ComponentListItemStyleAdaptor adaptor = new ComponentListItemStyleAdaptor(RuntimeEnvironment.getApplication());
        adaptor.setListContentData(new ArrayList<>(Arrays.asList(banner, tabs)));
        // a list hands a row's view only to rows of its view type, and the two are inflated from different layouts
        assertNotEquals(adaptor.getItemViewType(0), adaptor.getItemViewType(1));
        assertTrue(adaptor.getItemViewType(1) < adaptor.getViewTypeCount());
    }

    private static ArrayList<ComponentItem> sliceLine(String title) {
        ComponentItem line = new ComponentItem();
        line.widget = 99995;
        line.setTitle(title);
        return new ArrayList<>(Collections.singletonList(line));
    }
}
