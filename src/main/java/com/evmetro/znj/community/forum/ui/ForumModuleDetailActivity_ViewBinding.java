/*
 * Binds a forum-module detail activity's header, tab pager, banner, scroll container and toolbar
 * views into its fields, and routes taps on four views to sendFocus, postNewForum, onBackClicked
 * and share. Lookups run in a fixed order inside the constructor, and any missing or mistyped id
 * stops binding at that point with an IllegalStateException. Each view that gets a click handler
 * is also kept in a private field of this binding. unbind clears all twenty target fields, then
 * uses those saved views to remove the four listeners.
 */
package com.evmetro.znj.community.forum.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;

public class ForumModuleDetailActivity_ViewBinding implements Unbinder {
    private ForumModuleDetailActivity target;

    /**
     * These hold only the four views that get click listeners, so unbind can detach them.
     */
    private View view2131297070;
    private View view2131298556;
    private View view2131297113;
    private View view2131297104;

    /**
     * Uses the window's decor view as the search root, so it works only once the activity's
     * content view is in place; before that the required lookups throw.
     */
    public ForumModuleDetailActivity_ViewBinding(ForumModuleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForumModuleDetailActivity_ViewBinding(final ForumModuleDetailActivity target, View source) {
        this.target = target;

        View view;
        // The cast checks the class, so the layout must use SimpleDraweeView or a subclass under
        // this id, and the same holds for mClipView.
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.forum_avatar, "field 'mLogo'", SimpleDraweeView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.forum_title, "field 'mTitle'", TextView.class);
        target.mSubjectNum = Utils.findRequiredViewAsType(source, R.id.forum_subjectNum, "field 'mSubjectNum'", TextView.class);
        target.mReplyNum = Utils.findRequiredViewAsType(source, R.id.forum_replyNum, "field 'mReplyNum'", TextView.class);
        target.mTodayPostNum = Utils.findRequiredViewAsType(source, R.id.forum_today_post_num, "field 'mTodayPostNum'", TextView.class);
        target.mClipView = Utils.findRequiredViewAsType(source, R.id.forum_clip_view, "field 'mClipView'", SimpleDraweeView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.forum_swipe, "field 'mSwipeLayout'", ClipImageSwipeLayout.class);
        target.mTopPostContainer = Utils.findRequiredViewAsType(source, R.id.forum_top_post, "field 'mTopPostContainer'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.forum_pager, "field 'mPager'", ViewPager.class);
        // mFollow is stored as a plain View with no cast, so the follow container may be any view
        // type; it is also the view whose clicks call sendFocus.
        view = Utils.findRequiredView(source, R.id.forum_follow_container, "field 'mFollow' and method 'sendFocus'");
        target.mFollow = view;
        view2131297070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendFocus();
            }
        });
        // The follow text and icon are looked up separately from their container and get no
        // listener of their own.
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        // castView throws IllegalStateException unless the view under this id is a Button or
        // subclass, so the post control cannot be swapped for another widget type without changing
        // this field.
        view = Utils.findRequiredView(source, R.id.rel_post_new_forum, "field 'postNewBtn' and method 'postNewForum'");
        target.postNewBtn = Utils.castView(view, R.id.rel_post_new_forum, "field 'postNewBtn'", Button.class);
        view2131298556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.postNewForum();
            }
        });
        target.adBanner = Utils.findRequiredViewAsType(source, R.id.forum_ad_banner, "field 'adBanner'", PhotoBanner.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.forum_scroll_view, "field 'mScrollView'", StickyNestedScrollView.class);
        // mToolbar is taken as a plain View with no type check, so any view type under this id is
        // accepted.
        target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        view = Utils.findRequiredView(source, R.id.forum_toolbar_back, "field 'mBack' and method 'onBackClicked'");
        target.mBack = Utils.castView(view, R.id.forum_toolbar_back, "field 'mBack'", ImageView.class);
        view2131297113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.forum_share, "field 'mShareButton' and method 'share'");
        target.mShareButton = Utils.castView(view, R.id.forum_share, "field 'mShareButton'", ImageView.class);
        view2131297104 = view;
        // The debounce is shared by every DebouncingOnClickListener, so a tap on share that lands
        // before a just-handled tap on back has been re-enabled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        // mTitleBottomLine is bound last, as a plain View; it has no listener and is only nulled
        // in unbind.
        target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    }

    @Override
    public void unbind() {
        ForumModuleDetailActivity target = this.target;
        // Because target is cleared right after this check, a second unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled here, including the four that also carry
        // listeners; those listeners are removed separately below.
        target.mLogo = null;
        target.mTitle = null;
        target.mSubjectNum = null;
        target.mReplyNum = null;
        target.mTodayPostNum = null;
        target.mClipView = null;
        target.mSwipeLayout = null;
        target.mTopPostContainer = null;
        target.mTabLayout = null;
        target.mPager = null;
        target.mFollow = null;
        target.tvFollow = null;
        target.ivFollow = null;
        target.postNewBtn = null;
        target.adBanner = null;
        target.mScrollView = null;
        target.mToolbar = null;
        target.mBack = null;
        target.mShareButton = null;
        target.mTitleBottomLine = null;

        // Each listener holds the activity through its captured target, so detaching it keeps the
        // view tree from keeping a destroyed activity reachable.
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131298556.setOnClickListener(null);
        view2131298556 = null;
        view2131297113.setOnClickListener(null);
        view2131297113 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
    }
}
