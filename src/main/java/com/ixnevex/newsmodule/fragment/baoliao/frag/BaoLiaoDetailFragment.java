/*
 * Shows the detail of one item, fetched by the id in the fragment arguments: a catalog-and-title
 * line, nickname, time, text, read count, location, reply, a media grid, related components and a
 * like button. onCreateView reads the id and status, onViewCreated shows the loading state on the
 * host activity and calls getDetail, and setData fills the views when a valid result arrives.
 * setData also passes the status to consumer, sets up the like views, reports a click and requests
 * the read count. Taps on the grid go to onClick, and like results from the presenter arrive in
 * updateLikesSuccess or updateLikesFault. The fragment shares articleItem and likeBadgeView with
 * its host, which must be a BaoLiaoDetailActivity.
 */
package com.ixnevex.newsmodule.fragment.baoliao.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.RxUtils;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.fragment.baoliao.OnItemClickListener;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoVideoListDetailActivity;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.BaoLiaoDetailAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.model.detail.BaoLiaoDetailData;
import com.ixnevex.newsmodule.fragment.baoliao.model.detail.BaoLiaoDetailModel;
import com.ixnevex.newsmodule.fragment.baoliao.model.detail.ImageGridItem;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;
import com.ixnevex.newsmodule.newsdetail_component.NewsDetailComponentUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.zly.widget.CollapsedTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaoLiaoDetailFragment extends BaseFragment implements OnItemClickListener,ILikesNumUpdate {
    /**
     * Grid for the media tiles; setData changes its span count to fit the number of items.
     */
    GridLayoutManager gridLayoutManager;
    private ImageView ImageLocation;
    private TextView mTitle, tvReads;
    private TextView mNickName;
    private TextView mContent;
    private TextView mAddTime;
    private LinearLayout mLocationLayout;
    private TextView mLocation;
    private LinearLayout mReplyLayout;
    protected CollapsedTextView mReply;
    private TextView mReplyUser;
    private RecyclerView mRecyclerView;
    /**
     * Item id from the arguments, used for the detail request, the click report and the like
     * status lookup.
     */
    private long id_2;
    private LinearLayout mRelateRootView;
    /**
     * Host activity, cast in onCreateView; its articleItem and likeBadgeView are read and changed
     * by the like handling here.
     */
    BaoLiaoDetailActivity activity;
    private BaoLiaoMeta meta;
    private BaoLiaoDetailAdapter adapter;

    private LikeBadgeView likeBadgeView;
    private View viewLine;

    @Override
    public int getLayoutResID() {
        return R.layout.baoliao_detail_frag_layout;
    }

    /**
     * Starts from the "status" argument, 1 if absent, and is replaced in setData by the server's
     * value before fuck() runs again.
     */
    int status;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException for any other host, so this fragment has to live in a
        // BaoLiaoDetailActivity.
        activity = (BaoLiaoDetailActivity) getActivity();
        // The arguments must be set; a missing "id" key gives 0.
        id_2 = getArguments().getLong("id");
        status = getArguments().getInt("status", 1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host shows the loading state until getDetail replaces it with the content, noContent
        // or network.
        showActivityStateView("loading");
        getDetail();
    }


    @Override
    public void initView() {
        initView(mRootView);
    }

    // the like button is only shown when status is 2
    void fuck() {
        if (status != 2) {
            likeBadgeView.setVisibility(View.GONE);
        } else {
            likeBadgeView.setVisibility(View.VISIBLE);
        }
    }

    public   void initView(View view) {
        // The presenter is tied to the host activity's badge; the fragment's own badge is bound on
        // the next line and passed to the presenter later, in updateSupporyCount.
        newsLikePresenter = new NewsLikePresenter(getActivity(), this, activity.likeBadgeView);
        likeBadgeView = view.findViewById(R.id.likeBadgeView_baoLiao_detail);
        likeBadgeView.setResDiss();
        // Applies the argument status at once; setData calls this again once the server status is
        // known.
        fuck();
        viewLine = view.findViewById(R.id.viewLine);
        mRelateRootView = view.findViewById(R.id.relateLayout);
        mTitle=  view.findViewById(R.id.title);
        mNickName=  view.findViewById(R.id.nickName);
        mContent=   view.findViewById(R.id.content);
        mAddTime=  view.findViewById(R.id.addTime);
        mLocationLayout=    view.findViewById(R.id.locationLayout);
        tvReads=   view.findViewById(R.id.tv_bao_liao_detail_reads);
        mLocation=   view.findViewById(R.id.location);
        ImageLocation=   view.findViewById(R.id.image_baoliao_location);
        mReplyLayout=  view.findViewById(R.id.replyLayout);
        mReply=   view.findViewById(R.id.mReplyText);
        mReplyUser=   view.findViewById(R.id.replyUser);
        mRecyclerView=  view.findViewById(R.id.mRecyclerView);


        adapter = new BaoLiaoDetailAdapter(getActivity(), this);
        // Three columns to start with; setData resets the count after the data arrives.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.newsLikePresenter != null) {
            // The null check covers a fragment destroyed before initView created the presenter.
            this.newsLikePresenter.addLikeDataInvoke.destory();
        }
    }

    private void getDetail() {
        // The response counts as content only when its state is true and both data and meta are
        // present; any other response shows noContent, and an error shows network.
        DataInvokeUtil.getLanmeLorApi()
                .getTipOffDetail(id_2 + "")
                .compose(TransUtils.fastJSonTransform(BaoLiaoDetailModel.class))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(Objects.requireNonNull(new BaseController()).new BaseObserver<BaoLiaoDetailModel>() {
                    @Override
                    public void onNext(BaoLiaoDetailModel model) {
                        // Drops the result when the fragment is no longer attached, since setData
                        // needs the activity.
                        if (getActivity() == null) return;
                        if (model.isState() && model.getData() != null && model.getData().getMeta() != null) {
                            setData(model.getData());
                            closeActivityshowStateView();
                        } else {
                            showActivityStateView("noContent");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showActivityStateView("network");
                    }
                });
    }

    /**
     * Does nothing when the host is not a BaoLiaoDetailActivity, which includes a detached
     * fragment whose getActivity() is null.
     */
    private void showActivityStateView(String type) {
        Activity activity = getActivity();
        if (activity instanceof BaoLiaoDetailActivity) {
            ((BaoLiaoDetailActivity) activity).showStateView(type, false);
        }
    }

    private void closeActivityshowStateView() {
        Activity activity = getActivity();
        if (activity instanceof BaoLiaoDetailActivity) {
            ((BaoLiaoDetailActivity) activity).closeStateView();
        }
    }

    /**
     * Optional listener; setData passes it the server status and meta, and any exception it throws
     * is printed and ignored.
     */
    public Consumer<Pair<Integer, BaoLiaoMeta>> consumer;

    private void setData(BaoLiaoDetailData data) {
        this.meta = data.getMeta();

        {
            this.status = data.getMeta().getStatus();
            if (consumer != null) {
                try {
                    consumer.accept(Pair.create(status, data.getMeta()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A null or empty formatted hit count is shown as "0"; addReads may later replace it with
        // the count from the read statistic reply.
        String count = TextUtils.isEmpty(data.getMeta().getHitCount_format()) ? "0" : data.getMeta().getHitCount_format();
        tvReads.setText(count);


        fuck();
        ((BaoLiaoDetailActivity) getActivity()).setArticleItem(data.getMeta());

        // Runs after the host's articleItem is set from the meta, because the like setup reads
        // that item; passing true also fetches the like status.
        updateSupporyCount(true);

        commentList(data, activity.articleItem);

        // Grid order is at most one video poster first, taken from the "poster" field of the first
        // video JSON, then each image path; bad video JSON is printed and only the poster is left
        // out.
        List<ImageGridItem> paths = new ArrayList<>();
        if (data.getMeta().getVideo() != null && data.getMeta().getVideo().size() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(data.getMeta().getVideo().get(0));
                String poster = jsonObject.optString("poster");
                ImageGridItem item = new ImageGridItem(poster, true);
                paths.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (data.getMeta().getImage() != null) {
            for (String path : data.getMeta().getImage()) {
                ImageGridItem item = new ImageGridItem(path, false);
                paths.add(item);
            }
        }
        String catalog = data.getMeta().getCatalogName();
        String title = data.getMeta().getTitle();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The title line is the catalog name, three tab characters and then the title; the spans
        // below make the catalog part a fixed size and bold.
        spannableStringBuilder.append(catalog).append("\t\t\t").append(title);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(getActivity().getResources().getDimensionPixelSize(R.dimen.dimen20), false), 0, catalog.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, catalog.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Drawable drawable1 = getResources().getDrawable(R.drawable.vertical_line);
        // ImageSpan draws the drawable inside its bounds, which start empty, so they are set to
        // its intrinsic size first.
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable1);
        // Draws the vertical line in place of the middle tab: for a catalog of length 4 the tabs
        // sit at indices 4, 5 and 6, and the span covers index 5 only.
        spannableStringBuilder.setSpan(imageSpan, catalog.length() + 1, catalog.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mTitle.setText(spannableStringBuilder);
        mNickName.setText(data.getMeta().getNickName());

        mAddTime.setText(data.getMeta().getAddTime_format());

        mContent.setText(data.getMeta().getContent());

        // Columns follow the item count: 1 item uses one column, 2 or 4 items use two (4 makes a
        // 2x2 square), and every other count, including 0 and 3, uses three.
        if (paths.size() == 1) {
            gridLayoutManager.setSpanCount(paths.size());
        } else if (paths.size() == 2 || paths.size() == 4) {
            gridLayoutManager.setSpanCount(2);
        } else {
            gridLayoutManager.setSpanCount(3);
        }
        adapter.setSpancount(gridLayoutManager.getSpanCount());
        adapter.setGridList(paths);
        //没有图片
        if (paths.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        }

        viewLine.setVisibility(View.VISIBLE);
        // When there is no location, only the icon is hidden; mLocationLayout keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(data.getMeta().getLocation())) {
            mLocation.setText(data.getMeta().getLocation());
            mLocationLayout.setVisibility(View.VISIBLE);
            ImageLocation.setVisibility(View.VISIBLE);

        } else {

            ImageLocation.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(data.getMeta().getReplyContent())) {
            mReply.setText(data.getMeta().getReplyContent());
            mReplyLayout.setVisibility(View.VISIBLE);
        } else {
            mReplyLayout.setVisibility(View.GONE);
        }

        // Reports a click with the current user, the id, the title and the content, then asks the
        // server for the updated read count.
        UserInfo ui = UserInfo.getUserInfo(getContext());
        AcquisitionManager.getInstance().click(ui, id_2 + "", "", "", data.getMeta().getTitle(), data.getMeta().getContent());
        addReads(data.getMeta());

    }

    /**
     * Sends a read statistic for the meta's id; a reply with state true and a non-empty data.reads
     * replaces the shown read count.
     */
    private void addReads(BaoLiaoMeta meta) {
        ReadStatusInvoker readStatusInvoker = new ReadStatusInvoker(
                new DataInvokeCallBack<BaseMessageReciver>() {

                    @Override
                    public void success(BaseMessageReciver data) {

                        Log.d(TAG, "readStatusInvoker  success");

                        if (data.state) {
                            // A reply without a data object makes optJSONObject return null, and
                            // the exception from the next call is caught, so the earlier count
                            // stays.
                            try {
                                String reads = data.orginData.optJSONObject("data")
                                        .optString("reads");
                                if (!TextUtils.isEmpty(reads)) {
                                    tvReads.setText(reads);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void fault(Object data) {
                        Log.d(TAG, "readStatusInvoker  fault");
                    }
                });
        readStatusInvoker.readStatistics(meta.getId() + "", 1, 5);
    }

    @Override
    public void onClick(int position) {
        // A video tile opens the video detail activity with the catalog id and the meta; any other
        // tile opens the image gallery built below.
        if (adapter.getItem(position).isVideo()) {
            Intent intent = new Intent(getActivity(), BaoLiaoVideoListDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", activity.articleItem.getCatalogId());
            bundle.putParcelable("meta", meta);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            try {
                List<ImageGridItem> list = adapter.getData();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    // Video posters are left out of the gallery; the video tile comes first in
                    // the grid, so the position passed below is moved back past it.
                    if (list.get(i).isVideo()) {
                        continue;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("info", meta.getContent());
                    jsonObject.put("src", list.get(i).getPath());
                    jsonArray.put(jsonObject);
                }

                // The gallery is passed as an ArticleItem of type 2, titled with the catalog name,
                // whose image field holds the JSON array of info and src pairs.
                ArticleItem imgArticle = new ArticleItem();
                imgArticle.setTitle(meta.getCatalogName());
                imgArticle.setImage(jsonArray.toString());
                imgArticle.setType(2);

                // Posted to the UI thread and checked again for an attached activity, since the
                // fragment may detach before the runnable runs.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            // With one video tile and three images, list.size() is 4 and jsonArray
                            // holds 3, so tapping position 2 opens gallery index 1.
                            NewsItemClickUtils.OpenItemNewsHandle(getActivity(), 2, imgArticle, new CatalogItem(), position - (list.size() - jsonArray.length()), true);

                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Each component string is parsed as JSON into a ComponentItem; a parse failure ends the loop,
     * keeps the items parsed before it and drops the exception.
     */
    private void commentList(BaoLiaoDetailData data, ArticleItem articleItem) {
        ArrayList<ComponentItem> components = new ArrayList<>();
        if (data.getComponents() != null && data.getComponents().size() > 0) {
            try {
                for (int i = 0; i < data.getComponents().size(); i++) {
                    JSONObject componentObj = new JSONObject(data.getComponents().get(i));

                    ComponentItem component = new ComponentItem();
                    component.parse(componentObj);
                    components.add(component);
                }

            } catch (Exception e) {

            }
        }

        // Called even with an empty list, adding the components under mRelateRootView with this
        // fragment and the host's articleItem.
        NewsDetailComponentUtils.addComponentList(this.mRelateRootView, components, articleItem, getActivity(),
                getChildFragmentManager(), 5, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updateLikesNum(int value) {

    }

    /**
     * Reads the current count from the badge text and moves it by one, depending on whether the
     * badge was selected before the request. Example: badge "12" not selected and state true gives
     * 13 with the like toast; if selected it gives 11 with the unlike toast.
     */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        try {
            int Temp;
            {
                // Badge text that is not a plain integer makes parseInt throw; the catch prints it
                // and nothing is changed.
                String trim = likeBadgeView.getBadgeTextView().getText().toString();
                int likesNum = Integer.parseInt(trim);
                Temp = likesNum;
            }

            if (!likeBadgeView.isSelected()) {
                if (data.state) {
                    int Temp1 = Temp + 1;
                    likeBadgeView.setBadgeText(String.valueOf(Temp1));
                    Temp = Temp1;
                    ToastUtil.show(activity, R.string.dianzan_true);

                    // With cancelSupport 0 in the server config the badge stays unselected after a
                    // like, so the next result also goes through the unselected branch and counts
                    // up again.
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).cancelSupport == 0) {
                        likeBadgeView.setSelected(false);
                        activity.articleItem.setIsSupport(0);
                    } else {
                        likeBadgeView.setSelected(true);
                        activity.articleItem.setIsSupport(1);
                    }
                } else {
                    // A false state shows the failure toast and returns before the host's article
                    // counts are touched.
                    updateLikesFault(null);
                    return;
                }
            } else {
                if (data.state) {
                    int Temp1 = Temp - 1;
                    likeBadgeView.setBadgeText(String.valueOf(Temp1));
                    Temp = Temp1;
                    ToastUtil.show(activity, R.string.dianzan_fase);
                    likeBadgeView.setSelected(false);
                    activity.articleItem.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }
            }

            // The host's articleItem keeps the new count, and the presenter is given the support
            // flag set above.
            activity.articleItem.setSupportCount(Temp);
            newsLikePresenter.setIsSupport(activity.articleItem.getIsSupport());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateLikesFault(Object data) {
        // Picks the toast by badge state: cancel_dianzan_fase when selected, dianzan_fail
        // otherwise.
        if (likeBadgeView.isSelected()) {
            ToastUtil.show(activity, R.string.cancel_dianzan_fase);
        } else {
            ToastUtil.show(activity, R.string.dianzan_fail);
        }
    }


    /**
     * Created in initView; onDestroy checks it for null before releasing its data invoke.
     */
    public NewsLikePresenter newsLikePresenter;

    protected void updateSupporyCount(boolean needRefresh) {
        // Likes are on only when the server config's otherFunction support value is above 0; a
        // missing otherFunction counts as 0.
        int support = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null ? AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getSupport() : 0;
        boolean openLikeBtn = support > 0;

        if (openLikeBtn) {
            // The fragment's badge and the host's badge are set up together from the host's
            // articleItem.
            ImageView[] imageViews = new ImageView[]{likeBadgeView.getBadgeImageView(), activity.likeBadgeView.getBadgeImageView()};
            TextView[] textViews = new TextView[]{likeBadgeView.getBadgeTextView(), activity.likeBadgeView.getBadgeTextView()};
            NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, imageViews, textViews, activity.articleItem, activity, true);
            if (needRefresh) {
                // Fetches the like status for id_2 and applies it to both badges.
                LikeRefreshUtils.getLikeStatus(activity, id_2, newsLikePresenter, 5, likeBadgeView, activity.likeBadgeView);
            }
            // Called last, so the status rule decides the fragment badge's visibility after the
            // setup above.
            fuck();
        } else {
            // With likes turned off, the fragment's badge is hidden whatever the status.
            likeBadgeView.setVisibility(View.GONE);
        }
    }

}
