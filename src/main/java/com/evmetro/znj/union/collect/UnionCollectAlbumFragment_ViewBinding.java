/*
 * Adds the cancel-collect button to the base refresh fragment's bindings and sends its taps to
 * cancelCollect. The superclass binds its own views first. unbind clears this class's field and
 * listener before it delegates to super.unbind, so the base part is released last. A second unbind
 * throws before it reaches the superclass.
 */
package com.evmetro.znj.union.collect;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJRefreshFragment_ViewBinding;

public class UnionCollectAlbumFragment_ViewBinding extends BaseZJRefreshFragment_ViewBinding {
  private UnionCollectAlbumFragment target;

  private View view2131296533;

  public UnionCollectAlbumFragment_ViewBinding(final UnionCollectAlbumFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_collect_cancel, "field 'btn_collect_cancel' and method 'cancelCollect'");
    target.btn_collect_cancel = Utils.castView(view, R.id.btn_collect_cancel, "field 'btn_collect_cancel'", Button.class);
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelCollect();
      }
    });
  }

  @Override
  public void unbind() {
    // Uses the local copy to clear the field after the shared reference is nulled.
    UnionCollectAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_collect_cancel = null;

    view2131296533.setOnClickListener(null);
    view2131296533 = null;

    super.unbind();
  }
}
