package com.pelvolin.lighthouse.common.widget.richtext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * A text view that shows HTML text, with its links clickable.
 */
public class RichTextView extends AppCompatTextView {

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setRichText(String html) {
        setText(html == null ? null : Html.fromHtml(html));
    }
}
