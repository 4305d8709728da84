/*
 * Lets the user pick drama episodes to cache: it takes the main episodes handed over through
 * TransferTools, shows them as numbered grid buttons, and queues the chosen ones with the selected
 * quality rate to the DownloadManagers service. mHaveDown, the list of downloads already queued or
 * finished, is rebuilt from DownloadDB on each resume and marks episodes that cannot be picked
 * again. The service is bound in onResume and unbound in onPause, so mDownloadService is only set
 * between them. A network call for the first episode fills the rate selector.
 */
package com.ixnevex.newsmodule.drama;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.views.SelectRate;
import com.ixnevex.assembly.views.SelectRate.OnRateSelectListener;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.UserDownloadIngActivity;
import com.ixnevex.newsmodule.drama.DramaHelper.DramaRelatedInfos;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.model.OnDownloadProcessListener;
import com.ixnevex.newsmodule.service.DownloadManagers;
import com.ixnevex.newsmodule.service.DownloadManagers.DownLoadServiceBinder;
import com.ixnevex.newsmodule.utils.DownloadDB;
import com.ixnevex.newsmodule.utils.TransferTools;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.HTTPClient;
import com.ixnevex.reslib.util.RequestParamsX;

import java.util.ArrayList;

/**
 * 单剧集 界面
 **/
public class DramaDownloadActivity extends BaseBackActivity4NoDetail implements OnClickListener {
	GridView mDownLoadList;
	SelectRate mSelectRate;

	TextView tx_selectrate;

	LinearLayout mSendToDown;
	public ArrayList<DramaRelatedInfos> mPositiveInfos = new ArrayList<DramaRelatedInfos>();
	TextView tx_begin_catch;
	/**
	 * Number of episodes currently marked isChoce; the grid button handler keeps it in step, and
	 * onResume resets it to 0.
	 */
	int selectCount = 0;
	ArrayList<DownLoad> mSelectData;
	PositiveAdapter mPositiveAdapter;
	/**
	 * Download records already known to the service or database; checkIsDownload compares their
	 * ids with articleid+catalogid.
	 */
	ArrayList<DownLoad> mHaveDown;

	DownloadDB mDownloadDB;
	DownloadManagers mDownloadService;

	/**
	 * Index into mSelectRate.mData chosen by the user; it is 0 when there is no source, and each
	 * queued download stores it as its rate string.
	 */
	int selectRate = 0;

	@Override
	protected void moreClicked() {
		super.moreClicked();
	}
	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_activity_drama_down;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(getString(R.string.select_cach_num)); // 缓存选集
		setBackTxType(true);

		mDownloadDB = new DownloadDB(this);
		// initView must run first, because it creates mHaveDown and the grid used below.
		initView();

		// TransferTools holds the episode list passed in by the caller; the list is copied and
		// then cleared, and every selection flag is reset so the screen opens with nothing chosen.
		if (TransferTools.getPositiveInfos() != null) {
			mPositiveInfos.addAll(TransferTools.getPositiveInfos());
			TransferTools.setDataNull();
			for (int i = 0; i < mPositiveInfos.size(); i++) {
				Log.i("test", "mPositiveInfos_id:" + mPositiveInfos.get(i).articleid);
				mPositiveInfos.get(i).isChoce = false;
			}
		}
		mPositiveAdapter = new PositiveAdapter();
		mDownLoadList.setAdapter(mPositiveAdapter);

		// Rate options are loaded only from the first episode, and the chosen rate applies to all
		// queued episodes.
		if (mPositiveInfos.size() > 0) {
			getViedeoInfo(mPositiveInfos.get(0).articleid, mPositiveInfos.get(0).catalogid);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on every resume so episodes queued elsewhere show their downloaded mark; grouped
		// complete items are looked up by the current drama name.
		mHaveDown.clear();
		mHaveDown.addAll(mDownloadDB.getDownLoadData("downloading"));
		mHaveDown.addAll(mDownloadDB.getDownLoadData("downloadcomplete"));
		mHaveDown.addAll(mDownloadDB.getDownLoadGroupData("downloadcomplete", TransferTools.DramaNames));
		mPositiveAdapter.notifyDataSetChanged();

		tx_begin_catch.setTextColor(getResources().getColor(R.color.lbscity_noraml_color));
		// The start label goes back to its plain text with no count.
		selectCount = 0;
		tx_begin_catch.setText(R.string.start_cache);
		// Paired with unbindService in onPause; conn sets mDownloadService once the service is
		// bound.
		bindServices();
	}

