/*
 * Binds the reward screen's toolbar, avatar, user name, content texts, grid, and stamp count and
 * select texts into a RewardDoActivity, and sends debounced taps on the reward button to toReward.
 * The constructor looks up each id under the source view and assigns the activity's fields in
 * order. Unbind reverses this by nulling those fields and detaching the single listener. Each
 * lookup throws if the id is missing or the view is not of the stated class, so a layout without a
 * matching id fails at bind time.
 */
package com.evmetro.znj.mine.reward;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RewardDoActivity_ViewBinding implements Unbinder {
  private RewardDoActivity target;

  private View view2131298591;

  public RewardDoActivity_ViewBinding(RewardDoActivity target) {
    // The window's decor view is the source, so the content view has to be set before this runs;
    // otherwise every lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  public RewardDoActivity_ViewBinding(final RewardDoActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.reward_head_image = Utils.findRequiredViewAsType(source, R.id.reward_head_image, "field 'reward_head_image'", SimpleDraweeView.class);
    target.reward_user_name = Utils.findRequiredViewAsType(source, R.id.reward_user_name, "field 'reward_user_name'", TextView.class);
    target.reward_content_label_tv = Utils.findRequiredViewAsType(source, R.id.reward_content_label_tv, "field 'reward_content_label_tv'", TextView.class);
    target.reward_content_tv = Utils.findRequiredViewAsType(source, R.id.reward_content_tv, "field 'reward_content_tv'", TextView.class);
    target.gv_reward_foodstamps = Utils.findRequiredViewAsType(source, R.id.gv_reward_foodstamps, "field 'gv_reward_foodstamps'", GridView.class);
    target.foodstamps_count_tv = Utils.findRequiredViewAsType(source, R.id.foodstamps_count_tv, "field 'foodstamps_count_tv'", TextView.class);
    target.foodstamps_select_tv = Utils.findRequiredViewAsType(source, R.id.foodstamps_select_tv, "field 'foodstamps_select_tv'", TextView.class);
    // This view serves both as a field and as a click target, so it is fetched once as a plain
    // View and then cast with castView.
    view = Utils.findRequiredView(source, R.id.reward_do_btn_tv, "field 'reward_do_btn_tv' and method 'toReward'");
    target.reward_do_btn_tv = Utils.castView(view, R.id.reward_do_btn_tv, "field 'reward_do_btn_tv'", TextView.class);
    view2131298591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReward();
      }
    });
  }

  @Override
  public void unbind() {
    RewardDoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.reward_head_image = null;
    target.reward_user_name = null;
    target.reward_content_label_tv = null;
    target.reward_content_tv = null;
    target.gv_reward_foodstamps = null;
    target.foodstamps_count_tv = null;
    target.foodstamps_select_tv = null;
    target.reward_do_btn_tv = null;

    // Only this view got a listener, so it is the only one detached.
    view2131298591.setOnClickListener(null);
    view2131298591 = null;
  }
}
