/*
 * Binds a RadioFormDetailFragment to an already inflated view tree. Each required view is looked
 * up by id, cast where a type is given and assigned to a fragment field. Seventeen views also get
 * a debounced click listener that calls one fragment method. Eleven of those views are fragment
 * fields too; six are bound only for their handler. The binding keeps its own reference to all
 * seventeen, so unbind can detach every listener as well as null every field it set. unbind may
 * run once only; a second call throws.
 */
package com.evmetro.znj.radio.formdetail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyReward;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.radio.formdetail.view.AudioRecordButton;
import com.evmetro.znj.radio.shortvideo.widget.FmNavTopBar;

public class RadioFormDetailFragment_ViewBinding implements Unbinder {
  private RadioFormDetailFragment target;

  /**
   * Each of these seventeen fields holds a view that got a click listener in the constructor, kept
   * only so unbind can remove that listener.
   */
  private View view2131756926;

  private View view2131756923;

  private View view2131757383;

  private View view2131757382;

  private View view2131757381;

  private View view2131757376;

  private View view2131757422;

  private View view2131757420;

  private View view2131756247;

  private View view2131757428;

  private View view2131757417;

  private View view2131757416;

  private View view2131757351;

  private View view2131757425;

  private View view2131757401;

  private View view2131757402;

  private View view2131757427;

