package com.ixnevex.newsmodule.adaptor.microlive;

import android.view.View;
import android.view.ViewStub;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseCollectionStyleHolder;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;

/**
 * Micro live row (aappfactory_itemliststyle_microlive_collection): the micro live list style, the
 * plain news style and the big image style, each a ViewStub until first used, and the CMS custom
 * style.
 */
public class MicroLiveHolder extends BaseCollectionStyleHolder {
    public View microLiveListLayout;
    public MicroLiveStyleHolder microLiveStyleHolder;
    public View baseImgTxtLayout;
    public NewsListViewBaseStyleHolder defaultStyleHolder;
    public View microLiveBigImageLayout;
    public MicroLiveBigImageStyleHolder microLiveBigImageStyleHolder;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public MicroLiveHolder(View view) {
        super(view);
        microLiveListLayout = view.findViewById(R.id.microLiveListLayout);
        baseImgTxtLayout = view.findViewById(R.id.baseImgTxtLayout);
        microLiveBigImageLayout = view.findViewById(R.id.microLiveBigImageLayout);
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), null);
    }

    /**
     * Called once microLiveListLayout is the inflated layout.
     */
    public void initMicroLiveStyleHolder() {
        microLiveStyleHolder = new MicroLiveStyleHolder(microLiveListLayout);
    }

    /**
     * Called once baseImgTxtLayout is the inflated layout.
     */
    public void initBaseStyleHolder() {
        defaultStyleHolder = new NewsListViewBaseStyleHolder(baseImgTxtLayout);
    }

    /**
     * Inflates the big image style on first use and shows it.
     */
    public void initBigStyleHolder() {
        if (microLiveBigImageLayout instanceof ViewStub) {
            microLiveBigImageLayout = ((ViewStub) microLiveBigImageLayout).inflate();
            microLiveBigImageStyleHolder = new MicroLiveBigImageStyleHolder(microLiveBigImageLayout);
        }
        microLiveBigImageLayout.setVisibility(View.VISIBLE);
    }
}
