/*
 * Fills a link-type news row by running the shared base binding first and then adjusting it to the
 * server's link list style. Style "2" hides the description and allows two title lines. Style "1"
 * shows the description with one title line. Any other value switches to a text-only layout: the
 * image is hidden and the comment/count view moves below the text block. The type label and
 * publish date depend on the item's custom tag, its type and server flags, and the row padding is
 * set last, from whichever top margin was chosen.
 */
package com.ixnevex.newsmodule.adaptor.link;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class LinkNewsDefaultStyleHolderTag extends NewsListViewBaseStyleHolder {

    public LinkNewsDefaultStyleHolderTag(View itemView) {
        super(itemView);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup convertView, ArticleItem objItem, boolean showComment, boolean isLeftImgMode) {
        super.setBaseNewsItemData(convertView, objItem, showComment, isLeftImgMode);
        final Resources resources = convertView.getResources();
        int marginLeftOrRight = resources.getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        int marginTopOrBottom = resources.getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
        int marginTop = marginTopOrBottom;
        // The label is shown when the item has a non-empty custom list tag that differs from the
        // default tag string; otherwise it is shown only for type 16.
        if (objItem.getCustomColumns() != null && objItem.getCustomColumns().getListTag() != null && !TextUtils.isEmpty(objItem.getCustomColumns().getListTag())
                && !objItem.getCustomColumns().getListTag().equals(newsTypeLabel.getResources().getString(R.string.default_tag))) {
            newsTypeLabel.setVisibility(View.VISIBLE);
        } else {
            if (objItem.getType() == 16) {
                newsTypeLabel.setVisibility(View.VISIBLE);
            } else {
                newsTypeLabel.setVisibility(View.GONE);
            }
        }
        // The BELOW rule is cleared and the height reset on every bind, so a recycled row does not
        // keep the text-only placement from an earlier item. The params are assigned back to the
        // view further down.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) newsTypeCommentNum.getLayoutParams();
        lp.removeRule(RelativeLayout.BELOW);
        lp.height = convertView.getContext().getResources().getDimensionPixelSize(R.dimen.item_newsadaptor_imgheight);
        boolean newStyleType = false;
        if ("2".equals(getNewsTypeListStyle(contentView.getContext()))) {
            newsDescription.setVisibility(View.GONE);
            newsTitile.setMaxLines(2);
        } else if ("1".equals(getNewsTypeListStyle(contentView.getContext()))) {
            newsDescription.setVisibility(View.VISIBLE);
            newsTitile.setMaxLines(1);
        } else {
            // Any style other than "1" or "2", including null, lands in this text-only branch.
            newStyleType = true;
            imgLayout.setVisibility(View.GONE);
            newsDescription.setVisibility(View.GONE);
            newsTitile.setMaxLines(2);
            marginTop = resources.getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb_4newinfo);
            lp.addRule(RelativeLayout.BELOW, R.id.txtLayout);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The publish date appears only when the server config's isRound flag is on and the
            // item allows it; a missing mShowSwitch counts as not allowed.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(fuckStylePublishDate.getContext()).isRound() && objItem.mShowSwitch != null && objItem.mShowSwitch.allowShowPublishDate) {
                fuckStylePublishDate.setVisibility(View.VISIBLE);
            } else {
                fuckStylePublishDate.setVisibility(View.GONE);
            }
            fuckStylePublishDate.setText(objItem.getPublishdate_format());
        }
        newsTypeCommentNum.setLayoutParams(lp);
        contentView.setPadding(marginLeftOrRight, marginTop, marginLeftOrRight, marginTopOrBottom);
        // The style label is applied only for styles "1" and "2".
        if (!newStyleType) {
            setFuckStyleLabel(objItem);
        }
    }

    @Override
    public String getNewsTypeListStyle(Context context) {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_link();
    }
}
