/*
 * Shows only the article's slide picture, keeping the image view's height at 36:13 of its width.
 * Sizing happens now if the view is measured, otherwise at the next pre-draw, and the picture
 * loads through GlideUtils with the default placeholder.
 */
package com.ixnevex.newsmodule.adaptor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ActivityStyle4ViewHolder extends BaseStyleViewHolder {
    public ImageView itemIcon;
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public ActivityStyle4ViewHolder(View itemView) {
        super(itemView);
        itemIcon = (ImageView) Utility.findViewById(itemView, R.id.itemIcon);
    }

    public void setData(ArticleItem articleItem) {
        // The width is 0 before the first layout pass, so the resize waits for the next pre-draw.
        int width = itemIcon.getMeasuredWidth();
        if (width > 0) {
            resizeImgLayout(width);
        } else {
            itemIcon.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // 监听移除，重要，不能缺少，否则会造成死循坏
                    itemIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = itemIcon.getMeasuredWidth();
                    resizeImgLayout(width);
                    // Returning true lets the current frame draw with the new height.
                    return true;
                }
            });
        }
        GlideUtils.loadUrl(articleItem.getSlidePic(), itemIcon, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
    }


    /**
     * 按固定宽高比(36:13)调整图片区域的高度
     *
     * @param w
     */
    protected void resizeImgLayout(int w) {
        float aw = 36;
        float ah = 13;
        ViewGroup.LayoutParams lp = itemIcon.getLayoutParams();
        // Height is width divided by 36/13, truncated; for example width 1000 gives 361.
        lp.height = (int) (w / (aw / ah));
        itemIcon.setLayoutParams(lp);
        itemIcon.postInvalidate();
    }
}
