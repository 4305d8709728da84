/*
 * Shows a two-grid channel editor for one catalog id: a draggable grid of the user's visible
 * channels above a grid of hidden ones. setData hands the catalog items to dataItem, which splits
 * them into the two lists that updateData wraps in adapters. The grids receive those adapters only
 * when the view is made visible. Tapping a hidden channel, or deleting a visible one, animates a
 * bitmap snapshot between the grids while the adapters move the item. closeProcess hides the view,
 * rewrites both lists to the database through ChannelManage on a worker thread, and reports the
 * new visible order, or null when it is unchanged, to the OnChangeListener.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelrelia.fbnavsk.SecondNavEditData;
import com.ixnevex.editcolumn.ChannelManage;
import com.ixnevex.editcolumn.SQLHelper;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 编辑栏目界面
 * 
 */

public class EditColumnView extends FrameLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragGrid.OnGridLongClickListener, DragAdapter.OnDeleteListener {

	/**
	 * Channels hidden from the navigation bar. saveChannel persists the adapter's list, not this
	 * field.
	 */
	ArrayList<ChannelItem> otherChannelList = new ArrayList<ChannelItem>(); // 其它栏目
	ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>(); // 用户频道列表
	/**
	 * Set while a move animation runs; onItemClick ignores taps meanwhile.
	 */
	boolean isMove = false; // 移动标志

	/**
	 * Key under which both channel lists are loaded and saved. Set it before setData, which copies
	 * it into dataItem.
	 */
	private String CATA_LOG_ID = null; // 频道

	// 数据库操作类
	private SQLHelper sqlHelper;

	private DragGrid userGridView; // 用户选择的频道
	ImageView btn_close_the_exp; // 收起按钮
	private OtherGridView otherGridView; // 其它的频道
	public ScrollView scroll_view;
	DragAdapter userAdapter; // 用户栏目的对应的adapter，可以拖动
	OtherAdapter otherAdapter; // 其它栏目对应的adapter

	/**
	 * Splits catalog items into the visible and hidden channel lists and persists them; updateData
	 * reads its lists.
	 */
	public SecondNavEditData.DataItem dataItem = new SecondNavEditData.DataItem();

	public List<CatalogItem> mCatalogItems;
	List<CatalogItem> mCurrCatalogItems;
	/**
	 * Parallel to mOldType: index j of each describes the same stored channel, and initData
	 * compares them with fresh catalog items.
	 */
	List<Integer> mOldIds;// 上次本地的数据
	List<Integer> mOldType;// 上次本地的数据的类型

	/**
	 * False from the start of a tap or delete until its animation ends, so only one move runs at a
	 * time.
	 */
	private boolean isMoveEnd = true;

	int CurrPag = 0;

	/**
	 * Most recent close task, cancelled when closeProcess runs again so a superseded result is not
	 * delivered.
	 */
	AsyncTask lastTask;

	public void setCataLogId(String _Cata_log_id) {
		this.CATA_LOG_ID = _Cata_log_id;
	}

	/**
	 * Order matters here: CATA_LOG_ID must reach dataItem before handleData runs, and
	 * updateData(true) then builds the adapters and saves in the background.
	 */
	public void setData(List<CatalogItem> result) {
		mCatalogItems = result;
		// 整理数据
		dataItem.CATA_LOG_ID = CATA_LOG_ID;

		dataItem.handleData(result);

		updateData(true);
	}

