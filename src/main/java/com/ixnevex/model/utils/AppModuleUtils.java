/*
 * Chooses and builds the Fragment shown for a navigation entry, together with the argument Bundle
 * it reads. getNavigateFragment picks a class name in this order: second-level navigation or too
 * many children, then special category/style pairs, then the ModuleReferenceConfig.moduleRefence
 * map keyed by category, then a news-list default. It instantiates the class by reflection with
 * arguments from setNewsFragmentCatalogArgs and falls back to NewsListWidthBannerFragment if that
 * fails. getCatalogChildren and getNavigateArgs convert Navigate entries into a CatalogItem tree,
 * and getViewContentFragment applies similar selection rules to an existing CatalogItem.
 */
package com.ixnevex.model.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelrelia.nav2.fragment.HqySBFragment;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.enums.Nav2ParserKt;
import com.ixnevex.reslib.enums.Navigate;
import com.ixnevex.reslib.interfaces.ICatalogNav;
import com.ixnevex.reslib.util.ModuleReferenceConfig;

import java.util.ArrayList;
import java.util.List;

public class AppModuleUtils {


    /**
     * maxTableSize caps the child count: with a value of 1, an item with two children goes to
     * SecondNav even without second-level navigation. The category "6"/style 3, "23"/style 1 and
     * "30"/style 1 overrides apply only when the category is a key in the map. Categories missing
     * from the map get the news-list fragment.
     */
    public static Fragment getNavigateFragment(Navigate item, int index, Context context, int maxTableSize) {
        String clzName = "";
        try {
            if (Nav2ParserKt.haveSecondNavigate(item) || (item.getCategoryChildren() != null && item.getCategoryChildren().size() > maxTableSize)) {
                clzName = "com.pelrelia.fbnavsk.SecondNav";
            } else {
                if (ModuleReferenceConfig.moduleRefence.containsKey(item.getCategory())) {
                    if ("6".equals(item.getCategory()) && 3 == item.getStyle()) {
                        clzName = "com.ixnevex.newsmodule.fragment.navlive.NavigateLiveFragment";
                    } else if ("23".equals(item.getCategory()) && item.getStyle() == 1) {
                        clzName = "com.ralnodor.movie.MovieFragmentGridJX";
                    }else if ("30".equals(item.getCategory()) && item.getStyle() == 1) {
                        clzName = "com.lanmelor.fragment.ZiMeiTi2NavType30Style1Fragment";
                    } else {
                        clzName = ModuleReferenceConfig.moduleRefence.get(item.getCategory());
                    }
                } else {
                    clzName = "com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment";
                }
            }
            Fragment fragment = null;
            try {
                // The Bundle is built with a null fragment, so setNewsFragmentCatalogArgs only
                // returns it and instantiate attaches it. If instantiation throws, the news-list
                // fragment is tried with the same arguments. If that throws too, fragment stays
                // null and null is returned.
                fragment = Fragment.instantiate(context, clzName, setNewsFragmentCatalogArgs(item, null));
            } catch (Exception e) {
                try {
                    fragment = Fragment.instantiate(context, "com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment", setNewsFragmentCatalogArgs(item, null));
                } catch (Exception e1) {
                }
            }
            // Only HqySBFragment instances receive the navigation position; other fragment types
            // do not get it.
            if (fragment!=null&&fragment instanceof HqySBFragment){
                ((HqySBFragment) fragment).navigateIndex = index;
            }
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With the default maxTableSize of 1, any item with more than one child is routed to
     * SecondNav.
     */
    public static Fragment getNavigateFragment(Navigate item, int index, Context context) {
        return getNavigateFragment(item, index, context, 1);
    }

    /**
     * A non-null children list, even an empty one, or second-level navigation yields a "catalogs"
     * list. With a null list, getCatalogChildren(null) makes it empty. Other items get a single
     * "catalog" plus its "id". "navigate" is set in every case. When fragment is non-null, the
     * Bundle is also set as its arguments.
     */
    public static Bundle setNewsFragmentCatalogArgs(Navigate item, Fragment fragment) {
        Bundle bundle = new Bundle();
        if ((item.getCategoryChildren() != null || Nav2ParserKt.haveSecondNavigate(item))) {
            ArrayList<CatalogItem> catalogs = getCatalogChildren(item.getCategoryChildren());
            bundle.putString("title", item.getName());
            bundle.putParcelableArrayList("catalogs", catalogs);
        } else {
            CatalogItem catalogItem = getNavigateArgs(item);
            bundle.putParcelable("catalog", catalogItem);
            bundle.putString("id", catalogItem.getCatid());
            bundle.putString("title", item.getName());
        }
        bundle.putSerializable("navigate", item);
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return bundle;
    }

    /**
     * Converts depth-first and keeps input order. Null input gives an empty list. Nested lists are
     * attached only when non-empty, so setCatalogItems is not called for leaves.
     */
    public static ArrayList<CatalogItem> getCatalogChildren(List<Navigate.CategoryChildren> categoryChildren) {
        ArrayList<CatalogItem> catalogs = new ArrayList<>();
        if (categoryChildren != null) {
            for (Navigate.CategoryChildren children : categoryChildren) {
                CatalogItem catalogItem = getNavigateArgs(children);
                catalogItem.setIcon_width(children.getIcon_width());
                catalogItem.setIcon_height(children.getIcon_height());
                // A null icon is not copied, so the CatalogItem keeps whatever icon it already
                // has.
                if (children.getIcon() != null)
                    catalogItem.setIcon(children.getIcon());
                if (children.getCategoryChildrenList() != null && children.getCategoryChildrenList().size() > 0) {
                    catalogItem.setThree_navigate_string(children.getThree_navigate_string());
                    catalogItem.setCatalogItems(getCatalogChildren(children.getCategoryChildrenList()));
                }
                catalogs.add(catalogItem);
            }
        }
        return catalogs;
    }

    /**
     * Copies only fields declared on ICatalogNav, so Navigate and CategoryChildren convert alike.
     * The id becomes catid and the category becomes catalog_type, which getViewContentFragment
     * later uses for selection.
     */
    public static CatalogItem getNavigateArgs(ICatalogNav item) {
        CatalogItem catalogItem = new CatalogItem();
        catalogItem.setNavigate(item.getNavigate());
        catalogItem.setCatalogStyle(item.getStyle());
        catalogItem.setCatid(item.getId());
        catalogItem.setLbsNavigateDataId(item.getLbsNavigateDataId());
        catalogItem.setCatalog_type(item.getCategory());
        catalogItem.setCatname(item.getName());
        catalogItem.setLbs_ide(item.getLbs_ide());
        catalogItem.setLbsItem(item.getLbsItem());
        catalogItem.setSnavigate_type(item.getSnavigate_type());
        catalogItem.setLbsItemList(item.getLbsItemList());
        catalogItem.setAmbushArrayList(item.getAmbushList());
        catalogItem.setStyleOther(item.getStyleOther());
        catalogItem.setAfpAdCatalog(item.getAfpAdCatalog());
        return catalogItem;
    }

    /**
     * Items with sub-items go to HammerNavigateSub. Otherwise the same special pairs and map
     * lookup as getNavigateFragment apply. Types missing from the map fall through to a plain
     * news-list fragment.
     */
    public static Fragment getViewContentFragment(Context context, CatalogItem catalogItem) {
        Fragment fragmentItem = null;
        Bundle bundle = new Bundle();
        try {
            if (ModuleReferenceConfig.moduleRefence.containsKey(catalogItem.getCatalog_type())) {
                String clzName = "";
                if (catalogItem.getCatalogItems() != null && catalogItem.getCatalogItems().size() > 0) {
                    //二级栏目适配
                    clzName = "com.ixnevex.newsmodule.fragment.navigate.HammerNavigateSub";
                } else {
                    if ("6".equals(catalogItem.getCatalog_type()) && 3 == catalogItem.getCatalogStyle()) {
                        clzName = "com.ixnevex.newsmodule.fragment.navlive.NavigateLiveFragment";
                    } else if ("23".equals(catalogItem.getCatalog_type()) && catalogItem.getCatalogStyle() == 1) {
                        clzName = "com.ralnodor.movie.MovieFragmentGridJX";
                    }else if ("30".equals(catalogItem.getCatalog_type()) && catalogItem.getCatalogStyle() == 1) {
                        clzName = "com.lanmelor.fragment.ZiMeiTi2NavType30Style1Fragment";
                    } else {
                        clzName = ModuleReferenceConfig.moduleRefence.get(catalogItem.getCatalog_type());
                    }
                }
                // A mapped class name equal to SecondNav skips this block and uses the news-list
                // path below.
                if (!"com.pelrelia.fbnavsk.SecondNav".equals(clzName)) {
                    try {
                        fragmentItem = Fragment.instantiate(context, clzName);
                    } catch (Exception e) {
                        try {
                            fragmentItem = Fragment.instantiate(context, "com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment");
                        } catch (Exception e1) {
                        }
                    }
                    // The catalog is passed both singly under "catalog" and as a one-element
                    // "catalogs" list, so either key finds it.
                    ArrayList<CatalogItem> catalogs = new ArrayList<>();
                    catalogs.add(catalogItem);
                    bundle.putParcelable("catalog", catalogItem);
                    bundle.putString("id", catalogItem.getCatid());
                    bundle.putParcelableArrayList("catalogs", catalogs);
                    fragmentItem.setArguments(bundle);
                    return fragmentItem;
                }
            }
            // This path sets only "catalog" and "id", with no "catalogs" list. Any exception here
            // is logged, and the current fragmentItem, possibly null, is returned.
            fragmentItem = Fragment.instantiate(context, "com.ixnevex.newsmodule.fragment.newslist.NewsListWidthBannerFragment");
            bundle.putParcelable("catalog", catalogItem);
            bundle.putString("id", catalogItem.getCatid());
            fragmentItem.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentItem;
    }
}
