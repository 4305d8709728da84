/*
 * Binds one ad result to a layout with a small image beside its title, placing the image left or
 * right according to the server configuration. The title, placeholders and image load come first.
 * Then a content_list value equal to "1" selects a left image, and any other value, null included,
 * selects a right image.
 */
package com.ixnevex.newsmodule.adaptor.adv;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelia.admode.IAdResultItem;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 小图加描述的形式 一般是左图右描述，或者 左描述右图的形式
 */

public class AdvSmallImgWithDesHolder extends BaseViewHolder {
    NetImageViewX advImg;//广告图标
    TextView advLabel;//广告标签
    TextView advTitile;//广告标题
    View txtLayout;
    View imgLayout;

    public AdvSmallImgWithDesHolder(View itemView) {
        super(itemView);

        advImg = (NetImageViewX) Utility.findViewById(itemView, R.id.advImg);
        advTitile = (TextView) Utility.findViewById(itemView, R.id.advTitile);
        advLabel = (TextView) Utility.findViewById(itemView, R.id.advLabel);
        txtLayout = Utility.findViewById(itemView, R.id.txtLayout);
        imgLayout = Utility.findViewById(itemView, R.id.imgLayout);
    }

    public void setItemAdvData(IAdResultItem item) {
        advTitile.setText(item.getAdTitle());
        advImg.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(itemView.getContext());
        advImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        advImg.setDefaultRes();
        advImg.load(item.getSrcUrl());

        boolean leftImg = false;
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getContent_list())) {
            leftImg = true;
        } else {
            leftImg = false;
        }
        setImageDirection(leftImg);
    }

    /**
     * Rewrites the RelativeLayout rules of both containers in place. Because holders are rebound,
     * each branch first removes the rules of the opposite side, so a row that switches sides does
     * not keep anchors from its previous placement.
     */
    protected final void setImageDirection(boolean leftImg) {
        RelativeLayout.LayoutParams ilp = (RelativeLayout.LayoutParams) imgLayout.getLayoutParams();//图片
        RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) txtLayout.getLayoutParams();//文字
        Resources resources = itemView.getResources();
        int pd = resources.getDimensionPixelSize(R.dimen.dime_eight);
        if (leftImg) {
            //左边是图片，右边是文字
            ilp.alignWithParent = true;
            ilp.addRule(RelativeLayout.ALIGN_PARENT_START);
            ilp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            ilp.removeRule(RelativeLayout.END_OF);

            tlp.removeRule(RelativeLayout.START_OF);
            // getRules is indexed by verb and 0 means no anchor, so the anchor to imgLayout is
            // added only when it is absent.
            if (tlp.getRules()[RelativeLayout.END_OF] == 0) {
                tlp.addRule(RelativeLayout.END_OF, R.id.imgLayout);
            }
            // The eight-unit gap goes on whichever container sits second from the start edge: the
            // text in this branch, the image in the other.
            tlp.setMarginStart(pd);
            ilp.setMarginStart(0);

        } else {
            //右边是图片左边是文字
            ilp.alignWithParent = true;
            ilp.addRule(RelativeLayout.ALIGN_PARENT_END);
            ilp.removeRule(RelativeLayout.END_OF);
            ilp.removeRule(RelativeLayout.ALIGN_PARENT_START);

            tlp.removeRule(RelativeLayout.END_OF);
            if (tlp.getRules()[RelativeLayout.START_OF] == 0) {
                tlp.addRule(RelativeLayout.START_OF, R.id.imgLayout);
            }
            tlp.setMarginStart(0);
            ilp.setMarginStart(pd);
        }

        // Reassigning the params makes both views lay out again with the changed rules.
        txtLayout.setLayoutParams(tlp);
        imgLayout.setLayoutParams(ilp);
    }
}
