package com.ixnevex.appfactory.fragment.msg;

/** The user's messages: the push messages this device received that were sent to the signed-in user. */
public class PersonMsgFragment extends SystemMsgFragment {

    @Override
    protected boolean personal() {
        return true;
    }
}
