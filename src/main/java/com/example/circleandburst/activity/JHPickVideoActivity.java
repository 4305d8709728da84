/*
 * Lets the user pick a video from a grid and returns the choice to the caller. onCreate runs
 * initView, initData and initEvent in that order, since initView creates the list and the weak
 * handler that the loader started in initData needs. A worker thread fetches all videos with
 * JHGetVideoUtil, then sends FILE_LOAD_FINISH through mhandler, whose callback is this activity's
 * handleMessage. handleMessage hands mlist to the adapter and refreshes the grid. onClickItem sets
 * the chosen video as the result and closes the screen.
 */
package com.example.circleandburst.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;

import com.example.circleandburst.R;
import com.example.circleandburst.adapter.JHPickVideoAdapter;
import com.example.circleandburst.bean.JHPickVideoInfo;
import com.example.circleandburst.utils.JHGetVideoUtil;
import com.example.circleandburst.utils.JHWeakHandler;

import java.util.ArrayList;
import java.util.List;

public class JHPickVideoActivity extends JHBaseActivity implements Handler.Callback {

	private GridView mGridView;
	public static final String CHOICE_VIDEO = "jh_choice_video";
	private Button mBtnBack;
	private List<JHPickVideoInfo> mlist;
	private JHPickVideoAdapter adaper;
	public JHWeakHandler mhandler;
	public static final int FILE_LOAD_FINISH = 100004;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// SOFT_INPUT_ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setContentView(R.layout.jh_activity_pick_video);
		initView();
		initData();
		initEvent();
	}

	public void initView() {
		mGridView = (GridView) findViewById(R.id.gv_video);
		mBtnBack = (Button) findViewById(R.id.btn_back);
		mhandler = new JHWeakHandler(this);

		// The null check keeps an existing list if initView runs again, so its contents are not
		// replaced.
		if (mlist == null) {
			mlist = new ArrayList<JHPickVideoInfo>();
		}
	}

	public void initData() {

		adaper = new JHPickVideoAdapter(this);
		mGridView.setAdapter(adaper);
		getVideos();
	}

	private void initEvent() {
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getVideos() {

		new Thread() {
			@Override
			public void run() {

				List<JHPickVideoInfo> list = JHGetVideoUtil
						.getAllVideo(JHPickVideoActivity.this);
				// An empty result leaves mlist as it was. The finish message is still sent, so the
				// grid is refreshed either way.
				if (list.size() > 0) {
					mlist.clear();
					mlist.addAll(list);
				}

				mhandler.sendEmptyMessage(FILE_LOAD_FINISH);
			}
		}.start();
	}

	public void onClickItem(JHPickVideoInfo bean) {
		// Callers must check for result code 5 and read the JHPickVideoInfo stored under
		// CHOICE_VIDEO.
		setResult(5, new Intent().putExtra(CHOICE_VIDEO, bean));
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case FILE_LOAD_FINISH:
			adaper.setListData(mlist);
			adaper.notifyDataSetChanged();
			break;

		default:
			break;
		}

		// Returning false means the message is not claimed under the Handler.Callback contract, so
		// the handler's own handleMessage also runs.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages are dropped, so handleMessage does not update the adapter after the
		// activity is destroyed.
		if (mhandler != null) {
			mhandler.removeCallbacksAndMessages(null);
		}
	}

}
