/*
 * Looks up an activity's required views by id, stores them in the activity's fields, and sends
 * clicks on the back button to target.back(). unbind clears those fields and removes the listener,
 * and it may run only once.
 */
package com.evmetro.znj.zjfm.choice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class ZjChoiceRankListActivity_ViewBinding implements Unbinder {
    private ZjChoiceRankListActivity target;

    private View view7f09010e;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    public ZjChoiceRankListActivity_ViewBinding(ZjChoiceRankListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZjChoiceRankListActivity_ViewBinding(final ZjChoiceRankListActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.view_top, "field 'topView'");
        target.roundView = Utils.findRequiredView(source, R.id.round_view, "field 'roundView'");
        target.mPTRRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_recycler_view, "field 'mPTRRecyclerView'", PullToRefreshRecyclerView.class);
        // The back button is not stored on the activity; it is kept only in view7f09010e so that
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ZjChoiceRankListActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.roundView = null;
        target.mPTRRecyclerView = null;

        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
