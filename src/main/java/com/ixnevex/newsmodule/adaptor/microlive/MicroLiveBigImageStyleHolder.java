/*
 * Binds the big-image form of a micro live row: a title with a pay label, a logo image, a count
 * text, a type icon and a share button. The constructor styles the join button once, giving it a
 * rounded background in the theme color. setData stores the current item on the share view, so the
 * click handler can open the share popup for the item that row shows at that moment.
 */
package com.ixnevex.newsmodule.adaptor.microlive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.ViewHolderBase;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 *
 * 大图模式微直播的ViewHolder
 *
 */
public class MicroLiveBigImageStyleHolder extends ViewHolderBase implements View.OnClickListener {

    /**
     * These field initializers run right after the super constructor returns, so the views are
     * already found when the constructor body attaches the click listener.
     */
    TextView title = findViewById(R.id.title);
    ImageView logo = findViewById(R.id.logo);
    ImageView typeLogo = findViewById(R.id.typeLogo);
    TextView jointTalk = findViewById(R.id.jointTalk);
    TextView viewCount = findViewById(R.id.viewCount);
    View share = findViewById(R.id.share);

    public MicroLiveBigImageStyleHolder(View itemView) {
        super(itemView);
        share.setOnClickListener(this);

        final Context context = itemView.getContext();
        final int radius = context.getResources().getDimensionPixelSize(R.dimen.defaultloading_roundradius);
        final int themeColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
        jointTalk.setBackground(generateRoundShapeDrawable(radius, themeColor));
        // When the main color is anything other than -1, the join text is white. For -1 it uses
        // the navigation selected color string, and it stays gray if parsing throws.
        if (themeColor != -1) {
            jointTalk.setTextColor(Color.WHITE);
        } else {
            int textColor = Color.GRAY;
            try {
                textColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_color());
            } catch (Exception e) {
            }
            jointTalk.setTextColor(textColor);
        }
    }

    @Override
    public void onClick(View v) {
        // The item comes from the share view's tag, set in setData; if there is none, the click
        // does nothing.
        ArticleItem articleItem = (ArticleItem) v.getTag(R.id.tagSaveId);
        if (articleItem != null) {
            // The row's context must be an Activity, since its window's decor view is passed to
            // the share popup.
            Activity context = (Activity) itemView.getContext();
            // The popup gets a new, empty CatalogItem and two false flags.
            ShareGridPopUtils.show(itemView.getContext(), articleItem, new CatalogItem(), false, false, context.getWindow().getDecorView());
        }
    }

    public void setData(ArticleItem articleItem) {
        share.setTag(R.id.tagSaveId, articleItem);
        PayTipsUtilsKt.payTips(title, itemView.getResources().getText(R.string.pay_a_pei), articleItem, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        // The comment count is shown as a string in this view.
        viewCount.setText("" + articleItem.getCommentCount());
        GlideUtils.loadUrl(articleItem.getLogo(), logo, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());

        final Context context = itemView.getContext();
        int themeColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();

        if (themeColor == -1) {
            try {
                final String colorStr = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getNavigate_show_selected_color();
                final int color = Color.parseColor(colorStr);
                themeColor = color;
            } catch (Exception e) {
            }

        }
        // The type icon is the same drawable for every item and is always visible.
        typeLogo.setImageResource(R.drawable.fuck_topic_fuck);
        typeLogo.setVisibility(View.VISIBLE);
    }
}
