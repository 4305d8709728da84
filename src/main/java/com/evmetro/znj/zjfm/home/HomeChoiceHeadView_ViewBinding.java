/*
 * Binds a home header view's strip views, ad banner and change button from the header's own
 * children, and wires the button to target.change(). Each field is set through a required lookup
 * that also checks the view's type, and changeView doubles as the click source. unbind nulls every
 * bound field and detaches the button's listener, and a second call throws.
 */
package com.evmetro.znj.zjfm.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.view.StripView;

public class HomeChoiceHeadView_ViewBinding implements Unbinder {
    private HomeChoiceHeadView target;

    private View view7f090113;

    /**
     * The header view is both the target and the search root, so its children must already be
     * inflated when this runs.
     */
    public HomeChoiceHeadView_ViewBinding(HomeChoiceHeadView target) {
        this(target, target);
    }

    public HomeChoiceHeadView_ViewBinding(final HomeChoiceHeadView target, View source) {
        this.target = target;

        View view;
        target.sv_choice_hot = Utils.findRequiredViewAsType(source, R.id.sv_choice_hot, "field 'sv_choice_hot'", StripView.class);
        target.sv_choice_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_audio, "field 'sv_choice_audio'", StripView.class);
        target.sv_choice_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_video, "field 'sv_choice_video'", StripView.class);
        // One lookup gives changeView to the target and is also kept in view7f090113 for
        // unbinding. This way the field and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'changeView' and method 'change'");
        target.changeView = view;
        view7f090113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change();
            }
        });
        // The remaining strips and the banner are bound after the button. Any missing id or wrong
        // type among them throws during construction.
        target.sv_choice_audio_rank = Utils.findRequiredViewAsType(source, R.id.sv_choice_audio_rank, "field 'sv_choice_audio_rank'", StripView.class);
        target.sv_choice_video_rank = Utils.findRequiredViewAsType(source, R.id.sv_choice_video_rank, "field 'sv_choice_video_rank'", StripView.class);
        target.sv_choice_latest_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_latest_audio, "field 'sv_choice_latest_audio'", StripView.class);
        target.sv_choice_latest_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_latest_video, "field 'sv_choice_latest_video'", StripView.class);
        target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", ZjAdBanner.class);
    }

    @Override
    public void unbind() {
        HomeChoiceHeadView target = this.target;
        // target is the unbound marker: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_choice_hot = null;
        target.sv_choice_audio = null;
        target.sv_choice_video = null;
        target.changeView = null;
        target.sv_choice_audio_rank = null;
        target.sv_choice_video_rank = null;
        target.sv_choice_latest_audio = null;
        target.sv_choice_latest_video = null;
        target.bannerRadio = null;

        // The listener is cleared through view7f090113 because target.changeView was set to null
        // just above.
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
    }
}
