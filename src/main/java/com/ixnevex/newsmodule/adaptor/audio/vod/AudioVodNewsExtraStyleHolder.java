package com.ixnevex.newsmodule.adaptor.audio.vod;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseExtraStyleViewHolder;
import com.ixnevex.newsmodule.adaptor.basenews.ExtraBaseStyleViewHolderTag;

/**
 * The extra catalog style of an audio row, a ViewStub until first used.
 */
public class AudioVodNewsExtraStyleHolder extends BaseExtraStyleViewHolder {
    public View extraAudioVodStyleLayout1;
    public ExtraBaseStyleViewHolderTag extraAudioVodStyle1Holder;

    public AudioVodNewsExtraStyleHolder(View view) {
        super(view);
        extraAudioVodStyleLayout1 = view.findViewById(R.id.extraAudioVodStyleLayout1);
    }

    /**
     * Called once extraAudioVodStyleLayout1 is the inflated layout.
     */
    public void initExtraVideoStyle1Holder() {
        extraAudioVodStyle1Holder = new AudioVodNewsExtraStyleHolderTag(extraAudioVodStyleLayout1);
    }
}
