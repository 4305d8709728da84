/*
 * Shows one row for a single article's video, lets the user pick a quality index from a SelectRate
 * view fed with the "mp4" JSON string, and queues a download through the bound DownloadManagers
 * service. Records in the "downloading" and "downloadcomplete" states are read from DownloadDB
 * into mHaveDown, and the article's key (built from its id and catalog id) is looked up there to
 * set hasDown and isChoce. Those two flags decide how the row looks and whether the bottom bar
 * enqueues anything. The service is bound in onResume and unbound in onPause once isConnect is
 * set. Tapping the row toggles isChoce; tapping the bottom bar builds a DownLoad from the chosen
 * JSON entry, queues it and opens the in-progress list.
 */
package com.ixnevex.newsmodule.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevex.assembly.views.SelectRate;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.DownLoad;
import com.ixnevex.newsmodule.model.OnDownloadProcessListener;
import com.ixnevex.newsmodule.service.DownloadManagers;
import com.ixnevex.newsmodule.utils.DownloadDB;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 视频缓存页面
 */
public class VideoDownloadActivity extends BaseBackActivity4NoDetail implements View.OnClickListener {
	ListView mDownLoadList;

	TextView tx_begin_catch, tx_selectrate;
	SelectRate mSelectRate;
	/** 已选择几条 */
	int selectCount = 0;
	ArticleItem mArticleItem;
	String mp4Data;
	ArrayList<DownLoad> mHaveDown, mSelectData;
	DownloadDB mDownloadDB;
	PositiveAdapter mPositiveAdapter;
	boolean hasDown;
	LinearLayout mSendToDown;
	/**
	 * Index into both mSelectRate.mData and the mp4 JSON array; it starts at 0, and -1 means the
	 * selector reported no video resource.
	 */
	int selectRate = 0;

