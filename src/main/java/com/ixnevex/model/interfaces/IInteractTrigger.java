package com.ixnevex.model.interfaces;

import android.os.Bundle;

import com.ixnevex.interactsdk.model.Ambush;

/** A screen that shows the interact (ambush) dialogs of the navigation chosen in it. */
public interface IInteractTrigger {
    /** The bundle holds the chosen navigation as the parcelable "catalog". */
    void triggerAmbushAction(Bundle bundle);

    void triggerAmbushAction(Ambush ambush);

    void clearLastAction();
}
