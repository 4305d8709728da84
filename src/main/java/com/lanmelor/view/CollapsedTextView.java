package com.lanmelor.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The text of a dynamic: long texts show their first lines with a "全文" that expands them (the
 * expand listener is told), and a link label at the end opens the dynamic's link address.
 */
public class CollapsedTextView extends TextView {

    public interface ExpandListener {
        void isExpand(boolean isExpand);
    }

    public interface LinkClickListener {
        void linkClick(View v, String url);
    }

    /** Texts longer than this are shown cut to it until expanded. */
    public static final int COLLAPSED_LENGTH = 100;
    private static final String EXPAND = "…全文";

    public ExpandListener expandListener;
    public LinkClickListener lickClickListener;
    private String linkString;
    private String linkAddress;
    private CharSequence fullText;

    public CollapsedTextView(Context context) {
        super(context);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The label that marks the link at the end of the text. */
    public void setLinkString(String linkString) {
        this.linkString = linkString;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    /** Shows str collapsed, with the link label made clickable. */
    public void setShowText(String str) {
        fullText = withLink(str);
        if (str != null && str.length() > COLLAPSED_LENGTH) {
            SpannableStringBuilder shown = new SpannableStringBuilder(str.substring(0, COLLAPSED_LENGTH));
            int start = shown.length();
            shown.append(EXPAND);
            shown.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    setText(fullText);
                    if (expandListener != null) {
                        expandListener.isExpand(true);
                    }
                }
            }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(shown);
        } else {
            setText(fullText);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private CharSequence withLink(String str) {
        if (str == null || TextUtils.isEmpty(linkString) || TextUtils.isEmpty(linkAddress) || !str.endsWith(linkString)) {
            return str;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(str);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (lickClickListener != null) {
                    lickClickListener.linkClick(widget, linkAddress);
                }
            }
        }, str.length() - linkString.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