	@Override
	protected void moreClicked() {
		super.moreClicked();
		Intent intent = new Intent(this, UserDownloadEditActivity.class);
		startActivity(intent);

	}


	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_activity_video_down;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.video_dowload_catch);
		setBackTxType(true);
		mDownloadDB = new DownloadDB(this);
		mArticleItem = getIntent().getParcelableExtra("data");
		mp4Data = getIntent().getStringExtra("mp4");
		initView();
		mPositiveAdapter = new PositiveAdapter();
		mDownLoadList.setAdapter(mPositiveAdapter);
	}

	private void initView() {
		mHaveDown = new ArrayList<DownLoad>();
		mHaveDown.addAll(mDownloadDB.getDownLoadData("downloading"));
		mHaveDown.addAll(mDownloadDB.getDownLoadData("downloadcomplete"));
		// The same id-plus-catalog-id expression is used as the record id in onDownLoad, so
		// lookups here match items this screen has queued.
		hasDown = checkIsDownload(mArticleItem.getId()
				+ mArticleItem.getCatalogId() + "");
		// Starts equal to hasDown, so a new article is unselected and onDownLoad does nothing
		// until the row is tapped.
		isChoce = checkIsDownload(mArticleItem.getId()
				+ mArticleItem.getCatalogId() + "");
		tx_begin_catch = (TextView) findViewById(R.id.tx_begin_catch);
		mDownLoadList = (ListView) findViewById(R.id.download_list);
		mSelectRate = (SelectRate) findViewById(R.id.view_selecrate);
		tx_selectrate = (TextView) findViewById(R.id.tx_selectrate);
		mSendToDown = (LinearLayout) findViewById(R.id.bottoms);
		mSendToDown.setOnClickListener(this);
		tx_selectrate.setOnClickListener(this);
		mSelectRate
				.setOnRateSelectListener(new SelectRate.OnRateSelectListener() {

					@Override
					public void onSelectCode(int code) {
						// Any code other than -1 is used directly as an index into
						// mSelectRate.mData for the label, and later into the mp4 array.
						selectRate = code;
						if (code == -1) {
							tx_selectrate.setText(R.string.no_video_resource);
						} else
							tx_selectrate.setText(mSelectRate.mData.get(code).item
									.optString("title"));

					}
				});
		mSelectRate.setRatear(mp4Data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Binding happens on every resume because onPause unbinds; the list is then reloaded so
		// items queued elsewhere show as already downloaded.
		bindServices();
		mHaveDown.clear();
		mHaveDown.addAll(mDownloadDB.getDownLoadData("downloading"));
		mHaveDown.addAll(mDownloadDB.getDownLoadData("downloadcomplete"));
		hasDown = checkIsDownload(mArticleItem.getId()
				+ mArticleItem.getCatalogId() + "");
		isChoce = checkIsDownload(mArticleItem.getId()
				+ mArticleItem.getCatalogId() + "");
		mPositiveAdapter.notifyDataSetChanged();
		// Resets the bottom label to the plain text without a count, whatever the row's selection
		// was before the pause.
		tx_begin_catch.setText(R.string.start_cache);
		tx_begin_catch
				.setTextColor(getResources().getColor(R.color.lbscity_noraml_color));
	}

	DownloadManagers mDownloadService;
	boolean isConnect = false;

	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Stores the service for onDownLoad; until this runs, mDownloadService is null and
			// onDownLoad skips the enqueue.
			mDownloadService = ((DownloadManagers.DownLoadServiceBinder) service)
					.getService();
			mDownloadService
					.setOnDownloadProcessListener(new OnDownloadProcessListener() {
						@Override
						public void onProcess(String id, long total,
								long current, String url) {

						}
					});

			isConnect = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mDownloadService = null;

		}
	};

	private void bindServices() {
		Intent intent = new Intent(this, DownloadManagers.class);
		bindService(intent, conn, BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isConnect)
			unbindService(conn);
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel: 10 dp at density 2.0 gives 20 + 0.5 =
	 * 20.5, which is truncated to 20.
	 */
	public int dip2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tx_selectrate) {
			mSelectRate.setVisibility(View.VISIBLE);
			mSelectRate.bringToFront();
			Animation animation = AnimationUtils.loadAnimation(
					this.getApplicationContext(),
					R.anim.show_audio_program_animation);
			// The selector is made visible and raised above sibling views before its show
			// animation starts.
			mSelectRate.startAnimation(animation);
		} else if (id == R.id.bottoms) {
			onDownLoad();
		}
	}

	boolean isChoce = false;

	/**
	 * Checks run in order: no resource (-1) shows a toast, an already stored key shows "already
	 * added", and only a selected row (isChoce) builds and queues an item.
	 */
	private void onDownLoad() {
		if (selectRate == -1) {
			Toast.makeText(this, R.string.no_video_resource, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (checkIsDownload(mArticleItem.getId()
					+ mArticleItem.getCatalogId() + "")) {
				Toast.makeText(this, R.string.had_added_cache, Toast.LENGTH_SHORT)
						.show();
			} else {
				if (isChoce) {
					mSelectData = new ArrayList<DownLoad>();
					DownLoad item = new DownLoad();
					item.setNames("" + mArticleItem.getTitle());
					item.setXjName(mArticleItem.getTitle() + mArticleItem.getId()
							+ mArticleItem.getCatalogId());
					item.setId(mArticleItem.getId() + mArticleItem.getCatalogId()
							+ "");
					item.setIsXj("0");
					item.setXjID("");
					try {
						if (mp4Data != null) {
							JSONArray array = new JSONArray(mp4Data);
							if (array.length() > 0) {
								// With selectRate 2 and three entries, entry 2's url is used; with
								// only two entries the check 2 >= 3 fails, so entry 0's url is
								// used while the rate is still recorded as "2".
								if (array.length() >= selectRate + 1) {
									item.setUrl(array.getJSONObject(selectRate)
											.optString("url"));
									item.setTypes("1");
									item.setRate(selectRate + "");
									item.setTagId("");
								} else {
									item.setUrl(array.getJSONObject(0)
											.optString("url"));
									item.setTypes("1");
									item.setRate(selectRate + "");
									item.setTagId("");
								}
							} else {
								Toast.makeText(this, R.string.no_mp4_resource,
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(this, R.string.resource_error, Toast.LENGTH_SHORT)
									.show();
							// A null mp4 string returns before anything is queued, but an empty
							// array only shows a toast and falls through, so the item is queued
							// with no url set.
							return;
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

					// Queuing requires a connected service; the local list is then reloaded from
					// the database so the row can show the new state.
					if (mDownloadService != null && item != null) {
						mDownloadService.addQueue(item);
						Toast.makeText(this, R.string.had_added_cache_quee,
								Toast.LENGTH_SHORT).show();
						mHaveDown.clear();
						mHaveDown.addAll(mDownloadDB
								.getDownLoadData("downloading"));
						mHaveDown.addAll(mDownloadDB
								.getDownLoadData("downloadcomplete"));
					}
					mPositiveAdapter.notifyDataSetChanged();
					// The downloading screen is opened whether or not the service was connected.
					Intent intent = new Intent(this, UserDownloadIngActivity.class);
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * Single-row adapter for the current article; it reads the activity's hasDown and isChoce
	 * flags on each redraw rather than holding its own data.
	 */
	class PositiveAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		class ViewHolder {
			TextView typeTag;
			ImageButton isChoce;
			ImageButton img_isdown_tag;
			Button btn_positive;

		}

		public PositiveAdapter() {
			mInflater = LayoutInflater.from(VideoDownloadActivity.this
					.getApplicationContext());
		}

		@Override
		public int getCount() {
			// Always one row; getItem and getItemId return fixed values because the row is built
			// straight from mArticleItem.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_video_down_select, null);
				holder.btn_positive = (Button) convertView
						.findViewById(R.id.btn_positive);
				holder.isChoce = (ImageButton) convertView
						.findViewById(R.id.img_chocie_tag);
				holder.typeTag = (TextView) convertView
						.findViewById(R.id.tx_type_tag);
				holder.img_isdown_tag = (ImageButton) convertView
						.findViewById(R.id.img_isdown_tag);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.btn_positive.setText(mArticleItem.getTitle());
			// Three looks: downloaded (marker shown, check hidden), selected (check shown) and
			// unselected (both hidden).
			if (hasDown) {
				holder.img_isdown_tag.setVisibility(View.VISIBLE);
				holder.btn_positive
						.setBackgroundResource(R.drawable.btn_yellow_style);
				holder.btn_positive.setTextColor(0xfff88b38);
				holder.isChoce.setVisibility(View.GONE);
			} else {
				if (isChoce) {
					holder.isChoce.setVisibility(View.VISIBLE);
					holder.btn_positive
					.setBackgroundResource(R.drawable.btn_yellow_bored_style);
					holder.btn_positive.setTextColor(0xfff88b38);
				} else {
					holder.btn_positive
							.setBackgroundResource(R.drawable.btn_yellow_bored_pressed_style);
					holder.btn_positive
							.setTextColor(getResources()
									.getColor(
											R.drawable.text_yellow_bored_pressed_style));
					holder.isChoce.setVisibility(View.GONE);
				}
				holder.img_isdown_tag.setVisibility(View.GONE);
			}

			holder.btn_positive.setTag(position);
			holder.btn_positive.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Toggling happens even when the item is already downloaded, but the bottom
					// label only changes when it is not.
					isChoce = !isChoce;
					if (!hasDown) {
						if (isChoce) {
							tx_begin_catch.setTextColor(0xfff88b38);
							// The count is always 1 here because the screen offers a single row.
							tx_begin_catch.setText(getResources().getString(
									R.string.start_cache)
									+ "（"
									+ 1
									+ "）");
						} else {
							tx_begin_catch
									.setText(R.string.start_cache);
							tx_begin_catch.setTextColor(getResources().getColor(
									R.color.lbscity_noraml_color));
						}
					}
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Linear scan that stops at the first match; an empty mHaveDown returns false.
	 */
	private boolean checkIsDownload(String mid) {
		boolean hasDown = false;
		for (int i = 0; i < mHaveDown.size(); i++) {
			if (mHaveDown.get(i).getId().equals(mid)) {
				hasDown = true;
				break;
			}
		}
		return hasDown;
	}

	private void setSelectCount() {
		// A count above zero is appended in parentheses, e.g. 3 gives the start-cache text
		// followed by "(3)"; zero gives the plain text.
		tx_begin_catch.setText(getResources().getString(R.string.start_cache)
				+ (selectCount >0? "(" + selectCount + ")":""));
	}
}
