package com.google.android.factory2.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.android.factory2.view.layoutInflate.Factory2Impl;
import com.pelrelia.app.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Factory2ActivityTest {

    @Test
    public void factoryInflatesViewsWithTheAttributesItReads() {
        ActivityController<Factory2Activity> controller = Robolectric.buildActivity(Factory2Activity.class).setup();
        Factory2Activity activity = controller.get();
        LayoutInflater.Factory2 factory = activity.getLayoutInflater().getFactory2();
        assertTrue(factory instanceof Factory2Impl);

        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.android_factory2, "true")
                .addAttribute(android.R.attr.textSize, "20px")
                .addAttribute(android.R.attr.padding, "7px")
                .addAttribute(android.R.attr.background, "#ff0000")
                .build();
        TextView text = (TextView) factory.onCreateView(null, "TextView", activity, attrs);
        assertEquals(1, ((Factory2Impl) factory).inflatedViews.size());

        // the kept view gets the attributes it was read with again
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5);
        text.setPadding(0, 0, 0, 0);
        text.setBackground(null);
        ((Factory2Impl) factory).updateView();
        assertEquals(20f, text.getTextSize(), 0.01f);
        assertEquals(7, text.getPaddingLeft());
        assertEquals(0xffff0000, ((ColorDrawable) text.getBackground()).getColor());

        // a view that doesn't opt in is created but not kept
        factory.onCreateView(null, "TextView", activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "30px").build());
        assertEquals(1, ((Factory2Impl) factory).inflatedViews.size());

        // after finish the factory creates nothing and keeps nothing
        activity.finish();
        assertNull(factory.onCreateView(null, "TextView", activity, attrs));
        assertNull(((Factory2Impl) factory).inflatedViews);
    }
}
