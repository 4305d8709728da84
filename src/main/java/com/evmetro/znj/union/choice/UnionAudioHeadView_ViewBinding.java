/*
 * Connects the views of a UnionAudioHeadView to its fields and sends taps on the two change
 * layouts to changeAudio and changeVideo. The constructor looks up each view by id under the
 * source view. A missing view, or one of the wrong type, throws at bind time. The two clickable
 * views are kept here so unbind can later remove their listeners. unbind nulls the target's
 * fields, then detaches the listeners, and calling it a second time throws.
 */
package com.evmetro.znj.union.choice;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.union.news.UnionAdBannerV2;
import com.evmetro.znj.zjfm.view.StripView;

public class UnionAudioHeadView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings have already been released.
   */
  private UnionAudioHeadView target;

  /**
   * Held only so unbind can take the listener off the audio change layout; the next field does the
   * same for the video layout.
   */
  private View view2131297534;

  private View view2131297535;

  public UnionAudioHeadView_ViewBinding(UnionAudioHeadView target) {
    // The head view is its own source, so every lookup searches its own subtree.
    this(target, target);
  }

  public UnionAudioHeadView_ViewBinding(final UnionAudioHeadView target, View source) {
    this.target = target;

    View view;
    target.sv_choice_better_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_audio, "field 'sv_choice_better_audio'", StripView.class);
    target.sv_choice_better_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_video, "field 'sv_choice_better_video'", StripView.class);
    target.sv_choice_latest_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_latest_audio, "field 'sv_choice_latest_audio'", StripView.class);
    target.sv_choice_latest_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_latest_video, "field 'sv_choice_latest_video'", StripView.class);
    target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", UnionAdBannerV2.class);
    // One lookup serves both the field and the click handler, so the same View instance gets cast
    // and gets the listener.
    view = Utils.findRequiredView(source, R.id.layout_change_audio, "field 'layout_change_audio' and method 'changeAudio'");
    target.layout_change_audio = Utils.castView(view, R.id.layout_change_audio, "field 'layout_change_audio'", FrameLayout.class);
    view2131297534 = view;
    // The debouncing listener drops a tap that arrives before the previous tap has been re-enabled
    // on the main thread, so a quick double tap runs changeAudio once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeAudio();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_video, "field 'layout_change_video' and method 'changeVideo'");
    target.layout_change_video = Utils.castView(view, R.id.layout_change_video, "field 'layout_change_video'", FrameLayout.class);
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeVideo();
      }
    });
  }

  @Override
  public void unbind() {
    UnionAudioHeadView target = this.target;
    // Copying the field to a local before nulling it lets the rest of the method still reach the
    // target, while any second call already sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_choice_better_audio = null;
    target.sv_choice_better_video = null;
    target.sv_choice_latest_audio = null;
    target.sv_choice_latest_video = null;
    target.bannerRadio = null;
    target.layout_change_audio = null;
    target.layout_change_video = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // released target.
    view2131297534.setOnClickListener(null);
    view2131297534 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
  }
}
