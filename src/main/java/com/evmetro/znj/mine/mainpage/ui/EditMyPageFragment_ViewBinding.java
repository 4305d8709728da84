/*
 * Wires an EditMyPageFragment to a view tree that is already inflated. The constructor fills the
 * fragment's view fields, attaches debounced tap handlers that forward to the fragment's edit and
 * navigation methods, and reads six colors from resources. Every tapped view is also kept in a
 * view… holder field so that unbind() can later detach its listener; afterwards all view fields on
 * the fragment are null again. There is no one-argument constructor, so the caller must pass the
 * fragment's root view as source. The color fields stay set after unbind().
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;

public class EditMyPageFragment_ViewBinding implements Unbinder {
  private EditMyPageFragment target;

  /**
   * Each view… field holds one view that received a click listener here. These fields exist only
   * for unbind(), which clears them in an order that differs from the declaration order.
   */
  private View view2131559241;

  private View view2131559235;

  private View view2131559238;

  private View view2131559210;

  private View view2131559230;

  private View view2131559240;

  private View view2131559191;

  private View view2131559232;

  private View view2131559234;

  private View view2131559233;

  private View view2131559227;

  private View view2131559237;

  private View view2131559236;

  private View view2131559239;

  private View view2131559229;

  /**
   * Every listed id must exist under source. A missing id or a view of the wrong class throws
   * IllegalStateException partway through, leaving the fields assigned before that point still set
   * on the fragment.
   */
  public EditMyPageFragment_ViewBinding(final EditMyPageFragment target, View source) {
    this.target = target;

    View view;
    // mToolbar is a plain View, so any widget under me_toolbar is accepted.
    target.mToolbar = Utils.findRequiredView(source, R.id.me_toolbar, "field 'mToolbar'");
    // The back icon is both a field and a click target. The same View reference is cast to
    // ImageView for mBack and given the onBackClicked listener.
    view = Utils.findRequiredView(source, R.id.me_toolbar_back, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.me_toolbar_back, "field 'mBack'", ImageView.class);
    view2131559241 = view;
    // A tap is dropped while an earlier debounced tap is still pending, so a double tap calls
    // onBackClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mHomePageImageNum = Utils.findRequiredViewAsType(source, R.id.me_photos_wall_count_tv, "field 'mHomePageImageNum'", TextView.class);
    target.mAddPhotoBox = Utils.findRequiredViewAsType(source, R.id.me_add_photo_box, "field 'mAddPhotoBox'", FlowLayout.class);
    target.mPhotoWallContainer = Utils.findRequiredView(source, R.id.me_photos_wall, "field 'mPhotoWallContainer'");
    // Same pattern as the back icon: one lookup supplies both the mRealName field and the
    // toRealNameAuthentication() listener.
    view = Utils.findRequiredView(source, R.id.me_real_name, "field 'mRealName' and method 'toRealNameAuthentication'");
    target.mRealName = Utils.castView(view, R.id.me_real_name, "field 'mRealName'", TextView.class);
    view2131559235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRealNameAuthentication();
      }
    });
    // These value TextViews get no listener. Edits are started from the separate _box ids wired
    // below.
    target.mGenderName = Utils.findRequiredViewAsType(source, R.id.me_gender_et, "field 'mGenderName'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.me_birthday_et, "field 'mBirthday'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.me_tel_number_et, "field 'mMobile'", TextView.class);
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.me_motto_et, "field 'mMotto'", TextView.class);
    target.mInterest = Utils.findRequiredViewAsType(source, R.id.me_interest_et, "field 'mInterest'", TextView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.me_education_et, "field 'mEducation'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.me_income_et, "field 'mIncome'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.me_job_et, "field 'mJob'", TextView.class);
    target.mMarriage = Utils.findRequiredViewAsType(source, R.id.me_marriage_et, "field 'mMarriage'", TextView.class);
    target.mHasCar = Utils.findRequiredViewAsType(source, R.id.me_car_et, "field 'mHasCar'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.me_cover, "field 'mCover'", SimpleDraweeView.class);
    target.mTopBox = Utils.findRequiredView(source, R.id.me_top_box, "field 'mTopBox'");
    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.me_tags, "field 'mTagsContainer'", FlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.me_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.me_username, "field 'mUserName'", TextView.class);
    // The add-image button is cast to ImageView for the field and also forwards taps to
    // addUserBackgroundImages().
    view = Utils.findRequiredView(source, R.id.me_add_image, "field 'mAddUserBackgroundImageButton' and method 'addUserBackgroundImages'");
    target.mAddUserBackgroundImageButton = Utils.castView(view, R.id.me_add_image, "field 'mAddUserBackgroundImageButton'", ImageView.class);
    view2131559191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserBackgroundImages();
      }
    });
    target.mMustNum = Utils.findRequiredViewAsType(source, R.id.me_personal_must_num, "field 'mMustNum'", TextView.class);
    target.mOptionalNum = Utils.findRequiredViewAsType(source, R.id.me_personal_optional_num, "field 'mOptionalNum'", TextView.class);
    // From here on the tapped views have no field on the fragment. Each exists only in its view…
    // holder, and the clicked View p0 is never passed on, so each handler is tied to exactly one
    // id.
    view = Utils.findRequiredView(source, R.id.me_add_more_tag, "method 'addMoreTag'");
    view2131559232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMoreTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_username_box, "method 'editUserName'");
    view2131559238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_gender_box, "method 'editGender'");
    view2131559210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_birthday_box, "method 'editBirthday'");
    view2131559230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_tel_number_box, "method 'toEditUserTelNumber'");
    view2131559240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditUserTelNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_interest_box, "method 'editFavourite'");
    view2131559236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_education_box, "method 'editEducation'");
    view2131559237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_income_box, "method 'editIncome'");
    view2131559233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_job_box, "method 'editJob'");
    view2131559234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editJob();
      }
    });
    // Motto and phone number use to… methods while the other boxes use edit… methods. The binding
    // treats them all the same way.
    view = Utils.findRequiredView(source, R.id.me_motto_box, "method 'toEditMotto'");
    view2131559239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditMotto();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_marriage_box, "method 'editMarriage'");
    view2131559227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMarriage();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_car_box, "method 'editHasCar'");
    view2131559229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editHasCar();
      }
    });
    // The colors are resolved with ContextCompat against the source view's context, so they come
    // from that context's resources. They are stored as start and end pairs for the toolbar, the
    // back icon and the bottom line. The binding only assigns them and never reads them back.
    Context context = source.getContext();
    target.mToolBarStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mToolBarEndColor = ContextCompat.getColor(context, R.color.white);
    target.mBackStartColor = ContextCompat.getColor(context, R.color.white);
    target.mBackEndColor = ContextCompat.getColor(context, R.color.color_333333_gray);
    target.mBottomLineTintStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mBottomLineTintEndColor = ContextCompat.getColor(context, R.color.bg_color_e1e1e1_white);
  }

  /**
   * Works in three steps: detach target, null the fragment's view fields, then remove every
   * listener this constructor set. The int color fields are left untouched.
   */
  @Override
  public void unbind() {
    EditMyPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment outlive its view tree without holding on to it.
    target.mToolbar = null;
    target.mBack = null;
    target.mAvatar = null;
    target.mHomePageImageNum = null;
    target.mAddPhotoBox = null;
    target.mPhotoWallContainer = null;
    target.mRealName = null;
    target.mGenderName = null;
    target.mBirthday = null;
    target.mMobile = null;
    target.mMotto = null;
    target.mInterest = null;
    target.mEducation = null;
    target.mIncome = null;
    target.mJob = null;
    target.mMarriage = null;
    target.mHasCar = null;
    target.mCover = null;
    target.mTopBox = null;
    target.mTagsContainer = null;
    target.mScrollView = null;
    target.mTitleBottomLine = null;
    target.mUserName = null;
    target.mAddUserBackgroundImageButton = null;
    target.mMustNum = null;
    target.mOptionalNum = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so views
    // that live longer no longer keep the fragment reachable.
    view2131559241.setOnClickListener(null);
    view2131559241 = null;
    view2131559235.setOnClickListener(null);
    view2131559235 = null;
    view2131559191.setOnClickListener(null);
    view2131559191 = null;
    view2131559232.setOnClickListener(null);
    view2131559232 = null;
    view2131559238.setOnClickListener(null);
    view2131559238 = null;
    view2131559210.setOnClickListener(null);
    view2131559210 = null;
    view2131559230.setOnClickListener(null);
    view2131559230 = null;
    view2131559240.setOnClickListener(null);
    view2131559240 = null;
    view2131559236.setOnClickListener(null);
    view2131559236 = null;
    view2131559237.setOnClickListener(null);
    view2131559237 = null;
    view2131559233.setOnClickListener(null);
    view2131559233 = null;
    view2131559234.setOnClickListener(null);
    view2131559234 = null;
    view2131559239.setOnClickListener(null);
    view2131559239 = null;
    view2131559227.setOnClickListener(null);
    view2131559227 = null;
    view2131559229.setOnClickListener(null);
    // After the last holder is cleared, the binding references neither views nor the fragment. Any
    // further unbind() call throws because target is null.
    view2131559229 = null;
  }
}
