/*
 * Sets a TextView's text color for the current day or night mode, and ignores other views. The
 * color comes from the resource id, else from a parsed color string, else from the view's current
 * text color. It is written only when the attribute name is the night text color name in night
 * mode, or the normal text color name otherwise.
 */
package com.ixnevex.appfactory.nightmodeattribute;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.factory2.model.Attribute;

/**
 * textcolor属性收集
 */
public class TextColorAttribute extends Attribute {
    @Override
    public void updateAttribute(View view) {

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int color;
            if (getAttributeRefResId() > 0) {
                color = view.getResources().getColor(getAttributeRefResId());
            }
            else if (!TextUtils.isEmpty(getAttributeValue())) {
                color = Color.parseColor(getAttributeValue());
            }
            else {
                // With no resource id or value, a matching name just writes back the color the
                // view already shows.
                color = textView.getCurrentTextColor();
            }
            if (NightModeStatus.isNightMode) {
                //设置夜间模式下的文字颜色
                if (NightModeEnum.sb_night_textColor.equals(getAttributeName())) {
                    textView.setTextColor(color);
                }
            }
            else {
                //设置普通模式下的文字颜色
                if (NightModeEnum.textColor.equals(getAttributeName())) {
                    textView.setTextColor(color);
                }
            }
        }
    }
}
