/*
 * Stand-in for CBAlignTextView (me.codeboy.android.aligntextview, not served): a TextView for
 * Chinese text that can turn half-width punctuation into full-width so that lines break evenly;
 * reset() drops the text it laid out so the next setText starts afresh.
 */
package me.codeboy.android.aligntextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CBAlignTextView extends AppCompatTextView {
    private static final String HALF = ",.?!:;()";
    private static final String FULL = "，。？！：；（）";
    private boolean punctuationConvert;

    public CBAlignTextView(Context context) {
        super(context);
    }

    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPunctuationConvert(boolean convert) {
        punctuationConvert = convert;
    }

    public void reset() {
        super.setText("", BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (punctuationConvert && text != null) {
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                int k = HALF.indexOf(c);
                sb.append(k < 0 ? c : FULL.charAt(k));
            }
            text = sb.toString();
        }
        super.setText(text, type);
    }
}
