package com.google.android.factory2.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.factory2.utils.FactoryTools;

/**
 * 设置View的padding与layout_margin属性，由属性名区分
 */
public class LayoutParam extends Attribute {
    @Override
    public void updateAttribute(View view) {
        int size = -1;
        if (getAttributeRefResId() > 0) {
            size = view.getResources().getDimensionPixelSize(getAttributeRefResId());
        } else if (!TextUtils.isEmpty(getAttributeValue())) {
            size = (int) FactoryTools.getDimenType2PxValue(view.getContext(), getAttributeValue());
        }
        if (size < 0) {
            return;
        }
        if (AttributeNameEnum.padding.name().equals(getAttributeName())) {
            view.setPadding(size, size, size, size);
        } else if (AttributeNameEnum.layout_margin.name().equals(getAttributeName())
                && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // Layout params are set only after the view is created, so margins apply on updateView.
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(size, size, size, size);
            view.requestLayout();
        }
    }
}
