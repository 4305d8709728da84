package com.ixnevex.model.interfaces;

/** A view part (adapter, fragment) that inflates the layout it names. */
public interface InterfaceLayout {
    int getLayoutResID();
}
