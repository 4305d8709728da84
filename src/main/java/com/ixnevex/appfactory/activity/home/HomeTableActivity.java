/*
 * Runs a home screen with bottom tabs only, built from the configured navigates. City choices from
 * the LBS listener update the matching tab. An "OpenWeather" broadcast opens a weather page as a
 * link-type article.
 */
package com.ixnevex.appfactory.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ixnevex.appfactory.R;
import com.ixnevex.model.ModuleItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.utils.LBSChooseListener;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.Navigate;

public class HomeTableActivity extends HomeActivityBase implements LBSChooseListener.LBSCityChoosed {

    @Override
    protected void initDefaultStyle() {
        getResources().getInteger(R.integer.bottom_table_maxcount);

        // Each navigate gives a normal icon at index 0 and a chosen icon at index 1. Either stays
        // null when absent. The ModuleItems feed loadTabels, and initTableFragment receives the
        // navigate list itself.
        for (Navigate navigate : AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates()) {

            String normalIcon = null;
            String chooseIcon = null;

            if (navigate.getIcon().size() > 0) {
                normalIcon = navigate.getIcon().get(0);
            }

            if (navigate.getIcon().size() > 1) {
                chooseIcon = navigate.getIcon().get(1);
            }

            moduleItems.add(new ModuleItem(navigate.getName(), normalIcon, chooseIcon, normalIcon, chooseIcon,
                    navigate.getCategory(), navigate.isBigIco()));
        }

        loadTabels();
        initTableFragment(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNavigates());

        LBSChooseListener.getInstance().addLBSChoosedListener(this);
    }

    @Override
    public void broadcastRecivehandle(Intent intent) {
        super.broadcastRecivehandle(intent);

        // 天气界面
        if ("OpenWeather".equals(intent.getAction())) {
            ArticleItem item = new ArticleItem();
            item.setId(1234567890);
            item.setIsComment("0");
            item.setLinkNews(false);
            item.setType(NewsType.LINK);
            String urlString = getString(R.string.xichangweather_htmladdress);
            item.setUrl(urlString);
            urlString = getString(R.string.weather_title);
            item.setTitle(urlString);
            CatalogItem catItem = new CatalogItem();
            catItem.setCatname(urlString);
            NewsItemClickUtils.OpenItemNewsHandle(this, item.getType(), item, catItem, 0, false);
        }
    }

    /**
     * Passes the city change to the base tab update; the returned index is not needed here.
     */
    @Override
    public void lbsCityChoosed(CatalogItem catalogItem, Fragment old, boolean isCurrentId) {
        updateTableFrameStyleLBSItem(catalogItem, old, isCurrentId);
    }

    /**
     * Unregisters the LBS listener added in initDefaultStyle before the base teardown.
     */
    @Override
    protected void onDestroy() {
        LBSChooseListener.getInstance().removeLBSChoosedListener(this);
        super.onDestroy();
    }
}
