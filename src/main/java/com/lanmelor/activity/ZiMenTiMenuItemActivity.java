package com.lanmelor.activity;

import android.os.Bundle;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.lanmelor.details.been.menu.AuthorMenuItem;
import com.lanmelor.fragment.LanmeLorMenuItemFragment;

/**
 * An author's menu entry of type 1 on a screen of its own: the entry's name as title and its
 * content list ("data": the AuthorMenuItem, "user_id": the author).
 */
public class ZiMenTiMenuItemActivity extends BaseBackActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.lanmelor_container_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthorMenuItem menuItem = getIntent().getParcelableExtra("data");
        String userId = getIntent().getStringExtra("user_id");
        if (menuItem == null) {
            finish();
            return;
        }
        setTitle(menuItem.getName());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.lanmelorContainer, LanmeLorMenuItemFragment.newInstance(menuItem, userId == null ? "" : userId))
                    .commitAllowingStateLoss();
        }
    }
}
