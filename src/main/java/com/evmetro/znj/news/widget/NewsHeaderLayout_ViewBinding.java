/*
 * Binds the news header's views into the layout's fields and routes four click targets: the audio
 * play icon to play, the video button to videoPlay, and two share buttons to sharePp and sharePpq.
 * The one-argument constructor passes the layout itself as source, so its children must already be
 * inflated when the binder is built. Views that take clicks are also held in this binder's own
 * fields. unbind clears the layout's fields first and still has to detach every listener
 * afterwards.
 */
package com.evmetro.znj.news.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;

public class NewsHeaderLayout_ViewBinding implements Unbinder {
  private NewsHeaderLayout target;

  /**
   * This is the same view as news_audio_play_iv on the layout, kept separately so its listener can
   * be removed after that field is nulled.
   */
  private View audioPlayIv;

  /**
   * This and the two share buttons are click-only views with no matching field on the layout, so
   * these references are the only way unbind can reach them.
   */
  private View videoPlayBtnIv;

  private View sharePpBtn;

  private View sharePpqBtn;

  public NewsHeaderLayout_ViewBinding(NewsHeaderLayout target) {
    this(target, target);
  }

  public NewsHeaderLayout_ViewBinding(final NewsHeaderLayout target, View source) {
    this.target = target;

    // Reused as scratch for each view that gets a click listener, so it must be reassigned before
    // each setOnClickListener call.
    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_detail_webview, "field 'mWebView'", X5WebView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_comment_title, "field 'commentTitleLayout'", LinearLayout.class);
    target.newsTitleLayout = Utils.findRequiredViewAsType(source, R.id.news_title_ll, "field 'newsTitleLayout'", LinearLayout.class);
    target.newsTile = Utils.findRequiredViewAsType(source, R.id.news_title_tv, "field 'newsTile'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.news_child_item_date, "field 'mDate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.news_child_item_count, "field 'mCount'", TextView.class);
    // mCountIcon is bound as a plain View with no type check, unlike its neighbours.
    target.mCountIcon = Utils.findRequiredView(source, R.id.news_child_item_count_icon, "field 'mCountIcon'");
    target.mTag = Utils.findRequiredViewAsType(source, R.id.news_child_item_tag, "field 'mTag'", AwesomeTextView.class);
    target.mSourceIcon = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_icon, "field 'mSourceIcon'", SimpleDraweeView.class);
    target.mSourceText = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_text, "field 'mSourceText'", TextView.class);
    target.news_audio_ll = Utils.findRequiredViewAsType(source, R.id.news_audio_ll, "field 'news_audio_ll'", LinearLayout.class);
    // findRequiredView checks only that the view is present, and castView then checks that it is
    // an ImageView, so one lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.news_audio_play_iv, "field 'news_audio_play_iv' and method 'play'");
    target.news_audio_play_iv = Utils.castView(view, R.id.news_audio_play_iv, "field 'news_audio_play_iv'", ImageView.class);
    audioPlayIv = view;
    // The debouncing listener drops clicks that arrive before the re-enable step it posts after a
    // handled click has run, so a fast double tap does not call play twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the layout itself, which is why unbind must clear it from each
        // view.
        target.play();
      }
    });
    target.news_audio_seekbar = Utils.findRequiredViewAsType(source, R.id.news_audio_seekbar, "field 'news_audio_seekbar'", SeekBar.class);
    target.newsVideoLayout = Utils.findRequiredViewAsType(source, R.id.news_video_ll, "field 'newsVideoLayout'", RelativeLayout.class);
    target.newsVideoImg = Utils.findRequiredViewAsType(source, R.id.news_video_iv, "field 'newsVideoImg'", SimpleDraweeView.class);
    target.aboutNewsLayout = Utils.findRequiredViewAsType(source, R.id.news_about_ll, "field 'aboutNewsLayout'", LinearLayout.class);
    target.aboutNewsContair = Utils.findRequiredViewAsType(source, R.id.news_about_contair, "field 'aboutNewsContair'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.news_video_btn_iv, "method 'videoPlay'");
    videoPlayBtnIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_temp_pp_btn, "method 'sharePp'");
    sharePpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePp();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_temp_ppq_btn, "method 'sharePpq'");
    sharePpqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePpq();
      }
    });
  }

  @Override
  public void unbind() {
    NewsHeaderLayout target = this.target;
    // The target is copied to a local and this.target is cleared first, so the binder drops its
    // own reference before clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.commentTitleLayout = null;
    target.newsTitleLayout = null;
    target.newsTile = null;
    target.mDate = null;
    target.mCount = null;
    target.mCountIcon = null;
    target.mTag = null;
    target.mSourceIcon = null;
    target.mSourceText = null;
    target.news_audio_ll = null;
    target.news_audio_play_iv = null;
    target.news_audio_seekbar = null;
    target.newsVideoLayout = null;
    target.newsVideoImg = null;
    target.aboutNewsLayout = null;
    target.aboutNewsContair = null;

    // Done after the field clears, through the binder's own references, because the layout's
    // news_audio_play_iv is already null at this point.
    audioPlayIv.setOnClickListener(null);
    audioPlayIv = null;
    videoPlayBtnIv.setOnClickListener(null);
    videoPlayBtnIv = null;
    sharePpBtn.setOnClickListener(null);
    sharePpBtn = null;
    sharePpqBtn.setOnClickListener(null);
    sharePpqBtn = null;
  }
}
