/*
 * Binds link-type news rows and keeps one LinkNewsViewHolder per row in the view tag. Each bind
 * first hides the CMS field style. With no custom style, or a custom style of type 0, it shows the
 * default link layout, inflating its stub on first use, and fills it through the base adaptor.
 * Otherwise the item goes to the CMS field style holder.
 */
package com.ixnevex.newsmodule.adaptor.link;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;

public class LinkNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {

    public LinkNewsListItemStyleAdaptor() {
        super();
    }

    public LinkNewsListItemStyleAdaptor(Context mContext) {
        super(mContext);
    }

    public LinkNewsListItemStyleAdaptor(Context mContext, CatalogItem catalog) {
        super(mContext, catalog);
    }


    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem objitem, int position) {
        // A row without a tag gets a new holder stored in its tag, so later binds of the recycled
        // row reuse that holder.
        LinkNewsViewHolder mLinkNewsViewHolder = (LinkNewsViewHolder) convertView.getTag();
        if (mLinkNewsViewHolder == null) {
            mLinkNewsViewHolder = new LinkNewsViewHolder(convertView);
            convertView.setTag(mLinkNewsViewHolder);
        }
        setViewHolderData(convertView, mLinkNewsViewHolder, objitem);

    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_link_collection;
    }

    public void setViewHolderData(View convertView, LinkNewsViewHolder mLinkNewsViewHolder, ArticleItem newsItem) {
        //通用UI自定义
        mLinkNewsViewHolder.cmsFieldStyleHolder.hide();
        if (newsItem.getCmsCustomStyle() == null || newsItem.getCmsCustomStyle().getType() == 0) {
            mLinkNewsViewHolder.extraLinkStyle.setVisibility(View.GONE);
            mLinkNewsViewHolder.defaultLinkStyle.setVisibility(View.VISIBLE);
            mLinkNewsViewHolder.hideDefaultStyleAllChildView();
            // baseLinkStyleLayout starts as a ViewStub. On the first bind it is replaced by the
            // inflated view and initBaseLinkStyleLayout runs, so later binds skip both steps.
            if (mLinkNewsViewHolder.baseLinkStyleLayout instanceof ViewStub) {
                mLinkNewsViewHolder.baseLinkStyleLayout = ((ViewStub) mLinkNewsViewHolder.baseLinkStyleLayout).inflate();
                mLinkNewsViewHolder.initBaseLinkStyleLayout();
            }
            setBaseNewsItemData((ViewGroup) mLinkNewsViewHolder.baseLinkStyleLayout, mLinkNewsViewHolder.defaultStyleHolder, newsItem);
        }else {
            // A custom style with a non-zero type is drawn entirely by the CMS field style holder.
            mLinkNewsViewHolder.cmsFieldStyleHolder.setCMSFieldStyle(newsItem);
        }
    }
}
