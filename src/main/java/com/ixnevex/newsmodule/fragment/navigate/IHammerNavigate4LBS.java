package com.ixnevex.newsmodule.fragment.navigate;

import android.support.v4.app.Fragment;

import com.ixnevex.model.news.CatalogItem;

/**
 * Replaces the currently shown child fragment with a new one for the given catalog item.
 */

public interface IHammerNavigate4LBS {
    /**
     * fragmentOldHave may be ignored by implementations; callers should not rely on it being
     * removed.
     */
    void replaceLBSFragment(CatalogItem catalogItem, Fragment fragmentOldHave, Fragment fragmentNew);
}
