/*
 * Fetches and shows per-navigation ads over EventBus: getAfpData posts a request event keyed by
 * the navigation key, invokeAfpAPI handles it on a background thread and posts the fetched result
 * as a sticky event, and showAdDialog displays the first ad of a result in a dialog. A static map
 * records which navigation keys have shown their ad, and getAfpData skips keys already in it.
 */
package com.ixnevex.model.eventbus.utils;

import android.app.Activity;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

import com.pelrelia.admode.IAdResults;
import com.pelrelia.admode.ssp.bean.SSPAdModel;
import com.ixnevex.model.eventbus.event.AfpCatalogEventInvoke;
import com.ixnevex.model.eventbus.event.AfpCatalogEventResult;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.view.AdDialog;
import com.ixnevex.reslib.util.AdApiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigateAdUtils {
    final static String TAG = NavigateAdUtils.class.getSimpleName();
    /**
     * Created eagerly when the class loads, and the constructor registers it with the default bus,
     * so the async subscriber is live from first use.
     */
    final static NavigateAdUtils navigateAdUtils = new NavigateAdUtils();
    final static SimpleArrayMap<String,Boolean> openedNavigate = new SimpleArrayMap<>();
    AdDialog adDialog;
    String current;
    public static NavigateAdUtils getInstance(){
        return navigateAdUtils;
    }
    private NavigateAdUtils(){
        EventBus.getDefault().register(this);
    }

    public boolean hasShowed(String navKey){
        // A key counts as shown only if it is present and mapped to true.
        return openedNavigate.containsKey(navKey)&&openedNavigate.get(navKey);
    }
    public void addShowedNav(String navKey){
        openedNavigate.put(navKey,true);
    }

    public void getAfpData(CatalogItem catalogItem, String key) {

        // Only catalogs with an ad catalog and a position id above zero request ads; the key
        // becomes the event type so the result carries it back.
        if(catalogItem.getAfpAdCatalog()!=null
                &&catalogItem.getAfpAdCatalog().getPosition_id()>0) {
            if (openedNavigate.containsKey(key)) {
                Log.w(TAG, " had showed  needn`t run");
            } else {
                AfpCatalogEventInvoke eventInvoke = new AfpCatalogEventInvoke(key);
                eventInvoke.setData(catalogItem);
                EventBus.getDefault().post(eventInvoke);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void invokeAfpAPI(final AfpCatalogEventInvoke eventInvoke) {
      try {
            SSPAdModel sspAdModel = AdApiUtils.parseResponse(
                    AdApiUtils.getAdApi().getImgAdData(
                            AdApiUtils.parseSSPParam(
                                    ""+eventInvoke.getData().getAfpAdCatalog().position_id
                                    , AdApiUtils.SSP_ID)).execute(), SSPAdModel.class);
            AfpCatalogEventResult afpCatalogEventResult = new AfpCatalogEventResult(eventInvoke.getType());
            afpCatalogEventResult.setData(sspAdModel);
            // Sticky, so a subscriber registering after the fetch still receives the latest
            // result; on any failure nothing is posted.
            EventBus.getDefault().postSticky(afpCatalogEventResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public String getCurrent(){
        return current;
    }

    public synchronized void setCurrentNav(String catalog){
        current=catalog;
    }

    public synchronized void showAdDialog(Activity activity,AfpCatalogEventResult result){
        if(adDialog!=null){
            adDialog.dismiss();
            adDialog = null;
        }
        adDialog = new AdDialog(activity);
        adDialog.setAfpAdvResult(result.getData().getAdResults().get(0));
        adDialog.show();
    }
}
