/*
 * Shows the episode list of an album or topic, together with share, comment and like controls for
 * the item being played. initView finds the views and sets up sharing and the like presenter, then
 * initListView adds a header and loads the first page through getAlbumDetail, which serves both
 * pull-to-refresh and paging. When the list adapter reports a choice through clickItem, that
 * article becomes the shared current item, the comment bar and like state are refreshed, and the
 * item is passed to the hosting activity's callback. The share, comment and like handlers all act
 * on that current item, which is null until a row is chosen.
 */
package com.ixnevex.newsmodule.fragment.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelrelia.android.analytics.HqyAgent;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.TopicDetailDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.AlbumAudioActivity;
import com.ixnevex.newsmodule.activity.AlbumPlayActivity;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.adaptor.album.AlbumListAdapter;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.interfaces.AlbumClickCall;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.BadgeView;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumFragment extends BaseFragment implements AlbumClickCall, ILikesNumUpdate, AdapterView.OnItemClickListener {

    /**
     * Callback of the hosting activity, taken in initView from AlbumPlayActivity or
     * AlbumAudioActivity; it is assigned only for those two hosts.
     */
    private AlbumClickCall call;

    private TextView albumTitle, albumPlaying;

    private String title;

    private CommentInputView commentInputView;
    private TextView letmeSay;
    private View letmeSaybtn;
    private BadgeView badgeView;
    /**
     * The article currently chosen; the share button does nothing while it is null.
     */
    public ArticleItem item;
    private LikeBadgeView albumLikeBadgeView;
    protected ImageButton mBtn_share;

    private XRefreashListView listView;
    private AlbumListAdapter adapter;

    /**
     * Paging state: pageIndex starts at 1, each request asks for perPageSize items, and isLoadMore
     * tells getAlbumDetail whether to append the page or replace the list.
     */
    private int pageIndex = 1;
    private int perPageSize = 6;
    private boolean isLoadMore = false;
    /**
     * Album id read from the arguments and sent with every detail request.
     */
    private String id_2;
    /**
     * Stays true until the first replacing load, so the row matching lastItemid is marked only
     * once.
     */
    private boolean checkPosition = true;
    /**
     * Id of the row to mark on the first load, or -1 when the argument is absent.
     */
    private int lastItemid;
    private View bottomCommentLayout;
    protected ShareGridDataUtil shareGridDataUtil;
    protected SharePopGridWindow sharePopGridWindow;

    protected void initArgs() {
        super.initArgs();
        id_2 = createBundle.getString("id");
        lastItemid = createBundle.getInt("lastItemid", -1);
        // A missing title becomes an empty string, so setText in initView never receives null.
        title = createBundle.getString("title", "");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.album_fragment_layout;
    }

    @Override
    public void initView() {
        commentInputView = Utility.findViewById(mRootView, R.id.commentInputView);
        bottomCommentLayout = Utility.findViewById(mRootView, R.id.bottomCommentLayout);
        letmeSay = Utility.findViewById(mRootView, R.id.letmeSay);
        letmeSaybtn = Utility.findViewById(mRootView, R.id.letmeSaybtn);
        mBtn_share = (ImageButton) Utility.findViewById(mRootView, R.id.btn_share);
        albumTitle = Utility.findViewById(mRootView, R.id.albumTitle);
        albumLikeBadgeView = (LikeBadgeView) Utility.findViewById(mRootView, R.id.album_like_badgeView);

        initShare();

        // The like badge is shown only when the server config has other-function settings with a
        // support value above zero; clickItem checks the same condition again.
        boolean openLikeBtn = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null &&
                AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getSupport() > 0;
        if (!openLikeBtn) {
            albumLikeBadgeView.setVisibility(View.GONE);
        } else {
            albumLikeBadgeView.setVisibility(View.VISIBLE);
        }
        String currentTenantid = getResources().getString(R.string.tenantid);
        if (currentTenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
            mBtn_share.setVisibility(View.GONE);
        }
        mBtn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removing the comment entry changes the shared grid data, so it happens before
                // that data is handed back to the window; the like entry is then set from the
                // item's current support state and count.
                if (item != null) {
                    if ("0".equals(item.getIsComment())) {
                        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
                    }
                    sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                    shareGridDataUtil.initLike(ShareGridDataUtil.Likes, item.getIsSupport(), item.getSupportCount());
                    sharePopGridWindow.show(mRootView);
                }
            }
        });
        albumPlaying = Utility.findViewById(mRootView, R.id.album_playingTitle);
        listView = Utility.findViewById(mRootView, R.id.albumListView);
        letmeSay = Utility.findViewById(mRootView, R.id.letmeSay);
        commentInputView = Utility.findViewById(mRootView, R.id.commentInputView);
        albumTitle.setText(title);
        // Only these two host types supply a callback.
        if (getActivity() instanceof AlbumPlayActivity) {
            call = ((AlbumPlayActivity) getActivity()).call;
        } else if (getActivity() instanceof AlbumAudioActivity) {
            call = ((AlbumAudioActivity) getActivity()).call;

        }

        // The presenter must exist before any item is chosen, because clickItem, like and the
        // share grid handler all use it.
        newsLikePresenter = new NewsLikePresenter(getActivity(), this);
        initListView();

    }

    /**
     * Builds the share grid with this fragment as its listener, so taps on grid entries arrive in
     * onItemClick; the collection entry is removed once here.
     */
    protected void initShare() {
        shareGridDataUtil = new SBShareUtils();
        sharePopGridWindow = new SharePopGridWindow(getActivity());
        sharePopGridWindow.setShareGirdListener(this);
        shareGridDataUtil.initBaseShareGridData(getActivity());
        sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        //去掉收藏按钮
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);

    }

    @Override
    protected void initOther() {
        super.initOther();
        // Comment bar wiring: letmeSay swaps the bottom bar for the input view, a successful
        // submit or a cancel restores it through hideInputComment, and a failed submit leaves the
        // input open.
        badgeView = new BadgeView(getActivity());
        letmeSaybtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intoComment();
            }
        });
        commentInputView.commentListener = new CommentInputView.SubmitCommentListener() {

            @Override
            public void success() {
                hideInputComment();
            }

            @Override
            public void failed() {

            }
        };
        commentInputView.cancelComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideInputComment();
            }
        });
        letmeSay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bottomCommentLayout.setVisibility(View.GONE);
                commentInputView.setVisibility(View.VISIBLE);
                commentInputView.show();
            }
        });

    }

    protected void initListView() {
        // The header occupies list position 0; its divider takes the server colour, which must be
        // a string Color.parseColor accepts.
        View mView = View.inflate(getActivity(), R.layout.album_wangqi_layout, null);
        View line = mView.findViewById(R.id.viewLine);
        String colorString = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor();
        line.setBackgroundColor(Color.parseColor(colorString));
        listView.addHeaderView(mView);
        listView.setPullRefreshEnable(true);
        // Loading more is off until the first response reports through result.more whether further
        // pages exist.
        listView.setPullLoadEnable(false);

        listView.setXListViewListener(new XRefreashListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and replaces the current rows.
                pageIndex = 1;
                isLoadMore = false;
                getAlbumDetail();

            }

            @Override
            public void onLoadMore() {
                // The page number moves forward before the request; Failure moves it back if the
                // request fails.
                pageIndex++;
                isLoadMore = true;

                getAlbumDetail();
            }
        });
        adapter = new AlbumListAdapter(getActivity(), this);
        listView.setAdapter(adapter);

        getAlbumDetail();
    }

    protected void getAlbumDetail() {
        // Every callback stops both the refresh and the load-more indicators, so neither spinner
        // is left running after a reply.
        DataInvokeUtil.getTopicDetailById(id_2, pageIndex, perPageSize, new LoadNetworkBack<TopicDetailDataReciver>() {

            @Override
            public void Suceess(TopicDetailDataReciver result) {
                listView.stopLoadMore();
                listView.stopRefresh();
                listView.setPullLoadEnable(result.more);
                if (isLoadMore) {
                    adapter.addDatas(result.articleList);

                } else {
                    // Only the first replacing load marks the row for lastItemid; later refreshes
                    // leave the mark as the adapter holds it.
                    if (checkPosition) {
                        checkPosition(result.articleList);
                        checkPosition = false;
                    }
                    adapter.setDatas(result.articleList);
                }

            }

            @Override
            public void Failure(Object obj) {
                // Rollback keeps paging consistent: if loading page 3 fails, pageIndex returns to
                // 2 and the next load-more asks for page 3 again. A failed refresh leaves it at 1.
                if (isLoadMore && pageIndex > 1) {
                    pageIndex--;
                }
                listView.stopLoadMore();
                listView.stopRefresh();

            }

            @Override
            public void otherData(String result) {
                listView.stopLoadMore();
                listView.stopRefresh();
            }
        }, new TopicDetailDataReciver());
    }

    protected void checkPosition(List<ArticleItem> articleList) {
        // Scans the rows for the one whose id equals lastItemid; the index counts data rows only,
        // not the list header. With lastItemid 42 at index 3, setChose(3) is called. Each match
        // calls setChose, so the last match wins, and with no match nothing is marked.
        for (int i = 0; i < articleList.size(); i++) {

            if (lastItemid == articleList.get(i).getId()) {
                adapter.setChose(i);
            }

        }

    }

    protected void hideInputComment() {
        // Reverses what the letmeSay click does: the bottom bar comes back and the input view is
        // hidden.
        bottomCommentLayout.setVisibility(View.VISIBLE);
        commentInputView.setVisibility(View.GONE);
        commentInputView.hide();
    }

    protected void intoComment() {
        // Opens the comment screen with the current item under the "data" extra.
        Intent intent = new Intent();
        intent.putExtra("data", item);
        intent.setClass(getActivity(), CommentActivity.class);
        startActivity(intent);
    }

    @Override
    public void clickItem(Parcelable p) {
        item = (ArticleItem) p;
        // When the server config sets cancelSupport to 0, the item is always treated as not yet
        // liked, so the like control stays unselected and can be used again.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getCancelSupport() == 0) {
            item.setIsSupport(0);
        }
        setCommentView();
        albumPlaying.setText(item.getTitle());
        // The like status is requested for the new item before it is handed to the host, and the
        // badge is reset by like() only when likes are enabled.
        LikeRefreshUtils.getLikeStatus(getActivity(), item.getId(), newsLikePresenter, 1, albumLikeBadgeView);
        call.clickItem(item);
        boolean openLikeBtn = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null &&
                AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getSupport() > 0;
        if (openLikeBtn) {
            like();
        }

    }

    /**
     * 用户行为数据采集
     */
    private void hqyAgent(Context context, ArticleItem item) {
        // Sends one event whose map holds the tenant id, the article id as act_obj and the user
        // id, with "0" when nobody is logged in; nothing is sent unless needUserBehavior is set.
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            UserInfo mine = UserInfo.getUserInfo(context);
            //海禾用户行为点击
            Map<String, String> result = new HashMap<>();
            String tenantId = context.getResources().getString(R.string.tenantid);
            result.put("tenant", tenantId);
            result.put("act_obj", item.getId() + "");
            if (UserInfo.isLogin(context)) {
                result.put("user_id", mine.getUserid());
            } else {
                result.put("user_id", "0");
            }

            HqyAgent.onHaiHeEvent(context, result);
        }
    }

    NewsLikePresenter newsLikePresenter;

    public void like() {

        // With no current item the badge is disabled; otherwise the presenter's support flag is
        // synced from the item before the badge is set up.
        if (item == null) {
            albumLikeBadgeView.setEnabled(false);
        } else {
            albumLikeBadgeView.setEnabled(true);
            newsLikePresenter.setIsSupport(item.getIsSupport());
            NewsLikePresenter
                    .initLikes(newsLikePresenter.addLikeDataInvoke, albumLikeBadgeView, albumLikeBadgeView.getBadgeTextView(), item, getActivity());
        }
    }

    private void setCommentView() {
        // The badge text is cleared first so a previous item's count does not remain when the bar
        // is hidden.
        badgeView.setText("");
        // The comment bar is shown only when the item allows comments ("1") and the server
        // config's is_member value is above zero; the input view is then bound to this item.
        if ("1".equals(item.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getIs_member() > 0) {
            bottomCommentLayout.setVisibility(View.VISIBLE);
            badgeView.setTargetView(letmeSaybtn);
            badgeView.setBadgeCount(-7);
            badgeView.setText(item.getCommentCount() + "");
            commentInputView.articleItem = item;
        } else
            bottomCommentLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateLikesNum(int likesNum) {

    }

    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        try {
            // The new count comes from the badge's current text, not from the item; text that is
            // not a number throws, the catch below takes it, and nothing changes.
            int likesCount = Integer.parseInt(albumLikeBadgeView.getBadgeTextView().getText().toString());
            // An unselected badge means this reply is for a like, a selected one means it is for
            // an unlike. For example, badge "5" unselected with state true becomes 6 with a toast,
            // and stays unselected when cancelSupport is 0.
            if (!albumLikeBadgeView.isSelected()) {
                AddLikeDataInvoke.AddLikeDataReciver objData = data;
                if (objData.state) {
                    likesCount++;
                    albumLikeBadgeView.setBadgeText(String.valueOf(likesCount));
                    ToastUtil.show(albumLikeBadgeView.getContext(), R.string.dianzan_true);
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getCancelSupport() == 0) {
                        albumLikeBadgeView.setSelected(false);
                        item.setIsSupport(0);
                    } else {
                        albumLikeBadgeView.setSelected(true);
                        item.setIsSupport(1);
                    }

                } else {
                    // A reply with state false shows the failure toast and returns before the
                    // count or item is touched.
                    updateLikesFault(null);

                    return;
                }

            } else {
                AddLikeDataInvoke.AddLikeDataReciver objData = data;
                if (objData.state) {
                    likesCount--;
                    albumLikeBadgeView.setBadgeText(String.valueOf(likesCount));
                    ToastUtil.show(albumLikeBadgeView.getContext(), R.string.dianzan_fase);
                    albumLikeBadgeView.setSelected(false);
                    item.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }


            }
            // The number is hidden at zero or below, so an unlike from 1 to 0 leaves the badge
            // without text.
            if (likesCount <= 0) {
                albumLikeBadgeView.showBadgeText(false);
            } else {
                albumLikeBadgeView.showBadgeText(true);
            }
            // The item and the presenter are brought in line with the badge so the next tap and
            // the share grid's like entry see the new state.
            item.setSupportCount(likesCount);
            newsLikePresenter.setIsSupport(item.getIsSupport());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLikesFault(Object data) {
        // The selected state picks the message: a failed unlike when selected, a failed like
        // otherwise.
        if (albumLikeBadgeView.isSelected()) {
            ToastUtil.show(albumLikeBadgeView.getContext(), R.string.cancel_dianzan_fase);
        } else {
            ToastUtil.show(albumLikeBadgeView.getContext(), R.string.dianzan_fail);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Share grid taps are handled for the current item with a new, empty CatalogItem, using
        // the same like presenter as the badge.
        ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, item, new CatalogItem(),
                getActivity(), newsLikePresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
