/*
 * Supplies attribute handlers for the layout inflation factory. When the current language code
 * matches the language_jx resource it returns null for every attribute. Otherwise textSize gets a
 * TextSize4AdpatorTitle, which scales text by the saved article size, and every other attribute
 * name goes to the superclass.
 */
package com.ixnevex.appfactory.utils;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.google.android.factory2.model.Attribute;
import com.google.android.factory2.model.IAttribute;
import com.google.android.factory2.view.layoutInflate.Factory2Impl;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.R;

/**
 * 布局属性解析，textSize 属性交给 TextSize4AdpatorTitle 处理
 */
public class InflateFactory2Impl extends Factory2Impl {
    AppCompatActivity activity;
    public InflateFactory2Impl(@NonNull AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public IAttribute createAttribute(String attr) {
        // This check runs before the textSize check, so under this language even textSize gets no
        // handler.
        if (Utility.checkLanguageCodeEquals(activity.getResources().getString(R.string.language_jx), activity)) {
            return null;
        }

        if (Attribute.AttributeNameEnum.textSize.toString().equals(attr)) {
            return new TextSize4AdpatorTitle();
        }
        return super.createAttribute(attr);
    }

    @Override
    public void destory() {
        // Drops the activity reference before the superclass tears down, so the factory does not
        // keep the activity alive.
        this.activity = null;
        super.destory();
    }
}
