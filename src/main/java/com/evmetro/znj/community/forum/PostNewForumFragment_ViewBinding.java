/*
 * Binds the views of a new-post form onto PostNewForumFragment, covering the topic and content
 * fields, image and emoji panels, the anonymous icon, the colour item and the top selector. Clicks
 * on seven views are sent to the fragment's handlers. Each clicked view is also kept in a private
 * field, so that unbind can clear the fragment's fields and then detach every listener. unbind can
 * succeed only once for each instance.
 */
package com.evmetro.znj.community.forum;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class PostNewForumFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private PostNewForumFragment target;

  /**
   * These View fields exist so that unbind can detach the click listener from each view that got
   * one, including the emoji and image icons, which have no fragment field.
   */
  private View view2131296914;

  private View view2131296913;

  private View view2131297245;

  private View view2131299121;

  private View view2131296731;

  private View view2131297246;

  private View view2131297247;

  /**
   * Every id must exist under source. findRequiredView throws IllegalStateException, naming the
   * field or method, when one is absent.
   */
  public PostNewForumFragment_ViewBinding(final PostNewForumFragment target, View source) {
    this.target = target;

    View view;
    // The topic edit text is both stored and clickable, so a tap calls showTopicClick in addition
    // to the normal text input.
    view = Utils.findRequiredView(source, R.id.et_forum_post_topic, "field 'editTextTopic' and method 'showTopicClick'");
    target.editTextTopic = Utils.castView(view, R.id.et_forum_post_topic, "field 'editTextTopic'", TextInputEditText.class);
    view2131296914 = view;
    // The debouncing listener ignores a rapid second click until the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forum_post_content, "field 'editTextContent' and method 'showContetClick'");
    target.editTextContent = Utils.castView(view, R.id.et_forum_post_content, "field 'editTextContent'", TextInputEditText.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showContetClick();
      }
    });
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.publish_forum_name, "field 'tvForumName'", TextView.class);
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    // Here the rel_keybroad id is cast to RelativeLayout, so in this layout the view under that id
    // must be a RelativeLayout or binding throws.
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    // The anonymous icon is cast to ImageView and also receives showAnonymous clicks. The same
    // object is kept in view2131297245 for unbind.
    view = Utils.findRequiredView(source, R.id.icon_forum_post_anonymous, "field 'anonymous' and method 'showAnonymous'");
    target.anonymous = Utils.castView(view, R.id.icon_forum_post_anonymous, "field 'anonymous'", ImageView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAnonymous();
      }
    });
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.forum_post_img_num, "field 'imgNum'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.topic_color_item, "field 'topicColorItem' and method 'showColorDialog'");
    target.topicColorItem = Utils.castView(view, R.id.topic_color_item, "field 'topicColorItem'", TextImageView.class);
    view2131299121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showColorDialog();
      }
    });
    // The top colour container is a clickable LinearLayout. topSelect, bound just after it, is a
    // separate ImageView with no listener.
    view = Utils.findRequiredView(source, R.id.container_top, "field 'topColorContainer' and method 'showTopSelect'");
    target.topColorContainer = Utils.castView(view, R.id.container_top, "field 'topColorContainer'", LinearLayout.class);
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTopSelect();
      }
    });
    target.topSelect = Utils.findRequiredViewAsType(source, R.id.icon_top_select, "field 'topSelect'", ImageView.class);
    // The emoji and image icons are bound only for clicks. The fragment has no field for them, so
    // unbind can reach them only through these private fields.
    view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'showEmjo'");
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEmjo();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_img, "method 'showImg'");
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showImg();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and this.target is nulled before any clearing. A second call
    // then throws at the check.
    PostNewForumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no references to the bound views.
    target.editTextTopic = null;
    target.editTextContent = null;
    target.tvForumName = null;
    target.populateImgLayout = null;
    target.imgContainer = null;
    target.relKeybroad = null;
    target.container = null;
    target.anonymous = null;
    target.imgNum = null;
    target.topicColorItem = null;
    target.topColorContainer = null;
    target.topSelect = null;

    // Listeners are removed before the references are dropped, so a late click cannot call a
    // handler after the fragment's view fields are null.
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131299121.setOnClickListener(null);
    view2131299121 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
  }
}
