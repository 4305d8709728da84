package com.ixnevex.newsmodule.adaptor.groupimage;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseCollectionStyleHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;

/**
 * Group photo row (aappfactory_itemliststyle_group_photo_collection): the default styles (single
 * image, three images), each a ViewStub until first used, the extra catalog styles and the CMS
 * custom style.
 */
public class PhotoImageNewsViewHolder extends BaseCollectionStyleHolder {
    public View defaultPhotoGroupStyle;
    public View basePhotoGroupSingleImgLayout;
    public GroupPhotoDefaultStyleHolder defaultSingleImgStyleHolder;
    public View basePhotoGroupMutilpleImgLayout;
    public GroupPhotoNewsDefaultStyle4MutipleImgModeHolder defaultStyle4MutipleImgModeHolder;
    public View extraPhotoGroupStyle;
    public GroupPhotoNewsExtraStyleHolder extraStyleHolder;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public PhotoImageNewsViewHolder(View view) {
        super(view);
        defaultPhotoGroupStyle = view.findViewById(R.id.defaultPhotoGroupStyle);
        basePhotoGroupSingleImgLayout = view.findViewById(R.id.basePhotoGroupSingleImgLayout);
        basePhotoGroupMutilpleImgLayout = view.findViewById(R.id.basePhotoGroupMutilpleImgLayout);
        extraPhotoGroupStyle = view.findViewById(R.id.extraPhotoGroupStyle);
        extraStyleHolder = new GroupPhotoNewsExtraStyleHolder(extraPhotoGroupStyle);
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), null);
    }

    /**
     * Called once basePhotoGroupSingleImgLayout is the inflated layout.
     */
    public void initSingleImgLayoutHolder() {
        defaultSingleImgStyleHolder = new GroupPhotoDefaultStyleHolder(basePhotoGroupSingleImgLayout);
    }

    /**
     * Called once basePhotoGroupMutilpleImgLayout is the inflated layout.
     */
    public void initMutipleImgHolder() {
        defaultStyle4MutipleImgModeHolder = new GroupPhotoNewsDefaultStyle4MutipleImgModeHolder(basePhotoGroupMutilpleImgLayout);
    }

    public void hideDefaultStyleAllChildView() {
        hideAllChildView(defaultPhotoGroupStyle);
    }

    public void hideExtraStyleAllChildView() {
        hideAllChildView(extraPhotoGroupStyle);
    }
}
