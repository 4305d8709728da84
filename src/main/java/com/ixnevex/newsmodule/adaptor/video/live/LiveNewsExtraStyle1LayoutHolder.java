package com.ixnevex.newsmodule.adaptor.video.live;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;

/**
 * 直播列表 tab 样式的一格：封面与标题（布局 aappfactory_itemliststyle_extraliveliststyle1）。
 */
public class LiveNewsExtraStyle1LayoutHolder extends BaseViewHolder {
    public final NetImageViewX guideImg;
    public final TextView title;

    public LiveNewsExtraStyle1LayoutHolder(View itemView) {
        super(itemView);
        guideImg = Utility.findViewById(itemView, R.id.guideImg);
        title = Utility.findViewById(itemView, R.id.title);
    }

    public void setExtraLiveStyleItemData(ArticleItem item) {
        rootView.setTag(item);
        if (item == null) {
            return;
        }
        title.setText(item.getTitle());
        guideImg.load(item.getLogo());
    }
}
