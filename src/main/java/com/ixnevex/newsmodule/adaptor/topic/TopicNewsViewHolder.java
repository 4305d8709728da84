package com.ixnevex.newsmodule.adaptor.topic;

import android.view.View;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseCollectionStyleHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;

/**
 * Topic row (aappfactory_itemliststyle_topic_collection): the default style, the extra styles
 * (catalog style, horizontal scroll), the horizontal pull-more style and the CMS custom style.
 */
public class TopicNewsViewHolder extends BaseCollectionStyleHolder {
    public View defaultTopicStyle;
    public View baseTopicStyleLayout;
    public TopicNewsDefaultStyleHolderTag defaultStyleHolder;
    public View extraTopicStyle;
    public TopicNewsExtraStyleHolder extraStyleHolder;
    public TopicHorionalPullMoreHolder topicHorionalPullMoreHolder;
    public CMSFieldStyleHolder cmsFieldStyleHolder;

    public TopicNewsViewHolder(View view) {
        super(view);
        defaultTopicStyle = view.findViewById(R.id.defaultTopicStyle);
        baseTopicStyleLayout = view.findViewById(R.id.baseTopicStyleLayout);
        extraTopicStyle = view.findViewById(R.id.extraTopicStyle);
        extraStyleHolder = new TopicNewsExtraStyleHolder(extraTopicStyle);
        topicHorionalPullMoreHolder = new TopicHorionalPullMoreHolder(view.findViewById(R.id.topicPullMoreStyle));
        cmsFieldStyleHolder = new CMSFieldStyleHolder(view.findViewById(R.id.cmsStyleCollection), null);
    }

    /**
     * Called once baseTopicStyleLayout is the inflated layout.
     */
    public void initDefaultStyleHolder() {
        defaultStyleHolder = new TopicNewsDefaultStyleHolderTag(baseTopicStyleLayout);
    }

    public void hideDefaultStyleAllChildView() {
        hideAllChildView(defaultTopicStyle);
    }

    public void hideExtraStyleAllChildView() {
        hideAllChildView(extraTopicStyle);
    }
}
