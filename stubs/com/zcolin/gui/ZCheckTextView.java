/*
 * Stand-in for com.zcolin.gui.ZCheckTextView (ZUI library, not served): a text view that a click
 * checks or unchecks, telling its callback.
 */
package com.zcolin.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ZCheckTextView extends TextView {
    private boolean         checked;
    private CheckedCallBack callBack;

    public ZCheckTextView(Context context) {
        this(context, null);
    }

    public ZCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if (callBack != null) {
                    callBack.onCheckCallBack(ZCheckTextView.this, checked ? 1 : 0);
                }
            }
        });
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without telling the callback. */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        setText(checked ? "开" : "关");
    }

    public void setCheckedCallBack(CheckedCallBack callBack) {
        this.callBack = callBack;
    }

    public interface CheckedCallBack {
        void onCheckCallBack(ZCheckTextView view, int checkOrder);
    }
}
