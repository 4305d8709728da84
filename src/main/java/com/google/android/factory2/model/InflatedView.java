/*
 * Pairs one inflated view with the attribute objects parsed from its XML. updateView re-applies
 * each of them to that view. The attribute set is a synchronized ArraySet.
 */
package com.google.android.factory2.model;

import android.support.v4.util.ArraySet;
import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class InflatedView {

    // 已经解析出存在的属性的View，将其保持并进行更新
    public View view;

    // 解析出需要进行解析的属性并保存
    public Set<IAttribute> attributes;

    public InflatedView() {
        attributes = Collections.synchronizedSet(new ArraySet<IAttribute>());
    }

    public void updateView() {
        // removeDestoryView nulls both fields for detached views, so an emptied entry does nothing
        // here.
        if (attributes != null && view != null) {
            for (IAttribute iattribute : attributes) {
                iattribute.updateAttribute(view);
            }
        }
    }

}
