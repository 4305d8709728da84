/*
 * Text-only progress dialog whose message can be changed from any thread: updateText posts the
 * change to a Handler bound to the thread that built the dialog.
 */
package com.ixnevex.reslib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.ixnevex.reslib.R;

/**
 * 一个区别于普通ProgressDialog的只显示文字的进度框
 *
 */
public class SimpleDialog extends Dialog {
	protected TextView progressTextTips;
	/**
	 * Created during construction, so the dialog must be built on a thread with a Looper, normally
	 * the main thread, or the Handler constructor throws.
	 */
	protected Handler handler = new Handler();
	public SimpleDialog(Context context, int theme) {
		// The theme argument is not used; the progress dialog style is always applied.
		super(context, R.style.ProgressDialogStyle);
		setDialogStyle(context);
	}
    public SimpleDialog(Context context) {
        this(context, 0);
    }
	
	protected void setDialogStyle(Context context){
		setContentView(R.layout.simple_dialog_contentlayout);
        progressTextTips = (TextView) findViewById(R.id.progressTextTips);
	}
	
	public void updateText(final String text){
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressTextTips.setText(text);
			}
		});
	}
	
	public void updateText(final int resId){
		handler.post(new Runnable() {
			@Override
			public void run() {
				// resId must name a string resource; it is resolved when the posted runnable runs.
				progressTextTips.setText(resId);
			}
		});
	}

}
