package com.ixnevex.interactsdk.ui.iview;

import com.ixnevex.interactsdk.model.AmbushDetail;

/** What a screen does with the interact activity (ambush) that it asked for. */
public interface InteractDataIView {

    /** The activity was found: show it. */
    void showInteractData(AmbushDetail ambushDetail);

    /** There is none (or it could not be had). */
    void noInteract();
}