  /**
   * There is no window-based constructor, so the caller must pass the root of the fragment's
   * inflated layout, and every lookup below searches it. The first required id that is missing, or
   * of the wrong type, throws IllegalStateException and leaves the fragment partly bound.
   */
  public RadioFormDetailFragment_ViewBinding(final RadioFormDetailFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener: it holds the raw lookup result so the same view
    // can be cast into a fragment field, stored in a binding field and given its listener.
    View view;
    target.mRlReturnHearParent = Utils.findRequiredViewAsType(source, R.id.rl_return_hear, "field 'mRlReturnHearParent'", RelativeLayout.class);
    target.mLLConversation = Utils.findRequiredViewAsType(source, R.id.ll_conversation, "field 'mLLConversation'", LinearLayout.class);
    // Kept as a plain View with no cast, so a view of any class with this id is accepted.
    target.mVPlay = Utils.findRequiredView(source, R.id.v_play, "field 'mVPlay'");
    // The description string names both the field and the handler; it only appears in the error
    // message when the id is missing, so it does not affect binding.
    view = Utils.findRequiredView(source, R.id.item_fm_image, "field 'mMyImageView' and method 'onItemFmImageClicked'");
    target.mMyImageView = Utils.castView(view, R.id.item_fm_image, "field 'mMyImageView'", SimpleDraweeView.class);
    view2131756926 = view;
    // DebouncingOnClickListener ignores clicks that come in before its posted re-enable runs, so a
    // quick double tap calls onItemFmImageClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked View v is not forwarded; each handler is tied to a single view and takes no
      // argument.
      @Override
      public void doClick(View v) {
        target.onItemFmImageClicked();
      }
    });
    target.mRadioTime = Utils.findRequiredViewAsType(source, R.id.tv_radio_time, "field 'mRadioTime'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    // The collect toggle follows the same four steps as every handler view: find, cast, remember
    // in a binding field, attach the listener. Skipping the remember step would leave unbind
    // unable to detach it.
    view = Utils.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onCollectedClicked'");
    target.mTvCollected = Utils.castView(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
    view2131756923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectedClicked();
      }
    });
    target.mTvForumTitle = Utils.findRequiredViewAsType(source, R.id.tv_forum_title, "field 'mTvForumTitle'", TextView.class);
    target.mToolbarr = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarr'", Toolbar.class);
    target.mIvPlayBg = Utils.findRequiredViewAsType(source, R.id.iv_play_image, "field 'mIvPlayBg'", SimpleDraweeView.class);
    target.mIvToPlaying = Utils.findRequiredViewAsType(source, R.id.iv_goto_playing, "field 'mIvToPlaying'", ImageView.class);
    target.mPlayParent = Utils.findRequiredViewAsType(source, R.id.fl_play_parent, "field 'mPlayParent'", FrameLayout.class);
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", SeekBar.class);
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    // The previous, play and next controls are each found, cast to ImageView, remembered for
    // unbind and wired to their own handler, in that order.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mIvPrevious' and method 'onViewPreviousClicked'");
    target.mIvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
    view2131757383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewPlayClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    view2131757382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewNextClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    view2131757381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewNextClicked();
      }
    });
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", RelativeLayout.class);
    target.mViewDiver = Utils.findRequiredView(source, R.id.view_diver, "field 'mViewDiver'");
    target.mRelEmpty = Utils.findRequiredViewAsType(source, R.id.rel_empty, "field 'mRelEmpty'", RelativeLayout.class);
    target.mAssessCount = Utils.findRequiredViewAsType(source, R.id.tv_assess_count, "field 'mAssessCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'listOrderClick'");
    target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    view2131757376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.listOrderClick();
      }
    });
    target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
    target.mLimitVisible = Utils.findRequiredViewAsType(source, R.id.limit_visible, "field 'mLimitVisible'", TextImageView.class);
    // findRequiredViewAsType casts to the declared class and throws IllegalStateException naming
    // refreshView if the layout holds another class at this id.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshView'", PullToRefreshRecyclerView.class);
    // Clicks on the reply EditText go to keybroadOnClick through the same debounced listener as
    // the buttons.
    view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'etReply' and method 'keybroadOnClick'");
    target.etReply = Utils.castView(view, R.id.topic_et_reply, "field 'etReply'", EditText.class);
    view2131757422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.keybroadOnClick();
      }
    });
    // The audio record button only has its field set; this binding gives it no listener.
    target.mAudioRecorderButton = Utils.findRequiredViewAsType(source, R.id.topic_detail_audio_record_button, "field 'mAudioRecorderButton'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.topic_detail_voice, "field 'mVoiceButton' and method 'topicDetailVoiceClick'");
    target.mVoiceButton = Utils.castView(view, R.id.topic_detail_voice, "field 'mVoiceButton'", ImageView.class);
    view2131757420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.topicDetailVoiceClick();
      }
    });
    target.mTopicDetailCommentLl = Utils.findRequiredViewAsType(source, R.id.topic_detail_comment_ll, "field 'mTopicDetailCommentLl'", LinearLayout.class);
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.forum_detail_img_num, "field 'imgNum'", BadgeView.class);
    target.addContainer = Utils.findRequiredViewAsType(source, R.id.topic_add_ll, "field 'addContainer'", LinearLayout.class);
    // castView checks the view against LinearLayout; if btn_img is declared as another class in
    // the layout, it throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.btn_img, "field 'imgBtn' and method 'imgOnClick'");
    target.imgBtn = Utils.castView(view, R.id.btn_img, "field 'imgBtn'", LinearLayout.class);
    view2131756247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgOnClick();
      }
    });
    target.mReward = Utils.findRequiredViewAsType(source, R.id.reward_enter_layout, "field 'mReward'", MyReward.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'userIcon'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'userLevel'", AwesomeTextView.class);
    target.ivHost = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'ivHost'", AwesomeTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'reCommentClick'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextImageView.class);
    view2131757428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reCommentClick();
      }
    });
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_viewcount, "field 'tvViewCount'", TextImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_forum_content, "field 'tvContent'", TextView.class);
    target.imgContainerr = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'imgContainerr'", LinearLayout.class);
    target.mRefreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'mRefreshSwipe'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The anonymous toggle is cast to LinearLayout, and its icon and label are bound separately
    // just below. This makes them reachable through anonyIcon and anonyTv.
    view = Utils.findRequiredView(source, R.id.btn_anonymous, "field 'anonyBtn' and method 'anonyOnClick'");
    target.anonyBtn = Utils.castView(view, R.id.btn_anonymous, "field 'anonyBtn'", LinearLayout.class);
    view2131757417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.anonyOnClick();
      }
    });
    target.anonyIcon = Utils.findRequiredViewAsType(source, R.id.forum_img_anonymous, "field 'anonyIcon'", ImageView.class);
    target.anonyTv = Utils.findRequiredViewAsType(source, R.id.forum_text_anonymous, "field 'anonyTv'", TextView.class);
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
    // From here on, views are bound only for their click handler. No fragment field receives them,
    // so the binding field is the one reference unbind can use to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'finishPage'");
    view2131757416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg, "method 'sendMsg'");
    view2131757351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_add, "method 'addOnClick'");
    view2131757425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'emojiOnClick'");
    view2131757401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emojiOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gb_pb_comment_btn_ll, "method 'commentLlClick'");
    view2131757402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commentLlClick();
      }
    });
    // Last listener in the constructor; tv_goall_hear calls the generic onViewClicked with no
    // argument, just like the other handlers.
    view = Utils.findRequiredView(source, R.id.tv_goall_hear, "method 'onViewClicked'");
    view2131757427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the field be cleared at once while the fragment stays
    // reachable for resetting its fields.
    RadioFormDetailFragment target = this.target;
    // A second unbind finds target null and throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled here, so the fragment keeps no view
    // references once unbound. A field added to the constructor needs a matching line here.
    target.mRlReturnHearParent = null;
    target.mLLConversation = null;
    target.mVPlay = null;
    target.mMyImageView = null;
    target.mRadioTime = null;
    target.mTvAuthor = null;
    target.mTvCollected = null;
    target.mTvForumTitle = null;
    target.mToolbarr = null;
    target.mIvPlayBg = null;
    target.mIvToPlaying = null;
    target.mPlayParent = null;
    target.mSbProgress = null;
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mIvPrevious = null;
    target.mIvPlay = null;
    target.mIvNext = null;
    target.relKeybroad = null;
    target.rootLayout = null;
    target.mLLContent = null;
    target.mViewDiver = null;
    target.mRelEmpty = null;
    target.mAssessCount = null;
    target.mTvOrder = null;
    target.mFmNavTopBar = null;
    target.mLimitVisible = null;
    target.refreshView = null;
    target.etReply = null;
    target.mAudioRecorderButton = null;
    target.mVoiceButton = null;
    target.mTopicDetailCommentLl = null;
    target.imgNum = null;
    target.addContainer = null;
    target.imgBtn = null;
    target.mReward = null;
    target.ivRecommend = null;
    target.userIcon = null;
    target.userName = null;
    target.userLevel = null;
    target.ivHost = null;
    target.tvDate = null;
    target.tvRecommend = null;
    target.tvViewCount = null;
    target.tvContent = null;
    target.imgContainerr = null;
    target.mRefreshSwipe = null;
    target.mAppBarLayout = null;
    target.anonyBtn = null;
    target.anonyIcon = null;
    target.anonyTv = null;
    target.populateImgLayout = null;
    target.imgContainer = null;
    target.emojiContainer = null;

    // Listeners are removed through the binding's own references, so views with no fragment field,
    // such as the back button, are released too; each reference is nulled right after.
    view2131756926.setOnClickListener(null);
    view2131756926 = null;
    view2131756923.setOnClickListener(null);
    view2131756923 = null;
    view2131757383.setOnClickListener(null);
    view2131757383 = null;
    view2131757382.setOnClickListener(null);
    view2131757382 = null;
    view2131757381.setOnClickListener(null);
    view2131757381 = null;
    view2131757376.setOnClickListener(null);
    view2131757376 = null;
    view2131757422.setOnClickListener(null);
    view2131757422 = null;
    view2131757420.setOnClickListener(null);
    view2131757420 = null;
    view2131756247.setOnClickListener(null);
    view2131756247 = null;
    view2131757428.setOnClickListener(null);
    view2131757428 = null;
    view2131757417.setOnClickListener(null);
    view2131757417 = null;
    view2131757416.setOnClickListener(null);
    view2131757416 = null;
    view2131757351.setOnClickListener(null);
    view2131757351 = null;
    view2131757425.setOnClickListener(null);
    view2131757425 = null;
    view2131757401.setOnClickListener(null);
    view2131757401 = null;
    view2131757402.setOnClickListener(null);
    view2131757402 = null;
    view2131757427.setOnClickListener(null);
    // After this the binding holds no view or fragment reference, so it keeps none of them alive
    // if it outlives the fragment's views.
    view2131757427 = null;
  }
}
