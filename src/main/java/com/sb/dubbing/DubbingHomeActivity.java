/*
 * Runs the screen for a dubbing item. On creation it asks for the article's video detail. Only a
 * matching detail event carrying a usable video address calls initViewListener, which builds the
 * views, adapters and background video player and binds the dubbing service. The service either
 * downloads the background video or reports a cached copy, whose path then replaces the stream
 * address. Two server lists are paged independently: recorded dubbings with the counter page, and
 * commenting users with commentUserPageIndex. Playing a recorded dubbing mutes the background
 * video and plays its audio through recordPlayer, and the center play button undoes both.
 */
package com.sb.dubbing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.sb.sbplayer.interfaces.IBaseMediaPlayer;
import com.jakewharton.rxbinding2.view.RxView;
import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.sb.adapter.HorizonalDubbingListAdapter;
import com.sb.adapter.VerticalDubbingListAdapter;
import com.sb.aidl.IDubbingController;
import com.sb.player.IJKPlayerProxy;
import com.sb.player.SDKMediaPlayer;
import com.sb.player.SimpleIMediaPlayerListener;
import com.sb.service.DubbingService;
import com.sbhandmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.eventbus.control.VideoDetailControl;
import com.ixnevex.model.eventbus.event.VideoDetailEvent;
import com.ixnevex.model.eventbus.mdoel.afpvideo.AppVideoAdItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.MicroLiveDivider;
import com.ixnevex.newsmodule.model.CommentListDataReciver;
import com.ixnevex.newsmodule.model.CommentUserReciver;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.utils.CommentListDataInvoker;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ReadsInterfaceUtils;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class DubbingHomeActivity extends BaseBackActivity4NoDetail implements PullToRefreshBase.OnPullEventListener<RecyclerView>, VerticalDubbingListAdapter.UpdatePlayStatusListener, SuperSwipeRefreshLayout.OnRefreshListener {
    CatalogItem catalogItem;
    ArticleItem articleItem;
    SuperSwipeRefreshLayout recordedPlayListRefresh;
    TextView recordTotalText;
    HorizontalRefreshRecyclerView recordedHorizonalIconList;
    RecyclerView recordedPlayList;
    View startRecording;
    View activitynote;
    CommentListDataInvoker commentListInvoker;
    DubbingVideoControlHolder dubbingVideoControlHolder;
    View dubbing_viewcontainer;
    /**
     * The 1-based page of recorded dubbings; onRefresh sets or increments it, and
     * CommentListCallBack.fault rolls a failed increment back.
     */
    int page = 1;
    /**
     * The background video address. It is replaced by the first address in the video detail, and
     * again by a local file path if the service reports a cached copy.
     */
    String url = "https://app.tanwan.com/flash/hlsk/sp.flv";
    VideoDetailControl videoDetailControl;
    VerticalDubbingListAdapter verticalDubbingListAdapter;
    HorizonalDubbingListAdapter horizonalDubbingListAdapter;
    /**
     * The 1-based page of commenting users, moved by onPullEvent and rolled back by a failed load.
     */
    int commentUserPageIndex = 1;
    IDubbingController iDubbingController;
    ServiceConnection serviceConnection;
    IBinder binder;
    /**
     * Set once the service reports a cached copy and its path becomes the stream address.
     */
    boolean isLocal;
    String poster;
    IBaseMediaPlayer playerProxy;
    /**
     * A per-screen token, the boxed creation time, sent with the detail request. The == test in
     * reciveVideoDetail compares references, so it matches this exact object rather than any equal
     * time value.
     */
    Object mark = System.currentTimeMillis();
    /**
     * Plays recorded dubbing audio. updatePlayStatus creates it lazily, with auto-play on.
     */
    IBaseMediaPlayer recordPlayer;
    View mLoadingView;

    @Override
    public int getLayoutResID() {
        return R.layout.dubbing_homeactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingView = findViewById(R.id.mLoadingView);
        articleItem = getIntent().getParcelableExtra("data");
        videoDetailControl = new VideoDetailControl();
        // Registering before the request means the detail response has a subscriber whenever it is
        // posted.
        EventBus.getDefault().register(this);
        catalogItem = getIntent().getParcelableExtra("catalog");
        // Without a catalog extra, an empty catalog id is sent.
        String s = catalogItem != null ? catalogItem.getCatid() : "";
        UserInfo user = UserInfo.getUserInfo(getBaseContext());
        // articleItem from the intent must be non-null here. The response arrives later through
        // EventBus in reciveVideoDetail.
        videoDetailControl.getVideoDetail(articleItem.getId() + "", s, user.getUserid(), mark);
        setNewsTitle();
        showPageTransition();
    }

    /**
     * The server config's base value picks the title. 0 gives the frame-type title, 1 the catalog
     * name, 2 the article title and 3 an empty title; any other value leaves the title untouched.
     * It is called again after the detail arrives, so base 2 then shows the refreshed title.
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        }
        else if (base == 2) {
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (base == 3) {
            setTitle("");
        }
    }

    /**
     * Runs from reciveVideoDetail once a video address is known. It wires views and click handlers
     * (each throttled to the first click per second), sets up both adapters and the background
     * player, binds the service and loads the first page of each list. commentListInvoker must
     * already be set, because loadComment uses it.
     */
    void initViewListener() {
        dubbing_viewcontainer = findViewById(R.id.dubbing_viewcontainer);
        dubbingVideoControlHolder = new DubbingVideoControlHolder(mRootView, true);
        recordedPlayListRefresh = findViewById(R.id.recordedPlayListRefresh);
        recordedPlayListRefresh.setOnRefreshListener(this);
        recordTotalText = findViewById(R.id.recordTotalText);
        recordedHorizonalIconList = findViewById(R.id.recordedHorizonalIconList);
        recordedPlayList = findViewById(R.id.recordedPlayList);
        startRecording = findViewById(R.id.startRecording);
        activitynote = findViewById(R.id.activitynote);
        RxView.clicks(activitynote).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityNoteDialog activityNoteDialog = new ActivityNoteDialog(DubbingHomeActivity.this, articleItem);
                activityNoteDialog.show();
            }
        });

        RxView.clicks(startRecording).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startRecording();
            }
        });
        RxView.clicks(dubbingVideoControlHolder.center_play).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Restarts the background video. It also clears the adapter's playing row (-1
                // means none) and redraws that row, so it stops showing as playing.
                dubbingVideoControlHolder.playBtnDefaultHandler();
                if (verticalDubbingListAdapter.playedIndex != -1) {
                    verticalDubbingListAdapter.notifyItemChanged(verticalDubbingListAdapter.playedIndex);
                    verticalDubbingListAdapter.playedIndex = -1;
                }
                // Restores the background sound that updatePlayStatus set to 0 while a dubbing
                // played, then stops the dubbing audio.
                int streamMaxVolume = ((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                playerProxy.setVolume(streamMaxVolume);
                if (recordPlayer != null) {
                    recordPlayer.stop(true);
                }
            }
        });
        RxView.clicks(dubbingVideoControlHolder.center_stop).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dubbingVideoControlHolder.stopBtnDefaultHandler();
            }
        });
        horizonalDubbingListAdapter = new HorizonalDubbingListAdapter(this);
        verticalDubbingListAdapter = new VerticalDubbingListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordedPlayList.setLayoutManager(layoutManager);
        recordedPlayList.setAdapter(verticalDubbingListAdapter);
        recordedPlayList.addItemDecoration(new MicroLiveDivider(getResources().getDimensionPixelOffset(R.dimen.dimen14)));
        recordedHorizonalIconList.getRefreshableView().addItemDecoration(new MicroLiveDivider(getResources().getDimensionPixelOffset(R.dimen.dimen14)));
        recordedHorizonalIconList.getRefreshableView().setAdapter(horizonalDubbingListAdapter);
        recordedHorizonalIconList.setOnPullEventListener(this);

        // Binding here is safe even though playerProxy is created below. ServiceConnection
        // callbacks are delivered on the main thread, so onServiceConnected cannot run until this
        // method has returned.
        startDubbingService();

        // Both pull directions start enabled; CommentListCallBack narrows this to TOP once the
        // server reports no more pages.
        recordedPlayListRefresh.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);

        playerProxy = new IJKPlayerProxy();
        // Starts with the address from the detail; onServiceConnected may swap in the cached file
        // path later.
        playerProxy.setStreamAddress(url);
        dubbingVideoControlHolder.setBaseVideoPlayer(playerProxy);
        playerProxy.setMediaListener(new SimpleIMediaPlayerListener() {
            @Override
            public void onCompletion(IBaseMediaPlayer mp) {
                super.onCompletion(mp);
                // At the end of the background video the top layer shows again, and any dubbing
                // row loses its playing state.
                dubbingVideoControlHolder.showTopLayer();
                verticalDubbingListAdapter.playedIndex = -1;
                verticalDubbingListAdapter.notifyDataSetChanged();
            }
        });
        verticalDubbingListAdapter.setUpdatePlayStatusListener(this);
        ImageView topBannerImage = (ImageView) findViewById(R.id.topBannerImage);
        if (articleItem != null && articleItem.getCustomColumns() != null) {
            GlideUtils.loadUrl(articleItem.getCustomColumns().getDubbing_beijingtu(),
                    topBannerImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        }
        // A missing custom column or a colour string that Color.parseColor rejects throws. The
        // exception is caught, and the container keeps its layout background.
        try {
            int color = Color.parseColor(articleItem.getCustomColumns().getDubbing_beijingse());
            dubbing_viewcontainer.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadComment();
        loadCommentUserList();
    }

    protected final void startDubbingService() {
        // Keeps the raw binder for startRecording to hand to DubbingRecordingActivity, and wraps
        // it for the calls made here.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder = service;
                iDubbingController = IDubbingController.Stub.asInterface(service);

                try {
                    // With no cached copy, the service is asked to download url while playback
                    // keeps using the remote stream. With a cached copy, the player is pointed at
                    // the local file.
                    if (!iDubbingController.cached()) {
                        iDubbingController.downLoadDubbingVideo(url);
                    } else {
                        isLocal = true;
                        url = iDubbingController.getCachedFilePath();
                        playerProxy.setStreamAddress(url);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        Intent intent = new Intent();
        intent.setClass(this, DubbingService.class);
        // BIND_AUTO_CREATE starts the service if needed; the url extra tells it which video the
        // screen is about.
        intent.putExtra("url", url);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Needs API 18 or later, since Bundle.putBinder only exists from that level; Intent cannot
     * carry a binder directly, so the binder is wrapped in a Bundle. A guest is sent to login
     * instead. binder stays null until the service has connected.
     */
    void startRecording() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!UserInfo.isLogin(this)) {
                LoginUtils.invokeLogin(this);
            } else {
                Intent intent = new Intent(this, DubbingRecordingActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("catalog", catalogItem);
                bundle.putBinder("binder", binder);
                intent.putExtra("poster", poster);
                intent.putExtra("data", articleItem);
                intent.putExtra("binder", bundle);
                startActivity(intent);
            }
        } else {
            Snackbar.make(mRootView, R.string.upload_system_to18, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed without finish (as on a rotation): the players that finish releases are
        // released here.
        if (!isFinish) {
            if (playerProxy != null) {
                playerProxy.stop(true);
            }
            if (recordPlayer != null) {
                recordPlayer.stop(true);
            }
        }
        // serviceConnection is non-null only if initViewListener ran, so a screen whose detail
        // load failed never unbinds.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (playerProxy != null) {
            playerProxy.pause();
        }
        // If a dubbing row is playing, leaving the screen clears that row and stops its audio.
        // Otherwise the top layer is shown over the paused video.
        if (verticalDubbingListAdapter != null && verticalDubbingListAdapter.playedIndex != -1) {
            verticalDubbingListAdapter.playedIndex = -1;
            dubbingVideoControlHolder.stopBtnDefaultHandler();
            if (recordPlayer != null) {
                recordPlayer.stop(true);
            }
        } else {
            if (dubbingVideoControlHolder != null) {
                dubbingVideoControlHolder.showTopLayer();
            }
        }
        super.onPause();
    }

    @Override
    public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Acts only when the pull settles in RESET. A pull from the end fetches the next user
        // page, and a pull from the start reloads page 1.
        if (state == PullToRefreshBase.State.RESET) {
            if (direction == PullToRefreshBase.Mode.PULL_FROM_END) {
                commentUserPageIndex++;
                loadCommentUserList();
            } else if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
                commentUserPageIndex = 1;
                loadCommentUserList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveVideoDetail(VideoDetailEvent<List<AppVideoAdItem>, ArticleItemReciver> event) {
        // Accepts only an event carrying this screen's mark; other screens' responses are ignored.
        if (event.getData().otherData == mark) {
            ArticleItemReciver data = event.getData();
            if (data.state && data.articleItem != null) {
                articleItem = data.articleItem;
                setNewsTitle();
                ReadsInterfaceUtils.addReads(getApplicationContext(), articleItem);
                // The comment invoker must exist before initViewListener, which calls loadComment.
                commentListInvoker = new CommentListDataInvoker(new CommentListCallBack());
                try {
                    // The article's video field is a JSON string; poster is optional, and only the
                    // first address entry is used as the stream.
                    JSONObject json = new JSONObject(articleItem.getVideo());
                    poster = json.optString("poster", "");
                    JSONArray addressArray = VideoAddressGet.getAddress(json);

                    if (addressArray != null && addressArray.length() > 0) {
                        url = (addressArray.optJSONObject(0).optString("url"));
                        initViewListener();
                        dubbingVideoControlHolder.showPoster(poster);
                        mLoadingView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadingView.setVisibility(View.GONE);
                    Snackbar.make(mRootView, R.string.getdubbing_videoerror, Snackbar.LENGTH_SHORT).show();
                }
            } else {
                mLoadingView.setVisibility(View.GONE);
                Snackbar.make(mRootView, R.string.getdubbing_videoerror, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    void loadComment() {
        UserInfo user = UserInfo.getUserInfo(this);
        // Requests the page given by page, for the current user's id.
        commentListInvoker.getCommentList(articleItem.getId() + "", page, user.getUserid());
    }

    void loadCommentUserList() {
        // Page 1 replaces the horizontal list and later pages append to it; the total count goes
        // into the header text.
        BaseDataReciverHandler<CommentUserReciver> handler = new BaseDataReciverHandler<>(new DataInvokeCallBack<CommentUserReciver>() {
            @Override
            public void success(CommentUserReciver data) {
                if (data.state && data.commentUserList != null) {
                    if (commentUserPageIndex == 1) {
                        horizonalDubbingListAdapter.setData(data.commentUserList);
                    } else {
                        horizonalDubbingListAdapter.getData().addAll(data.commentUserList);
                    }
                    horizonalDubbingListAdapter.notifyDataSetChanged();
                    String format = getResources().getString(R.string.fwefhweuthuertojryuhtuihr, data.total);
                    recordTotalText.setText(format);
                }
            }

            @Override
            public void fault(Object data) {
                // Undoing the increment makes the next end pull ask for the same page again. For
                // example, a failed page 3 sets the index back to 2, and the next pull requests 3
                // again.
                commentUserPageIndex--;
            }
        });
        // Requests 20 users per page.
        DataInvokeUtil.getCommentUserList(articleItem.getId() + "", commentUserPageIndex, 20, handler, new CommentUserReciver());
    }

    /**
     * Cleanup runs in finish rather than onDestroy so the players stop and the event subscription
     * ends as soon as the screen starts closing; onDestroy releases the players only for a screen
     * destroyed without finish.
     */
    @Override
    public void finish() {
        EventBus.getDefault().unregister(this);
        videoDetailControl.dispose();
        if (verticalDubbingListAdapter != null) {
            // Detaching the listener stops adapter rows from calling updatePlayStatus after the
            // screen starts closing.
            verticalDubbingListAdapter.setUpdatePlayStatusListener(null);
            verticalDubbingListAdapter.getData().clear();
        }
        if (horizonalDubbingListAdapter != null) {
            horizonalDubbingListAdapter.getData().clear();
        }
        if (playerProxy != null) {
            playerProxy.stop(true);
        }
        if (recordPlayer != null) {
            recordPlayer.stop(true);
        }
        // onDestroy null-checks playerProxy, so clearing it here keeps that check from reaching
        // the stopped player.
        playerProxy = null;
        super.finish();
    }

    @Override
    public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
        // TOP reloads from page 1 and BOTTOM moves to the next page. CommentListCallBack then
        // replaces or appends depending on page.
        if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
            page = 1;
        } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
            page++;
        }
        loadComment();
    }

    @Override
    public void updatePlayStatus(boolean stop, boolean newItem, int position) {
        if (recordPlayer == null) {
            // Built on first use, and stays for the screen's life.
            recordPlayer = new SDKMediaPlayer();
            recordPlayer.setAutoPlay(true);
        }
        if (newItem) {
            // 重置topLayer
            dubbingVideoControlHolder.stopBtnDefaultHandler();
            dubbingVideoControlHolder.playBtnDefaultHandler();
            if (((NewsCommentItem) verticalDubbingListAdapter.getItem(position)).getAudioAddressArrayList() != null
                    && ((NewsCommentItem) verticalDubbingListAdapter.getItem(position)).getAudioAddressArrayList().size() > 0) {
                String url = ((NewsCommentItem) verticalDubbingListAdapter.getItem(position)).getAudioAddressArrayList().get(0).getUrl();
                playerProxy.setVolume(0); //配音也控制背景视频音量为0
                recordPlayer.play(url);
            }
        } else {
            if (stop) {
                verticalDubbingListAdapter.playedIndex = -1;
                dubbingVideoControlHolder.stopBtnDefaultHandler();
                verticalDubbingListAdapter.notifyItemChanged(position);
                recordPlayer.stop(true);
            } else {
                dubbingVideoControlHolder.playBtnDefaultHandler();
                if (((NewsCommentItem) verticalDubbingListAdapter.getItem(position)).getAudioAddressArrayList() != null
                        && ((NewsCommentItem) verticalDubbingListAdapter.getItem(position)).getAudioAddressArrayList().size() > 0) {
                    String url = ((NewsCommentItem) verticalDubbingListAdapter.getItem(position)).getAudioAddressArrayList().get(0).getUrl();
                    playerProxy.setVolume(0);
                    recordPlayer.play(url);
                }
            }
        }
    }

    class CommentListCallBack implements DataInvokeCallBack<CommentListDataReciver> {

        @Override
        public void success(CommentListDataReciver data) {
            // The refresh indicator is cleared on every response. A response with state false goes
            // through fault, so page is rolled back.
            recordedPlayListRefresh.setRefreshing(false);
            if (data.state) {
                if (page == 1) {
                    verticalDubbingListAdapter.setData(data.commentList);
                } else {
                    verticalDubbingListAdapter.getData().addAll(data.commentList);
                }
                // While more pages exist, bottom pulls stay enabled; on the last page only the top
                // pull remains.
                if (data.more) {
                    recordedPlayListRefresh.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
                } else {
                    recordedPlayListRefresh.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
                }
                verticalDubbingListAdapter.notifyDataSetChanged();
            } else {
                fault(null);
            }
        }

        @Override
        public void fault(Object data) {
            // Undoes the increment from onRefresh, so the next bottom pull retries the same page.
            // For example, a failed page 3 sets page back to 2, and the next pull asks for 3
            // again.
            page--;
            recordedPlayListRefresh.setRefreshing(false);
        }
    }
}
