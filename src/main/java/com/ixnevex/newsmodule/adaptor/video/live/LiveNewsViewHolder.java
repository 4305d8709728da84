package com.ixnevex.newsmodule.adaptor.video.live;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseCollectionStyleHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

/**
 * Live row (aappfactory_itemliststyle_live_collection): the default style, whose layout is a
 * ViewStub until first used, the extra catalog styles (tab, box) and the CMS custom style.
 */
public class LiveNewsViewHolder extends BaseCollectionStyleHolder {
    public View defaultLiveStyle;
    public View baseLiveStyleLayout;
    public LiveNewsDefaultStyleHolder defaultStyleHolder;
    public View extraLiveStyle;
    public LiveNewsExtraStyleHolder extraStyleHolder;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public LiveNewsViewHolder(View view, PlayClickListener playClickListener) {
        super(view);
        defaultLiveStyle = view.findViewById(R.id.defaultLiveStyle);
        baseLiveStyleLayout = view.findViewById(R.id.baseLiveStyleLayout);
        extraLiveStyle = view.findViewById(R.id.extraLiveStyle);
        extraStyleHolder = new LiveNewsExtraStyleHolder(extraLiveStyle);
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), playClickListener);
    }

    /**
     * Called once baseLiveStyleLayout is the inflated layout.
     */
    public void initDefaultStyleHolder() {
        defaultStyleHolder = new LiveNewsDefaultStyleHolder(baseLiveStyleLayout);
    }

    public void hideDefaultStyleAllChildView() {
        hideAllChildView(defaultLiveStyle);
    }

    public void hideExtraStleAllChildView() {
        hideAllChildView(extraLiveStyle);
    }
}
