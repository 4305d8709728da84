/*
 * Handles the textSize attribute by scaling a TextView's size with the zoom percent saved through
 * ImgTxtNewsFontControl. It ignores views that are not TextViews.
 */
package com.ixnevex.appfactory.utils;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.factory2.model.TextSize;
import com.google.android.factory2.utils.FactoryTools;

/**
 * 图文详情页字体大小控制相关，一个TextSize属性对应。放于InflateFactory2Impl中解析
 */
public class TextSize4AdpatorTitle extends TextSize{
    /**
     * The first size resolved is cached, so each later update scales from that base instead of
     * compounding the previous zoom.
     */
    float orginTextSize=0;
    @Override
    public void updateAttribute(View view) {
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            float textSize;
            // Resolution order is the referenced dimension resource, then the literal attribute
            // value, then the view's current size.
            if (getAttributeRefResId() > 0) {
                textSize = view.getResources().getDimensionPixelSize(getAttributeRefResId());
            } else if (!TextUtils.isEmpty(getAttributeValue())) {
                textSize = FactoryTools.getDimenType2PxValue(view.getContext(), getAttributeValue());
            } else {
                textSize = textView.getTextSize();
            }

            if(orginTextSize==0)
                orginTextSize=textSize;

            // A base size that is not positive leaves the view unchanged.
            if(orginTextSize<=0)
                return;
            ImgTxtNewsFontControl.TYPE webViewFontSize = ImgTxtNewsFontControl.getWebViewFontSize(view.getContext());
            // For example, a 20px base with LARGE (112) becomes 22.4px.
            textSize=orginTextSize*(webViewFontSize.getZoomPercent()/100f);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        }

    }
}
