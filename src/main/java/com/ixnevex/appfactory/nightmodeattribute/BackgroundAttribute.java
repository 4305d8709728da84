/*
 * Sets a view's background for the current day or night mode. After the base Background update, a
 * drawable is taken from the resource id, else from a parsed color string, else from the view's
 * current background. It is applied only if the attribute name is the night background name in
 * night mode, or the normal background name otherwise.
 */
package com.ixnevex.appfactory.nightmodeattribute;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.android.factory2.model.Attribute;
import com.google.android.factory2.model.Background;

/**
 * 背景资源收集属性(文字除外)
 */
public class BackgroundAttribute extends Background {
    @Override
    public void updateAttribute(View view) {
        super.updateAttribute(view);
        Drawable drawable;
        // A positive resource id wins over the literal value; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, such as one without the leading
        // #.
        if (getAttributeRefResId() > 0) {
            drawable = ContextCompat.getDrawable(view.getContext(), getAttributeRefResId());
        }
        else if (!TextUtils.isEmpty(getAttributeValue())) {
            drawable = new ColorDrawable(Color.parseColor(getAttributeValue()));
        }
        else {
            drawable = view.getBackground();
        }
        if (NightModeStatus.isNightMode) {
            //设置夜间模式下的背景资源
            if (drawable != null && NightModeEnum.sb_night_bg.equals(getAttributeName())) {
                view.setBackground(drawable);
            }
        }
        else {
            //设置普通模式下的背景资源
            if (drawable != null && Attribute.AttributeNameEnum.background.equals(getAttributeName())) {
                view.setBackground(drawable);
            }
        }
    }
}
