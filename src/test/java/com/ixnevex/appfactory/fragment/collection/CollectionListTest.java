package com.ixnevex.appfactory.fragment.collection;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.ixnevex.appfactory.AppfactoryTestSupport;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.collection.UserCollectionListActivity;
import com.ixnevex.newsmodule.model.collection.CollectionMeta;
import com.pelrelia.app.user.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArrayList;

import standin.AppfactoryRoutes;

/** The user's collections: listed from the server, one taken back by its swipe menu. */
@RunWith(RobolectricTestRunner.class)
public class CollectionListTest {

    @Before
    public void setUp() throws Exception {
        AppfactoryTestSupport.start();
        AppfactoryTestSupport.configured("{}");
    }

    @After
    public void tearDown() {
        AppfactoryTestSupport.end();
        AppfactoryRoutes.COLLECTIONS.clear();
    }

    @Test
    public void listsTheCollectionsAndTakesOneBack() throws Exception {
        UserInfo user = AppfactoryTestSupport.signedIn("13800001101", "secret1");
        CopyOnWriteArrayList<JSONObject> kept = new CopyOnWriteArrayList<>();
        kept.add(new JSONObject("{\"id\":71,\"source\":1,\"source_id\":501,\"type\":1,\"title\":\"Flood warning\",\"summary\":\"\",\"logo\":\"\",\"url\":\"\"}"));
        kept.add(new JSONObject("{\"id\":72,\"source\":1,\"source_id\":502,\"type\":1,\"title\":\"New library\",\"summary\":\"\",\"logo\":\"\",\"url\":\"\"}"));
        AppfactoryRoutes.COLLECTIONS.put(user.getUserid(), kept);

        UserCollectionListActivity screen = AppfactoryTestSupport.open(UserCollectionListActivity.class);
        CollectionListFragment fragment = (CollectionListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        ListView list = screen.findViewById(R.id.mCatalogContentItemListView);
        AppfactoryTestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("Flood warning", ((CollectionMeta) list.getAdapter().getItem(0)).getTitle());

        fragment.onMenuItemClick(0, null, 0);
        AppfactoryTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, kept.size());
        assertEquals("New library", kept.get(0).optString("title"));
    }
}
