/*
 * Binds a topic item into a row that holds an image block and a text block inside one
 * LinearLayout. Style 1 and any other style differ only in which block comes first. The
 * constructor looks up the child views once. setExtraStyle1and2NewsItemData shows the row, sets a
 * bold title with the pay label, loads the guide image and fills in the summary. It then reorders
 * the two blocks in place, so a recycled row keeps the order its last bind left and is moved only
 * when that order is wrong.
 */
package com.ixnevex.newsmodule.adaptor.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseExtraStyleViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class TopicNewsExtraStyle1and2Holder extends BaseExtraStyleViewHolder {
    public LinearLayout contentView;
    public View imgLayout;
    public NetImageViewX guideImg;
    public View txtLayout;
    public TextView newsTitile;
    public TextView newsDescription;

    public TopicNewsExtraStyle1and2Holder(View mNewsContainer) {
        super(mNewsContainer);
        contentView = (LinearLayout) Utility.findViewById(mNewsContainer, R.id.contentView);
        imgLayout = mNewsContainer.findViewById(R.id.imgLayout);
        guideImg = (NetImageViewX) mNewsContainer.findViewById(R.id.guideImg);

        txtLayout = mNewsContainer.findViewById(R.id.txtLayout);
        newsTitile = (TextView) mNewsContainer.findViewById(R.id.newsTitile);

        newsDescription = (TextView) mNewsContainer.findViewById(R.id.newsDescription);
    }

    public void setExtraStyle1and2NewsItemData(ViewGroup convertView, ArticleItem articleItem, int style) {

        // The row and its image block are forced visible on each bind, whatever state a previous
        // bind left them in.
        convertView.setVisibility(View.VISIBLE);
        imgLayout.setVisibility(View.VISIBLE);

        PayTipsUtilsKt.payTips(newsTitile,itemView.getResources().getText(R.string.pay_a_pei),articleItem,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        newsTitile.getPaint().setFakeBoldText(true);

        // The placeholder background and drawable are assigned on every bind, before setDefaultRes
        // and load, since the holder is reused across items.
        guideImg.defaultBackGroundResId = R.drawable.defaultloading_rectbg;
        guideImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        guideImg.setDefaultRes();
        guideImg.load(articleItem.getLogo());

        newsDescription.setText(articleItem.getSummary());
        // Style 1 puts the image first. If the image block is not child 0, the text block is moved
        // to the end, so the order [txt, img] becomes [img, txt].
        if (style == 1) {
            if (!imgLayout.equals(contentView.getChildAt(0))) {
                contentView.removeView(txtLayout);
                contentView.addView(txtLayout, contentView.getChildCount());
            }
        } else {
            // Any other style puts the text first. If the image block is child 0, it is moved to
            // the end, turning [img, txt] into [txt, img]; a row already in that order is left
            // untouched.
            if (imgLayout.equals(contentView.getChildAt(0))) {
                contentView.removeView(imgLayout);
                contentView.addView(imgLayout, contentView.getChildCount());
            }
        }

    }
}