	private void initView() {

		mHaveDown = new ArrayList<DownLoad>();
		tx_begin_catch = (TextView) this.findViewById(R.id.tx_begin_catch);
		mDownLoadList = (GridView) this.findViewById(R.id.download_list);
		mSelectRate = (SelectRate) this.findViewById(R.id.view_selecrate);
		tx_selectrate = (TextView) this.findViewById(R.id.tx_selectrate);
		mSendToDown = (LinearLayout) this.findViewById(R.id.bottoms);
		mSendToDown.setOnClickListener(this);
		tx_selectrate.setOnClickListener(this);

		mSelectRate.setOnRateSelectListener(new OnRateSelectListener() {

			@Override
			public void onSelectCode(int code) {

				if (code == -1) { // 没有播放地址，视为没有视频源
					tx_selectrate.setText(R.string.no_video_resource);
					selectRate = 0;
				} else {
					selectRate = code;
					// code indexes into mSelectRate.mData, and the label shows that entry's
					// "title".
					tx_selectrate.setText(mSelectRate.mData.get(code).item.optString("title"));
				}
			}
		});
	}

	private void bindServices() {
		Intent service = new Intent(this, DownloadManagers.class);
		this.bindService(service, conn, BIND_AUTO_CREATE);
	}

	/**
	 * Holds the bound service reference; the progress listener installed on connect ignores every
	 * update.
	 */
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mDownloadService = ((DownLoadServiceBinder) service).getService();
			mDownloadService.setOnDownloadProcessListener(new OnDownloadProcessListener() {
				@Override
				public void onProcess(String id, long fileSize, long download, String group) {

				}
			});
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mDownloadService = null;
		}
	};

	/**
	 * Converts dp to pixels and rounds to the nearest pixel; for example, at density 1.5, 3dp
	 * gives 4.5 + 0.5 = 5.0, which becomes 5.
	 */
	public int dip2px(float dpValue) {
		final float scale = this.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The rate chooser is shown on top with an animation, while the bottom bar starts the
		// download.
		if (id == R.id.tx_selectrate) {
			mSelectRate.setVisibility(View.VISIBLE);
			mSelectRate.bringToFront();
			Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.show_audio_program_animation);
			mSelectRate.startAnimation(loadAnimation);
		} else if (id == R.id.bottoms) {
			onDownLoad();
		}
	}

	/**
	 * Builds one DownLoad per selected episode, queues them, clears all selections and opens the
	 * downloading screen; when nothing is selected it does nothing.
	 */
	private void onDownLoad() {
		mSelectData = new ArrayList<DownLoad>();
		for (int i = 0; i < mPositiveInfos.size(); i++) {
			DramaRelatedInfos info = mPositiveInfos.get(i);
			Log.i("test", "drama ids:info.articleid=》" + info.articleid + "  info.catalogid=>" + info.catalogid);
			if (info.isChoce) {
				DownLoad item = new DownLoad();
				// The id is articleid concatenated with catalogid, the same key checkIsDownload
				// matches; for example, "12" and "5" give "125".
				item.setId(info.articleid + info.catalogid);
				item.setUrl(info.articleid);
				item.setTypes("0");
				item.setTagId(info.catalogid);
				item.setRate("" + selectRate);
				// The name is the drama name plus the episode number taken from the list position,
				// so numbering is 1-based by position.
				item.setNames(TransferTools.DramaNames + getResources().getString(R.string.turn) + (i + 1)
						+ getResources().getString(R.string.episode_num));
				item.setIsXj("1");
				item.setXjName(TransferTools.DramaNames);
				item.setXjID(info.catalogid);
				mSelectData.add(item);
			}
		}

		if (mSelectData.size() > 0) {

			// If the service is not bound yet, nothing is queued, but selections are still cleared
			// and the downloading screen still opens.
			if (this.mDownloadService != null && mSelectData.size() > 0) {

				mDownloadService.addQueues(mSelectData);
				Toast.makeText(this, R.string.had_added_cache_quee, Toast.LENGTH_SHORT).show();

				mHaveDown.clear();
				// Refreshes the downloaded set from the live queue and the completed records, so
				// the grid marks the newly queued items.
				mHaveDown.addAll(this.mDownloadService.getQueues());
				mHaveDown.addAll(mDownloadDB.getDownLoadData("downloadcomplete"));
			}
			for (int i = 0; i < mPositiveInfos.size(); i++) {
				mPositiveInfos.get(i).isChoce = false;
			}
			mPositiveAdapter.notifyDataSetChanged();

			Intent intent = new Intent(this, UserDownloadIngActivity.class);
			this.startActivity(intent);
		}
	}

	/**
	 * Asks the drama-info API for this episode's video sources. On success, with state true and
	 * URLs present, the mp4 JSON fills the rate selector. Failures and other responses are ignored
	 * and leave the selector unfilled.
	 */
	private void getViedeoInfo(String article_id, String catalog_id) {
		Log.i("test", " onProcess ?getDramaVideoInfo");
		String interfaces = "api/content/drama-info";
		RequestParams param = new RequestParamsX();
		param.put("article_id", article_id);
		param.put("catalog_id", catalog_id);
 		new HTTPClient().getNetData(new LoadNetworkBack<DramaVideoHelper>() {

			@Override
			public void Suceess(DramaVideoHelper results) {
				if (results.mUrls != null && results.state && results.mp4Json != null) {
					
					mSelectRate.setRatear(results.mp4Json.toString());
				}
			}

			@Override
			public void otherData(String response) {

			}

			@Override
			public void Failure(Object errMsg) {

			}

		}, DataInvokeUtil.ServerURL + interfaces, new DramaVideoHelper(), param);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Grid adapter over mPositiveInfos; each button shows the 1-based episode number and toggles
	 * that episode's selection.
	 */
	class PositiveAdapter extends BaseAdapter {

		LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());

		@Override
		public int getCount() {
			return mPositiveInfos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			final DramaRelatedInfos item = mPositiveInfos.get(position);
			final ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_positive, null);
				holder.btn_positive = (Button) convertView.findViewById(R.id.btn_positive);
				holder.isChoce = (ImageButton) convertView.findViewById(R.id.img_chocie_tag);
				holder.typeTag = (TextView) convertView.findViewById(R.id.tx_type_tag);
				holder.img_isdown_tag = (ImageButton) convertView.findViewById(R.id.img_isdown_tag);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A selected episode shows the check mark and the highlighted button style, and the
			// same text colour the count label uses.
			if (item.isChoce) {

				holder.isChoce.setVisibility(View.VISIBLE);
				holder.btn_positive.setBackgroundResource(R.drawable.btn_yellow_bored_style);
				holder.btn_positive.setTextColor(0xfff88b38);
			} else {
				holder.btn_positive.setBackgroundResource(R.drawable.btn_yellow_bored_pressed_style);
				holder.btn_positive.setTextColor(R.drawable.text_yellow_bored_pressed_style);
				holder.isChoce.setVisibility(View.GONE);
			}

			// Episodes already downloaded or queued get the downloaded marker.
			if (checkIsDownload(item.articleid + item.catalogid)) {
				holder.img_isdown_tag.setVisibility(View.VISIBLE);
			} else {
				holder.img_isdown_tag.setVisibility(View.GONE);
			}

			if (item.tag == DramaHelper.TAG_YG) {
				holder.typeTag.setVisibility(View.VISIBLE);
			} else {
				holder.typeTag.setVisibility(View.GONE);
			}

			holder.btn_positive.setText((position + 1) + "");
			// The position is stored as the tag so the click handler reads the row this view is
			// currently bound to, even after the view is reused.
			holder.btn_positive.setTag(position);

			holder.btn_positive.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					int position_t = (Integer) arg0.getTag();
					// Episodes already in mHaveDown cannot be selected; the user gets a toast
					// instead.
					if (checkIsDownload(mPositiveInfos.get(position_t).articleid + mPositiveInfos.get(position_t).catalogid)) {
						Toast.makeText(DramaDownloadActivity.this, R.string.youhad_added_quee, Toast.LENGTH_SHORT).show();
					} else {
						if (mPositiveInfos.get(position_t).isChoce) {
							selectCount--;
							mPositiveInfos.get(position_t).isChoce = false;
						} else {
							selectCount++;
							mPositiveInfos.get(position_t).isChoce = true;
						}
						// The label and grid refresh after each toggle so the count and check
						// marks stay in step.
						setSelectCount();
						notifyDataSetChanged();
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			Button btn_positive;
			TextView typeTag;
			ImageButton isChoce;
			ImageButton img_isdown_tag;
		}
	}

	/**
	 * Linear search of mHaveDown by exact id string; returns false when the list is empty.
	 */
	private boolean checkIsDownload(String ids) {
		boolean is = false;
		Log.i("test", "checkIsDownload ids:?==>" + ids);
		for (int i = 0; i < mHaveDown.size(); i++) {
			Log.i("test", "checkIsDownload mHaveDown ids:?==>" + mHaveDown.get(i).getId());
			if (mHaveDown.get(i).getId().equals(ids)) {
				is = true;
				break;
			}
		}

		return is;
	}

	/**
	 * Shows the count in brackets only when it is above zero; for example, 3 selected gives the
	 * start text followed by "(3)", and the label is highlighted.
	 */
	private void setSelectCount() {

		tx_begin_catch.setText(getResources().getString(R.string.start_cache) + (selectCount > 0 ? "(" + selectCount + ")" : ""));

		if (selectCount > 0) {
			tx_begin_catch.setTextColor(0xfff88b38);
		} else {
			tx_begin_catch.setTextColor(getResources().getColor(R.color.lbscity_noraml_color));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unbinds here because onResume binds again on every return to the screen.
		this.unbindService(conn);
	}
}
