package com.lanmelor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that long texts show cut, with a tip ("展开" and its icon) that shows all of it and, when
 * all is shown, one ("收起") that cuts it again; the listener hears each change.
 */
public class CollapsedTextViewFuck extends TextView {

    public interface ShowHideAllListener {
        void fuckShowHide(boolean isShowAll);
    }

    /** Texts longer than this are cut to it while collapsed. */
    public static final int COLLAPSED_LENGTH = 80;

    public ShowHideAllListener showHideAllListener;
    /** The width the text was last laid out for; 0 lays it out again. */
    public int mShowWidth;
    /** Whether the whole text is shown. */
    public boolean mIsExpanded;

    private CharSequence fullText = "";
    private int tipsColor = 0xff2196f3;
    private String collapsedText = "";
    private String expandedText = "";
    private Drawable collapsedDrawable;
    private Drawable expandedDrawable;
    private boolean showTipsTextAndDrawable = true;

    public CollapsedTextViewFuck(Context context) {
        super(context);
    }

    public CollapsedTextViewFuck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipsColor(int color) {
        tipsColor = color;
    }

    /** The tip shown under the whole text, that cuts it again. */
    public void setCollapsedText(String text) {
        collapsedText = text;
    }

    /** The tip shown after the cut text, that shows all of it. */
    public void setExpandedText(String text) {
        expandedText = text;
    }

    public void setCollapsedDrawable(Drawable drawable) {
        collapsedDrawable = drawable;
    }

    public void setExpandedDrawable(Drawable drawable) {
        expandedDrawable = drawable;
    }

    public void setShowTipsTextAndDrawable(boolean show) {
        showTipsTextAndDrawable = show;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text == null ? "" : text;
        super.setText(shown(), type);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private CharSequence shown() {
        if (fullText == null || fullText.length() <= COLLAPSED_LENGTH) {
            return fullText;
        }
        mShowWidth = getWidth();
        SpannableStringBuilder text = new SpannableStringBuilder(mIsExpanded ? fullText : fullText.subSequence(0, COLLAPSED_LENGTH) + "…");
        if (!showTipsTextAndDrawable) {
            return text;
        }
        int start = text.length();
        text.append(" ").append(mIsExpanded ? collapsedText : expandedText);
        Drawable icon = mIsExpanded ? collapsedDrawable : expandedDrawable;
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            text.append(" ");
            text.setSpan(new ImageSpan(icon), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mIsExpanded = !mIsExpanded;
                setText(fullText);
                if (showHideAllListener != null) {
                    showHideAllListener.fuckShowHide(mIsExpanded);
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(tipsColor);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
