/*
 * Text-only variant of the link news adaptor, whose rows use the base default style layout. Their
 * holder is an inner subclass that always reports list style "3" instead of reading it from
 * config, and shows the type label whenever setNewsTagLabelBg accepts the article's type. Each
 * bind gets or creates that holder from the row root's tag.
 */
package com.ixnevex.newsmodule.adaptor.jinghua;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.link.LinkNewsDefaultStyleHolderTag;
import com.ixnevex.newsmodule.adaptor.link.LinkNewsListItemStyleAdaptor;

public class PlainTextAdapter extends LinkNewsListItemStyleAdaptor {

    public PlainTextAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem articleItem, int position) {
        // The cast assumes the root's tag is empty or was set here; a tag of any other type would
        // throw ClassCastException.
        LinkNewsDefaultStyleHolderTagX linkNewsStyleHolderTag = (LinkNewsDefaultStyleHolderTagX) convertView.getTag();
        if (linkNewsStyleHolderTag == null) {
            linkNewsStyleHolderTag = new LinkNewsDefaultStyleHolderTagX(convertView);
            convertView.setTag(linkNewsStyleHolderTag);
        }
        // A null mShowSwitch counts as comments not allowed, and right mode is always passed as
        // false.
        linkNewsStyleHolderTag
            .setBaseNewsItemData(convertView, articleItem,
                articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowComment, false);
    }

    class LinkNewsDefaultStyleHolderTagX extends LinkNewsDefaultStyleHolderTag {

        public LinkNewsDefaultStyleHolderTagX(View itemRootView) {
            super(itemRootView);
        }

        /**
         * The style is fixed, so these rows do not follow the server's list-style setting through
         * this method.
         */
        @Override
        public String getNewsTypeListStyle(Context context) {
            return "3";
        }

        @Override
        public void setBaseNewsItemData(ViewGroup parentView, ArticleItem articleItem, boolean isAllowCommentNews,
            boolean isInRightMode) {
            super.setBaseNewsItemData(parentView, articleItem, isAllowCommentNews, isInRightMode);
            // When setNewsTagLabelBg returns false, the label keeps whatever visibility the parent
            // set.
            if (setNewsTagLabelBg(newsTypeLabel, articleItem.getType())) {
                newsTypeLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_basedefaultstyle;
    }

}
