/*
 * Binds an editor fragment to views found under a layout root it is given, and routes taps on six
 * controls to the fragment's handler methods through Butter Knife's Unbinder contract. The
 * constructor looks up each required view, stores typed references in the target's fields, and
 * keeps each clickable view in a private field of this binding. unbind later uses those saved
 * views to detach the listeners. unbind may run only once; after it, the target's fields and the
 * saved views are all null.
 */
package com.evmetro.znj.community.forum.post;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

import org.wordpress.android.editor.EditorWebViewAbstract;

public class EditorFragment_ViewBinding implements Unbinder {
    private EditorFragment target;

    /**
     * These six fields are the only references this binding keeps to the clickable views. unbind
     * needs them to remove the listeners it set, including the four format-bar buttons that no
     * target field holds.
     */
    private View view2131296580;
    private View view2131296581;
    private View view2131297060;
    private View view2131297057;
    private View view2131297058;
    private View view2131297059;

    /**
     * There is no one-argument constructor here, so the caller must pass the inflated root that
     * contains every id looked up below as source.
     */
    public EditorFragment_ViewBinding(final EditorFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
        // message, if the id is absent under source or the view is not of the given class. A
        // layout that drops or changes one of these ids therefore fails here at bind time instead
        // of leaving a null field.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", EditorWebViewAbstract.class);
        target.mFormatButotnContainer = Utils.findRequiredViewAsType(source, R.id.format_bar_button, "field 'mFormatButotnContainer'", LinearLayout.class);
        target.mEmojiContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'mEmojiContainer'", FrameLayout.class);
        target.mForumName = Utils.findRequiredViewAsType(source, R.id.forum_name, "field 'mForumName'", TextView.class);
        // A view that is both a field and a click target is fetched once without a type, then cast
        // for the field. This way the listener goes on the same instance the field holds.
        view = Utils.findRequiredView(source, R.id.cbx_anonymous, "field 'mAnonymousCheckBox' and method 'onAnonymousClick'");
        target.mAnonymousCheckBox = Utils.castView(view, R.id.cbx_anonymous, "field 'mAnonymousCheckBox'", TextImageView.class);
        view2131296580 = view;
        // DebouncingOnClickListener drops further clicks on any view that uses it until the main
        // thread has run the re-enable it posts, so a quick double tap calls onAnonymousClick
        // once. The clicked view p0 is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnonymousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cbx_placed_top, "field 'mPlacedTopCheckBox' and method 'onPlacedTopClick'");
        target.mPlacedTopCheckBox = Utils.castView(view, R.id.cbx_placed_top, "field 'mPlacedTopCheckBox'", TextImageView.class);
        view2131296581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlacedTopClick();
            }
        });
        // The media, emoji, goods and keyboard buttons are bound for clicks only. No target field
        // receives them, so the saved view fields are their sole references here.
        view = Utils.findRequiredView(source, R.id.format_bar_button_media, "method 'onMediaClick'");
        view2131297060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMediaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.format_bar_button_emoji, "method 'onEmojiClick'");
        view2131297057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmojiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.format_bar_button_goods, "method 'onGoodsClick'");
        view2131297058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoodsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.format_bar_button_keyboard, "method 'onKeyBoardClick'");
        view2131297059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeyBoardClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditorFragment target = this.target;
        // Clearing this.target right after this check makes a second unbind call throw instead of
        // running again on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields stops the fragment from holding these views after unbinding.
        // Any later use of one of these fields then fails with a NullPointerException.
        target.mWebView = null;
        target.mFormatButotnContainer = null;
        target.mEmojiContainer = null;
        target.mForumName = null;
        target.mAnonymousCheckBox = null;
        target.mPlacedTopCheckBox = null;

        // Each anonymous listener captures target, so removing it breaks the path from the view
        // back to the fragment. The saved view is then dropped as well.
        view2131296580.setOnClickListener(null);
        view2131296580 = null;
        view2131296581.setOnClickListener(null);
        view2131296581 = null;
        view2131297060.setOnClickListener(null);
        view2131297060 = null;
        view2131297057.setOnClickListener(null);
        view2131297057 = null;
        view2131297058.setOnClickListener(null);
        view2131297058 = null;
        view2131297059.setOnClickListener(null);
        view2131297059 = null;
    }
}
