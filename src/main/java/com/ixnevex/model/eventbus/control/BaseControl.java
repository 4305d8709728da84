package com.ixnevex.model.eventbus.control;

import org.greenrobot.eventbus.EventBus;

/** A controller that answers events on the EventBus while it is registered. */
public class BaseControl {

    /** Stops answering: takes the controller off the bus. */
    public void dispose() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
