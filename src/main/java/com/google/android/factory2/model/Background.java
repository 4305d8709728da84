package com.google.android.factory2.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

/**
 * 设置View背景属性
 */
public class Background extends Attribute {
    @Override
    public void updateAttribute(View view) {
        // A resource reference wins over a plain colour value such as "#ff0000".
        if (getAttributeRefResId() > 0) {
            view.setBackgroundResource(getAttributeRefResId());
        } else if (!TextUtils.isEmpty(getAttributeValue()) && getAttributeValue().startsWith("#")) {
            view.setBackgroundColor(Color.parseColor(getAttributeValue()));
        }
    }
}
