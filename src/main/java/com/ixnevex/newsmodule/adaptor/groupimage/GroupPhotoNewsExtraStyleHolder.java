package com.ixnevex.newsmodule.adaptor.groupimage;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseExtraStyleViewHolder;

/**
 * The extra catalog styles of a group photo row, each a ViewStub until first used.
 */
public class GroupPhotoNewsExtraStyleHolder extends BaseExtraStyleViewHolder {
    public View extraPhotoGroupStyleLayout1;
    public View extraPhotoGroupStyleLayout2;
    public ExtraPhotoGroupStyle1ViewHolderTag extraPhotoGroupStyle1ViewHolderTag;
    public ExtraPhotoGroupStyle2ViewHolderTag extraPhotoGroupStyle2ViewHolderTag;

    public GroupPhotoNewsExtraStyleHolder(View view) {
        super(view);
        extraPhotoGroupStyleLayout1 = view.findViewById(R.id.extraPhotoGroupStyleLayout1);
        extraPhotoGroupStyleLayout2 = view.findViewById(R.id.extraPhotoGroupStyleLayout2);
    }

    public void initExtraStyleLayout1Holder() {
        extraPhotoGroupStyle1ViewHolderTag = new ExtraPhotoGroupStyle1ViewHolderTag(extraPhotoGroupStyleLayout1);
    }

    public void initExtraStyleLayout2Holder() {
        extraPhotoGroupStyle2ViewHolderTag = new ExtraPhotoGroupStyle2ViewHolderTag(extraPhotoGroupStyleLayout2);
    }
}
