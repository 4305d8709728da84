/*
 * Shows the update prompt with its own layout, always placing the webhad_download_inwifi lead-in
 * before the release text, with no scrolling set on the details view. As in UpdateDialog, name and
 * title are read in onCreate. Each button only forwards to the OnUpdateClickListener when one is
 * set, and closing the dialog is left to that listener.
 */
package com.ixnevex.assembly.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.interfaces.OnUpdateClickListener;
import com.ixnevex.assemblyl.R;

public class UpdateDialog4JiNan extends Dialog {
	private TextView versionNum;
	private TextView makesure;
	private TextView cancel;
	private TextView updateDetails;
	OnUpdateClickListener mOnUpdateClickListener;

	/**
	 * Private, so outside code goes through the three-argument constructor that supplies the
	 * texts.
	 */
	private UpdateDialog4JiNan(Context context, int theme) {
		super(context, theme);
	}

	String name;
	String title;

	public UpdateDialog4JiNan(Context context, String name, String title) {
		super(context, R.style.ProgressDialogStyle);
		this.name = name;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The view ids t2, t3, tx_cancel and tx_makesure must exist in this layout, or the
		// matching lookup returns null.
		this.setContentView(R.layout.update_layout_4jinan);
		versionNum = (TextView) findViewById(R.id.t2);
		updateDetails = (TextView) findViewById(R.id.t3);
		cancel = (TextView) findViewById(R.id.tx_cancel);
		makesure = (TextView) findViewById(R.id.tx_makesure);
		versionNum.setText(getContext().getResources().getString(R.string.find_newverson)+name);
		String s= getContext().getResources().getString(R.string.webhad_download_inwifi)+title;
		
		updateDetails.setText(s);
		cancel.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Cancel only forwards; the listener must dismiss the dialog if it should close.
				if (mOnUpdateClickListener != null) {
					mOnUpdateClickListener.onCancel();
				}
			}
		});
		makesure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnUpdateClickListener != null) {
					mOnUpdateClickListener.onMakeSure();
				}
			}
		});

	}

	public void setVerDetails(String vername, String version) {
	}

	public void setOnUpdateClickListener(
			OnUpdateClickListener onUpdateClickListener) {
		mOnUpdateClickListener = onUpdateClickListener;
	}

}
