package com.ixnevex.newsmodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.view.LocationChooseHeader;
import com.ixnevex.reslib.model.LBSItem;
import com.ixnevex.reslib.util.LBSUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LBSCityListChooseActivityTest {

    private static LBSItem city(String nid, String name) {
        LBSItem item = new LBSItem();
        item.setNavigateId("nav1");
        item.setCity_nid(nid);
        item.setCity_name(name);
        item.setName(name);
        item.setCategory("1");
        return item;
    }

    private static CatalogItem catalog() {
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid("1");
        ArrayList<LBSItem> cities = new ArrayList<>();
        cities.add(city("1", "Beijing"));
        cities.add(city("2", "Shanghai"));
        cities.add(city("3", "Jinan"));
        catalog.setLbsItemList(cities);
        catalog.setLbsItem(cities.get(0));
        return catalog;
    }

    /** Opens the chooser the way the list header does, for the result. */
    private static LBSCityListChooseActivity open(Activity host) {
        LocationChooseHeader header = new LocationChooseHeader(host);
        header.catalogItem = catalog();
        header.tag = "local";
        header.findViewById(R.id.chooseHeader).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(10086, opened.requestCode);
        return Robolectric.buildActivity(LBSCityListChooseActivity.class, opened.intent).setup().get();
    }

    @Test
    public void choosingAnotherCityHandsItBackAndKeepsIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LBSCityListChooseActivity screen = open(host);
        // nothing chosen before and no location: the first city is the current one
        assertEquals(screen.getString(R.string.current_location_navigate_title) + "Beijing",
                ((TextView) screen.findViewById(R.id.mTitlebar_name)).getText().toString());
        ListView cities = screen.findViewById(R.id.lbsCityList);
        assertEquals(3, cities.getAdapter().getCount());

        cities.performItemClick(null, 2, 2);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        CatalogItem chosen = result.getParcelableExtra("catalog");
        assertEquals("Jinan", chosen.getCatname());
        assertEquals("3", chosen.getLbsNavigateDataId());
        assertFalse(result.getBooleanExtra("sameId", true));
        assertEquals("Jinan", LBSUtils.getChoosedLBSItemData(screen, "nav1").getCity_name());
    }

    @Test
    public void tappingTheCurrentCityOnlyCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LBSUtils.deleteChoosedLBSItemData(host, "nav1");
        LBSCityListChooseActivity screen = open(host);
        ((ListView) screen.findViewById(R.id.lbsCityList)).performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void theGpsSwitchTurnsTheAutomaticCityOffAndOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LBSCityListChooseActivity screen = open(host);
        AppConfig config = new AppConfig(screen);
        boolean before = config.lbsIsAutoMode();
        ImageView gps = screen.findViewById(R.id.gpsSwitch);
        gps.performClick();
        assertEquals(!before, config.lbsIsAutoMode());
        gps.performClick();
        assertEquals(before, config.lbsIsAutoMode());
    }
}
