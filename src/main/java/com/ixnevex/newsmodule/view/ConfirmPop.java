/*
 * Shows a reusable confirmation popup as wide as the window, with a title, a message and a confirm
 * text inflated from one layout. The constructors prepare the popup once, and show fills in the
 * text and listener each time it is called.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;

/**
 * Description:确认弹窗通用样式
 */

public class ConfirmPop extends PopupWindow {

    private Context context;
    private TextView tx_make_sure;
    private TextView tx_content;
    private TextView tx_title;

    public ConfirmPop(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ConfirmPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * The popup is focusable and closes on outside touches. The fully transparent background
     * drawable lets the layout draw its own frame.
     */
    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout_, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        tx_make_sure = (TextView) contentView.findViewById(R.id.tx_make_sure);
        tx_content = (TextView) contentView.findViewById(R.id.tx_content);
        tx_title = (TextView) contentView.findViewById(R.id.tx_title);
    }

    /**
     * Centres the popup in v's window. The confirm listener is only attached here; the popup is
     * not dismissed on click unless the listener does it.
     */
    public void show(View v, String title, String message, View.OnClickListener onClickListener) {
        tx_title.setText(title);
        tx_content.setText(message);
        tx_make_sure.setOnClickListener(onClickListener);
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }

}
