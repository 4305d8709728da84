/*
 * Attaches the views of the sign-in home screen to a SignHomeActivity and sends four clicks to its
 * handlers. The constructor fills fields for the chart, scroll view, title bar, weather, user and
 * reward views and the ad view. It also registers debounced click listeners that call
 * toSignAdActivity, signHistoryClick, toBalance and toSignReward. unbind nulls every field it set,
 * removes the four listeners, and throws if called again.
 */
package com.evmetro.znj.locallife.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.viewgroup.StickScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.CommonAdView;

public class SignHomeActivity_ViewBinding implements Unbinder {
  private SignHomeActivity target;

  /**
   * Only signButtonView also backs a field on the activity; the other three views exist only to
   * carry click handlers, so these fields hold the only reference this binding keeps to them.
   */
  private View signButtonView;
  private View historyBtnView;
  private View toBalanceView;
  private View rewardLlView;

  public SignHomeActivity_ViewBinding(SignHomeActivity target) {
    // The decor view is the search root, so this constructor must run after setContentView, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SignHomeActivity_ViewBinding(final SignHomeActivity target, View source) {
    this.target = target;

    // Custom widgets such as the chart, StickScrollView and SignTitleLayout are checked against
    // their exact classes, so replacing one in the layout with another widget type makes binding
    // throw.
    target.signChart = Utils.findRequiredViewAsType(source, R.id.chartview, "field 'signChart'", ChartView.class);
    target.signhomeScrollview = Utils.findRequiredViewAsType(source, R.id.sign_home_scrollview, "field 'signhomeScrollview'", StickScrollView.class);
    target.signTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_sign_title_layout, "field 'signTitleLayout'", SignTitleLayout.class);
    target.weatherDes = Utils.findRequiredViewAsType(source, R.id.sign_weather_des_tv, "field 'weatherDes'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_header_img, "field 'userImg'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_img, "field 'userName'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.sign_weather_ic, "field 'weatherIcon'", SimpleDraweeView.class);
    target.weatherTemp = Utils.findRequiredViewAsType(source, R.id.sign_weather_temp_tv, "field 'weatherTemp'", TextView.class);
    View view;
    // The sign button is needed both as a Button field and as the view that opens the sign ad
    // screen, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.sign_reward_sign_button, "field 'signButton' and method 'toSignAdActivity'");
    target.signButton = Utils.castView(view, R.id.sign_reward_sign_button, "field 'signButton'", Button.class);
    signButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSignAdActivity();
      }
    });
    target.userBalance = Utils.findRequiredViewAsType(source, R.id.user_balance_tv, "field 'userBalance'", TextView.class);
    target.yesterdayRewardRate = Utils.findRequiredViewAsType(source, R.id.sign_yesterday_reward, "field 'yesterdayRewardRate'", TextView.class);
    target.yesterdayRewardBalance = Utils.findRequiredViewAsType(source, R.id.sign_yesterday_reward_balance, "field 'yesterdayRewardBalance'", TextView.class);
    target.totalReward = Utils.findRequiredViewAsType(source, R.id.sign_total_reward, "field 'totalReward'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.common_ad_view_layout, "field 'adView'", CommonAdView.class);
    // There is no cast step because the activity has no field for the history button; the
    // description names only the method, so a missing view reports that method.
    view = Utils.findRequiredView(source, R.id.sign_history_btn, "method 'signHistoryClick'");
    historyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_tobalance_tv, "method 'toBalance'");
    toBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_reward_ll, "method 'toSignReward'");
    rewardLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toSignReward();
      }
    });
  }

  @Override
  public void unbind() {
    SignHomeActivity target = this.target;
    // A null target means unbind already ran, so the second call throws rather than nulling the
    // activity's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signChart = null;
    target.signhomeScrollview = null;
    target.signTitleLayout = null;
    target.weatherDes = null;
    target.userImg = null;
    target.userName = null;
    target.weatherIcon = null;
    target.weatherTemp = null;
    target.signButton = null;
    target.userBalance = null;
    target.yesterdayRewardRate = null;
    target.yesterdayRewardBalance = null;
    target.totalReward = null;
    target.adView = null;

    // Clearing the listeners releases the anonymous classes holding the target, and nulling the
    // fields lets the views themselves be released.
    signButtonView.setOnClickListener(null);
    signButtonView = null;
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;
    toBalanceView.setOnClickListener(null);
    toBalanceView = null;
    rewardLlView.setOnClickListener(null);
    rewardLlView = null;
  }
}
