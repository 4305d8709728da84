package com.ixnevex.newsmodule.adaptor.basenews;

import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the collection holders: one recycled row holding the alternative layouts of a news
 * type (default, extra catalog style, CMS custom style), of which the adaptor shows one per bind.
 */
public class BaseCollectionStyleHolder extends ViewHolderBase {
    /**
     * Set by the list adaptor when the row belongs to an essence list.
     */
    public boolean isEssenceList = false;

    public BaseCollectionStyleHolder(View view) {
        super(view);
    }

    /**
     * Hides the direct children of a style container, so only the views the binder turns on show.
     */
    protected static void hideAllChildView(View container) {
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(View.GONE);
        }
    }
}
