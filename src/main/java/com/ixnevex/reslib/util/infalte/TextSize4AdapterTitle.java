/*
 * textSize attribute that scales a TextView by the stored font preference. The base size comes
 * from the referenced dimension, else the literal attribute value, else the view's current size.
 * The first base size is remembered, so later updates scale the original instead of compounding.
 * For example, 20 px with XLARGE gives 25.6 px every time, not 32.77 px on the second pass.
 */
package com.ixnevex.reslib.util.infalte;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.factory2.model.TextSize;
import com.google.android.factory2.utils.FactoryTools;

public class TextSize4AdapterTitle extends TextSize {
    float orginTextSize = 0;

    @Override
    public void updateAttribute(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            float textSize;

            if (getAttributeRefResId() > 0) {
                textSize = view.getResources().getDimensionPixelSize(getAttributeRefResId());
            } else {
                if (TextUtils.isEmpty(getAttributeValue())) {
                    textSize = textView.getTextSize();
                } else {
                    textSize = FactoryTools.getDimenType2PxValue(view.getContext(), getAttributeValue());
                }
            }
            // Stays 0 if the first resolved size was 0, so the next update tries again.
            if (orginTextSize == 0) {
                orginTextSize = textSize;
            }
            if (orginTextSize > 0) {
                ImgTxtNewsFontControl.TYPE typePercent = ImgTxtNewsFontControl.getWebViewFontSize(view.getContext());
                int zoomPercent = typePercent.getZoomPercent();
                float newSize = orginTextSize * (zoomPercent / 100F);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
            }
        }
    }
}
