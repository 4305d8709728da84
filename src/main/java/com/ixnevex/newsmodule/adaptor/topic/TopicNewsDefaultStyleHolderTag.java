/*
 * Renders a topic item in the default list row. It reuses the base news row binding and then
 * overrides the parts that differ for topics. A fixed topic type label is used unless a special
 * custom mark applies. Description visibility and the title line limit follow the server's
 * content_list_special setting. The comment label and the view-count container are hidden.
 */
package com.ixnevex.newsmodule.adaptor.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class TopicNewsDefaultStyleHolderTag extends NewsListViewBaseStyleHolder {
    public TopicNewsDefaultStyleHolderTag(View itemView) {
        super(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void setBaseNewsItemData(ViewGroup convertView, ArticleItem articleItem, boolean showComment, boolean isLeftImgMode) {

        super.setBaseNewsItemData(convertView, articleItem, showComment, isLeftImgMode);

        // A false result means no custom mark was applied, so the fixed topic label is drawn with
        // its border drawable and orange text color 0xffff6634.
        if (setSpecialCustomMark(articleItem, newsTypeLabel)==false){
            //为专题做个标签
            newsTypeLabel.setText(R.string.newstype_label_topic);
            newsTypeLabel.setVisibility(View.VISIBLE);
            newsTypeLabel.setBackgroundResource(R.drawable.newsitem_biankuang_zhuanti);
            newsTypeLabel.setTextColor(0xffff6634);
            generateNewsTypeBg(newsTypeLabel);
        }


        //新闻描述
        if ("2".equals(getNewsTypeListStyle(convertView.getContext()))) {
            // Reached when the topic list style is "2": the title may use two lines and the
            // description is hidden. Every other value, null included, takes the else branch with
            // a one-line title.
            newsDescription.setVisibility(View.GONE);
            newsTitile.setMaxLines(2);
        } else {
            newsDescription.setVisibility(View.VISIBLE);
            newsTitile.setMaxLines(1);
        }
        newsCommentLabel.setVisibility(View.GONE);
        //设置魔法风格
        setFuckStyleLabel(articleItem);
        hitContainer.setVisibility(View.GONE);// 专题新闻不应该有浏览量
    }

    @Override
    public String getNewsTypeListStyle(Context mContext) {
        // Overridden so that the style check above reads the topic-specific content_list_special
        // value from the server config.
        return AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_special();

    }


}
