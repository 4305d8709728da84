/*
 * Binds a UserInfoFragment to the views of its layout and routes taps on those views to the
 * fragment's methods, then undoes it all when released. The constructor searches the given source
 * view for each ID, stores the result in a field of the target, and gives each clickable view a
 * DebouncingOnClickListener that calls one target method. Each view that gets a listener is also
 * kept in a private field here, because some of them have no field on the target. Call unbind
 * once, after construction: it clears the target's view fields and detaches every listener, and it
 * throws if called a second time.
 */
package com.evmetro.znj.main.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;

/**
 * Implements Unbinder so its owner can release the bindings later. A non-null target is what marks
 * an instance as still bound.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value tells a repeated unbind call that
   * the bindings are already cleared.
   */
  private UserInfoFragment target;

  /**
   * This field and the 25 fields after it each hold one view that got a click listener. They let
   * unbind remove every listener, including those on views such as user_info_right that the target
   * never stores.
   */
  private View view2131299503;

  private View view2131299540;

  private View view2131299511;

  private View view2131299495;

  private View view2131299523;

  private View view2131299545;

  private View view2131299525;

  private View view2131299508;

  private View view2131299529;

  private View view2131299524;

  private View view2131299530;

  private View view2131299504;

  private View view2131299541;

  private View view2131299516;

  private View view2131299492;

  private View view2131299497;

  private View view2131299536;

  private View view2131299513;

  private View view2131299490;

  private View view2131299534;

  private View view2131299544;

  private View view2131299506;

  private View view2131299502;

  private View view2131299522;

  private View view2131299526;

  private View view2131299532;

  /**
   * Every lookup uses the required variants from Utils. If source has no view with an ID, or the
   * view has the wrong type, construction fails with an exception whose message includes the
   * description string, such as "field 'mTopSettings' and method 'toSettings'". All fields are
   * assigned before the constructor returns, so the target's views are in place before any
   * listener can run.
   */
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It is assigned, copied into its own private
    // field, and given a listener before the next lookup reuses it.
    View view;
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.user_info_scroll, "field 'mNestedScrollView'", GetScrollerVelocityNestedScrollView.class);
    target.mTop = Utils.findRequiredView(source, R.id.user_info_top, "field 'mTop'");
    target.mHeader = Utils.findRequiredView(source, R.id.user_info_header, "field 'mHeader'");
    // mUserCenter is a plain View, so no cast follows. Four views lead to toUserMainPage: this
    // one, the avatar, the nickname and user_info_right.
    view = Utils.findRequiredView(source, R.id.user_info_center, "field 'mUserCenter' and method 'toUserMainPage'");
    target.mUserCenter = view;
    view2131299503 = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap is still being
    // processed, so a fast double tap starts the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so nulling this.target
        // in unbind does not stop this call. Only removing the listener in unbind does.
        target.toUserMainPage();
      }
    });
    // Clickable views are found first as a raw View and then cast in a second step. The uncast
    // view is still needed for the private field and the listener, and the type check runs
    // separately against the target field's class.
    view = Utils.findRequiredView(source, R.id.user_info_top_settings, "field 'mTopSettings' and method 'toSettings'");
    target.mTopSettings = Utils.castView(view, R.id.user_info_top_settings, "field 'mTopSettings'", ImageView.class);
    view2131299540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettings();
      }
    });
    // For views that only display state, one call both finds the view and checks its type. No
    // listener and no private field are needed for them.
    target.mShoppingCart = Utils.findRequiredViewAsType(source, R.id.user_info_shopping_cart_count, "field 'mShoppingCart'", ImageView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.user_info_msg, "field 'mMsg'", ImageView.class);
    target.mTopDivider = Utils.findRequiredView(source, R.id.user_info_top_divider, "field 'mTopDivider'");
    // Tapping this TextView calls login. The login-box and not-logged-in views are bound side by
    // side, and the fragment decides which one to show.
    view = Utils.findRequiredView(source, R.id.user_info_has_not_login, "field 'mHasNotLoginTV' and method 'login'");
    target.mHasNotLoginTV = Utils.castView(view, R.id.user_info_has_not_login, "field 'mHasNotLoginTV'", TextView.class);
    view2131299511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.mHasLoginBox = Utils.findRequiredView(source, R.id.user_info_has_login_box, "field 'mHasLoginBox'");
    // The avatar and the nickname below it share the toUserMainPage handler with mUserCenter. Each
    // still gets its own listener instance and its own private field.
    view = Utils.findRequiredView(source, R.id.user_info_avatar, "field 'mAvatar' and method 'toUserMainPage'");
    target.mAvatar = Utils.castView(view, R.id.user_info_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    view2131299495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_nickname, "field 'mNickName' and method 'toUserMainPage'");
    target.mNickName = Utils.castView(view, R.id.user_info_nickname, "field 'mNickName'", TextView.class);
    view2131299523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    // These display-only views from mAuth to adView are assigned straight into the target. unbind
    // later clears every one of them.
    target.mAuth = Utils.findRequiredViewAsType(source, R.id.user_info_auth, "field 'mAuth'", AwesomeTextView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.user_info_level, "field 'mLevel'", AwesomeTextView.class);
    target.mCartNum = Utils.findRequiredViewAsType(source, R.id.user_info_cart_num, "field 'mCartNum'", BadgeView.class);
    target.mMessageNumTips = Utils.findRequiredViewAsType(source, R.id.user_info_message_num_tips, "field 'mMessageNumTips'", BadgeView.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.user_info_message_num, "field 'mMessageNum'", BadgeView.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.user_info_card, "field 'mCard'", ImageTextView.class);
    target.mCardNum = Utils.findRequiredViewAsType(source, R.id.user_info_card_num, "field 'mCardNum'", TextView.class);
    target.mCouponTips = Utils.findRequiredViewAsType(source, R.id.user_info_coupons_text, "field 'mCouponTips'", TextView.class);
    target.mRedEnvelopeTips = Utils.findRequiredViewAsType(source, R.id.user_info_red_packets_tips, "field 'mRedEnvelopeTips'", AwesomeTextView.class);
    target.mTopicTips = Utils.findRequiredViewAsType(source, R.id.user_info_topic_tips, "field 'mTopicTips'", BadgeView.class);
    target.mMedalTips = Utils.findRequiredViewAsType(source, R.id.user_info_medal_tips, "field 'mMedalTips'", BadgeView.class);
    target.foodStamp = Utils.findRequiredViewAsType(source, R.id.user_info_food_stamp, "field 'foodStamp'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
    // From here to mQueryAllOrders, each row view is both stored on the target as an ImageTextView
    // and wired to its handler. Every one of them needs a saved view field and a listener.
    view = Utils.findRequiredView(source, R.id.user_info_waiting_delivery, "field 'mPay' and method 'queryWaitPay'");
    target.mPay = Utils.castView(view, R.id.user_info_waiting_delivery, "field 'mPay'", ImageTextView.class);
    view2131299545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryWaitPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_receive_goods, "field 'mReceiveGoods' and method 'queryWaitReceiveGoods'");
    target.mReceiveGoods = Utils.castView(view, R.id.user_info_receive_goods, "field 'mReceiveGoods'", ImageTextView.class);
    view2131299525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryWaitReceiveGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_evaluation, "field 'mEvaluation' and method 'toCommentCenter'");
    target.mEvaluation = Utils.castView(view, R.id.user_info_evaluation, "field 'mEvaluation'", ImageTextView.class);
    view2131299508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCommentCenter();
      }
    });
    // The field name mRefund and the handler onClickAfterSales differ, but they belong to the same
    // view, user_info_refund.
    view = Utils.findRequiredView(source, R.id.user_info_refund, "field 'mRefund' and method 'onClickAfterSales'");
    target.mRefund = Utils.castView(view, R.id.user_info_refund, "field 'mRefund'", ImageTextView.class);
    view2131299529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAfterSales();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_query_all_order, "field 'mQueryAllOrders' and method 'queryAllOrder'");
    target.mQueryAllOrders = Utils.castView(view, R.id.user_info_query_all_order, "field 'mQueryAllOrders'", ImageTextView.class);
    view2131299524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryAllOrder();
      }
    });
    // From here on, the views are bound only for their click handler. The target keeps no
    // reference to them, so the private field is the only way unbind can reach them to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.user_info_right, "method 'toUserMainPage'");
    view2131299530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserMainPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_collection, "method 'toMyCollection'");
    view2131299504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_topic, "method 'toMyTopic'");
    view2131299541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_medal, "method 'toMyMedal'");
    view2131299516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyMedal();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_auction, "method 'toMyAuction'");
    view2131299492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyAuction();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_bill, "method 'toMyBill'");
    view2131299497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_tag, "method 'toMyTags'");
    view2131299536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyTags();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_invite, "method 'toInvite'");
    view2131299513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_about_us, "method 'toAboutUs'");
    view2131299490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutUs();
      }
    });
    // user_info_shopping_cart is the clickable container. The separate mShoppingCart field comes
    // from user_info_shopping_cart_count, so a tap and the icon refer to different views.
    view = Utils.findRequiredView(source, R.id.user_info_shopping_cart, "method 'toShoppingCart'");
    view2131299534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShoppingCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_vouchers_container, "method 'toVouchersList'");
    view2131299544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toVouchersList();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_coupon, "method 'toCouponsList'");
    view2131299506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCouponsList();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_catfood, "method 'toCatFoods'");
    view2131299502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCatFoods();
      }
    });
    // Taps on the message box lead to toMessageMain, while mMsg, the image inside it, is bound
    // separately with no listener.
    view = Utils.findRequiredView(source, R.id.user_info_msg_box, "method 'toMessageMain'");
    view2131299522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessageMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_red_packets, "method 'toRedEnvelope'");
    view2131299526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRedEnvelope();
      }
    });
    // This is the last binding. After it, 26 listeners are attached and 26 private view fields are
    // set, one for each.
    view = Utils.findRequiredView(source, R.id.user_info_share, "method 'shareNaiNanjing'");
    view2131299532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareNaiNanjing();
      }
    });
  }

  /**
   * Must be called at most once. A second call throws, because this.target is already null by
   * then.
   */
  @Override
  public void unbind() {
    // Copies the target into a local first, so its fields can still be cleared after this.target
    // is set to null.
    UserInfoFragment target = this.target;
    // A repeated call stops here, before any field is touched, so the bindings are never
    // half-cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing work, so the instance is marked as unbound even if a later step
    // throws.
    this.target = null;

    // Clears the 30 view fields that the constructor assigned on the target, so the fragment no
    // longer points at these views. Views bound only for clicks have no target field and are
    // handled below.
    target.mNestedScrollView = null;
    target.mTop = null;
    target.mHeader = null;
    target.mUserCenter = null;
    target.mTopSettings = null;
    target.mShoppingCart = null;
    target.mMsg = null;
    target.mTopDivider = null;
    target.mHasNotLoginTV = null;
    target.mHasLoginBox = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mAuth = null;
    target.mLevel = null;
    target.mCartNum = null;
    target.mMessageNumTips = null;
    target.mMessageNum = null;
    target.mCard = null;
    target.mCardNum = null;
    target.mCouponTips = null;
    target.mRedEnvelopeTips = null;
    target.mTopicTips = null;
    target.mMedalTips = null;
    target.foodStamp = null;
    target.adView = null;
    target.mPay = null;
    target.mReceiveGoods = null;
    target.mEvaluation = null;
    target.mRefund = null;
    target.mQueryAllOrders = null;

    // For each saved view, the listener is removed first and then the reference is dropped.
    // Removing the listener cuts the path from the view back to the fragment, and once the field
    // is null there would be no way left to reach that view.
    view2131299503.setOnClickListener(null);
    view2131299503 = null;
    view2131299540.setOnClickListener(null);
    view2131299540 = null;
    view2131299511.setOnClickListener(null);
    view2131299511 = null;
    view2131299495.setOnClickListener(null);
    view2131299495 = null;
    view2131299523.setOnClickListener(null);
    view2131299523 = null;
    view2131299545.setOnClickListener(null);
    view2131299545 = null;
    view2131299525.setOnClickListener(null);
    view2131299525 = null;
    view2131299508.setOnClickListener(null);
    view2131299508 = null;
    view2131299529.setOnClickListener(null);
    view2131299529 = null;
    view2131299524.setOnClickListener(null);
    view2131299524 = null;
    view2131299530.setOnClickListener(null);
    view2131299530 = null;
    view2131299504.setOnClickListener(null);
    view2131299504 = null;
    view2131299541.setOnClickListener(null);
    view2131299541 = null;
    view2131299516.setOnClickListener(null);
    view2131299516 = null;
    view2131299492.setOnClickListener(null);
    view2131299492 = null;
    view2131299497.setOnClickListener(null);
    view2131299497 = null;
    view2131299536.setOnClickListener(null);
    view2131299536 = null;
    view2131299513.setOnClickListener(null);
    view2131299513 = null;
    view2131299490.setOnClickListener(null);
    view2131299490 = null;
    view2131299534.setOnClickListener(null);
    view2131299534 = null;
    view2131299544.setOnClickListener(null);
    view2131299544 = null;
    view2131299506.setOnClickListener(null);
    view2131299506 = null;
    view2131299502.setOnClickListener(null);
    view2131299502 = null;
    view2131299522.setOnClickListener(null);
    view2131299522 = null;
    view2131299526.setOnClickListener(null);
    view2131299526 = null;
    // The last of the 26 listeners. After this line, no view bound by the constructor can call
    // into the fragment.
    view2131299532.setOnClickListener(null);
    view2131299532 = null;
  }
}
