/*
 * Shows a video-on-demand article. onCreate builds the article from a deep-link URI or from intent
 * extras, sets up the player and asks VideoDetailControl for details, tagged with the mark object.
 * Replies and ad data come back through EventBus handlers, which drop anything carrying another
 * mark; success then loads the quality lines into the player, adds the detail fragment once and
 * resumes from any saved play position. The play position goes into the read history on pause, on
 * finish, on completion or stop, and before switching articles. RecommendClickHandle drives the
 * share panel, likes and switching to a recommended article, which swaps item and mark before a
 * new request; finish releases the invokers, the receiver, EventBus and the fragment.
 */
package com.ixnevex.newsmodule.adaptor.movie;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayers.listener.AdPlayListener;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.AdCliclkListenter;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.eventbus.control.VideoDetailControl;
import com.ixnevex.model.eventbus.event.VideoAdEvent;
import com.ixnevex.model.eventbus.event.VideoDetailEvent;
import com.ixnevex.model.eventbus.mdoel.afpvideo.AppVideoAdItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.PowerStateReciver;
import com.ixnevex.newsmodule.model.VideoPlayHistory;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the share-grid item listener, the detail-request callback (success/fault), the
 * like-count view and the collection-status listener; the like and collection callbacks do nothing
 * here.
 */
