/*
 * Binds a grid-style item showing the author's name, a round bordered avatar and the poster of the
 * dynamic's first video. On the first pre-draw after binding, the whole item and its image are
 * resized to the measured width and a height derived from a fixed ratio. The poster is loaded
 * through Glide with this holder as the listener, and only a successful load switches the image to
 * center crop.
 */
package com.lanmelor.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.model.listitem.LanmeLorListItem;

public class LanmeLorVideoStyleHolder extends RecyclerView.ViewHolder implements ViewTreeObserver.OnPreDrawListener, GlideUtils.GlideLoadListener {
    protected TextView userName;
    protected ImageView itemImage;
    protected CircularImageViewX userIcon;

    public LanmeLorVideoStyleHolder(View itemView) {
        super(itemView);
        userName = (TextView) itemView.findViewById(R.id.userName);
        itemImage = (ImageView) itemView.findViewById(R.id.itemImage);
        userIcon = (CircularImageViewX) itemView.findViewById(R.id.userIcon);
        userIcon.setHasBorder(true);
        userIcon.setBorderColor(Color.WHITE);
        userIcon.setBorderWidth(itemView.getResources().getDimensionPixelOffset(R.dimen.dimen0_75));
        itemImage.setBackgroundColor(AppFactoryGlobalConfig.getDefaultImagLoadBackground());
    }

    public void setData(LanmeLorListItem lanmeLorListItem) {
        // Registered on each bind; onPreDraw removes it so the resize runs once per bind.
        itemView.getViewTreeObserver().addOnPreDrawListener(this);
        userName.setText(lanmeLorListItem.getUserNickName());
        userIcon.defaultBackGroundColor = 0;
        userIcon.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        userIcon.load(lanmeLorListItem.getUserImage());
        String poster = null;
        try {
            // The video list is checked for null and empty; a null DynamicContentDto throws and is
            // caught, leaving poster null so the default drawable is loaded.
            if(lanmeLorListItem.getDynamicContentDto().getDynamicVideoDtoList()!=null
                    &&lanmeLorListItem.getDynamicContentDto().getDynamicVideoDtoList().size()>0)
            poster = lanmeLorListItem.getDynamicContentDto().getDynamicVideoDtoList().get(0).getPoster();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlideUtils.loadUrl(poster, itemImage, this, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
    }


    @Override
    public boolean onPreDraw() {
        itemView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Height is width divided by this ratio, so the item is taller than it is wide; a measured
        // width of 540 gives 540 / 0.56041664 ≈ 963.6, cast to 963.
        float aspect = 0.56041664F;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = itemView.getMeasuredWidth();
        layoutParams.height = (int) (itemView.getMeasuredWidth() / aspect);
        itemView.setLayoutParams(layoutParams);
        // The image's params are changed in place without a separate layout request; they take
        // effect with the item's setLayoutParams call above.
        itemImage.getLayoutParams().width = layoutParams.width;
        itemImage.getLayoutParams().height = layoutParams.height;
        return true;
    }

    @Override
    public void success(Drawable resource) {
    }

    @Override
    public void failed() {

    }

    @Override
    public void success() {
        itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemImage.requestLayout();
    }

}
