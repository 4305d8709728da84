/*
 * Holds the title and logo views of one card in the horizontal topic strip and fills them from an
 * ArticleItem. The title goes through PayTipsUtilsKt.payTips with the pay label text and the label
 * size and corner radius taken from resources. The logo is loaded through GlideUtils with rounded
 * corners.
 */
package com.ixnevex.newsmodule.adaptor.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.views.GlideRoundTransform;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class HorionalTopicItemHolder extends RecyclerView.ViewHolder {
    TextView itemTitle;
    ImageView itemLogo;

    public HorionalTopicItemHolder(View itemView) {
        super(itemView);
        itemTitle = itemView.findViewById(R.id.itemTitle);
        itemLogo = itemView.findViewById(R.id.itemLogo);
        // Clears the logo's background to color 0, which is fully transparent, so that only the
        // loaded image or its placeholder shows.
        itemLogo.setBackgroundColor(0);
    }

    public void setData(ArticleItem articleItem) {

        PayTipsUtilsKt.payTips(itemTitle,itemView.getResources().getText(R.string.pay_a_pei),articleItem,
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        // The logo is reloaded on every bind because a recycled holder may have shown another
        // item. The app's default load drawable is passed as the placeholder, together with a
        // round transform of 12.
        GlideUtils.loadUrl(articleItem.getLogo(),itemLogo,null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),false,false,new GlideRoundTransform(itemView.getContext(),12.0F));
    }
}
