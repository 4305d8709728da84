/*
 * Lets the user pick a city from a catalog's list of location items and returns the updated
 * catalog to the caller. onCreate reads the CatalogItem from the "data" extra and resolves the
 * starting choice: the saved one, else the located city, else the first list entry. It then sets
 * the title and header and scrolls the list to that entry. Tapping a row at a new index makes
 * updatedChoosedLocation rewrite the catalog, persist the choice through LBSUtils and set
 * RESULT_OK before finishing. While resumed, checkHandler can poll once a second to show or hide
 * the GPS row and refresh the auto-mode switch image.
 */
package com.ixnevex.newsmodule.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.AppfactoryPermissionUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.lbs.LBSCityItemHolder;
import com.ixnevex.newsmodule.adaptor.lbs.LBSCityListAdaptor;
import com.ixnevex.newsmodule.adaptor.lbs.LBSGroupTitleHolder;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.model.LBSItem;
import com.ixnevex.reslib.util.LBSUtils;

import java.util.List;

import permissions.dispatcher.PermissionUtils;

public class LBSCityListChooseActivity extends BaseBackActivity4NoDetail implements AdapterView.OnItemClickListener ,View.OnClickListener{


    LBSCityListAdaptor adaptor;

    /**
     * First entry of the catalog's list, used as the fallback choice whenever no saved or located
     * city matches.
     */
    LBSItem defaultNone ;

    LBSCityItemHolder currentLocationCityTitleHolder;

    String lastId;

    /**
     * Data index of the tapped row with header rows removed; stays -1 until a tap.
     */
    public int choosedIndex = -1;

    /**
     * Index in lbsItems of the previous choice, found by city name; forced to 0 when nothing
     * matched, and compared with choosedIndex to decide whether anything must be saved.
     */
    int lastIndex = -1;

    CatalogItem catalogItem;

    LBSItem lastChoosedItem;

    LBSItem  currentActionChoosed;

    /**
     * city_nid of the previous choice, compared with the new choice to produce the "sameId" result
     * extra; stays null when no list entry matched.
     */
    String lastChoosedItemCity_nid;

    ListView lbsCityList;

    LBSGroupTitleHolder otherCityListTitleHolder;

    LBSGroupTitleHolder currentLocationGroupTitleHolder;

    View gps_layout;

    AppConfig appConfig;

    ImageView gpsSwitch;

    Handler checkHandler;


    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_lbslocation_choosestate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appConfig = new AppConfig(this);
        // Clears the shared listener's hadHandle flag before a new choice is made.
        LBSChooseListener.getInstance().hadHandle = false;
        // Requires a CatalogItem under "data" whose item list is non-empty, since entry 0 is read
        // as defaultNone below.
        catalogItem = this.getIntent().getParcelableExtra("data");
        lastId = catalogItem.getCatid();
        currentLocationGroupTitleHolder = new LBSGroupTitleHolder(findViewById(R.id.currentLocationGroupTitle));
        currentLocationCityTitleHolder = new LBSCityItemHolder(findViewById(R.id.currentLocationCityTitle));

        otherCityListTitleHolder = new LBSGroupTitleHolder(findViewById(R.id.otherCityListTitle));
        lbsCityList = (ListView) Utility.findViewById(getWindow(), R.id.lbsCityList);

        gps_layout=Utility.findViewById(getWindow(),R.id.gps_layout);

        currentLocationGroupTitleHolder.locationGroupTitle.setText(R.string.lbscurrentlocation_title);
        adaptor = new LBSCityListAdaptor(this);
        // Saved choice is looked up by the navigate id of the catalog's current location item and
        // may be null.
        lastChoosedItem = LBSUtils.getChoosedLBSItemData(this,catalogItem.getLbsItem().getNavigateId());
        // lbsItems and defaultNone must be set before setDefaultChoosed, which matches against the
        // list and falls back to defaultNone.
        lbsItems = catalogItem.getLbsItemList();
        defaultNone = catalogItem.getLbsItemList().get(0);
        setDefaultChoosed();
        setChoosedTitles();
        showLocationHeaderTitle();

