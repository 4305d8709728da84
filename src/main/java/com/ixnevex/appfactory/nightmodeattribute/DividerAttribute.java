/*
 * Sets the divider of a ListView for the current day or night mode, and ignores every other kind
 * of view. The drawable comes from the resource id, else from a parsed color string, else from the
 * view's current background. It becomes the divider only when the attribute name is the night
 * divider name in night mode, or the normal divider name otherwise.
 */
package com.ixnevex.appfactory.nightmodeattribute;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.android.factory2.model.Attribute;

/**
 * 对listview分割线的收集Attribute
 */

public class DividerAttribute extends Attribute {
    @Override
    public void updateAttribute(View view) {
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            Drawable drawable;
            if (getAttributeRefResId() > 0) {
                drawable = ContextCompat.getDrawable(view.getContext(), getAttributeRefResId());
            }
            else if (!TextUtils.isEmpty(getAttributeValue())) {
                drawable = new ColorDrawable(Color.parseColor(getAttributeValue()));
            }
            else {
                // The fallback reads the view's background drawable; if that is null, the null
                // checks below leave the divider untouched in both modes.
                drawable = view.getBackground();
            }
            if (NightModeStatus.isNightMode) {
                //设置夜间模式下的分割线资源
                if (drawable != null && NightModeEnum.sb_night_listDivider.equals(getAttributeName())) {
                    listView.setDivider(drawable);
                }
            }
            else {
                //设置普通模式下的分割线资源
                if (drawable != null && NightModeEnum.divider.equals(getAttributeName())) {
                    listView.setDivider(drawable);
                }
            }
        }

    }
}
