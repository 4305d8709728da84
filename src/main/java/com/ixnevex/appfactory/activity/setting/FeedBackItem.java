package com.ixnevex.appfactory.activity.setting;

import com.veldetro.project.gxapp.model.beans.FeedBackBean;

/** A kind of feedback that the server offers; it shows as its name. */
public class FeedBackItem extends FeedBackBean {

    @Override
    public String toString() {
        return getName();
    }
}
