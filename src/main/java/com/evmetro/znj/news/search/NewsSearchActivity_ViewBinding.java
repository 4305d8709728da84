/*
 * Looks up the search screen's content layout, history header, history tag group and title layout,
 * stores them in the activity's fields, and routes taps on the history clear icon to
 * clearSearchHistory. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set. unbind reverses all of this and may run only once.
 */
package com.evmetro.znj.news.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.TagGroup;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  private NewsSearchActivity target;

  /**
   * Kept here because the activity has no field for the clear icon, so unbind needs this reference
   * to detach its listener.
   */
  private View clearHistoryIv;

  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the member in that error.
    target.searchContentLayout = Utils.findRequiredViewAsType(source, R.id.search_home_ll, "field 'searchContentLayout'", LinearLayout.class);
    target.mSearchHistoryHeader = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'mSearchHistoryHeader'", ViewGroup.class);
    target.mSearchHistoryTagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'mSearchHistoryTagGroup'", TagGroup.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.search_shop_title_layout, "field 'titleLayout'", ResultHomeTitleLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_history_clear_iv, "method 'clearSearchHistory'");
    clearHistoryIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchHistory();
      }
    });
  }

  @Override
  public void unbind() {
    NewsSearchActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentLayout = null;
    target.mSearchHistoryHeader = null;
    target.mSearchHistoryTagGroup = null;
    target.titleLayout = null;

    clearHistoryIv.setOnClickListener(null);
    clearHistoryIv = null;
  }
}
