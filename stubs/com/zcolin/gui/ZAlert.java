/*
 * Stand-in for com.zcolin.gui.ZAlert (ZUI library, not served): an alert dialog with a message and
 * one OK button, which calls the submit listener.
 */
package com.zcolin.gui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZAlert extends ZDialog {
    private final TextView         tvMessage;
    private ZDialogSubmitInterface submitListener;

    public ZAlert(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        tvMessage = new TextView(context);
        root.addView(tvMessage);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setId(android.R.id.button1);
        root.addView(ok);
        setContentView(root);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitListener == null || submitListener.submit()) {
                    dismiss();
                }
            }
        });
    }

    public static ZAlert instance(Context context) {
        return new ZAlert(context);
    }

    public ZAlert setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public ZAlert setIsCancelAble(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public ZAlert addSubmitListener(ZDialogSubmitInterface listener) {
        submitListener = listener;
        return this;
    }
}
