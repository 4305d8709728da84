/*
 * Binds an article to a row made of a single image plus a type logo. The image height is a fixed
 * fraction of the screen width, and only the first image path is loaded. For three type codes, the
 * logo shows a matching drawable tinted with the server's main color; for any other type it is
 * hidden.
 */
package com.ixnevex.newsmodule.adaptor.cmsfieldstyle;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * Row holder for the image-only custom style; setCMSStyleItemData calls inflate() before using
 * mImageView and typeLogo.
 */
public class CMSFieldOnlyImgTag extends BaseCMSStyleTag implements CMSStyleItemHandle {
    public ImageView mImageView;
    public ImageView typeLogo;

    public CMSFieldOnlyImgTag(View v) {
        super(v);
    }

    @Override
    public void setCMSStyleItemData(ArticleItem articleItem) {
        inflate();
        // Height is screen width / 4.5; for a 1080 px wide screen the image is 240 px tall, and
        // the width is left to the layout.
        int screenPixelsWidth = view.getResources().getDisplayMetrics().widthPixels;
        float radiusType = 4.5f;
        //计算一张图片展示的高度
        int imageHeight = (int) (screenPixelsWidth / radiusType);
        mImageView.getLayoutParams().height = imageHeight;
        mImageView.requestLayout();
        //图片
        if (articleItem.getCmsCustomStyle().getImgPath().size() > 0) {
            String imgUrl = articleItem.getCmsCustomStyle().getImgPath().get(0);
            GlideUtils.loadUrl(imgUrl,mImageView,null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        }
        // Each matching branch sets the drawable, then reads it back to tint it with the main
        // color. The else branch hides the logo so a rebound row does not keep a previous one.
        int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(view.getContext()).getMainColor();
        // 8: 专题, 16: 活动, 18: 直播
        if (articleItem.getType() == 8) {
            typeLogo.setImageResource(R.drawable.cms_topic);
            Drawable drawable = typeLogo.getDrawable();
            drawable = Utility.tintDrawable(mainColor,drawable);
            typeLogo.setImageDrawable(drawable);
            typeLogo.setVisibility(View.VISIBLE);
        } else if (articleItem.getType() == 16) {
            typeLogo.setImageResource(R.drawable.cms_activity);
            Drawable drawable = typeLogo.getDrawable();
            drawable = Utility.tintDrawable(mainColor,drawable);
            typeLogo.setImageDrawable(drawable);
            typeLogo.setVisibility(View.VISIBLE);
        } else if(articleItem.getType() == 18){
            typeLogo.setImageResource(R.drawable.cms_liveshow);
            Drawable drawable = typeLogo.getDrawable();
            drawable = Utility.tintDrawable(mainColor,drawable);
            typeLogo.setImageDrawable(drawable);
            typeLogo.setVisibility(View.VISIBLE);
        }else {
            typeLogo.setVisibility(View.GONE);

        }
    }

    /**
     * Looks up the image and logo views that setCMSStyleItemData writes to.
     */
    @Override
    public void getView() {
        mImageView = Utility.findViewById(view, R.id.onlyImageView);
        typeLogo = Utility.findViewById(view, R.id.typeLogo);
    }
}
