/*
 * Chooses the row layout and binding for topic items in a news list. Components and ads take the
 * base layout; every other type, 8 included, takes the topic collection layout.
 * setNewsTypeViewHolderData keeps a TopicNewsViewHolder in the row's tag, then setViewHolderData
 * picks one presentation in priority order. The order is: a positive catalog style, the item's CMS
 * field style, the horizontal strip for "4", the load-more strip for "5", and otherwise the
 * default topic row. Layouts held as ViewStub are inflated on first use and their holders
 * initialised once.
 */
package com.ixnevex.newsmodule.adaptor.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class TopicNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {

    public TopicNewsListItemStyleAdaptor() {
    }

    public TopicNewsListItemStyleAdaptor(Context context) {
        super(context);
    }

    public TopicNewsListItemStyleAdaptor(Context context, CatalogItem catalogNode) {
        super(context, catalogNode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_topic_collection;
    }

    @Override
    public int getLayoutResID(ArticleItem articleItem) {
        // Only COMPONENT and ADV_ITEM fall back to the base choice. Type 8 and all unknown types
        // share the topic collection layout.
        switch (articleItem.getType()) {
            case 8:
                return  R.layout.aappfactory_itemliststyle_topic_collection;
            case NewsType.COMPONENT:
            case NewsType.ADV_ITEM:
                return super.getLayoutResID(articleItem);
            default:
                return R.layout.aappfactory_itemliststyle_topic_collection;
        }
    }


    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem articleItem, int position) {
        // Reusing the holder stored in the row's tag avoids repeating the view lookups. A fresh
        // row has no tag and gets a new holder.
        TopicNewsViewHolder viewholder = (TopicNewsViewHolder) convertView.getTag();
        if (viewholder == null) {
            viewholder = new TopicNewsViewHolder(convertView);
            convertView.setTag(viewholder);
        }

        setViewHolderData(convertView, viewholder, articleItem);
    }

    public void setViewHolderData(View convertView, TopicNewsViewHolder viewholder, ArticleItem articleItem) {
        // Hidden first so that a recycled row does not keep the CMS style from an earlier bind;
        // only the CMS branch shows it again.
        viewholder.cmsFieldStyleHolder.hide();
        int newsStyle = 0;
        if (catalogItem != null) {
            newsStyle = catalogItem.getCatalogStyle(); // 取catalogItem中设置的样式
        }
        // A positive catalog style takes priority even over the item's CMS style. A null catalog,
        // or a style of 0 or below, falls through to the later checks.
        if (newsStyle > 0) {
            viewholder.extraTopicStyle.setVisibility(View.VISIBLE);
            viewholder.defaultTopicStyle.setVisibility(View.GONE);
            viewholder.hideExtraStyleAllChildView();
            // The style 3 layout starts as a ViewStub. The first bind replaces the field with the
            // inflated view and builds its holder, so later binds skip this step.
            if (viewholder.extraStyleHolder.extraTopicStyleLayout3 instanceof ViewStub) {
                viewholder.extraStyleHolder.extraTopicStyleLayout3 =
                        ((ViewStub) viewholder.extraStyleHolder.extraTopicStyleLayout3).inflate();
                viewholder.extraStyleHolder.initExtraTopicStyle3Holder();
            }
            setExtraStyleNewsItemData((ViewGroup) viewholder.extraStyleHolder.extraTopicStyleLayout3,
                    viewholder.extraStyleHolder.extraTopicStyle3Holder, articleItem);
        } else if (articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getType() != 0) {
            viewholder.cmsFieldStyleHolder.setCMSFieldStyle(articleItem);
        } else {
            // 横向滚动样式
            if ("4".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_special())) {
                // Style "4" shows the horizontal strip inside the extra container. The catalog is
                // set before setData so that clicks in the strip carry it.
                viewholder.hideDefaultStyleAllChildView();
                viewholder.extraTopicStyle.setVisibility(View.VISIBLE);
                viewholder.extraStyleHolder.initHorzionalStyle();
                viewholder.extraStyleHolder.topicNewsHorizonalStyleHolder.catalogItem = catalogItem;
                viewholder.extraStyleHolder.topicNewsHorizonalStyleHolder.setData(articleItem);
                return;
            }
            // 横向滚动加载更多样式
            if ("5".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_special())) {
                // Style "5" hides both containers and the CMS view, then hands the item to the
                // load-more strip holder, which inflates before binding.
                viewholder.hideDefaultStyleAllChildView();
                viewholder.extraTopicStyle.setVisibility(View.GONE);
                viewholder.cmsFieldStyleHolder.hide();
                viewholder.topicHorionalPullMoreHolder.inflate();
                viewholder.topicHorionalPullMoreHolder.setCMSStyleItemData(articleItem);
                return;
            }
            // Any other special style falls to the default topic row, whose ViewStub is inflated
            // once, like the style 3 layout.
            viewholder.extraTopicStyle.setVisibility(View.GONE);
            viewholder.defaultTopicStyle.setVisibility(View.VISIBLE);
            viewholder.hideDefaultStyleAllChildView();
            if (viewholder.baseTopicStyleLayout instanceof ViewStub) {
                viewholder.baseTopicStyleLayout = ((ViewStub) viewholder.baseTopicStyleLayout).inflate();
                viewholder.initDefaultStyleHolder();
            }
            setBaseNewsItemData((ViewGroup) viewholder.baseTopicStyleLayout, viewholder.defaultStyleHolder, articleItem);
        }
    }

}
