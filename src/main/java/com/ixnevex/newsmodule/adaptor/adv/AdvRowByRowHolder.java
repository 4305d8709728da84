/*
 * Shows an ad as a title plus a row of three image slots, each wrapped in a RowItemHolder found by
 * id in the item layout. setItemAdvData fills the title from the ad result. For each slot it then
 * sets placeholders, makes the image square once its width is known, and loads the image of the
 * same index from the ad's image array, or an empty URL when the array is shorter. The ArticleItem
 * passed alongside is kept so that ClickListener can read its extend field when reporting a click.
 */
package com.ixnevex.newsmodule.adaptor.adv;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.pelrelia.admode.IAdResultItem;
import com.ixnevex.appfactory.utils.AfpStaticsUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.afpadv.AfpAdvResult;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 横排的三个小图广告条目
 */

public class AdvRowByRowHolder extends BaseViewHolder {
    TextView titleFuck;//广告标题
    RowItemHolder item1;
    RowItemHolder item2;
    RowItemHolder item3;
    IAdResultItem creatives;
    ClickListener[] listeners = new ClickListener[3];
    /**
     * Article backing the row. ClickListener casts its extend field to AfpAdvResult, so
     * setItemAdvData must set it before any click.
     */
    ArticleItem item;

    public AdvRowByRowHolder(View itemView) {
        super(itemView);
        titleFuck = (TextView) itemView.findViewById(R.id.titleFuck);

        item1 = new RowItemHolder(itemView.findViewById(R.id.item1));
        item2 = new RowItemHolder(itemView.findViewById(R.id.item2));
        item3 = new RowItemHolder(itemView.findViewById(R.id.item3));


    }

    public void setItemAdvData(IAdResultItem item, ArticleItem ai) {

        this.item = ai;
        this.creatives = item;
        titleFuck.setText(item.getAdTitle());

        // Here item is the IAdResultItem parameter, which hides the field of the same name, so
        // getImages below reads the ad result's images, not the ArticleItem's.
        final RowItemHolder[] holder = {item1, item2, item3};
        for (int i = 0; i < holder.length; i++) {
            final NetImageViewX itemImageViewX = holder[i].advImg;
            itemImageViewX.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(itemView.getContext());
            itemImageViewX.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            if (itemImageViewX.getMeasuredWidth() > 0) {
                resizeItemImage(itemImageViewX);
            } else {
                itemImageViewX.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // This listener stays registered until a pass sees a non-zero width, so
                        // the resize never runs on a zero size. Returning true lets every frame
                        // draw.
                        if (itemImageViewX.getMeasuredWidth() > 0) {
                            itemImageViewX.getViewTreeObserver().removeOnPreDrawListener(this);
                            resizeItemImage(itemImageViewX);
                        }
                        return true;
                    }
                });
            }
            itemImageViewX.setDefaultRes();
            // With two images, slots 0 and 1 load them, while slot 2 loads an empty URL and clears
            // its caption.
            if (i < item.getImages().length) {
                itemImageViewX.load(item.getImages()[i]);
            } else {
                itemImageViewX.load("");
                holder[i].advTitle.setText("");
            }

            // Captions end up hidden for every slot, whatever text was set above.
            holder[i].advTitle.setVisibility(View.GONE);

        }
    }

    protected void resizeItemImage(NetImageViewX itemImageViewX) {
        ViewGroup.LayoutParams layoutParams = itemImageViewX.getLayoutParams();
        //单位 PX
        int imageSize = rootView.getResources().getDimensionPixelOffset(R.dimen.group_image_divider_size);
        int ListStyleHorPadding = rootView.getResources().getDimensionPixelOffset(R.dimen.appfactory_liststyle_marginlr);
        int width = rootView.getResources().getDisplayMetrics().widthPixels;
        int realWidth = width - imageSize * 2 - ListStyleHorPadding * 2;
        int itemImagewidth = realWidth / 3;
        // The height copies the measured width so each slot is square; 240 px wide gives 240 px
        // tall. requestLayout and postInvalidate on the root make the new height take effect and
        // redraw.
        layoutParams.height = itemImageViewX.getMeasuredWidth();
        itemImageViewX.setLayoutParams(layoutParams);
        itemImageViewX.requestLayout();
        rootView.postInvalidate();
    }


    /**
     * Holds the image and caption views of one slot, looked up by the same ids inside each slot's
     * own subtree.
     */
    class RowItemHolder extends BaseViewHolder {

        NetImageViewX advImg;
        TextView advTitle;

        public RowItemHolder(View itemView) {
            super(itemView);
            advImg = (NetImageViewX) Utility.findViewById(itemView, R.id.advImg);
            advTitle = (TextView) Utility.findViewById(itemView, R.id.advTitle);

        }


    }

    class ClickListener implements View.OnClickListener {
        int index;

        public IAdResultItem adMedia;

        @Override
        public void onClick(View view) {

            // With no ad result set, a click does nothing. Otherwise a fresh ADV_ITEM article is
            // built from the ad's title and jump URL, the click is reported using the outer row's
            // article, and the new article is opened with an empty catalog.
            if (adMedia != null) {
                ArticleItem item = new ArticleItem();
                item.setTitle(adMedia.getAdTitle());
                item.setType(NewsType.ADV_ITEM);
                item.setUrl(adMedia.getClickJumpUrl());
                AfpAdvResult result = (AfpAdvResult) AdvRowByRowHolder.this.item.getExtendField();
                AfpStaticsUtils.clickStatics(result);
                NewsItemClickUtils.OpenItemNewsHandle(AdvRowByRowHolder.this.getContext(), NewsType.ADV_ITEM, item, new CatalogItem());
            }
        }
    }
}
