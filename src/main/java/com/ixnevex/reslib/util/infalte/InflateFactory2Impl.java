/*
 * Layout-inflation factory that hooks the app's own attribute handling into Factory2Impl. Every
 * inflated TextView gets the app font. textSize attributes become TextSize4AdapterTitle, so they
 * follow the stored font-size preference. Views marked with fuck_buy_tag get a FuckByMarkView, so
 * updateFuckBuyMark can later enable or disable them together. When the app language matches
 * R.string.language_jx, createAttribute returns null for every name and no attributes are handled.
 */
package com.ixnevex.reslib.util.infalte;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.factory2.model.Attribute;
import com.google.android.factory2.model.IAttribute;
import com.google.android.factory2.model.InflatedView;
import com.google.android.factory2.view.layoutInflate.Factory2Impl;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.reslib.R;
import com.ixnevex.reslib.util.AppFontToolKt;

import java.util.Iterator;
import java.util.Set;

public class InflateFactory2Impl extends Factory2Impl {
    Activity activity;

    public InflateFactory2Impl(@NonNull Activity context) {
        // A non-AppCompat activity passes null to the base class but is still kept in activity for
        // resources and attribute creation.
        super(context instanceof AppCompatActivity ? (AppCompatActivity) context : null);
        activity = context;
        // Adds the marker attribute name to the base class's set of attributes to check, next to
        // the ones it already handles.
        needCheckedAttributes.add(FuckByMarkView.fuck_buy_tag);
    }

    @Override
    public void handleAttribute(AttributeSet attrs, View view) {
        super.handleAttribute(attrs, view);
        if (view != null && view instanceof TextView) {
            // Font failures are swallowed, so one view that cannot take the font does not stop the
            // rest of the layout inflating.
            try {
                AppFontToolKt.setTextViewFont((TextView) view);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public IAttribute createAttribute(String attributeName) {
        IAttribute result = null;
        String jx = activity.getResources().getString(R.string.language_jx);
        if (Utility.checkLanguageCodeEquals(jx, activity)) {
            // no attribute handling for this language
        } else {
            if (Attribute.AttributeNameEnum.textSize.toString().equals(attributeName))
                result = new TextSize4AdapterTitle();
            else if (FuckByMarkView.fuck_buy_tag.equals(attributeName))
                result = new FuckByMarkView(activity);
            else
                result = super.createAttribute(attributeName);
        }
        return result;
    }

    @Override
    public void destory() {
        // Drops the activity reference. createAttribute reads activity, so it must not be called
        // after this.
        activity = null;
        super.destory();
    }
    /**
     * Walks every view the factory has recorded and calls setEnabled(enable) on each one that
     * carries a FuckByMarkView attribute. Views without the marker are left unchanged.
     */
    public void updateFuckBuyMark(boolean enable){
        Set<InflatedView> views = getInflatedViews();
        Iterator<InflatedView> viewIterator = views.iterator();
        while (viewIterator.hasNext()) {
            InflatedView view = viewIterator.next();
            Set<IAttribute> viewAttrbutes = view.attributes;
            IAttribute attribute;
            Iterator<IAttribute> iterator = viewAttrbutes.iterator();
            while (iterator.hasNext()) {
                attribute = iterator.next();
                if (attribute instanceof FuckByMarkView)
                    view.view.setEnabled(enable);
            }

        }
    }
}
