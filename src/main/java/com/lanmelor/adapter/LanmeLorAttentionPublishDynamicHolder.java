/*
 * Adds a preview of a published article to the base dynamic holder, drawn by the shared image-text
 * news holder inside publishList. setData first looks for an ArticleItem cached on the list item
 * under key 10086. If none is cached and the business id is non-empty and not "0", it builds one
 * from the business type, the id and the JSON in the dynamic content, then caches it. A tap on the
 * preview opens that article through NewsItemClickUtils, and other clicks go to the base class.
 */
package com.lanmelor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.imgtxt.ImageTxtListViewDefaultStyleHolder;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.model.listitem.LanmeLorListItem;

import org.json.JSONObject;

public class LanmeLorAttentionPublishDynamicHolder extends BaseLanmeLorDynamicViewHolder {

    ViewGroup publishList;
    ArticleItem articleItem;//常规发布的内容
    ImageTxtListViewDefaultStyleHolder imageTextNewsViewHolder;

    public LanmeLorAttentionPublishDynamicHolder(View itemView) {
        super(itemView);
        publishList = itemView.findViewById(R.id.publishList);
        imageTextNewsViewHolder = new ImageTxtListViewDefaultStyleHolder(publishList);
        // The holder itself is the listener, and onClick tells the preview apart from the base
        // class's views by comparing the clicked view with publishList.
        publishList.setOnClickListener(this);
    }

    @Override
    public void setData(LanmeLorListItem lanmeLorListItem, int pos) {
        super.setData(lanmeLorListItem, pos);
        articleItem = (ArticleItem) lanmeLorListItem.otherUse.get(10086);
        // After a successful parse the result is cached on the list item, so later binds of the
        // same item skip the JSON work.
        if (articleItem == null && !TextUtils.isEmpty(lanmeLorListItem.getBussnissId()) && !"0".equals(lanmeLorListItem.getBussnissId())) {
            articleItem = new ArticleItem();
            try {
                int bussnissType = lanmeLorListItem.getBussnissType();
                articleItem.setType(bussnissType);
                // Long.valueOf throws on a non-numeric id, and the catch below absorbs it. A
                // parsed id of zero or less leaves the article's id unset.
                long id = Long.valueOf(lanmeLorListItem.getBussnissId());
                if (id > 0) {
                    articleItem.setId(id);
                }
                // Missing keys give optLong's 0 and optString's empty string instead of an
                // exception.
                JSONObject jsonObject = new JSONObject(lanmeLorListItem.getDynamicContent());
                articleItem.setCommentCount(jsonObject.optLong("commentCount"));
                articleItem.setLogo(jsonObject.optString("logo"));
                articleItem.setTitle(jsonObject.optString("title"));
                lanmeLorListItem.otherUse.put(10086, articleItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        publishList.setVisibility(articleItem != null ? View.VISIBLE : View.GONE);
        if (articleItem != null) {
            String content = lanmeLorListItem.getDynamicContentDto().getContent();
            // When the dynamic has no text of its own, the title line shows a fixed publish label
            // above the preview.
            if (TextUtils.isEmpty(content)) {
                dynamicTitle.setVisibility(View.VISIBLE);
                dynamicTitle.setText(itemView.getContext().getResources().getString(R.string.publish_news));
            }
            String switch_list_content = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getContent_list();
            // isLeft is true only when the server's content list setting equals "1"; any other
            // value, including null, gives false.
            boolean isLeft = "1".equals(switch_list_content);
            imageTextNewsViewHolder.setBaseNewsItemData(publishList, articleItem, false, isLeft);
            imageTextNewsViewHolder.listDivider.setVisibility(View.GONE);
            // These metadata views are hidden with INVISIBLE rather than GONE, so they keep their
            // space in the preview layout.
            imageTextNewsViewHolder.hitContainer.setVisibility(View.INVISIBLE);
            imageTextNewsViewHolder.newsCommentLabel.setVisibility(View.INVISIBLE);
            imageTextNewsViewHolder.newsDescription.setVisibility(View.INVISIBLE);
            imageTextNewsViewHolder.newsHitCountLabel.setVisibility(View.INVISIBLE);
            imageTextNewsViewHolder.newsPubdate.setVisibility(View.INVISIBLE);
            imageTextNewsViewHolder.newsReferNameLabel.setVisibility(View.INVISIBLE);
            imageTextNewsViewHolder.newsTypeCommentNum.setVisibility(View.INVISIBLE);
            imageTextNewsViewHolder.newsTypeLabel.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == publishList) {
            // 没有业务ID时不会生成内容
            if (articleItem == null) {
                return;
            }
            ArticleItem articleItemBean = articleItem;
            // The article gets the bound catalog's id as its parent. When no catalog was bound, a
            // new empty CatalogItem is passed to the opener instead.
            articleItemBean.setParentId(catalogItem != null ? catalogItem.getCatid() : null);
            NewsItemClickUtils.OpenItemNewsHandle(itemView.getContext(), articleItemBean.getType(), articleItemBean, catalogItem != null ? catalogItem : new CatalogItem());
        } else {
            super.onClick(v);
        }
    }

}
