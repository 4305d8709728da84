/*
 * Stand-in for com.zcolin.gui.ZConfirm (ZUI library, not served): a confirm dialog with a title, a
 * message, and cancel and OK buttons; OK calls the submit listener.
 */
package com.zcolin.gui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZConfirm extends ZDialog {
    private final TextView             tvMessage;
    private ZDialogSubmitInterface     submitListener;

    public ZConfirm(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        tvMessage = new TextView(context);
        root.addView(tvMessage);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setId(android.R.id.button2);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setId(android.R.id.button1);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitListener == null || submitListener.submit()) {
                    dismiss();
                }
            }
        });
    }

    public static ZConfirm instance(Context context) {
        return new ZConfirm(context);
    }

    public ZConfirm setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public ZConfirm setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public ZConfirm addSubmitListener(ZDialogSubmitInterface listener) {
        submitListener = listener;
        return this;
    }
}
