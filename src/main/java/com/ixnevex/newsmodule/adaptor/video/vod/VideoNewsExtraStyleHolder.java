/*
 * Keeps the attached video style block for one list row, whose layout may start as a stub. After
 * the adaptor inflates it, an init method pairs it with a VirtualNewsExtraStyleHolderTag stored as
 * the layout's tag.
 */
package com.ixnevex.newsmodule.adaptor.video.vod;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseExtraStyleViewHolder;
import com.ixnevex.newsmodule.adaptor.basenews.ExtraBaseStyleViewHolderTag;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

public class VideoNewsExtraStyleHolder extends BaseExtraStyleViewHolder {

    public View extraVideoStyleLayout1;
    public ExtraBaseStyleViewHolderTag extraVideoStyle1Holder;

    public VideoNewsExtraStyleHolder(View view) {
        super(view);
        extraVideoStyleLayout1 = view.findViewById(R.id.extraVideoStyleLayout1);
    }

    /**
     * Without a listener, tapping the play icon does nothing. The tag is kept on the layout so
     * later binds can find it.
     */
    public void initExtraVideoStyle1Holder() {
        extraVideoStyle1Holder = new VirtualNewsExtraStyleHolderTag(extraVideoStyleLayout1);
        extraVideoStyleLayout1.setTag(extraVideoStyle1Holder);
    }

    public void initExtraVideoStyle1Holder(PlayClickListener playClickListener){
        extraVideoStyle1Holder = new VirtualNewsExtraStyleHolderTag(extraVideoStyleLayout1, playClickListener);
        extraVideoStyleLayout1.setTag(extraVideoStyle1Holder);
    }
}
