/*
 * Fills one featured-grid cell: a pay label on the title, a duration text shown only for type 5
 * articles, an image box whose height is derived from its measured width, and a rounded image
 * loaded from the article's list picture or logo. The height is set at once when the box already
 * has a width; otherwise it is set in a one-shot pre-draw listener after layout has measured the
 * box.
 */
package com.ixnevex.newsmodule.adaptor.jinghua;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.views.GlideRoundTransform;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.ViewHolderBase;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class JingHuaGridItemViewHolder extends ViewHolderBase {
    public View imgLayout;
    public TextView videoDurationTxt;
    public TextView newsTitile;
    public ImageView guideImg;

    public JingHuaGridItemViewHolder(View itemRoot) {
        super(itemRoot);
        imgLayout = itemRoot.findViewById(R.id.imgLayout);
        videoDurationTxt = (TextView) itemRoot.findViewById(R.id.videoDurationTxt);
        newsTitile = (TextView) itemRoot.findViewById(R.id.newsTitile);
        guideImg = (ImageView) itemRoot.findViewById(R.id.guideImg);
    }


    public void setGridItemData(ArticleItem gridItem) {
        PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei),
            gridItem, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
            itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        // Type 5 shows prop4 as the duration, but an empty or null prop4 hides the view again;
        // every other type hides it.
        if (5 == gridItem.getType()) {
            videoDurationTxt.setVisibility(View.VISIBLE);
            videoDurationTxt.setText(gridItem.getProp4());
            if(TextUtils.isEmpty(gridItem.getProp4())){
                videoDurationTxt.setVisibility(View.GONE);
            }
        }else{
            videoDurationTxt.setVisibility(View.GONE);
        }
        // The height is the width divided by 1.4925373 and truncated to an int; for example, a 150
        // px width gives 100.5, so the height becomes 100 px.
        final int width = imgLayout.getMeasuredWidth();
        if (width > 0) {
            ViewGroup.LayoutParams lp = imgLayout.getLayoutParams();
            lp.height = (int) (width / 1.4925373F);
            imgLayout.setLayoutParams(lp);
            imgLayout.postInvalidate();
        } else {
            // 尚未测量时，等首次绘制前再按宽度计算图片高度
            guideImg.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        guideImg.getViewTreeObserver().removeOnPreDrawListener(this);

                        final int width = imgLayout.getMeasuredWidth();
                        ViewGroup.LayoutParams lp = imgLayout.getLayoutParams();
                        lp.height = (int) (width / 1.4925373F);

                        imgLayout.setLayoutParams(lp);
                        imgLayout.postInvalidate();
                        return true;
                    }
                });
        }

        // The default background sits behind the image, so the cell is not blank while the picture
        // loads.
        guideImg.setBackgroundResource(DefaultBgUtil.getDefaultImageBg(itemView.getContext()));
        final String imgPath;
        // ACTIVITY articles use their list picture; every other type uses the logo.
        if (NewsType.ACTIVITY == gridItem.getType()) {
            imgPath = gridItem.getListPic();
        }
        else {
            imgPath = gridItem.getLogo();
        }
        // The image loads with the config's default loading drawable and a rounded-corner
        // transform whose radius is the defaultloading_roundradius dimension.
        GlideUtils.loadUrl(imgPath, guideImg, null,
            AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, false,
            new GlideRoundTransform(itemView.getContext(),
                itemView.getContext().getResources().getDimension(R.dimen.defaultloading_roundradius)));



    }
}
