/*
 * Turns the shared link-news row into a text-only layout after the parent has filled it. The image
 * and description are hidden, the title may wrap to two lines, and the comment row is placed below
 * the text block. The hit counter is moved to the end edge and the content padding is reset.
 */
package com.ixnevex.newsmodule.adaptor.jinghua;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.link.LinkNewsDefaultStyleHolderTag;

public class PlainTextHolder extends LinkNewsDefaultStyleHolderTag {
    public PlainTextHolder(View itemRootView) {
        super(itemRootView);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup parentView, ArticleItem articleItem, boolean isAllowCommentNews, boolean isInRightMode) {
        super.setBaseNewsItemData(parentView, articleItem, isAllowCommentNews, isInRightMode);


        final int paddinglr = parentView.getResources().getDimensionPixelSize(
                R.dimen.appfactory_liststyle_marginlr);
        final int paddingb = parentView.getResources().getDimensionPixelSize(
                R.dimen.appfactory_liststyle_margintb);

        final RelativeLayout.LayoutParams newsTypeCommentNumLp =
                (RelativeLayout.LayoutParams) newsTypeCommentNum.getLayoutParams();

        // The BELOW rule is removed and then re-added against txtLayout. The height set here is
        // replaced by WRAP_CONTENT before the params are applied, so the row ends up wrapping its
        // content below the text.
        newsTypeCommentNumLp.removeRule(RelativeLayout.BELOW);
        newsTypeCommentNumLp.height = parentView.getContext().getResources().getDimensionPixelSize(R.dimen.item_newsadaptor_imgheight);

        imgLayout.setVisibility(View.GONE);
        newsDescription.setVisibility(View.GONE);
        newsTitile.setMaxLines(2);
        final int paddingt = parentView.getResources().getDimensionPixelSize(
                R.dimen.appfactory_liststyle_margintb_4newinfo);
        newsTypeCommentNumLp.addRule(RelativeLayout.BELOW, R.id.txtLayout);
        newsTypeCommentNumLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        newsTypeCommentNum.setLayoutParams(newsTypeCommentNumLp);

        final RelativeLayout.LayoutParams hitContainerParams = (RelativeLayout.LayoutParams) hitContainer.getLayoutParams();
        // The hit counter is aligned to the parent's end, and an END_OF anchor of 0 leaves it with
        // no sibling to follow.
        hitContainerParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        hitContainerParams.addRule(RelativeLayout.END_OF, 0);
        hitContainer.setLayoutParams(hitContainerParams);

        // The top padding uses the margintb_4newinfo dimension, the bottom uses margintb, and both
        // sides use marginlr.
        contentView.setPadding(paddinglr, paddingt, paddinglr, paddingb);
    }
}
