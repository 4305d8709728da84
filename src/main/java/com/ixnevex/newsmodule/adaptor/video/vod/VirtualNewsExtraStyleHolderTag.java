/*
 * Extends the attached video row binding: type 9 articles show the virtual label. The parent
 * binding hides that label for every item, so other types keep it hidden.
 */
package com.ixnevex.newsmodule.adaptor.video.vod;

import android.view.View;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

public class VirtualNewsExtraStyleHolderTag extends VideoNewsExtraStyleHolderTag {
    public VirtualNewsExtraStyleHolderTag(View view) {
        super(view);
    }

    public VirtualNewsExtraStyleHolderTag(View view, PlayClickListener playClickListener) {
        super(view, playClickListener);
    }

    @Override
    public void setExtraStyleNewsItemData(final ArticleItem item, boolean showComment) {
        super.setExtraStyleNewsItemData(item, showComment);
        if (item.getType() == 9) {
            virtualLabel.setVisibility(View.VISIBLE);
        }
    }
}
