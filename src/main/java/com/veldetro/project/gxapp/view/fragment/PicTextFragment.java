package com.veldetro.project.gxapp.view.fragment;

import android.view.View;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.LiveResponse;
import com.veldetro.project.gxapp.view.adapter.PicTextAdapter;
import com.veldetro.project.gxapp.view.base.BaseFragment;
import com.veldetro.project.gxapp.view.defindview.AllListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 图文直播
 */
public class PicTextFragment extends BaseFragment {

    AllListView listView;

    PullToRefreshScrollView pl_pic;

    private PicTextAdapter picTextAdapter;
    private int contentId;

    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    Subscription subscribe;

    @Override
    protected int getLayout() {
        return R.layout.fragment_pic_text;
    }

    @Override
    protected void initView(View view) {
        listView = (AllListView) view.findViewById(R.id.listView);
        pl_pic = (PullToRefreshScrollView) view.findViewById(R.id.pl_pic);
        // The empty string is the argument key used by whoever builds this fragment, and 0 is the
        // fallback id when it is absent.
        contentId = getArguments().getInt("", 0);
        httpCent.contentLive(contentId, this, 1);
        pl_pic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                loading();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    private void load(final long time) {

        // Schedules one reload after the server's refresh_time seconds. When the timer completes
        // it shows the refresh spinner and calls load again with the same delay, so polling keeps
        // going until the subscriptions are cancelled. Any earlier timer is cancelled first so
        // only one timer is pending at a time.
        if (subscribe != null) mCompositeSubscription.remove(subscribe);
        subscribe = Observable.timer(time, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // setRefreshing fires onPullDownToRefresh, which reloads the content, so
                        // each timer tick leads to a new request.
                        pl_pic.setRefreshing();
                        load(time);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
        // Each round adds the new subscription to the composite, so onDestroy can cancel the
        // pending timer.
        mCompositeSubscription.add(subscribe);
    }

    private void loading() {
        httpCent.contentLive(contentId, this, 1);
    }


    @Override
    public void dataBack(Object obj, int order) {
        super.dataBack(obj, order);
        switch (order) {
            case 1:
                if (pl_pic != null) {
                    // Stop the pull-to-refresh spinner first, whether the refresh came from the
                    // user or from the timer.
                    pl_pic.onRefreshComplete();
                }
                LiveResponse response = JSONObject.parseObject((String) obj, LiveResponse.class);
                // Polling and the list only start when livesType3 is non-empty. An empty lives
                // list still gets an adapter after the toast, which clears the old rows.
                if (response.getMeta() != null && response.getMeta().getLivesType3().size() != 0) {
                    // This runs on every successful response, so each reply restarts the timer in
                    // place of the one already running.
                    load(response.getRefresh_time());
                    if (response.getMeta().getLives() == null || response.getMeta().getLives().size() == 0) {
                        mToast("暂无图文直播");
                    }
                    picTextAdapter = new PicTextAdapter(getActivity(), response.getMeta().getLives());
                    listView.setAdapter(picTextAdapter);
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop any video playing in the list items when the fragment leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel the latest timer and then every timer in the composite, so no callback can touch
        // the views after destroy.
        if (subscribe != null) subscribe.unsubscribe();
        mCompositeSubscription.unsubscribe();
    }
}
