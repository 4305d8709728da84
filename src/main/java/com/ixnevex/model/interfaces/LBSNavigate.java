package com.ixnevex.model.interfaces;

import android.view.View;

/** A list page of a place-bound (LBS) navigation: whether its place chooser shows, and the view it lies over. */
public interface LBSNavigate {
    void setChooseLocationVisible(boolean value);

    boolean getChooseLocationVisible();

    View getInterceptView();
}
