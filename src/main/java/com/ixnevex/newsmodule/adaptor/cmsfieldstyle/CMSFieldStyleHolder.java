/*
 * Chooses one of six sub-holders for a list row from the CMS custom style type of an ArticleItem,
 * and lets that sub-holder fill its own child view. The constructor stores this holder as the
 * view's tag and keeps the play listener. getView wraps six child views, found by id, in
 * sub-holders and passes the listener only to the big-image one. setCMSFieldStyle calls inflate()
 * while needInflate is true, then calls hideOther(), then hands the item to the sub-holder that
 * matches its type.
 */
package com.ixnevex.newsmodule.adaptor.cmsfieldstyle;

import android.view.View;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.topic.TopicHorionalPullMoreHolder;
import com.ixnevex.newsmodule.adaptor.topic.TopicNewsHorizonalStyleHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

/**
 * 根据CMS自定义样式类型显示对应的子样式
 */
public class CMSFieldStyleHolder extends BaseCMSStyleTag {

    CMSFieldOnlyTitleTag cmsFieldOnlyTitleTag;
    CMSFieldBigImgTag cmsFieldBigImgTag;
    CMSFieldMultipleStyleTag cmsFieldMultipleStyleTag;
    CMSFieldOnlyImgTag cmsFieldOnlyImgTag;
    TopicHorionalPullMoreHolder topicHorionalPullMoreHolder;
    TopicNewsHorizonalStyleHolder smallSpecialTopicHolder;
    /**
     * inflate() is called on a bind only while this flag is true.
     */
    public boolean needInflate = true;
    private PlayClickListener playerListener;

    public CMSFieldStyleHolder(View view, PlayClickListener listener) {
        super(view);
        // Storing the holder as the view's tag lets code that holds only the view get this holder
        // back through getTag().
        view.setTag(this);
        // getView passes this listener to the big-image sub-holder, so that holder receives it
        // only if it is set before getView runs.
        playerListener = listener;
    }


    public void setCMSFieldStyle(ArticleItem articleItem) {
        // A null item, a null style or type 0 returns before any inflation or hiding, so the row
        // keeps its previous state.
        if (articleItem == null || articleItem.getCmsCustomStyle() == null || articleItem.getCmsCustomStyle().getType() == 0)
            return;
        CMSStyleItemHandle baseStyleHandle = null;
        if (needInflate)
            inflate();
        hideOther();
        // Types 1 to 6 each map to one sub-holder; for example, type 6 goes to the horizontal
        // topic holder. Any other type leaves baseStyleHandle null, so hideOther() has run but
        // nothing is filled.
        switch (articleItem.getCmsCustomStyle().getType()) {
            case 1:
                baseStyleHandle = cmsFieldBigImgTag;
                break;
            case 6:
                baseStyleHandle = smallSpecialTopicHolder;
                break;
            case 2:
                baseStyleHandle = cmsFieldMultipleStyleTag;
                break;
            case 3:
                baseStyleHandle = cmsFieldOnlyTitleTag;
                break;
            case 4:
                baseStyleHandle = cmsFieldOnlyImgTag;
                break;
            case 5:
                baseStyleHandle = topicHorionalPullMoreHolder;
                break;
        }
        // The null check also skips a sub-holder field that getView has not yet assigned.
        if (baseStyleHandle != null)
            baseStyleHandle.setCMSStyleItemData(articleItem);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }


    @Override
    public void getView() {
        cmsFieldOnlyTitleTag = new CMSFieldOnlyTitleTag(view.findViewById(R.id.onlyTitleStyle));
        cmsFieldMultipleStyleTag = new CMSFieldMultipleStyleTag(view.findViewById(R.id.multipleImgStyle));
        cmsFieldBigImgTag = new CMSFieldBigImgTag(view.findViewById(R.id.bigImgStyle),playerListener);
        cmsFieldOnlyImgTag = new CMSFieldOnlyImgTag(view.findViewById(R.id.onlyImageStyle));
        topicHorionalPullMoreHolder = new TopicHorionalPullMoreHolder(view.findViewById(R.id.topicPullMoreStyle));
        smallSpecialTopicHolder = new TopicNewsHorizonalStyleHolder(view.findViewById(R.id.horizonalTopicStyle));
    }
}
