package com.ixnevex.newsmodule.adaptor.imgtxt;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseCollectionStyleHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;

/**
 * Image-text row (aappfactory_itemliststyle_imgtxtcollection): the default style, whose layout
 * is a ViewStub until first used, an extra style container and the CMS custom style.
 */
public class ImageTextNewsViewHolder extends BaseCollectionStyleHolder {
    public View defaultImgTxtStyle;
    public View baseImgTxtLayout;
    public ImageTxtListViewDefaultStyleHolder defaultStyleHolder;
    public View extraImgTxtStyle;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public ImageTextNewsViewHolder(View view) {
        super(view);
        defaultImgTxtStyle = view.findViewById(R.id.defaultImgTxtStyle);
        baseImgTxtLayout = view.findViewById(R.id.baseImgTxtLayout);
        extraImgTxtStyle = view.findViewById(R.id.extraImgTxtStyle);
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), null);
    }

    /**
     * Called once baseImgTxtLayout is the inflated layout.
     */
    public void initBaseStyleHolder() {
        defaultStyleHolder = new ImageTxtListViewDefaultStyleHolder(baseImgTxtLayout);
    }

    public void hideDefaultStyleAllChildView() {
        hideAllChildView(defaultImgTxtStyle);
    }
}
