/*
 * Extends the default video row binding by choosing the type label's background. A custom mark
 * takes precedence, and type 9 gets an empty label with its own background. Other types fall back
 * to a bordered background when no tag background applies.
 */
package com.ixnevex.newsmodule.adaptor.video.vod;

import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;

public class VirtualNewsDefaultStyleHolder extends VideoNewsListDefaultStyleHolder {

    public VirtualNewsDefaultStyleHolder(View view) {
        super(view);
    }


    @Override
    public void setBaseNewsItemData(ViewGroup parent, ArticleItem item, boolean showComment, boolean isLeftImgMode) {
        super.setBaseNewsItemData(parent, item, showComment,isLeftImgMode);

        if (!setSpecialCustomMark(item, newsTypeLabel)) {
            //特殊标签
            if (item.getType() == 9) {
                //虚拟直播
                newsTypeLabel.setText("");
                newsTypeLabel.setBackgroundResource(R.drawable.virtual_normal_video_list_label);
            } else {
                if (!setNewsTagLabelBg(newsTypeLabel, item.getType())) {
                    //普通文字背景
                    newsTypeLabel.setBackgroundResource(R.drawable.type_item_biankuang);
                }
            }
        }

        // Runs for every type, after whichever background was set above.
        generateNewsTypeBg(newsTypeLabel);

        setFuckStyleLabel(item);
    }
}
