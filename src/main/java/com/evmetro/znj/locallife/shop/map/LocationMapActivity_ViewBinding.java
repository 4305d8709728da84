/*
 * Binds the map screen. The map view, three text views, the toolbar and a navigation button are
 * found under the root view and assigned to the activity, and the button's clicks go to
 * daohangClick. unbind clears all of this and throws if called twice.
 */
package com.evmetro.znj.locallife.shop.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class LocationMapActivity_ViewBinding implements Unbinder {
  private LocationMapActivity target;

  /**
   * Holds the navigation button, which has no field in the activity, so unbind can still reach it
   * to remove the listener.
   */
  private View view2131820896;

  public LocationMapActivity_ViewBinding(LocationMapActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LocationMapActivity_ViewBinding(final LocationMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.location_map_view, "field 'mMapView'", MapView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'shopName'", TextView.class);
    target.shopAddr = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'shopAddr'", TextView.class);
    target.shopTell = Utils.findRequiredViewAsType(source, R.id.tell_tv, "field 'shopTell'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    // A plain lookup is enough here because this view only serves as a click source and is never
    // cast.
    view = Utils.findRequiredView(source, R.id.addr_daohang_iv, "method 'daohangClick'");
    view2131820896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.daohangClick();
      }
    });
  }

  @Override
  public void unbind() {
    LocationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.shopName = null;
    target.shopAddr = null;
    target.shopTell = null;
    target.toolBar = null;

    view2131820896.setOnClickListener(null);
    view2131820896 = null;
  }
}
