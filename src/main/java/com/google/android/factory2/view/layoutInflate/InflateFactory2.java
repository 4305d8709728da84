package com.google.android.factory2.view.layoutInflate;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.factory2.model.IAttribute;

/**
 * The inflater factory that Factory2Activity installs: it creates the views and keeps those whose
 * attributes it applies, so that they can be updated or released later.
 */
public interface InflateFactory2 extends LayoutInflater.Factory2 {

    /**
     * Reads the attributes of a created view and applies those the factory handles.
     */
    void handleAttribute(AttributeSet attrs, View view);

    /**
     * The attribute for the given XML name, or null when the factory does not handle it.
     */
    IAttribute createAttribute(String attributeName);

    /**
     * Applies the kept attributes to their views again.
     */
    void updateView();

    /**
     * Releases the kept views that are no longer attached.
     */
    void removeDestoryView();

    /**
     * Releases everything; the factory creates no views afterwards.
     */
    void destory();
}
