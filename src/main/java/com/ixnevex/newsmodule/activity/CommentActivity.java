/*
 * Hosts a NewsCommentFragment in the commentContent container and passes it the intent's "data"
 * parcel, its "type" (default 1) and a tag flag set to true.
 */
package com.ixnevex.newsmodule.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.comment.NewsCommentFragment;

public class CommentActivity extends BaseBackActivity {

    private NewsCommentFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new NewsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", this.getIntent().getParcelableExtra("data"));
        bundle.putBoolean("tag", true);
        bundle.putInt("type", getIntent().getIntExtra("type", 1));
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.commentContent, fragment);
        ft.show(fragment);
        // Attaches the fragment synchronously, before the title is set, and throws no exception if
        // the activity's state has already been saved.
        ft.commitNowAllowingStateLoss();
        setTitle(R.string.comment);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_comment;
    }

}
