/*
 * Applies a textSize attribute to a TextView, preferring a resolved resource id over parsing the
 * raw value. Only a positive pixel size is applied.
 */
package com.google.android.factory2.model;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.factory2.utils.FactoryTools;

/**
 * 设置TextView大小属性
 */
public class TextSize extends Attribute {
    @Override
    public void updateAttribute(View inflater) {
        if (inflater instanceof TextView) {
            TextView textView = ((TextView) inflater);
            float textSize = 0;
            // 如果属性值是另一个属性的引用
            if (getAttributeRefResId() > 0) {
                // getDimensionPixelSize converts the dimen to whole pixels, which is why the text
                // size is set in COMPLEX_UNIT_PX below.
                textSize = inflater.getResources().getDimensionPixelSize(getAttributeRefResId());
            }
            // 如果是数值
            else if (!TextUtils.isEmpty(getAttributeValue())) {
                textSize = FactoryTools.getDimenType2PxValue(inflater.getContext(), getAttributeValue());
            }

            // If neither source gives a positive size, the TextView keeps its current text size.
            // Views that are not TextViews are ignored.
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

        }
    }

}
