/*
 * Base for side-menu fragments: it keeps a left/right flag for subclasses and closes a menu by
 * sending a local broadcast whose action names the side, so whichever receiver registered for that
 * action does the closing.
 */
package com.ixnevex.appfactory.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.pelrelia.nav2.fragment.HqySBFragment;

@SuppressLint("ClickableViewAccessibility")
public abstract class BaseMenuFragment extends HqySBFragment {

    protected boolean isLeftMenu = false;


    public boolean isLeftMenu() {
        return isLeftMenu;
    }

    public void setLeftMenu(boolean leftMenu) {
        isLeftMenu = leftMenu;
    }

    @Override
    public void initView() {

    }

    /**
     * Needs an attached activity, because getActivity() supplies the context for
     * LocalBroadcastManager; closeRightMenu works the same way.
     */
    protected void closeLeftMenu() {
        Intent intent = new Intent();
        intent.setAction("CloseLeftMenu");
        LocalBroadcastManager lam = LocalBroadcastManager.getInstance(getActivity());
        lam.sendBroadcast(intent);
    }

    protected void closeRightMenu() {
        Intent intent = new Intent();
        intent.setAction("CloseRightMenu");
        LocalBroadcastManager lam = LocalBroadcastManager.getInstance(getActivity());
        lam.sendBroadcast(intent);
    }

}
