/*
 * Picks the city-specific navigation entry for a location-aware catalog and hands it to a host
 * fragment through reflection. start reads the catalog from the host's arguments. It then either
 * reuses the cached position in AppFactoryGlobalConfig, when the last fix is recent, or asks for a
 * fresh fix, which arrives in getLocationSuccess or getLocationFailed. Both paths run matchCheck:
 * a city match posts changeNavigate to the UI thread, and anything else ends in goDefault. The
 * host must expose getFragmentArguments, doRefresh, onActivityResult and a public FGTag field, and
 * the Context must be an Activity.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.baiduloc_androidsdklibs.utils.BaiduLocationUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.model.FragmentTag;
import com.ixnevex.reslib.model.LBSItem;
import com.ixnevex.reslib.util.LBSUtils;

import java.lang.reflect.Field;

public class LBSRefreshLocation implements BaiduLocationUtils.BaiduLocationListener{

    /**
     * Location client for this instance; changeNavigate disposes of it and sets it to null once a
     * new city has been delivered.
     */
    BaiduLocationUtils baiduLocationUtils = new BaiduLocationUtils();
    Context context;
    CatalogItem catalogItem;
    /**
     * Choice stored earlier for this catalog's navigate id, or null if there is none;
     * changeNavigate compares against it to tell whether the city changed.
     */
    LBSItem lastChoosedItem;
    /**
     * Host object, reached only by reflection; cleared after a navigation change, so the instance
     * is single-use from then on.
     */
    Object refernce = null;

    public LBSRefreshLocation(Object obj){
        refernce = obj;
    }

    public void start(Context context){
        this.context = context;

        // catalogItem and lastChoosedItem are set only when the returned bundle carries a
        // "catalog" parcelable.
        Bundle bundle = (Bundle)Utility.invokeMethod(refernce,"getFragmentArguments",new Object[]{},new Class[]{});
        if(bundle != null && bundle.getParcelable("catalog") != null){
            catalogItem = (CatalogItem)bundle.getParcelable("catalog");

            lastChoosedItem = LBSUtils.getChoosedLBSItemData(context,catalogItem.getLbsItem().getNavigateId());
        }

        // While the last fix is still within the allowed delay, the global coordinates are reused
        // instead of starting the location client, and a failed match goes straight to goDefault.
        if(!BaiduLocationUtils.overMaxDelay()){
            Log.w("LBS","未超过最大定位间隔 暂用缓存");

            if(!matchCheck()){
                goDefault();
            }
        }else{
            // Registers this object as the listener, so the result comes back through
            // getLocationSuccess or getLocationFailed.
            baiduLocationUtils.start(context,this);
        }
    }

    @Override
    public void getLocationSuccess(BaiduLocationUtils.BaiduLocationModel model) {

        // Only status 1 counts as a fix; it overwrites the shared address and coordinates that
        // matchCheck and MJavaScriptInterface read.
        if(model.status == 1){

            AppFactoryGlobalConfig.locationAddress = model.address;
            AppFactoryGlobalConfig.latitude = model.latitude;
            AppFactoryGlobalConfig.longitude = model.longitude;

            if(!matchCheck()){
                getLocationFailed();
            }
        }else{
            getLocationFailed();
        }
    }

    boolean matchCheck(){

        boolean isMatched = false;

        String lbsCityName = "";
        if(AppFactoryGlobalConfig.locationAddress != null){
            lbsCityName = LBSItem.getLBSCityName(AppFactoryGlobalConfig.locationAddress,catalogItem.getLbs_ide());
        }

        // Looks up the catalog's LBS item for the derived city name; null means no city matched.
        final LBSItem matched = LBSItem.matchCityFromList(catalogItem.getLbsItemList(),lbsCityName);
        if(matched != null){
            isMatched = true;

            // The return value only reports that a match was found; the navigation change itself
            // runs later on the UI thread because it calls into the host.
            Activity activity = (Activity)context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeNavigate(catalogItem,
                            lastChoosedItem != null ? lastChoosedItem.getCity_nid() : null,lastChoosedItem,matched);
                }
            });
        }

        return isMatched;
    }

    protected final void changeNavigate(CatalogItem catalogItem, String lastChoosedItemCity_nid, LBSItem lastChoosedItem, LBSItem currentActionChoosed){

        // Drops the stored choice under the previous item's navigate id before storing the new
        // one.
        if (lastChoosedItem != null) {
            LBSUtils.deleteChoosedLBSItemData(context, lastChoosedItem.getNavigateId());
        }

        // A null previous id makes this false when the matched id is non-null. Example: previous
        // "12" and matched "12" give true, so the catalog is kept and the default refresh runs.
        // Previous "12" and matched "15" rewrite the catalog.
        boolean sameId = currentActionChoosed.getCity_nid().equals(lastChoosedItemCity_nid);

        LBSUtils.addOrUpdateChoosedLBSItemData(context, currentActionChoosed);

        if (sameId) {
            getLocationFailed();
        } else {
            // Copies the matched item's type, style, id and name into the catalog, so the host
            // receives a catalog that points at the city's navigation.
            catalogItem.setLbsItem(currentActionChoosed);
            catalogItem.setCatalog_type(currentActionChoosed.getCategory());
            catalogItem.setCatalogStyle(currentActionChoosed.getStyle());
            catalogItem.setCatid(currentActionChoosed.getCity_nid());
            catalogItem.setCatname(currentActionChoosed.getName());
            catalogItem.setLbsNavigateDataId(currentActionChoosed.getCity_nid());

            Intent intent = new Intent();

            try{
                // getField finds only public fields, including inherited ones; its FragmentTag's
                // TagID goes out as the "tag" extra.
                Field field = refernce.getClass().getField("FGTag");
                field.setAccessible(true);
                FragmentTag fragmentTag = (FragmentTag)field.get(refernce);
                intent.putExtra("tag", fragmentTag.TagID);
                intent.putExtra("sameId",sameId);
                intent.putExtra("catalog", catalogItem);

                // Resets LBSChooseListener's shared hadHandle flag before the result is delivered.
                LBSChooseListener.getInstance().hadHandle = false;

                // Calls the host's onActivityResult(int,int,Intent) as if a request with code
                // LBSChooseListener.Request had returned RESULT_OK with this intent.
                Utility.invokeMethod(refernce,"onActivityResult",new Object[]{LBSChooseListener.Request, Activity.RESULT_OK, intent}
                        , new Class[]{int.class,int.class,Intent.class});
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // Runs whether or not the reflection succeeded: it releases the location client
                // and drops the context and host references.
                if(baiduLocationUtils != null)baiduLocationUtils.dispose();
                baiduLocationUtils = null;
                context = null;
                refernce = null;
            }
        }
    }

    protected void goDefault() {
        // Refreshes only when the catalog has at least one LBS item; with a null or empty list
        // nothing happens.
        if(catalogItem.getLbsItemList() != null && catalogItem.getLbsItemList().size() > 0){
            Activity activity = (Activity)context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utility.invokeMethod(refernce, "doRefresh", new Object[]{}, new Class[]{});
                }
            });
        }
    }

    /**
     * Used both for a failed fix and for no match, so both fall back to the host's default
     * refresh.
     */
    @Override
    public void getLocationFailed() {
        //切换默认城市
        goDefault();
    }
}
