package com.ixnevex.newsmodule.adaptor.link;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseCollectionStyleHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;

/**
 * Link row (aappfactory_itemliststyle_link_collection): the default style, whose layout is a
 * ViewStub until first used, an extra style container and the CMS custom style.
 */
public class LinkNewsViewHolder extends BaseCollectionStyleHolder {
    public View defaultLinkStyle;
    public View baseLinkStyleLayout;
    public LinkNewsDefaultStyleHolderTag defaultStyleHolder;
    public View extraLinkStyle;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public LinkNewsViewHolder(View view) {
        super(view);
        defaultLinkStyle = view.findViewById(R.id.defaultLinkStyle);
        baseLinkStyleLayout = view.findViewById(R.id.baseLinkStyleLayout);
        extraLinkStyle = view.findViewById(R.id.extraLinkStyle);
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), null);
    }

    /**
     * Called once baseLinkStyleLayout is the inflated layout.
     */
    public void initBaseLinkStyleLayout() {
        defaultStyleHolder = new LinkNewsDefaultStyleHolderTag(baseLinkStyleLayout);
    }

    public void hideDefaultStyleAllChildView() {
        hideAllChildView(defaultLinkStyle);
    }
}