public class MovieVodDetailActivity extends BaseBackActivity implements AdapterView.OnItemClickListener,
		 DataInvokeCallBack<ArticleItemReciver>,
		 ILikesNumUpdate,
		 CollectionController.CollectStatusListener {

	/**
	 * The article on screen; success replaces it with the detail reply and RecommendClickHandle
	 * with a recommended article, so code should reread the field rather than keep a copy.
	 */
	public ArticleItem item;
	/**
	 * Message codes: what 0 opens the share panel, 2 adds a like, and any other value must carry
	 * an ArticleItem in obj to switch to.
	 */
	protected Handler handler = new RecommendClickHandle();
	protected VideoPlayer mBaiduPlayer;
	protected boolean isAutoPlay;
	CatalogItem catalogItem;
	/**
	 * Resume position taken from the read history in success; onPrepared and onSeekComplete
	 * consume it and reset it to 0.
	 */
	long seekTime = 0;
	/**
	 * True from onPause until onResume; onBackPressed also clears it when closing the share popup.
	 * It suppresses the resume toast and lets delayed pauses stop playback that starts while
	 * hidden.
	 */
	boolean isOutView = false;
	NewsDetailInvoker newsDetailInvoker;
	ReadStatusInvoker readStatusInvoker;
	VideoDetailControl videoDetailControl;
	/**
	 * Identity token sent with each detail request. Events are matched with == and not equals, so
	 * only replies tagged with this very object are handled, and reassigning it makes replies to
	 * older requests ignored.
	 */
	Object mark = System.currentTimeMillis();
	/**
	 * Set once the detail fragment has been committed; later replies only update
	 * fragment.articleItem.
	 */
	boolean hadAdded = false;
	MovieDetailFragment fragment;
	protected SharePopGridWindow sharePopGridWindow;
	protected ShareGridDataUtil shareGridDataUtil;
	PowerStateReciver powerStateReciver;
	NewsLikePresenter newsLikePresenter;
	/**
	 * First item of the latest pause-ad event, shown each time playback pauses; cleared when
	 * switching articles.
	 */
	AppVideoAdItem pauseAd;
	CollectionController collectionController;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The control and the EventBus registration are in place before getVideoDetail issues the
		// first request, so its reply has a subscriber.
		videoDetailControl = new VideoDetailControl();
		EventBus.getDefault().register(this);
		// Both running-task lists are emptied and this activity is added, leaving it as the only
		// tracked video activity; finish empties the video list again.
		VideoAudioActivityRunningTask.clearAllVideoTask();
		VideoAudioActivityRunningTask.clearAllAudioTask();
		VideoAudioActivityRunningTask.VideoActivity.add(MovieVodDetailActivity.this);
		super.onCreate(savedInstanceState);
		
		// A deep-link URI takes precedence over extras. Its articleid, title and cname parameters
		// build a minimal article and catalog; if articleid is missing or not a number,
		// Long.valueOf throws, the empty catch swallows it, and the title stays set while the id
		// does not.
		Uri uri = getIntent().getData();
		if (uri != null) {
			String articleid = uri.getQueryParameter("articleid");
			String title = uri.getQueryParameter("title");
			String cname = uri.getQueryParameter("cname");
			uri.getQueryParameter("tag");
			catalogItem = new CatalogItem();
			catalogItem.setCatname(cname);
			item = new ArticleItem();
			try {
				item.setTitle(title);
				item.setId(Long.valueOf(articleid));
			} catch (Exception e) {
			};

		} else {
			// Without a URI the catalog and the article come as Parcelable extras "catalog" and
			// "data"; either may be null.
			catalogItem = getIntent().getParcelableExtra("catalog");
			item = getIntent().getParcelableExtra("data");
		}
		// Read statistics are sent only when there is an article, since readStatus reads item's
		// id.
		if (item != null) {
			readStatus();
		}

		mBaiduPlayer = (VideoPlayer) Utility.findViewById(mRootView, R.id.mBaiduPlayer);
		mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
		mBaiduPlayer.setDamuEnable(false);//关闭弹幕
		AppConfig appConfig = new AppConfig(this);
		// The autoplay preference is read once here; RecommendClickHandle forces it to true when
		// switching articles.
		isAutoPlay = appConfig.isAutoplay();
		mBaiduPlayer.stop();
		mBaiduPlayer.setAutoPlay(isAutoPlay);
		newsDetailInvoker = new NewsDetailInvoker(this);
		initShare();
		// Player height is the screen width divided by 16/9; a 1080 px wide screen gives 1080 /
		// 1.777… = 607 px after the int cast.
		final float niu = 16f / 9f;
		ViewGroup.LayoutParams layoutParams = mBaiduPlayer.getLayoutParams();
		layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / niu);
		mBaiduPlayer.setLayoutParams(layoutParams);

		MovieVodDetailActivity.this.mBaiduPlayer.setControlanthologyEnable(false);
		mBaiduPlayer.setControlProgrammeEnable(false);
		
		List<ShareItem> shareItems = new VideoPlayerShareData().getShareItem(MovieVodDetailActivity.this);
		// The player's own share button is hidden when no share items are configured.
		if (shareItems.size() > 0) {
			mBaiduPlayer.setShareItemData(shareItems);
		} else {
			mBaiduPlayer.setShareBtnVisible(false);
		}
		// Ad clicks with an empty link do nothing. Otherwise the clicked ad is cast to
		// AppVideoAdItem to report its clickTracking, and the link opens as a non-link news item
		// through OpenItemNewsHandle with mode 4.
		mBaiduPlayer.setAdCliclkListenter(new AdCliclkListenter() {
			@Override
			public void OnAdCliclkListenter(String LinkUrl, boolean isvideo, AdItem item) {
				Log.d(TAG, "adclick:" + LinkUrl);
				if (!TextUtils.isEmpty(LinkUrl)) {
					ArticleItem item1 = new ArticleItem();
					item1.setLinkNews(false);
					item1.setUrl(LinkUrl);
					item1.setTitle(getString(R.string.adtitile));
					AppVideoAdItem videoAdItem = (AppVideoAdItem) item;
					if(videoAdItem!= null){
						DataInvokeUtil.invokeAfpStatics(videoAdItem.clickTracking);
					}
					NewsItemClickUtils.OpenItemNewsHandle(MovieVodDetailActivity.this, 4, item1, null, 0, false,
							false);
				}
			}
		});
		// Everything below needs an article. Without one, no request is made and no power receiver
		// is registered; finish's unregister call sits inside a try block.
		if (item != null) {
			fragment = new MovieDetailFragment();
			stopAuidoPlay();
			// Full screen stays off until setBufferAd or onPrepared turns it on.
			mBaiduPlayer.toggleFullScreenEnable(false);
			getVideoDetail();
			newsLikePresenter = new NewsLikePresenter(MovieVodDetailActivity.this, MovieVodDetailActivity.this);
			powerStateReciver = new PowerStateReciver();
			IntentFilter mFilter = new IntentFilter();
			// The power receiver's last state is read in onPause to decide whether playback keeps
			// running.
			mFilter.addAction(Intent.ACTION_POWER_CONNECTED);
			mFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
			MovieVodDetailActivity.this.registerReceiver(powerStateReciver, mFilter);
			setNewsTitle();
			mBaiduPlayer.hideButtonBack();
			mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
			collectionController = new CollectionController(MovieVodDetailActivity.this,catalogItem,item,MovieVodDetailActivity.this);
		}
	}
	
	protected void setNewsTitle() {
		// The server base value picks the title: 0 the frame-type title, 1 the catalog name, 2 the
		// article title, 3 a blank title; any other value leaves the title unchanged.
		int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
		if (base == 0) {
			setFrameTypeTitle();
		} else if (base == 1) {
			setTitle(catalogItem != null ? catalogItem.getCatname() : "");
		} else if (base == 2) {
			setTitle(item != null ? item.getTitle() : "");
		} else if (base == 3) {
			setTitle("");
		}
	}

	@Override
	protected void moreClicked() {
		super.moreClicked();
		// Opens the share grid popup for the current article and catalog, anchored to the root
		// view.
		ShareGridPopUtils.show(MovieVodDetailActivity.this,item, catalogItem,false,false,mRootView);
	}

	protected void stopAuidoPlay() {
		// Sends Action 4 to both the live and the on-demand audio services through startService,
		// then broadcasts HideAction on the local broadcast manager.
		Intent stopIntent = new Intent();
		stopIntent.putExtra("Action", 4);
		stopIntent.setClass(this, AudioLivePlayService.class);
		startService(stopIntent);
		Intent stopIntent1 = new Intent();
		stopIntent1.putExtra("Action", 4);
		stopIntent1.setClass(this, AudioVodPlayService.class);
		startService(stopIntent1);
		Intent actions = new Intent();
		actions.setAction("HideAction");
		LocalBroadcastManager.getInstance(this).sendBroadcast(actions);
	}

	protected void getVideoDetail() {
		// The catalog id is reread from the "catalog" extra, not from catalogItem, so a deep-link
		// launch sends an empty cid.
		CatalogItem cataLogItem = getIntent().getParcelableExtra("catalog");// 分类
		String cid = cataLogItem != null ? cataLogItem.getCatid() : "";
		UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());// 获取用户信息；
		// Requests the detail with the item id as a string and the current mark; the reply arrives
		// in reciveVideoDetail as a VideoDetailEvent.
		videoDetailControl.getVideoDetail("" + item.getId(), cid, userInfo.getUserid(), mark);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void reciceVideoAdData(VideoAdEvent<List<AppVideoAdItem>> adData) {
		// Identity check against mark, as in reciveVideoDetail; ads for an earlier request are
		// dropped.
		if (adData.mark != mark)
			return;
		// Empty or null ad lists are ignored, so a previously stored pause ad stays in place.
		if (adData.getData() == null || adData.getData().size() == 0)
			return;
		if (adData.getType() == VideoAdEvent.PauseAd) {
			setPauseAd(adData.getData());
		} else if (adData.getType() == VideoAdEvent.EndAd) {
			setEndAd(adData.getData());
		}
	}

	protected void setPauseAd(List<AppVideoAdItem> adDetail) {
		// 暂停广告
		pauseAd = adDetail != null && adDetail.size() > 0 ? adDetail.get(0) : null;
	}

	protected void setEndAd(List<AppVideoAdItem> adDetail) {
		// 结束广告
		mBaiduPlayer.clearAdEndItem();
		mBaiduPlayer.addAdEndItem(adDetail);
		mBaiduPlayer.setAdEndTotalTime();
	}
	
	protected void initShare() {
		// Likes is removed before BaseShareGridData is handed to the popup adaptor; Collection and
		// Comment are removed afterwards from the same shareGridDataUtil.
		shareGridDataUtil = new SBShareUtils();
		sharePopGridWindow = new SharePopGridWindow(this);
		sharePopGridWindow.setShareGirdListener(this);
		shareGridDataUtil.initBaseShareGridData(this);
		shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
		sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
		shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);// 视频详情不用收藏
		shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);// 不用评论
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is resolved against shareGridDataUtil's item list, so that list
		// must match what the popup shows.
		ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, item, catalogItem, this, newsLikePresenter);
	}

	@Override
	public void onBackPressed() {
		// One press can both leave full screen and close the share popup; the activity closes only
		// when neither applied.
		boolean hadConsume = false;
		if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
			mBaiduPlayer.toggleFullScreen();
			hadConsume = true;
		}
		if (sharePopGridWindow.isShowing()) {
			sharePopGridWindow.dismiss();
			isOutView = false;
			hadConsume = true;
		}
		if (!hadConsume) super.onBackPressed();
		
	
	}

	@Override
	protected void onPause() {
		isOutView = true;
		super.onPause();
		Log.w("zxd","videoactivity onPause 了。。。。");
		// Skipped while finishing, because finish saves the history and stops the player itself.
		if (mBaiduPlayer != null && !isFinish) {
			saveViewHistory();
			// If the last power event was ACTION_POWER_CONNECTED, playback keeps running and
			// isHandModePause becomes true, which makes onResume skip adResume; otherwise the
			// player pauses. The state is then reset to null, so the next pause only counts a
			// power event received after this one.
			if (powerStateReciver != null && Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
				// 充电状态
				mBaiduPlayer.isHandModePause = true;
			} else {
				mBaiduPlayer.isHandModePause = false;
				mBaiduPlayer.pause();
			}
			if (powerStateReciver != null) powerStateReciver.setState(null);
		}

	}

	@Override
	protected void onResume() {
		isOutView = false;
		Log.w("zxd","videoactivity onResume 了。。。。");
		super.onResume();
		// Ad playback resumes only if the pause was not the charging case above.
		if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
			mBaiduPlayer.adResume();
		}
		// collectionController is created only when an article was found in onCreate. Without one,
		// the check is skipped.
		if (collectionController != null) collectionController.checkCollection();
	}

	@Override
	public void finish() {
		// Releases the invokers and the control, then unregisters from EventBus so late replies
		// are not delivered. History is saved before stop so the position is read while the player
		// still holds it.
		super.finish();
		if (readStatusInvoker != null) {
			readStatusInvoker.destory();
		}

		readStatusInvoker = null;
		if (videoDetailControl != null) {
			videoDetailControl.dispose();
			videoDetailControl = null;
		}
		EventBus.getDefault().unregister(this);
		if (mBaiduPlayer != null) {
			saveViewHistory();
			mBaiduPlayer.stop();
			mBaiduPlayer.onUnregisterReceiver();
		}
		 VideoAudioActivityRunningTask.VideoActivity.clear();
		if (newsDetailInvoker != null) {
			newsDetailInvoker.destory();
		}
		if (newsLikePresenter != null) {
			newsLikePresenter.addLikeDataInvoke.destory();
		}
		// Failures from unregistering the receiver or removing the fragment are swallowed, so
		// finish always completes.
		try {
			unregisterReceiver(powerStateReciver);
			if (fragment != null) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.remove(fragment);
				fragmentTransaction.commitNowAllowingStateLoss();
			}
		} catch (Exception e) {
		}

	}
	
	@Override
	public int getStatusBarColor() {
		// The status bar goes transparent while the player is full screen.
		return mBaiduPlayer != null && mBaiduPlayer.isFullScreen() ? Color.TRANSPARENT : super.getStatusBarColor();
	}
	
	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_activity_videovod_detail;
	
	}
	
	/**
	 * Collection status callbacks are required by the listener interface and ignored here.
	 */
	@Override
	public void onCollectionStatus(boolean isCollection) {}

	@Override
	public void onCollectionOk(boolean isAdd, String info) {}

	@Override
	public void onCollectionErr(String info) {}
	
	protected void showSharePanel() {
		// Reached through the handler's what 0 message.
		sharePopGridWindow.show(mRootView);
	}


	public void setVideoPlayerData() {
		// Called from success on each usable reply, so these listeners are set again for every
		// loaded article.
		mBaiduPlayer.setAdPlayListener(new AdPlayListener() {
			@Override
			public void adComplete(boolean isLastAd, ADType adType) {
				// The quality title appears once the last start ad finishes; success hides it
				// while start ads are queued without autoplay.
				if (isLastAd) {
					if (adType == ADType.START_AD) {
						mBaiduPlayer.setvideoQualityTitleViseble(View.VISIBLE);
					}
				}
			}
		});
		mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
			@Override
			public void onpause(int index) {
				super.onpause(index);
				// Each pause shows the stored pause ad, if any.
				if (pauseAd != null) {
					mBaiduPlayer.showAdPausevertiseView(pauseAd);
				}
			}

			@Override
			public void ontoggleFullScreen(int index, boolean isFullScreen) {
				super.ontoggleFullScreen(index, isFullScreen);
				// The collection controller gets the player on every full-screen toggle.
				collectionController.setVideoPlayer(mBaiduPlayer);
				if (!isFullScreen) {
					if (hadAdded) {
					}
				}

				// Title bar and the bottom detail area are hidden in full screen and restored when
				// leaving it.
				if (isFullScreen) {
					mTitileBar.setVisibility(View.GONE);
				} else {
					mTitileBar.setVisibility(View.VISIBLE);
				}

				if (isFullScreen) {
					findViewById(R.id.vodBottomContent).setVisibility(View.GONE);
				} else {
					findViewById(R.id.vodBottomContent).setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void oncomplete(int index) {
				super.oncomplete(index);
				// Completion resets seekTime and writes a history time of 0, so the next open
				// starts from the beginning; skipped while finishing.
				seekTime = 0;
				if (!isFinish) {
					deleteHistoryPosition();
				}

			}

			@Override
			public void onstop(int index) {
				super.onstop(index);
				// Stop resets the history time to 0 as completion does; skipped while finishing.
				if (!isFinish) {
					deleteHistoryPosition();
				}
			}

			@Override
			public void onPrepared(int index) {
				super.onPrepared(index);
				mBaiduPlayer.toggleFullScreenEnable(true);
				try {
					// prop4 is read as H:M:S; "01:02:03" gives 3600 + 120 + 3 = 3723, passed to
					// setConfigDuration. Missing or malformed values throw into the empty catch,
					// and a total of 0 is skipped, leaving the player's own duration.
					String time = item.getProp4();
					String[] strs = time.split(":");
					int hour = Integer.valueOf(strs[0] + "");
					int minute = Integer.valueOf(strs[1] + "");
					int second = Integer.valueOf(strs[2] + "");
					int total = hour * 60 * 60;
					total += minute * 60;
					total += second;
					if (total > 0) {
						mBaiduPlayer.setConfigDuration(total);
					}
				} catch (Exception e1) {

				}
				if (seekTime > 0) {
					// The seek waits 1000 ms and runs only if seekTime is below getDuration;
					// otherwise seekTime is kept. The toast with the resumed time appears only
					// while visible.
					mBaiduPlayer.postDelayed(new Runnable() {

						@Override
						public void run() {
							if (seekTime < mBaiduPlayer.getDuration()) {
								mBaiduPlayer.seek(seekTime);
								String tips = getResources().getString(R.string.seek_last_position_tips);
								tips += Tools.convertTimeFormat((int) seekTime);
								seekTime = 0;
								if (!isOutView) ToastUtil.show(MovieVodDetailActivity.this, tips, Gravity.CENTER);
							}
						}
					}, 1000);

				} else {
					// With no saved position and the activity hidden, playback that just started
					// is paused after a delay.
					if (isOutView) {
						stopShareBgPlayBug();
					}
				}
			}

			@Override
			public void onSeekComplete(int index) {
				super.onSeekComplete(index);

				// A seek finishing while hidden also triggers the delayed pause; seekTime is
				// cleared in any case.
				if (isOutView) {
					stopShareBgPlayBug();
				}
				seekTime = 0;
			}

			@Override
			public void onVideoComletionAd() {
				super.onVideoComletionAd();
			}

		});
		mBaiduPlayer.setShareOnItemClick(new VideoPlayerShareData().getShareItemClickListener(item,MovieVodDetailActivity.this));
	}
	
	protected final void stopShareBgPlayBug() {
		// Pauses after 500 ms, but only if the activity is still hidden by then.
		mRootView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isOutView) {
					if (mBaiduPlayer != null) {
						mBaiduPlayer.pause();
					}
				}
			}
		}, 500);
	}
	
	protected void deleteHistoryPosition() {
		// Concatenating with "" turns a null extendField into "null", so the emptiness check
		// passes for null as well. If parsing yields nothing, a fresh history dated now is made;
		// its time becomes 0 and it is stored as an object, whereas addViewHistory stores a
		// string.
		String extendField = item.extendField + "";
		if (!TextUtils.isEmpty(extendField)) {
			VideoPlayHistory newsItem = VideoPlayHistory.parse(extendField);
			if (newsItem == null) {
				newsItem = new VideoPlayHistory();
				newsItem.date = DateParse.getNowDate(null);
			}
			newsItem.time = 0;
			item.extendField = newsItem;
		}
		CollectionUtils.addReadRecord(MovieVodDetailActivity.this, item); // 加入阅读历史
	}
	
	public void saveViewHistory() {
		if (mBaiduPlayer == null) return;
		// Completed playback resets the position. Otherwise it is saved only when strictly between
		// 0 and the duration, so a position of 0 or one equal to the duration writes nothing.
		if (mBaiduPlayer.isComplete()) {
			deleteHistoryPosition();
		} else if (mBaiduPlayer.getcurrentPlayPosition() > 0 && mBaiduPlayer.getcurrentPlayPosition() < mBaiduPlayer.getDuration()) {
			addViewHistory(mBaiduPlayer.getcurrentPlayPosition());
		}
	}
	
	protected void addViewHistory(long progress) {// 加入阅读历史
		// Merges with any existing read record's history, updates its date, and overwrites the
		// time only when progress > 0. Example: stored time 120 and a call with 0 keeps 120 and
		// refreshes the date.
		CollectionUtils.ReadNewsItem oldReadNewsItem = CollectionUtils.getReadItem(this, item);// 之前已经存在
		VideoPlayHistory newsItem;
		if (oldReadNewsItem != null) {// 之前已经存在，更新位置
			ArticleItem oldArticleItem = ArticleItem.parse(oldReadNewsItem.newsContent);
			newsItem = VideoPlayHistory.parse(oldArticleItem.extendField + "");
			if (newsItem == null) newsItem = new VideoPlayHistory();
		} else {
			newsItem = new VideoPlayHistory();
		}
		newsItem.date = DateParse.getNowDate(null);
		if (progress > 0) newsItem.time = progress;
		item.extendField = newsItem.toString();
		// Links the record to the catalog id when a catalog is known.
		if (catalogItem != null) item.setParentId(catalogItem.getCatid());
		CollectionUtils.addReadRecord(MovieVodDetailActivity.this, item); // 加入阅读历史
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void reciveVideoDetail(VideoDetailEvent<List<AppVideoAdItem>, ArticleItemReciver> result) {
		// Only events whose otherData is this activity's current mark object pass, a failed reply
		// included; other screens' replies are ignored.
		if (result.getData().otherData == mark) {
			// Old start ads are cleared first so the new buffer ads replace them; setBufferAd
			// enables full screen only when there are ads.
			mBaiduPlayer.clearAdStartItem();// 清除上一个广告
			setBufferAd(result.adData);
			success(result.getData());
		}
	}

	protected void setBufferAd(List<AppVideoAdItem> adDetail) {
		if (adDetail != null && adDetail.size() > 0) {
			// 设置视频缓冲广告
			mBaiduPlayer.addAdstartItem(adDetail);
			mBaiduPlayer.setAdStartTotalTime();
			mBaiduPlayer.toggleFullScreenEnable(true);
		} else {
			// 设置广告不可用，用于全屏
			mBaiduPlayer.toggleFullScreenEnable(false);
		}
	}

	@Override
	public void success(ArticleItemReciver data) {
		// Reached for every reply that matches mark, failed ones included. A usable reply needs
		// state true and an article; anything else shows the error view.
		if (data.state && data.articleItem != null) {
			item = data.articleItem;
			if (hadAdded) {
				fragment.articleItem = item;
			}
			initDetailFragment(data);
			// The player is stopped and its listeners set before the new media list is installed.
			mBaiduPlayer.stop();
			mBaiduPlayer.setErrorViewVisible(View.GONE);
			setVideoPlayerData();
			if (item.getTitle() != null) mBaiduPlayer.showVideoTitleInfo(item.getTitle());
			try {
				// The article's video JSON supplies cdnConfigEncrypt, applied to every line, a
				// poster, and an address array; each entry's url and title become a line's address
				// and quality. A null array yields no lines.
				JSONObject jsonObject = new JSONObject(item.getVideo());
				String cdnEncypt = jsonObject.optString("cdnConfigEncrypt");
				//海报
				String poster = jsonObject.optString("poster","");
				mBaiduPlayer.setPoster(poster);
				JSONArray videoArray = VideoAddressGet.getAddress(jsonObject);
				VideoPlayObj videoPlayObj = new VideoPlayObj();
				videoPlayObj.setTitle(item.getTitle());
				videoPlayObj.setVID(item.getVid());
				videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
				videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
				for (int i = 0; videoArray != null && i < videoArray.length(); i++) {
					JSONObject videoJSON = videoArray.optJSONObject(i);
					VideoPlayObj.VideoLineItem itemVideo = new VideoPlayObj.VideoLineItem();
					String url = videoJSON.optString("url");
					itemVideo.setAddress(url);
					itemVideo.setQuality(videoJSON.optString("title"));
					itemVideo.setCdnEncypt(cdnEncypt);
					videoPlayObj.getMediaItem().add(itemVideo);
				}
				// Previous media objects are cleared so only this article's lines remain.
				mBaiduPlayer.getMediaObjs().clear();
				mBaiduPlayer.addMediaObjs(videoPlayObj);// 设置视频地址
				CollectionUtils.ReadNewsItem oldReadNewsItem = CollectionUtils.getReadItem(this, item);// 之前已经存在
				// With no lines nothing plays and no history is written, and the error view stays
				// hidden.
				if (videoPlayObj.getMediaItem().size() > 0) {
					if (oldReadNewsItem != null) {// 之前已经存在，更新位置
						ArticleItem oldArticleItem = ArticleItem.parse(oldReadNewsItem.newsContent);
						VideoPlayHistory arrayItem = VideoPlayHistory.parse(oldArticleItem.extendField + "");
						// Both branches play the first media object. Without autoplay, the control
						// bar is shown first and the quality title hidden while start ads are
						// queued.
						if (isAutoPlay) {
							mBaiduPlayer.showLoadingView();
							mBaiduPlayer.playVideobj(0);

						} else {
							if (mBaiduPlayer.adstartList.size() > 0) {
								mBaiduPlayer.setvideoQualityTitleViseble(View.GONE);
							} else {
								mBaiduPlayer.setvideoQualityTitleViseble(View.VISIBLE);
							}
							mBaiduPlayer.showControlBarView();
							mBaiduPlayer.refreshLineList();
							mBaiduPlayer.playVideobj(0);
						}
						// A saved time from the old record becomes seekTime, applied in
						// onPrepared, and is written back; otherwise history is refreshed with 0.
						if (arrayItem != null && arrayItem.time > 0) {
							seekTime = arrayItem.time;
							addViewHistory(seekTime);
						} else {
							addViewHistory(0);
							seekTime = 0;
						}
					} else {// 之前不存在添加
						seekTime = 0;
						if (isAutoPlay) {
							mBaiduPlayer.showLoadingView();
							mBaiduPlayer.playVideobj(0);
						} else {
							if (mBaiduPlayer.adstartList.size() > 0) {
								mBaiduPlayer.setvideoQualityTitleViseble(View.GONE);
							} else {
								mBaiduPlayer.setvideoQualityTitleViseble(View.VISIBLE);
							}

							mBaiduPlayer.showControlBarView();
							mBaiduPlayer.refreshLineList();
							mBaiduPlayer.playVideobj(0);
						}
						addViewHistory(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "" + e.getMessage());
				mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
			}
		} else {
			mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
		}
		// Points are added with argument 2 for every reply routed here.
		Addintegral.addintegral(this, 2);

	}


	protected void initDetailFragment(ArticleItemReciver data) {
		// Runs once; the fragment's arguments carry the article current at that time, and later
		// articles reach it through fragment.articleItem in success.
		if (!hadAdded) {
			Bundle args = new Bundle();
			args.putParcelable("data", item);
			fragment.setArguments(args);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.vodBottomContent, fragment);
			fragmentTransaction.show(fragment);
			fragmentTransaction.commitAllowingStateLoss();
			hadAdded = true;
		} 
	}

	@Override
	public void fault(Object data) {
		// A failed request shows the player's error view.
		mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
	}

	/*
	 * 点赞数量更新的回调
	 * 
	 */
	@Override
	public void updateLikesNum(int updateNumber) {

	}

	@Override
	public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {

	}

	@Override
	public void updateLikesFault(Object data) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the social share control.
		SocialShareControl.onActivityResult(requestCode, resultCode, data);
	}

	public void readStatus() {
		// Reports one read. On success analytics uses the server's virtualIncrement; on failure it
		// uses 1.
		readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
			@Override
			public void success(ReadDataReciver data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), item,data.virtualIncrement);
			}

			@Override
			public void fault(Object data) {
				AnalysisUtils.readsAnalysis(getApplicationContext(), item, 1L);

			}
		});
		readStatusInvoker.readStatistics("" + item.getId(), 1);
		pushBehavior();
	}

	protected void pushBehavior() {
		// Sends a behavior read record for the article id.
		BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
		mBehaviorInvoker.readStatistics(this, item.getId());
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (item != null) {
			UserInfo userInfo = UserInfo.getUserInfo(this);
			// readEnter here and readExit in onStop bracket each visible period, with the domain
			// taken from the article URL.
			AcquisitionManager.getInstance().readEnter(userInfo, "" + item.getId(), DomainUtil.getDomain(item.getUrl()),
					item.getUrl(), item.getTitle(), item.getContent());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (item != null) {
			UserInfo userInfo = UserInfo.getUserInfo(this);
			AcquisitionManager.getInstance().readExit(userInfo, "" + item.getId(), DomainUtil.getDomain(item.getUrl()),
					item.getUrl(), item.getTitle(), item.getContent());
		}
	}

	protected class RecommendClickHandle extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Switching to an article with the same id does nothing. A cast failure or a missing
			// item is caught and logged.
			if (msg.what == 0) {
				showSharePanel();// 0弹出分享面板

			} else if (msg.what == 2) {// 添加喜欢
				newsLikePresenter.addLikeDataInvoke.addNewsLike(MovieVodDetailActivity.this, item, "");
			} else {
				try {
						ArticleItem currentsItem = (ArticleItem) msg.obj;
						
						if (item.getId() != currentsItem.getId()) {
							// The old article's position is saved before item is replaced.
							// Autoplay is forced on and both ad lists and the pause ad are
							// cleared, so nothing carries over to the new article.
							saveViewHistory();
							mBaiduPlayer.resume_button_playstatus();
							isAutoPlay = true;
							mBaiduPlayer.setAutoPlay(isAutoPlay);
							mBaiduPlayer.showLoadingView();
							item = currentsItem;
							mBaiduPlayer.clearAdEndItem();
							mBaiduPlayer.clearAdStartItem();
							pauseAd = null;
							// getVideoDetail sends the current mark, so renewing it afterwards
							// would tag the new request with the old token.
							mark = System.currentTimeMillis();// 必须先执行
							getVideoDetail();

							}

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "" + e.getMessage());
				}

			}

		}
	}


}
