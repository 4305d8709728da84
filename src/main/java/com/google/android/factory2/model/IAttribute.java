package com.google.android.factory2.model;

import android.content.Context;
import android.view.View;

/**
 * One XML attribute that Factory2Impl read from a view's layout and that can be applied to the view
 * again later.
 */
public interface IAttribute {

    String getAttributeName();

    void setAttributeName(String attrName);

    String getAttributeValue();

    void setAttributeValue(String attrValue);

    String getAttributeType();

    void setAttributeType(String attrType);

    String getAttributeRefName();

    void setAttributeRefName(String attrRefName);

    int getAttributeRefResId();

    void setAttributeRefResId(int attrRefResId);

    /**
     * The resource id that the value refers to, 0 when it is no reference.
     */
    int getAttributeId(Context context);

    /**
     * Applies the attribute to the view.
     */
    void updateAttribute(View view);
}
