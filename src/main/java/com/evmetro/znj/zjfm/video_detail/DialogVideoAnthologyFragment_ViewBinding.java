/*
 * Attaches a debounced click listener to the iv_close view that calls the dialog fragment's
 * onViewClicked(), on top of the bindings made by ZjRefreshBtmFixedDlg_ViewBinding, and removes it
 * again in unbind.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg_ViewBinding;

public class DialogVideoAnthologyFragment_ViewBinding extends ZjRefreshBtmFixedDlg_ViewBinding {

    private DialogVideoAnthologyFragment target;

    private View view2131297431;

    public DialogVideoAnthologyFragment_ViewBinding(final DialogVideoAnthologyFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131297431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here; the close listener is detached before super.unbind, so the
        // parent's bindings are cleared last.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131297431.setOnClickListener(null);
        this.view2131297431 = null;

        super.unbind();
    }
}
