/*
 * Holds the views of one video list row: containers for the default and attached styles, their
 * lazily created sub-holders, and a CMS style holder. The adaptor builds it once per row view and
 * calls the init and hide methods on each bind.
 */
package com.ixnevex.newsmodule.adaptor.video.vod;

import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseCollectionStyleHolder;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;


public class VideoNewsViewHolder extends BaseCollectionStyleHolder {
    public View defaultVideoStyle;
    public View baseVideoStyleLayout;
    public NewsListViewBaseStyleHolder defaultStyleHolder;

    public View extraVideoStyle;
    public VideoNewsExtraStyleHolder extraStyleHolder;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public VideoNewsViewHolder(View view, PlayClickListener playerListener) {
        super(view);

        defaultVideoStyle = view.findViewById(R.id.defaultVideoStyle);
        baseVideoStyleLayout = view.findViewById(R.id.baseVideoStyleLayout);

        extraVideoStyle = view.findViewById(R.id.extraVideoStyle);
        // Reusing a holder already stored on the container keeps one holder per container view.
        // The field is read back from the tag either way.
        if (extraVideoStyle.getTag() == null) {
            extraStyleHolder = new VideoNewsExtraStyleHolder(extraVideoStyle);
            extraVideoStyle.setTag(extraStyleHolder);
        }
        extraStyleHolder = (VideoNewsExtraStyleHolder) extraVideoStyle.getTag();

        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), playerListener);
    }

    /**
     * Must run after baseVideoStyleLayout has been inflated. The holder created here is a
     * VirtualNewsDefaultStyleHolder, which the cast below requires.
     */
    public void initDefaultStyleHolder() {
        if (baseVideoStyleLayout.getTag() == null) {
            defaultStyleHolder = new VirtualNewsDefaultStyleHolder(baseVideoStyleLayout);
            baseVideoStyleLayout.setTag(defaultStyleHolder);
        }
        defaultStyleHolder = (VirtualNewsDefaultStyleHolder) baseVideoStyleLayout.getTag();
    }

    public void hideDefaultStyleAllChildView() {
        // Hides every direct child of the container, so only the parts the next binding shows stay
        // visible.
        for (int i = 0; i < ((ViewGroup) defaultVideoStyle).getChildCount(); i++) {
            ((ViewGroup) defaultVideoStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void hideExtraStyleAllChildView() {
        for (int i = 0; i < ((ViewGroup) extraVideoStyle).getChildCount(); i++) {
            ((ViewGroup) extraVideoStyle).getChildAt(i).setVisibility(View.GONE);
        }
    }
}