        adaptor.lastChooseItem = lastChoosedItem;
        // First entry whose city name equals the resolved choice wins; e.g. a match at entry 3
        // gives lastIndex 3 and records that entry's city_nid.
        for (int x = 0;lastChoosedItem!= null && x < lbsItems.size();x++){
            LBSItem items = lbsItems.get(x);
            if (items.getCity_name().equals(lastChoosedItem.getCity_name())){
                lastIndex = x;
                lastChoosedItemCity_nid = lastChoosedItem.getCity_nid();
                break;
            }
        }

        adaptor.setListContentData(lbsItems);
        // With no match, row 0 counts as the previous choice, so tapping row 0 then saves nothing.
        if (lastIndex == -1){
            lastIndex = 0;
        }


        // Scroll runs 350 ms later and is skipped if isFinish is already set by then.
        lbsCityList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinish)return;
                lbsCityList.smoothScrollToPosition(lastIndex);
            }
        },350);
        lbsCityList.setAdapter(adaptor);
        lbsCityList.setOnItemClickListener(this);
        otherCityListTitleHolder.locationGroupTitle.setText(R.string.lbschooseotherlocation);






        gpsSwitch =  (ImageView)Utility.findViewById(mRootView,R.id.gpsSwitch );
        gpsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored auto mode and redraws the icon at once instead of waiting for
                // the next poll.
                appConfig.setLbsIsAutoMode(!appConfig.lbsIsAutoMode());
                updateGPSImage();
            }
        });

        // Each message reschedules message 0 one second later, forming a loop on the main thread
        // that runs until removeMessages(0) in onPause or finish.
        checkHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                getGPSStatus();
                updateGPSImage();
                checkHandler.sendEmptyMessageDelayed(0,1000);
            }
        };
        // GPS row starts hidden; only a poll or the pre-Marshmallow branch of onResume shows it.
        gps_layout.setVisibility(View.GONE);
    }

    private void updateGPSImage() {
        if (appConfig.lbsIsAutoMode() ){
            gpsSwitch.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.gps_open));
        }else{
            gpsSwitch.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.gps_close));
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // On Marshmallow and later, polling starts only when location permissions are granted;
        // before that, only when a location address is known.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(this, AppfactoryPermissionUtils.getLocationPermissions()))
                checkHandler.sendEmptyMessage(0);
        } else {
            // Pre-Marshmallow

            if (AppFactoryGlobalConfig.locationAddress != null) {

                gps_layout.setVisibility(View.VISIBLE);
                checkHandler.sendEmptyMessage(0);
            } else {
                gps_layout.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        checkHandler.removeMessages(0);

    }


    protected void getGPSStatus() {

        // Visibility follows whether Utility reports GPS as open.
        gps_layout.setVisibility(Utility.gpsIsOpen(this) ? View.VISIBLE : View.GONE);
    }




    /**
     * Resolves lastChoosedItem to an entry of lbsItems: with nothing saved, the city derived from
     * the global location address and the catalog's lbs_ide, matched by name; with a saved item,
     * its list entry by city name; in every unmatched case defaultNone.
     */
    protected void setDefaultChoosed(){
        if (lastChoosedItem == null) {
            if (AppFactoryGlobalConfig.locationAddress != null) {
                String lbsCityName = LBSItem.getLBSCityName(AppFactoryGlobalConfig.locationAddress ,catalogItem.getLbs_ide());
                LBSItem match = LBSItem.matchCityFromList(lbsItems, lbsCityName);
                if (match != null) {

                    lastChoosedItem = match ;
                } else {
                    lastChoosedItem = defaultNone;
                }
            } else {
                lastChoosedItem = defaultNone;
            }
        } else {
            LBSItem matchCityFromList = LBSItem.matchCityFromList(lbsItems,lastChoosedItem.getCity_name());
            if (matchCityFromList == null){
                lastChoosedItem = defaultNone;
            }else{
                lastChoosedItem = matchCityFromList;
            }

        }
    }
    /**
     * Appends the name of the same item setDefaultChoosed picks to the title prefix; since it runs
     * after setDefaultChoosed, lastChoosedItem is normally non-null and the else branch applies.
     */
    protected void setChoosedTitles(){
        String title = getResources().getString(R.string.current_location_navigate_title);
        if (lastChoosedItem == null) {
            if (AppFactoryGlobalConfig.locationAddress != null) {
                String lbsCityName = LBSItem.getLBSCityName(AppFactoryGlobalConfig.locationAddress ,catalogItem.getLbs_ide());
                LBSItem match = LBSItem.matchCityFromList(lbsItems, lbsCityName);
                if (match != null) {

                    title = title.concat(match.getName());
                } else {
                    title = title.concat(defaultNone.getName());
                }
            } else {
                title = title.concat(defaultNone.getName());
            }
        } else {
            LBSItem matchCityFromList = LBSItem.matchCityFromList(lbsItems,lastChoosedItem.getCity_name());
            if (matchCityFromList == null){
                title = title + (defaultNone.getName());
            }else{
                title = title + (matchCityFromList.getName());
            }
        }
        setTitle(title);
    }

    /**
     * Only when a location is known does the header row become clickable, and tapping it just
     * finishes via onClick without changing the result.
     */
    protected void showLocationHeaderTitle(){
        if (AppFactoryGlobalConfig.locationAddress != null) {
            String lbsCityName = LBSItem.getLBSCityName(AppFactoryGlobalConfig.locationAddress ,catalogItem.getLbs_ide());
            currentLocationCityTitleHolder.rootView.setOnClickListener(this);
            currentLocationCityTitleHolder.showLocationAddrss(lbsCityName);
        } else {
            currentLocationCityTitleHolder.noneLocation();
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    List<LBSItem> lbsItems ;




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts list position to data index; e.g. with one header view, position 4 becomes
        // index 3.
        choosedIndex = position - lbsCityList.getHeaderViewsCount();
        LBSItem item = adaptor.getItem(choosedIndex);
        currentActionChoosed = item;
        // Tapping the already chosen index finishes without setting a result.
        if (lastIndex != choosedIndex) {
            updatedChoosedLocation();
        }

        finish();
    }


    /**
     * Deletes the old saved choice by its navigate id, copies the chosen item's type, style, ids,
     * name and ad into the catalog, saves the new choice, and returns the catalog plus sameId on
     * this activity's own intent. sameId is false when no previous nid was recorded, since
     * equals(null) is false.
     */
    protected void updatedChoosedLocation(){
        if (currentActionChoosed != null){
            if (lastChoosedItem != null) {
                LBSUtils.deleteChoosedLBSItemData(this, lastChoosedItem.getNavigateId());
            }
            boolean sameId = currentActionChoosed.getCity_nid().equals(lastChoosedItemCity_nid);

            catalogItem.setLbsItem( currentActionChoosed);
            catalogItem.setCatalog_type(currentActionChoosed.getCategory());
            catalogItem.setCatalogStyle(currentActionChoosed.getStyle());
            catalogItem.setLbsNavigateDataId(currentActionChoosed.getCity_nid() );
            catalogItem.setCatname( currentActionChoosed.getName() );
            catalogItem.setStyleOther(currentActionChoosed.getStyle_other());
            catalogItem.setAfpAdCatalog(currentActionChoosed.getAd());
            adaptor.lastChooseItem = currentActionChoosed;
            LBSUtils.addOrUpdateChoosedLBSItemData(this, currentActionChoosed );
            this.getIntent().putExtra("sameId",sameId);
            this.getIntent().putExtra("catalog",catalogItem);
            setResult(Activity.RESULT_OK,this.getIntent());
        }

    }

    @Override
    public void finish() {
        checkHandler.removeMessages(0);
        super.finish();

    }
}
