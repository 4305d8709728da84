/*
 * Hosts the submission form. It gives the title bar a publish text action and titles the screen
 * from the intent's "title" extra, or from a default string. It adds a single BaoLiaoFragment to
 * the container and passes it the intent extras as arguments. Tapping the publish action calls the
 * fragment's onSubmit.
 */
package com.ixnevex.newsmodule.fragment.baoliao.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.frag.BaoLiaoFragment;

public class BaoLiaoActivity extends BaseBackActivity {
    BaoLiaoFragment fragment;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bao_liao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*发表*/
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        mMoreText.setVisibility(View.VISIBLE);
        mTitlebar_More.setVisibility(View.GONE);

        setMoreText(R.string.faobiao);

        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so either one
        // falls back to the default title.
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.baoliao_i_want);
        }
        setTitle(title);

        if (mTitlebar_name != null) {// 标题
            mTitlebar_name.getPaint().setFakeBoldText(false);
            mTitlebar_name.setIncludeFontPadding(false);
            // getDimensionPixelSize already converts the sp dimension to pixels, so the size is
            // applied as raw pixels to avoid scaling it twice.
            mTitlebar_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dimen20sp));
        }

        FragmentManager manager = getSupportFragmentManager();
        // A recreated activity (e.g. after rotation) gets its fragment back from the saved state,
        // and that one is kept rather than adding a second.
        fragment = (BaoLiaoFragment) manager.findFragmentById(R.id.baoliao_container);
        if (fragment != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();

        fragment = new BaoLiaoFragment();
        fragment.setArguments(getIntent().getExtras());
        transaction.add(R.id.baoliao_container, fragment);
        // The synchronous commit attaches the fragment before onCreate returns, so moreClicked can
        // reach it through the fragment field.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void moreClicked() {
        if (fragment != null) {
            fragment.onSubmit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(42, permissions, grantResults);
    }
}
