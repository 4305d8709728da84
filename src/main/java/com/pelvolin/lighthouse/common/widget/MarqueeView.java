package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of text at a time, flipping through a list of texts every few seconds; a click on the
 * line calls the item click listener with the text's position.
 */
public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    /** Shows the texts, flipping when there is more than one; null or empty shows nothing. */
    public void startWithList(List<String> texts) {
        stopFlipping();
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
