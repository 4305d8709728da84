/*
 * Text-only progress dialog that always uses the attention style and layout; the theme argument is
 * ignored, so both constructors build the same dialog.
 */
package com.ixnevex.reslib.view;

import android.content.Context;
import android.widget.TextView;

import com.ixnevex.reslib.R;

/**
 * 一个区别于普通ProgressDialog的只显示文字的进度框
 *
 */
public class AttentionSimpleDialog extends SimpleDialog {

    public AttentionSimpleDialog(Context context) {
        this(context, 0);
    }

    public AttentionSimpleDialog(Context context, int theme) {
        super(context, R.style.AttentionProgressDialogStyle);
        setDialogStyle(context);
    }

    @Override
    protected void setDialogStyle(Context context) {
        // The layout must keep the progressTextTips id so the inherited updateText methods find
        // their view.
        setContentView(R.layout.attention_simple_dialog_contentlayout);
        progressTextTips = (TextView) findViewById(R.id.progressTextTips);
    }
}
