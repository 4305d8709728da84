/*
 * Process-wide registry that relays a chosen CatalogItem to fragments. getInstance lazily creates
 * the single instance; fragments register and unregister, and noteLBSChooseChanged calls each
 * listener in list order under the instance lock. onActivityResult matches the result's tag to the
 * target fragment and lets a root ISecondFragment handle it before falling back to the listeners.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pelrelia.nav2.interfaces.ISecondFragment;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.CatalogItem;

import java.util.ArrayList;

public class LBSChooseListener {

    public interface LBSCityChoosed {
        void lbsCityChoosed(CatalogItem item, Fragment targetFragment, boolean sameId);
    }

    /**
     * Created lazily; getInstance is synchronized on the class, so only one is made.
     */
    static LBSChooseListener listener;

    private LBSChooseListener() {
        listenerList = new ArrayList<LBSCityChoosed>();
    }

    ArrayList<LBSCityChoosed> listenerList;
    public boolean hadHandle = false;

    public static synchronized LBSChooseListener getInstance() {
        if (null == listener) {
            listener = new LBSChooseListener();
        }
        return listener;
    }

    /**
     * Duplicates are kept, so a listener added twice is called twice, and one remove drops only
     * one entry.
     */
    public synchronized void addLBSChoosedListener(LBSCityChoosed ls) {
        listenerList.add(ls);
    }

    public synchronized void removeLBSChoosedListener(LBSCityChoosed ls) {
        if (listenerList.contains(ls)) {
            listenerList.remove(ls);
        }
    }

    /**
     * The list is iterated under the lock, so a callback must not add or remove listeners.
     */
    public synchronized void noteLBSChooseChanged(CatalogItem item, Fragment target, boolean sameId) {
        for (LBSCityChoosed ls : listenerList) {
            if (null != ls) {
                ls.lbsCityChoosed(item, target, sameId);
            }
        }

    }

    public static final int Request = 10086;

    /**
     * Only a result whose tag equals the target's TagID is handled; sameId defaults to true when
     * absent, and target must not be null.
     */
    public void onActivityResult(Intent data, BaseFragment target) {


        if (null != data) {
            String tag = data.getStringExtra("tag");
            boolean sameId = data.getBooleanExtra("sameId", true);
            if (target.FGTag.TagID.equals(tag)) {
                CatalogItem item = data.getParcelableExtra("catalog");
                // A root implementing ISecondFragment handles the update itself, and listeners are
                // not told.
                if (target.getRootFragment() instanceof ISecondFragment) {
                    ISecondFragment second = (ISecondFragment) target.getRootFragment();
                    second.updateChildItemFragment(item, target, sameId);
                } else {
                    noteLBSChooseChanged(item, target, sameId);
                }

            }
        }

    }

}
