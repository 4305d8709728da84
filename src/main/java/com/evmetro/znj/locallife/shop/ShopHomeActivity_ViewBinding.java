/*
 * Binds the shop home screen. It looks up the views the activity needs in a root view, assigns
 * them to the activity's fields and routes clicks on six views to the activity's handlers. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind clears every field and listener set here, and it throws if called a second time.
 */
package com.evmetro.znj.locallife.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  private ShopHomeActivity target;

  /**
   * Each of these six fields keeps one clicked view so unbind can detach its listener. The
   * activity itself holds only the back, search and settings views, not the three info rows.
   */
  private View view2131820874;

  private View view2131820785;

  private View view2131820784;

  private View view2131820887;

  private View view2131820888;

  private View view2131820889;

  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    // Searching from the decor view covers the whole window. Every id below must be in the
    // inflated layout, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup raises an IllegalStateException naming the quoted field or method when the
    // id is absent or the view has another class. A failure partway leaves the earlier fields
    // already assigned.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.shop_home_viewpager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.shopPic = Utils.findRequiredViewAsType(source, R.id.shop_draweeview_pic, "field 'shopPic'", SimpleDraweeView.class);
    target.messagePointBv = Utils.findRequiredViewAsType(source, R.id.settings_point_iv, "field 'messagePointBv'", BadgeView.class);
    target.messageNumBv = Utils.findRequiredViewAsType(source, R.id.settings_num_iv, "field 'messageNumBv'", BadgeView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopName'", TextView.class);
    target.shopGoodsNum = Utils.findRequiredViewAsType(source, R.id.shop_goods_num_tv, "field 'shopGoodsNum'", TextView.class);
    target.shopGoodsSalesNum = Utils.findRequiredViewAsType(source, R.id.shop_goods_salesnum_tv, "field 'shopGoodsSalesNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'back'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    view2131820785 = view;
    // The handler is wrapped in a debouncing listener so rapid repeated taps do not call back
    // several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_home_search_tv, "field 'searchTv' and method 'toSearch'");
    target.searchTv = Utils.castView(view, R.id.shop_home_search_tv, "field 'searchTv'", AwesomeTextView.class);
    view2131820887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_iv, "field 'settingIv' and method 'setting'");
    target.settingIv = Utils.castView(view, R.id.settings_iv, "field 'settingIv'", ImageView.class);
    view2131820784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    target.shopInfoContainer = Utils.findRequiredViewAsType(source, R.id.shop_info_container, "field 'shopInfoContainer'", LinearLayout.class);
    // The introduction, address and phone rows all call shopIntroduceClick and have no field in
    // the activity. Only the lookup by id and the listener are needed for them.
    view = Utils.findRequiredView(source, R.id.shop_introduce_rela, "method 'shopIntroduceClick'");
    view2131820874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, cast to RelativeLayout, so the shared handler can tell
        // which of the three rows was tapped. A view of another class would throw at click time.
        target.shopIntroduceClick(Utils.<RelativeLayout>castParam(v, "doClick", 0, "shopIntroduceClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_addr_rela, "method 'shopIntroduceClick'");
    view2131820888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopIntroduceClick(Utils.<RelativeLayout>castParam(v, "doClick", 0, "shopIntroduceClick", 0, RelativeLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tell_rela, "method 'shopIntroduceClick'");
    view2131820889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopIntroduceClick(Utils.<RelativeLayout>castParam(v, "doClick", 0, "shopIntroduceClick", 0, RelativeLayout.class));
      }
    });
  }

  @Override
  public void unbind() {
    ShopHomeActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released while the activity object lives on.
    target.mPager = null;
    target.mTabLayout = null;
    target.shopPic = null;
    target.messagePointBv = null;
    target.messageNumBv = null;
    target.shopName = null;
    target.shopGoodsNum = null;
    target.shopGoodsSalesNum = null;
    target.mBackIv = null;
    target.searchTv = null;
    target.settingIv = null;
    target.shopInfoContainer = null;

    // Each anonymous listener captures the activity, so removing it breaks the reference from the
    // view back to the activity.
    view2131820785.setOnClickListener(null);
    view2131820785 = null;
    view2131820887.setOnClickListener(null);
    view2131820887 = null;
    view2131820784.setOnClickListener(null);
    view2131820784 = null;
    view2131820874.setOnClickListener(null);
    view2131820874 = null;
    view2131820888.setOnClickListener(null);
    view2131820888 = null;
    view2131820889.setOnClickListener(null);
    view2131820889 = null;
  }
}
