package com.lanmelor.details;

import android.view.View;
import android.widget.LinearLayout;

import com.lanmelor.details.been.menu.AuthorMenuItem;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A tap on a button of the author's bottom menu bar: acts on the entry, or opens its children as a
 * pop-up menu above the button.
 */
class AuthorBottomMenuClickListener implements View.OnClickListener {
    private final AuthorMenuItem menuItem;
    private final AtomicReference<LinearLayout> bottomLayout;

    AuthorBottomMenuClickListener(AuthorMenuItem menuItem, AtomicReference<LinearLayout> bottomLayout,
                                  AuthorMenuBuilder builder) {
        this.menuItem = menuItem;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public void onClick(View v) {
        View bar = bottomLayout.get();
        Object context = bar != null ? bar.getContext() : v.getContext();
        if (context instanceof MediaAuthorDetailActivity) {
            AuthorMenuUtilsKt.showAuthorMenuPop((MediaAuthorDetailActivity) context, v, menuItem);
        }
    }
}
