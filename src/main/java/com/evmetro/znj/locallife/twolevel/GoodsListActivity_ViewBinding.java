/*
 * Connects the views of a goods list screen to a GoodsListActivity. The back arrow, search field
 * and jump area are stored on the activity and also send clicks to back, toSearch and jumpArea.
 * The filter layout, ad view and pull-to-refresh list are only stored. unbind reverses all of
 * this, and a second call throws.
 */
package com.evmetro.znj.locallife.twolevel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.locallife.twolevel.widget.GoodsListSelectLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View backView;
  private View searchView;
  private View jumpAreaView;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Looks views up from the window's decor view, so the content view must already be inflated or
    // a required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast for the activity field, and kept in a private field
    // so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.goods_list_back, "field 'backIv' and method 'back'");
    target.backIv = Utils.castView(view, R.id.goods_list_back, "field 'backIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The search field is stored as a TextView and its click calls toSearch, so any TextView
    // subclass at this id passes the cast.
    view = Utils.findRequiredView(source, R.id.goods_list_edittext, "field 'searchEditText' and method 'toSearch'");
    target.searchEditText = Utils.castView(view, R.id.goods_list_edittext, "field 'searchEditText'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    target.goodsListSelectLayout = Utils.findRequiredViewAsType(source, R.id.goodlsit_sel_layout, "field 'goodsListSelectLayout'", GoodsListSelectLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_goods_list, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goodslist_jump_area_fl, "field 'jumpAreaFrame' and method 'jumpArea'");
    target.jumpAreaFrame = Utils.castView(view, R.id.goodslist_jump_area_fl, "field 'jumpAreaFrame'", FrameLayout.class);
    jumpAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpArea();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // Nulling the target before clearing makes a repeated unbind throw here, so the teardown runs
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.searchEditText = null;
    target.goodsListSelectLayout = null;
    target.adView = null;
    target.mPullToRefreshRecyclerView = null;
    target.jumpAreaFrame = null;

    // Detaching the listeners drops the captured target from each view, so the views no longer
    // keep the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    jumpAreaView.setOnClickListener(null);
    jumpAreaView = null;
  }
}
