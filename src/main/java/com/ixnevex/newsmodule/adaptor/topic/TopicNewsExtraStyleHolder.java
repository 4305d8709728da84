package com.ixnevex.newsmodule.adaptor.topic;

import android.view.View;
import android.view.ViewStub;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseExtraStyleViewHolder;
import com.ixnevex.newsmodule.adaptor.basenews.ExtraBaseStyleViewHolderTag;

/**
 * The extra styles of a topic row: the catalog style layout and the horizontal scroll style, each
 * a ViewStub until first used.
 */
public class TopicNewsExtraStyleHolder extends BaseExtraStyleViewHolder {
    public View extraTopicStyleLayout3;
    public ExtraBaseStyleViewHolderTag extraTopicStyle3Holder;
    public View horizonalTopicStyle;
    public TopicNewsHorizonalStyleHolder topicNewsHorizonalStyleHolder;

    public TopicNewsExtraStyleHolder(View view) {
        super(view);
        extraTopicStyleLayout3 = view.findViewById(R.id.extraTopicStyleLayout3);
        horizonalTopicStyle = view.findViewById(R.id.horizonalTopicStyle);
    }

    /**
     * Called once extraTopicStyleLayout3 is the inflated layout.
     */
    public void initExtraTopicStyle3Holder() {
        extraTopicStyle3Holder = new TopicNewsExtraStyle3HolderTag(extraTopicStyleLayout3);
    }

    /**
     * Inflates the horizontal style on first use and shows it alone in the extra container.
     */
    public void initHorzionalStyle() {
        if (horizonalTopicStyle instanceof ViewStub) {
            horizonalTopicStyle = ((ViewStub) horizonalTopicStyle).inflate();
            topicNewsHorizonalStyleHolder = new TopicNewsHorizonalStyleHolder(horizonalTopicStyle);
        }
        extraTopicStyleLayout3.setVisibility(View.GONE);
        horizonalTopicStyle.setVisibility(View.VISIBLE);
    }
}
