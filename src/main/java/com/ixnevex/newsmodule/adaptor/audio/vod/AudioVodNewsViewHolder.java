package com.ixnevex.newsmodule.adaptor.audio.vod;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseCollectionStyleHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;

/**
 * Audio row (aappfactory_itemliststyle_audiovod_collection): the default style, whose layout is a
 * ViewStub until first used, the extra catalog style and the CMS custom style.
 */
public class AudioVodNewsViewHolder extends BaseCollectionStyleHolder {
    public View defaultAudioVodStyle;
    public View baseAudioVodStyleLayout;
    public AudioVodNewsListDefaultStyleHolder defaultStyleHolder;
    public View extraAudioVodStyle;
    public AudioVodNewsExtraStyleHolder extraStyleHolder;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public AudioVodNewsViewHolder(View view) {
        super(view);
        defaultAudioVodStyle = view.findViewById(R.id.defaultAudioVodStyle);
        baseAudioVodStyleLayout = view.findViewById(R.id.baseAudioVodStyleLayout);
        extraAudioVodStyle = view.findViewById(R.id.extraAudioVodStyle);
        extraStyleHolder = new AudioVodNewsExtraStyleHolder(extraAudioVodStyle);
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), null);
    }

    /**
     * Called once baseAudioVodStyleLayout is the inflated layout.
     */
    public void initDefaultStyleHolder() {
        defaultStyleHolder = new AudioVodNewsListDefaultStyleHolder(baseAudioVodStyleLayout);
    }

    public void hideDefaultStyleAllChildView() {
        hideAllChildView(defaultAudioVodStyle);
    }

    public void hideExtraStyleAllChildView() {
        hideAllChildView(extraAudioVodStyle);
    }
}
