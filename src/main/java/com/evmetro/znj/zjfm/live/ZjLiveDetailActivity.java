/*
 * Shows one live room, audio or TV as chosen by pageType, with a player area, a comment list and a
 * bottom comment input. onCreate reads the live id and type from the intent, sets up the list,
 * adapter and pull-to-refresh, and builds the ZjLiveDetailOpt presenter around the bound player
 * controller. It then loads the live detail, the first comment page and a view-count update. The
 * presenter reports back through showCommentList, showLiveStatus, setHasMoreComment, sendMsgSucess
 * and showNetError. View fields are filled by ZjLiveDetailActivity_ViewBinding and are read right
 * after super.onCreate, so binding must have happened by then; radio playback is paused for the
 * screen's lifetime.
 */
package com.evmetro.znj.zjfm.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.butel.media.entity.MessageInfo;
import com.butel.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.banner.ZjAdItem;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.live.other.ZjLiveDetailOpt;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.ClickMore;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.youth.banner.loader.ImageLoaderInterface;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class ZjLiveDetailActivity extends BaseZJActivity
{

    /**
     * Created in onCreate only after mLiveId, pageType and mController are available; every
     * lifecycle forward checks it for null because it is not set before onCreate runs.
     */
    private ZjLiveDetailOpt vDtailPresenter;
    private String mLiveId;

    /**
     * Defaults to 0 when the intent has no "pageType" extra; detail loading, comment deletion,
     * view counting and sharing all branch on it.
     */
    private int pageType = 0;// 直播类型 0 音频直播间  1  电视直播间

    private ZjMsgCmtsAdapter<NewsCommentItem> mMsgAdapter;

    PullToRefreshRecyclerView mPullRecyclerViewLayout;
    TextView tvNewMsg;
    PlayerCallViewController mController;
    SimpleDraweeView mNoLiveImg;
    ImageView liveDetailNoLiveBack;
    ImageView liveDetailNoLiveShare;
    TextView mTvLiveStatus;
    FrameLayout mNoLiveContainer;
    TextView  mLiveChannelName;
    FrameLayout layoutBottom;
    /**评论区域**/
    private ZjCommentFragment commentFragment;
    ZjAdBanner banner;
    View viewInputMask;

    /**
     * The extra keys "liveId" and "pageType" must match the ones onCreate reads back.
     */
    public static void start(Context context, String liveId, int pageType) {
        context.startActivity(new Intent(context, ZjLiveDetailActivity.class)
                .putExtra("liveId", liveId)
                .putExtra("pageType", pageType));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_live_detail);
    }

    public void refreshLoginStatus() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveId = getIntent().getStringExtra("liveId");
        pageType = getIntent().getIntExtra("pageType", 0);
        // mRecyclerView is the list inside the pull layout; every scroll and position check in
        // this class goes through it.
        mRecyclerView = mPullRecyclerViewLayout.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 0.5dp horizontal divider in color 0xFFF5F5F5 between comment rows.
        ComposeDividerItemDecoration dividerItemDecoration = new ComposeDividerItemDecoration(null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 0.5f), 0, 0,
                        0xFFF5F5F5));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mMsgAdapter = new ZjMsgCmtsAdapter<>();
        mMsgAdapter.setShowRelyOpt(false);
        mMsgAdapter.setShowHeadLevel(false);
        mRecyclerView.setAdapter(mMsgAdapter);
        // Only the tv_del button is handled; pos is captured at click time, and the row is removed
        // only when the server answers true.
        mMsgAdapter.setMoreCallback(new ClickMore() {
            @Override public void callback(int id, int pos) {
                NewsCommentItem item = mMsgAdapter.getItem(pos);
                if (id == R.id.tv_del) {
                    if (TextUtils.isEmpty(item.getCommentId())) {
                        ToastUtil.showShortToast("评论id不能为空");
                    } else {
                        // The boolean tells the API whether this is a TV room (true) or any other
                        // type (false).
                        ZjV1Api.deleteLiveComment(item.getCommentId(), ZjConfig.PAGE_TYPE_TV==pageType)
                                .compose(RxUtil.applyLoadingIndicator(ZjLiveDetailActivity.this))
                                .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        super.onNext(aBoolean);
                                        if (aBoolean) {
                                            mMsgAdapter.remove(pos);
                                        }
                                    }
                                });
                    }
                }
            }
        });

        // When scrolling stops with the first row visible (position 0), the new-message hint is
        // hidden because the newest comments are already on screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int pos = layoutManager.findFirstVisibleItemPosition();
                        if (pos == 0) {
                            tvNewMsg.setVisibility(View.GONE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Order matters: the presenter needs the live id and type read above and the controller
        // bound during super.onCreate.
        vDtailPresenter = new ZjLiveDetailOpt(this,mLiveId, pageType,mController);
        commentFragment = ZjCommentFragment.instance();
        commentFragment.setSupportAnonymous(false);
        // commitAllowingStateLoss lets the comment fragment be added into layout_bottom even if
        // state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();

        // The loaded detail is stored in mLiveInfo before the presenter's onInit sees it. An
        // isComment value of "0" shows the input mask, whose tap goes to clicviewInputMask, and
        // turns commenting off in the fragment.
        addSubscribe(getVideoDetail()
                .subscribeWith(new SimpleDisposableObserver<ZjLiveListItem>() {
                    @Override
                    public void onNext(ZjLiveListItem item) {
                        super.onNext(item);
                        mLiveInfo = item;
                        vDtailPresenter.onInit(mLiveInfo);
                        mLiveChannelName.setText(mLiveInfo.getName());
                        commentFragment.setCommentStatus(mLiveInfo.getIsComment());
                        if ("0".equals(mLiveInfo.getIsComment())) {
                            viewInputMask.setVisibility(View.VISIBLE);
                            commentFragment.setIsComment(false);
                        }
                    }
                }));

        // Each banner object is cast to ZjAdItem and its image URL is loaded into iv_pic of an
        // inflated zjfm_item_banner_img view; the banner itself starts hidden.
        banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object o, View view) {
                SimpleDraweeView img = view.findViewById(R.id.iv_pic);
                img.setImageURI(((ZjAdItem)o).getItemImgUrl());
            }

            @Override
            public View createImageView(Context context) {
                return LayoutInflater.from(context).inflate(R.layout.zjfm_item_banner_img, null);
            }
        });
        if (banner.getBanner() != null) {
            banner.setBannerMaxHeight(DensityUtils.dpToPixel(this, 80));
        }
        banner.setVisibility(View.GONE);
        // Sending passes only the text and the @ list to the presenter; the anonymous flag is
        // ignored, and anonymous input was already turned off above.
        commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
            @Override
            public void onSend(String data, List<String> atList, boolean showAnonymous) {
                vDtailPresenter.sendTxtOrPics(data, atList);
            }

            @Override
            public void onLayoutFold(boolean isFold) {

            }
        });
        // Pull-down asks the presenter for (true, true) and pull-up for (false, false). Only
        // pull-from-end is enabled at first, and setHasMoreComment(2) can turn pulling off
        // completely.
        mPullRecyclerViewLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                vDtailPresenter.getMoreComment(true, true);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                vDtailPresenter.getMoreComment(false,false);
            }
        });
        mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Paired with autoResume in onDestroy so radio playback restarts when this screen goes
        // away.
        ZjRadioPlayManager.getInstance().autoPause();

        // Initial page load as a refresh without a forced scroll; showCommentList then appends
        // into the empty adapter.
        vDtailPresenter.getMoreComment(true,false);

        /**** 更新观看数量 ✿✿ヽ(°▽°)ノ✿  ****/
        if (pageType == ZjConfig.PAGE_TYPE_TV) {
            // The view-count result is not used; the subscription is only registered through
            // addSubscribe.
            addSubscribe(ZjV2Api.updateTvLiveViewNum(mLiveId)
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                        }
                    }));
        } else {
            addSubscribe(ZjV2Api.updateVideoViewNum(mLiveId)
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(){
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                        }
                    }));
        }
    }

    private ZjLiveListItem mLiveInfo;

    /**
     * For PAGE_TYPE_LIVE, the live list is queried with mLiveId and its first entry is taken; an
     * empty list makes get(0) throw, which reaches the observer as an error. Any other pageType
     * loads the TV detail directly.
     */
    private Observable<ZjLiveListItem> getVideoDetail() {
        if (pageType == ZjConfig.PAGE_TYPE_LIVE) {
            return ZjV1Api.postLiveVideoList("", "", mLiveId, 1)
                    .map(new Function<List<ZjLiveListItem>, ZjLiveListItem>() {
                        @Override
                        public ZjLiveListItem apply(List<ZjLiveListItem> itemList) throws Exception {
                            return itemList.get(0);
                        }
                    });
        }
        return ZjV1Api.getTVLiveDetail(mLiveId);
    }

    @Override protected void onStop() {
        super.onStop();
    }

    /**
     * True only when the adapter exists and holds at least one comment.
     */
    @Override protected boolean hasContent() {
        return mMsgAdapter != null && mMsgAdapter.getData().size() > 0;
    }
    private Disposable disposable;


    private RecyclerView mRecyclerView;
    /**
     *   展示评论列表
     */
    public void showCommentList(List<NewsCommentItem> list, boolean isRefresh, boolean needToScroll) {
        // An empty list leaves the shown data as it is. A refresh into an empty adapter appends. A
        // refresh with needToScroll replaces the data and jumps to the top. A refresh without it
        // replaces the data but scrolls only if the user was already at the top. Any non-refresh
        // load replaces the data.
        if (list.size() > 0) {
            if (isRefresh) {
                if (mMsgAdapter.getItemCount() == 0) {
                    mMsgAdapter.addData(list);
                } else {
                    // 刷新成功，并且有新数据
                    if (needToScroll) {
                        mMsgAdapter.getData().clear();
                        mMsgAdapter.addData(list);
                        scrollToFirstPosition();
                    } else {
                        // 不需要自动到第一条，判断当前是不是在顶部
                        LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
                        // Read before the data is swapped so it reflects where the user was; a
                        // result of -1 (nothing visible) also counts as the top.
                        boolean atTop = layoutManager.findFirstVisibleItemPosition() <= 0;
                        tvNewMsg.setVisibility(atTop ? View.GONE : View.VISIBLE);
                        mMsgAdapter.getData().clear();
                        mMsgAdapter.addData(list);
                        if (atTop) {
                            scrollToFirstPosition();
                        }
                    }
                }
            } else {
                mMsgAdapter.getData().clear();
                mMsgAdapter.addData(list);
            }
        }
        // Runs for empty lists too, so the pull indicator never stays spinning.
        mPullRecyclerViewLayout.onRefreshComplete();
        showContentOrEmptyView();

    }

    /**
     * 滚动到第一条
     */
    protected void scrollToFirstPosition() {
        mRecyclerView.scrollToPosition(0);
    }
    /**
     * 设置 直播状态
     * @param status
     */
    public void showLiveStatus(String status) {
        // Status values outside 1–4 leave the views unchanged. Cases 2 and 3 read mLiveInfo's
        // logo, so they depend on the detail having loaded first.
        if (mController == null)
            return;
        if ("2".equals(status)) { // 未开始
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(mLiveInfo.getLogo());
            mTvLiveStatus.setText("未开始");
        } else if ("1".equals(status) || "4".equals(status)) { // 展示播放器区域
            mController.setVisibility(View.VISIBLE);
            mNoLiveContainer.setVisibility(View.GONE);
        } else if ("3".equals(status)) { // 已结束
            mTvLiveStatus.setText("已结束");
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(mLiveInfo.getLogo());
        }
    }

    /**
     *  聊天室 发送消息 回调
     * @param msg
     * @param isSucessed
     */
    public void sendMsgSucess(MessageInfo msg, boolean isSucessed) {
        // Scrolls to the top and resets the input whatever isSucessed and msg hold.
        scrollToFirstPosition();
        if (commentFragment != null)
            commentFragment.reset();
    }

    public void showNetError(boolean hasCache) {
        // With cached data the list (or empty view) stays visible; without it, the offline view
        // replaces it.
        if (hasCache) {
            showContentOrEmptyView();
        } else {
            showNetworkOffline();
        }
    }

    /**
     * 直播消息 点播详情评论更多 时处理
     * @param status 1,没有更多状态  2，消息禁用状态
     */
    public void setHasMoreComment(int status) {
        // Any status other than 1 or 2 only ends the refresh. Status 2 disables pulling until some
        // caller sets the mode again.
        if (mPullRecyclerViewLayout != null) {
            mPullRecyclerViewLayout.onRefreshComplete();
            if (status == 1) {
                ToastUtil.showShortToast("暂无更多评论");
            } else if (status == 2){
                mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }


    /**
     * Reached only through the input mask, which is shown when the live detail reports commenting
     * as "0".
     */
    public void clicviewInputMask(View view) {
        ToastUtil.showShortToast(R.string.zjfm_comment_unable);
    }

    public void clickBack(View view) {
        finish();
    }

    /**
     * Hides the hint before scrolling so it does not reappear from a stale state.
     */
    public void clickNewMsg(View view) {
        tvNewMsg.setVisibility(View.GONE);
        scrollToFirstPosition();
    }

    public void clickShare(View v) {
        // Does nothing until the live detail has loaded. The TV share type is used only for
        // PAGE_TYPE_TV; every other type is shared as audio live.
        if (mLiveInfo == null) return;
        String title = mLiveInfo.getName();
        String content = mLiveInfo.getDescription();
        String itemId = mLiveInfo.getId();
        String shareUrl;
        if (ZjConfig.PAGE_TYPE_TV==pageType) {
            shareUrl = ShareUtil.getZjfmShareUrlV2(ShareEnum.CHOICE_TV_LIVING, itemId);
        } else {
            shareUrl = ShareUtil.getZjfmShareUrlV2(ShareEnum.CHOICE_AUDIO_LIVING, itemId);
        }
        String imgUrl = mLiveInfo.getShareImg();
        ShareUtil.getInstance().showShareDialog(this, title, content, shareUrl, imgUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the presenter can adapt the player to rotation and other configuration
        // changes.
        if (vDtailPresenter != null)
            vDtailPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vDtailPresenter != null)
            vDtailPresenter.onDestroy();
        // Resumes the radio paused in onCreate.
        ZjRadioPlayManager.getInstance().autoResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vDtailPresenter != null)
            vDtailPresenter.onResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the screen closes depends on the
        // presenter's back.
        if (vDtailPresenter != null)
            vDtailPresenter.back();

    }
}
