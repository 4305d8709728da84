/*
 * Extends the shared news-row holder for the default image-text style. After the parent fills the
 * common fields, it decides the type label and whether the description shows. The label comes from
 * setSpecialCustomMark when that returns true, and otherwise from the article type. The
 * description and title line count follow the content_list_img_text value in the app's server
 * config.
 */
package com.ixnevex.newsmodule.adaptor.imgtxt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 图文新闻默认样式
 */

public class ImageTxtListViewDefaultStyleHolder extends NewsListViewBaseStyleHolder {
    public ImageTxtListViewDefaultStyleHolder(View itemRootView) {
        super(itemRootView);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup parentView, ArticleItem articleItem, boolean isAllowCommentNews,
            boolean isInRightMode) {
        super.setBaseNewsItemData(parentView, articleItem, isAllowCommentNews, isInRightMode);
        // When setSpecialCustomMark returns true it has already set the label, so the type checks
        // below are skipped.
        if (setSpecialCustomMark(articleItem, newsTypeLabel)) {
            //设置功能类标签
        }
        else if (articleItem.getType() == 16) {
            newsTypeLabel.setText(R.string.newstype_label_interact);
            newsTypeLabel.setVisibility(View.VISIBLE);
            generateNewsTypeBg(newsTypeLabel);
        }
        else if (articleItem.getType() == 19) {
            newsTypeLabel.setText(R.string.newstype_label_baoliao);
            newsTypeLabel.setVisibility(View.VISIBLE);
            generateNewsTypeBg(newsTypeLabel);
        }
        else {
            newsTypeLabel.setVisibility(View.GONE);
        }

        // Only "2" hides the description and allows a two-line title. Any other value, including
        // null when the config has none, shows the description with a one-line title.
        if ("2".equals(getNewsTypeListStyle(parentView.getContext()))) {
            newsDescription.setVisibility(View.GONE);
            newsTitile.setMaxLines(2);
        }
        else{
            newsDescription.setVisibility(View.VISIBLE);
            newsTitile.setMaxLines(1);
        }
        setFuckStyleLabel(articleItem);
    }


    @Override
    public String getNewsTypeListStyle(Context context) {
        String changeListStyleUrl = null;
        changeListStyleUrl = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_img_text();
        return changeListStyleUrl;
    }
}