	/**
	 * Builds fresh adapters over dataItem's lists, which the grids show only after the next
	 * setVisibility(VISIBLE). With save true, dataItem.saveChannel runs on an AsyncTask so the
	 * database write stays off the UI thread.
	 */
	public void updateData(boolean save) {
		userChannelList = dataItem.getUserChannelList();
		userAdapter = new DragAdapter(mContext, userChannelList);
		userAdapter
				.setOnExchangeListner(new DragAdapter.OnExchangeListner() {

					@Override
					public void onChanged(Boolean isChange) {
						// A reorder reported by the drag adapter is stored as the shared isEditC
						// flag.
						SecondNavEditData.getInstance().getmConfiguRation()
								.shardBoolean("isEditC", isChange);
					}
				});
		userAdapter.setOnDeleteListener(this);

		otherChannelList = dataItem.getOtherChannelList();
		otherAdapter = new OtherAdapter(mContext, otherChannelList);
		otherGridView.setOnItemClickListener(this);
		userGridView.setOnItemClickListener(this);
		dataItem.showData = getShowData();
		if (save) {
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					dataItem.saveChannel();
					return null;
				}
			}.execute();
		}
	}

	public void setCurrShowData(List<CatalogItem> mResult) {
		mCurrCatalogItems = mResult;
	}

	private ArrayList<CatalogItem> mServiceShowData;
	private ArrayList<CatalogItem> mServiceOtherData;

	/**
	 * Reconciles the channels stored in the database with the current server catalog. Items whose
	 * type changed since mOldIds and mOldType were recorded move between the visible and hidden
	 * lists, new items are inserted, and names and types are refreshed. Stored channels no longer
	 * on the server are then dropped before the adapters are rebuilt and saved.
	 */
	private void initData() {
		userChannelList = (ArrayList<ChannelItem>) ChannelManage
				.getManage(getSQLHelper()).getUserChannel(CATA_LOG_ID);
		otherChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(
				getSQLHelper()).getOtherChannel(CATA_LOG_ID);
		mServiceShowData = new ArrayList<CatalogItem>();
		mServiceOtherData = new ArrayList<CatalogItem>();
		// Reconciliation runs only when earlier ids were recorded; otherwise only the pruning step
		// below applies.
		if (mOldIds != null && mOldIds.size() > 0) {// 先判断可见区的
			for (int i = 0; i < mCatalogItems.size(); i++) {
				CatalogItem catalogitem = mCatalogItems.get(i);
				// Type 3 marks a hidden channel; every other type is visible.
				if (catalogitem.getSnavigate_type() == 3) {
					mServiceOtherData.add(catalogitem);
				} else {
					mServiceShowData.add(catalogitem);
				}
				int tags = -1;
				for (int j = 0; j < mOldIds.size(); j++) {
					Log.i("test",
							"catalogitem.getCatid():" + catalogitem.getCatid()
									+ "    mOldIds.get(j):"
									+ String.valueOf(mOldIds.get(j)));
					if (Integer.parseInt(catalogitem.getCatid()) == mOldIds
							.get(j)) {
						Log.i("test",
								"oldtype" + String.valueOf(mOldType.get(j))
										+ "  new type:"
										+ catalogitem.getSnavigate_type());
						// The type changed, so the channel moves to the section its new type
						// belongs to, unless it is already there.
						if (mOldType.get(j) != catalogitem.getSnavigate_type()) {
							// 判断有没有，如果有的话就不增加. 分为可见区和隐藏区的蛇皮逻辑
							if (catalogitem.getSnavigate_type() == 3) {
								boolean isOther = false;
								for (int m = 0; m < otherChannelList.size(); m++) {
									if (otherChannelList.get(m).getId() == Integer
											.parseInt(catalogitem.getCatid())) {
										isOther = true;
									}
								}
								if (!isOther) {
									for (int m = 0; m < userChannelList.size(); m++) {
										if (userChannelList.get(m).getId() == Integer
												.parseInt(catalogitem.getCatid())) {
											otherChannelList
													.add(userChannelList.get(m));
											userChannelList.remove(m);
										}
									}
								}

							} else {
								boolean isOther = false;
								for (int m = 0; m < userChannelList.size(); m++) {
									if (userChannelList.get(m).getId() == Integer
											.parseInt(catalogitem.getCatid())) {
										isOther = true;
									}
								}
								if (!isOther) {
									for (int m = 0; m < otherChannelList.size(); m++) {
										if (otherChannelList.get(m).getId() == Integer
												.parseInt(catalogitem.getCatid())) {
											userChannelList
													.add(otherChannelList
															.get(m));
											otherChannelList.remove(m);
										}
									}
								}

							}
						}
						tags = 1;
						break;
					}
				}
				// An item whose id was not recorded and is in neither list is new. Its section
				// list was appended to above, so that list's size is the item's one-based rank in
				// its section. Example: the third hidden item seen gives size 3, so it is inserted
				// at index 3 when otherChannelList has at least 3 entries, else appended. Its flag
				// is 0 for hidden and 1 for visible.
				if (tags == -1
						&& isItemRe(Integer.parseInt(catalogitem.getCatid()))) {
					if (catalogitem.getSnavigate_type() == 3) {
						if (mServiceOtherData.size() <= otherChannelList.size()) {
							otherChannelList.add(
									mServiceOtherData.size(),
									new ChannelItem(Integer.parseInt(catalogitem
											.getCatid()), catalogitem
											.getCatname(),
											mServiceOtherData.size(), 0,
											catalogitem.getSnavigate_type()));
						} else {
							otherChannelList.add(new ChannelItem(Integer
									.parseInt(catalogitem.getCatid()),
									catalogitem.getCatname(), mServiceOtherData
											.size(), 0, catalogitem
											.getSnavigate_type()));
						}
					} else {
						if (mServiceShowData.size() <= userChannelList.size()) {
							userChannelList.add(
									mServiceShowData.size(),
									new ChannelItem(Integer.parseInt(catalogitem
											.getCatid()), catalogitem
											.getCatname(),
											mServiceShowData.size(), 1,
											catalogitem.getSnavigate_type()));
						} else {
							userChannelList.add(new ChannelItem(Integer
									.parseInt(catalogitem.getCatid()),
									catalogitem.getCatname(), mServiceShowData
											.size(), 1, catalogitem
											.getSnavigate_type()));
						}
					}
				}
				// Whether or not it moved, any matching channel takes the server's type and name.
				for (int n = 0; n < userChannelList.size(); n++) {// 循环更新类型
					if (Integer.parseInt(catalogitem.getCatid()) == userChannelList
							.get(n).getId()) {
						userChannelList.get(n).setSnavigate_type(
								catalogitem.getSnavigate_type());
						userChannelList.get(n).setName(catalogitem.getCatname());
					}
				}
				for (int n = 0; n < otherChannelList.size(); n++) {// 循环更新类型
					if (Integer.parseInt(catalogitem.getCatid()) == otherChannelList
							.get(n).getId()) {
						otherChannelList.get(n).setSnavigate_type(
								catalogitem.getSnavigate_type());
						otherChannelList.get(n).setName(catalogitem.getCatname());
					}
				}
			}
		}
		// Pruning runs only when the two lists together hold more channels than the catalog.
		// isDataHaveOnServer returns true when the id is absent from mCatalogItems.
		if (userChannelList.size() + otherChannelList.size() > mCatalogItems
				.size()) {
			// 循环可见区，删除调不在新数据里面的栏目
			for (int i = 0; i < userChannelList.size(); i++) {
				if (isDataHaveOnServer(userChannelList.get(i).getId())) {
					userChannelList.remove(i);
				}
			}
			// 循环隐藏区，删除调不在新数据里面的栏目
			for (int i = 0; i < otherChannelList.size(); i++) {
				if (isDataHaveOnServer(otherChannelList.get(i).getId())) {
					otherChannelList.remove(i);
				}
			}
		}

		userAdapter = new DragAdapter(mContext, userChannelList);
		userAdapter
				.setOnExchangeListner(new DragAdapter.OnExchangeListner() {

					@Override
					public void onChanged(Boolean isChange) {
						SecondNavEditData.getInstance().getmConfiguRation()
								.shardBoolean("isEditC", isChange);
					}
				});
		userAdapter.setOnDeleteListener(this);

		otherAdapter = new OtherAdapter(mContext, otherChannelList);
		otherGridView.setOnItemClickListener(this);
		userGridView.setOnItemClickListener(this);

		// Unlike updateData, this persists from the adapters through saveChannel.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				saveChannel();
				return null;
			}
		}.execute();
	}

	/**
	 * Hidden grids get empty adapters. The channel adapters are rebound on every VISIBLE call, so
	 * adapters built since the last call are picked up.
	 */
	@Override
	public void setVisibility(int visi) {
		if (visi == View.VISIBLE) {
			userGridView.setAdapter(userAdapter);
			otherGridView.setAdapter(otherAdapter);
		} else {
			userGridView.setAdapter(new ArrayAdapter<String>(getContext(),
					android.R.layout.simple_list_item_1));
			otherGridView.setAdapter(new ArrayAdapter<String>(getContext(),
					android.R.layout.simple_list_item_1));

		}
		super.setVisibility(visi);
	}

	/** 判断item是否有重复 */
	public boolean isItemRe(int itemid) {
		for (int n = 0; n < userChannelList.size(); n++) {
			if (itemid == userChannelList.get(n).getId()) {
				return false;
			}
		}
		for (int n = 0; n < otherChannelList.size(); n++) {
			if (itemid == otherChannelList.get(n).getId()) {
				return false;
			}
		}
		return true;
	}

	/** 判断数据库旧的数据是否新数据中已经有 */
	private boolean isDataHaveOnServer(int catid) {
		for (CatalogItem catalogitem : mCatalogItems) {
			if (catid == Integer.parseInt(catalogitem.getCatid())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 获取建议内容的sqlhelper
	 */
	public synchronized SQLHelper getSQLHelper() {
		if (sqlHelper == null) {
			sqlHelper = SecondNavEditData.getInstance().getSQLHelper();
		}
		return sqlHelper;
	}

	Context mContext;

	/**
	 * Inflating here builds the grids and buttons that the other methods rely on.
	 */
	public EditColumnView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initExpandView();
	}

	public EditColumnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EditColumnView(Context context) {
		super(context);
	}

	/**
	 * 添加view
	 */
	private void initExpandView() {
		// The layout is inflated without a parent and added as this frame's only initial child.
		// The grid's long-click goes to onLong, and the close and commit taps go to onClick.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_edit_column, null);
		scroll_view = ((ScrollView) view.findViewById(R.id.scroll_view));
		btn_close_the_exp = (ImageView) view
				.findViewById(R.id.btn_close_the_exp);
		mCommit = (TextView) view.findViewById(R.id.tx_commit);
		mCommit.setOnClickListener(this);
		btn_close_the_exp.setOnClickListener(this);
		userGridView = (DragGrid) view.findViewById(R.id.userGridView);
		userGridView.setOnGridLongClickListener(this);
		otherGridView = (OtherGridView) view.findViewById(R.id.otherGridView);
		addView(view);
	}

	TextView mCommit;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_close_the_exp) {
			closeProcess();
		} else if (v.getId() == R.id.tx_commit) {
			// The commit button toggles the user adapter's edit mode, showing the complete label
			// while editing and the sort/delete label otherwise.
			if (userAdapter.isEdit) {
				userAdapter.isEdit = false;
				mCommit.setText(R.string.sort_delete);
				userAdapter.notifyDataSetChanged();
			} else {
				userAdapter.isEdit = true;
				mCommit.setText(R.string.complete);
				userAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Hides the view, then saves and compares on a fresh cached thread pool. onPostExecute
	 * delivers the result on the UI thread, where null means the visible order is unchanged.
	 */
	public void closeProcess() {
		setVisibility(View.GONE);
		if (lastTask != null) {
			lastTask.cancel(true);
		}
		lastTask = new AsyncTask<Void, Void, List<CatalogItem>>() {
			@Override
			protected List<CatalogItem> doInBackground(Void... params) {
				saveChannel();
				return getReultData();
			}

			@Override
			protected void onPostExecute(List<CatalogItem> result) {
				super.onPostExecute(result);
				if (mChangeListener != null) {
					mChangeListener.onChange(result);
				}
			}

		}.executeOnExecutor(Executors.newCachedThreadPool());
	}

	OnChangeListener mChangeListener;

	public void setOnChangeListener(OnChangeListener _changeListener) {
		mChangeListener = _changeListener;
	}

	public interface OnChangeListener {
		void onChange(List<CatalogItem> result);
	}

	/* 系统点击事件 */
	public interface OnChannelSelectLisener {
		public void onSelect(int posistion);
	}

	OnChannelSelectLisener mOnChannelSelectLisener;

	public void setOnChannelSelectLisener(OnChannelSelectLisener lisener) {
		mOnChannelSelectLisener = lisener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long rowId) {
		if (isMove) {
			return;
		}
		int parentId = parent.getId();
		if (parentId == R.id.userGridView) {
			// Outside edit mode, a tap on a visible channel closes the editor and reports the
			// position 500 ms later, after the close has begun.
			if (!userAdapter.isEdit) {
				if (mOnChannelSelectLisener != null) {
					closeProcess();
					postDelayed(new Runnable() {
						@Override
						public void run() {
							mOnChannelSelectLisener.onSelect(position);
						}
					}, 500);
				}
			}
		} else if (parentId == R.id.otherGridView) {
			// 点击ITEM移动动画
			if (isMove) {
				return;
			}
			// A bitmap snapshot of the tapped cell is what flies between the grids; the real item
			// is added to the user adapter right away.
			final ImageView moveImageView = getView(view);
			if (moveImageView != null) {
				if (!isMoveEnd) {
					return;
				}
				isMoveEnd = false;
				TextView newTextView = (TextView) view
						.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);
				final ChannelItem channel = ((OtherAdapter) parent.getAdapter())
						.getItem(position);// 获取点击的频道内容
				userAdapter.setVisible(false);
				SecondNavEditData.getInstance().getmConfiguRation()
						.shardBoolean("isEditC", true);
				// 添加到最后一个
				userAdapter.addItem(channel);
				// The 50 ms delay lets the user grid lay out the added cell before its last
				// visible child is measured as the animation's end point. Any exception in this
				// step is caught and ignored.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							int[] endLocation = new int[2];
							// 获取终点的坐标
							userGridView.getChildAt(
									userGridView.getLastVisiblePosition())
									.getLocationInWindow(endLocation);
							MoveAnim(moveImageView, startLocation, endLocation,
									channel, otherGridView);
							otherAdapter.setRemove(position);
						} catch (Exception e) {
						}
					}
				}, 50L);
			}
		}

	}

	/**
	 * Adds the snapshot to an overlay container in this frame and translates it from the start to
	 * the end window coordinates over 300 ms. When it ends the snapshot is removed, and
	 * clickGridView gives the direction. A DragGrid source means a move out of the user grid, so
	 * the other adapter shows its new cell and the user adapter removes its item; any other source
	 * does the reverse. Both move flags are cleared last.
	 */
	private void MoveAnim(View moveView, int[] startLocation,
			int[] endLocation, final ChannelItem moveChannel,
			final GridView clickGridView) {
		int[] initLocation = new int[2];
		// 获取传递过来的VIEW坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		moveAnimation.setDuration(300L);// 动画时间
		// 动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isMove = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				moveViewGroup.removeView(mMoveView);
				SecondNavEditData.getInstance().getmConfiguRation()
						.shardBoolean("isEditC", true);
				if (clickGridView instanceof DragGrid) {
					otherAdapter.setVisible(true);
					otherAdapter.notifyDataSetChanged();
					userAdapter.remove();
				} else {
					userAdapter.setVisible(true);
					userAdapter.notifyDataSetChanged();
					otherAdapter.remove();
				}
				isMoveEnd = true;
				isMove = false;
			}

		});
	}

	/**
	 * Sets the view's left and top margins to the given coordinates and adds it to the overlay
	 * container.
	 */
	private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
		int x = initLocation[0];
		int y = initLocation[1];
		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}

	/**
	 * 创建移动的ITEM对应的ViewGroup布局容器
	 */
	private ViewGroup getMoveViewGroup() {

		LinearLayout moveLinearLayout = new LinearLayout(mContext);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		addView(moveLinearLayout);
		return moveLinearLayout;
	}

	/**
	 * 获取点击的Item的对应View，
	 */
	private ImageView getView(View view) {
		// Copies the view's drawing cache into a new Bitmap before caching is turned off, then
		// wraps the copy in a new ImageView that is not yet attached.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(mContext);
		iv.setImageBitmap(cache);
		return iv;
	}

	@Override
	public void onLong() {
	}

	@Override
	public void onDelete(final DragAdapter adapter, final View view,
			final int position) {
		// Position 0 is never deleted, so the first visible channel always stays. Otherwise this
		// mirrors a tap on the hidden grid in reverse, with userGridView passed as the source.
		if (position == 0) {
			return;
		}
		final ImageView moveImageView = getView(view);
		if (moveImageView != null) {
			if (!isMoveEnd) {
				return;
			}
			isMoveEnd = false;
			TextView newTextView = (TextView) view.findViewById(R.id.text_item);
			final int[] startLocation = new int[2];
			newTextView.getLocationInWindow(startLocation);
			final ChannelItem channel = adapter.getItem(position);// 获取点击的频道内容
			otherAdapter.setVisible(false);
			// 添加到最后一个
			otherAdapter.addItem(channel);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						int[] endLocation = new int[2];
						// 获取终点的坐标
						otherGridView
								.getChildAt(otherGridView.getLastVisiblePosition())
								.getLocationInWindow(endLocation);
						MoveAnim(moveImageView, startLocation, endLocation,
								channel, userGridView);
						userAdapter.setRemove(position);
					} catch (Exception e) {
					}
				}
			}, 50L);
		}
	}

	public void currPage(int i) {
		// The page index is stored even before adapters exist; the adapter receives it only once
		// it has been created.
		CurrPag = i;
		if (userAdapter != null) {
			userAdapter.pageTag(i);
			userAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取修改后的值
	 */
	public List<CatalogItem> getReultData() {
		// Returns the visible catalog items in their new order when it differs from
		// mCurrCatalogItems, otherwise null. Example: a current order of A,B,C against an edited
		// A,C,B differs at index 1, so the edited list is returned. An edited A,B against A,B,C
		// differs in size and is returned too.
		List<CatalogItem> showData = getChangeData();
		if (mCurrCatalogItems != null && showData != null
				&& showData.size() == mCurrCatalogItems.size()) {
			for (int i = 0; i < showData.size(); i++) {
				if (!showData.get(i).getCatid()
						.equals(mCurrCatalogItems.get(i).getCatid())) {
					return showData;
				}
			}
		}
		if (showData.size() > mCurrCatalogItems.size()
				|| showData.size() < mCurrCatalogItems.size()) {
			return showData;
		}
		return null;
	}

	public List<CatalogItem> getShowData() {
		return dataItem.getShowData();
	}

	private List<CatalogItem> getChangeData() {
		// Maps each channel id in the user adapter, in order, to the matching catalog items; ids
		// missing from mCatalogItems are dropped.
		List<CatalogItem> showData = new ArrayList<CatalogItem>();
		List<ChannelItem> changeLst = userAdapter.getChannnelLst();
		for (int i = 0; i < changeLst.size(); i++) {
			int channelId = changeLst.get(i).getId();
			for (CatalogItem item : mCatalogItems) {
				int itemid = Integer.parseInt(item.getCatid());
				if (channelId == itemid) {
					showData.add(item);
				}
			}
		}
		return showData;
	}

	private void saveChannel() {
		// Every stored channel for CATA_LOG_ID is deleted first, so the two saves replace the
		// stored lists instead of adding to them. Both lists come from the adapters, which
		// updateData or initData must have built.
		ChannelManage.getManage(getSQLHelper()).deleteAllChannel(CATA_LOG_ID);
		ChannelManage.getManage(getSQLHelper()).saveUserChannel(
				userAdapter.getChannnelLst(), CATA_LOG_ID);
		ChannelManage.getManage(getSQLHelper()).saveOtherChannel(
				otherAdapter.getChannnelLst(), CATA_LOG_ID);
	}

	public void updateChannelItem(CatalogItem catalogItem, int pageTag) {
		// Renames the visible channel at index pageTag and writes it to the database; an index
		// past the end of the list is ignored.
		if (userChannelList != null && pageTag < userChannelList.size()) {
			userChannelList.get(pageTag).setName(catalogItem.getCatname());
			ChannelManage.getManage(getSQLHelper()).updateUserChannel(
					userChannelList.get(pageTag));
		}
	}
}
