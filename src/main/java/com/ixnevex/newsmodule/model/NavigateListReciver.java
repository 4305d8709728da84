/*
 * Turns a navigation-list response into CatalogItem objects. When state is true, the data array
 * goes through ServerAppConfigInfo.handleNavigate together with the context field. Each resulting
 * Navigate becomes a CatalogItem, with its nested children, appended to catalogs. Set context
 * before readFromJson runs, because it is handed to handleNavigate.
 */
package com.ixnevex.newsmodule.model;

import android.content.Context;

import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.AppModuleUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigateListReciver extends BaseMessageReciver {

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        if (state) {
            JSONArray data = json.optJSONArray("data");
            AppFactoryGlobalConfig.ServerAppConfigInfo serverAppInfo = new AppFactoryGlobalConfig.ServerAppConfigInfo();
            serverAppInfo.handleNavigate(data, context);
            for (int i = 0; i < serverAppInfo.getNavigates().size(); i++) {
                Navigate navigate = serverAppInfo.getNavigates().get(i);
                CatalogItem catalog = AppModuleUtils.getNavigateArgs(navigate);
                catalog.setNavigate(navigate);
                // Children are only converted when the navigate has at least one category child.
                // Otherwise the catalog keeps whatever getNavigateArgs gave it.
                if (navigate.getCategoryChildren() != null && navigate.getCategoryChildren().size() > 0) {
                    catalog.setCatalogItems(AppModuleUtils.getCatalogChildren(navigate.getCategoryChildren()));
                }
                // catalogs is never cleared, so a second readFromJson call appends to the earlier
                // results.
                catalogs.add(catalog);
            }
            // The context reference is dropped after a successful parse. When state is false it
            // stays set.
            context = null;
        }
    }

    public NavigateListReciver() {
        super();
    }

    public ArrayList<CatalogItem> catalogs = new ArrayList<>();
    public Context context;
}
