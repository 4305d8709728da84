/*
 * Base fragment activity that creates a SlidingMenu in onCreate and makes the back key close an
 * open menu before any other back handling. leftMenu and rightMenu are left for subclasses to set.
 */
package com.ixnevex.appfactory.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixnevex.appfactory.fragment.BaseMenuFragment;
import com.ixnevex.model.activity.FragmentActivity4ChangeTheme;

public abstract class SlidingFragmentActivity4ChangeTheme extends FragmentActivity4ChangeTheme
         {
    protected BaseMenuFragment leftMenu, rightMenu;
    protected SlidingMenu mSliding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSliding = new SlidingMenu(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean registerEvent;
        // mSliding must have been created in onCreate. While the menu is open, back only returns
        // to the content and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSliding.isMenuShowing()) {
            mSliding.showContent();
            registerEvent = true;
        } else {
            registerEvent = super.onKeyDown(keyCode, event);
        }
        return registerEvent;
    }
}
