/*
 * Loads micro-live detail data for an id and pushes the results to the view. Data comes from
 * DataInvokeUtil and is parsed with fastjson into MicroLiveDetailData. The view receives the
 * stream info, the item and pinned lists, and whether more pages remain. Auto refresh is a loop of
 * handler message 0: each auto-refresh response, whether it succeeds or fails, posts the next
 * request after refreshInterval. The loop stops through cancelAutoRefresh, destory or the
 * isDispose check.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.newsmodule.microlive.Lives;
import com.ixnevex.newsmodule.microlive.MicroLiveDetailData;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.List;

public class MicroLiveDetailPresenter extends BasePresenter<IMicroLiveDetailView> {

    /**
     * This class only reads this field: every auto-refresh request sends its current value.
     */
    public String refreshDate;
    String id;
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the presenter.
     */
    Handler refreshTask = new RefreshTask();
    /**
     * Defaults to 50,000 ms until a response supplies a positive refresh_time.
     */
    int refreshInterval = 50 * 1000;
    public int mOrder;

    public MicroLiveDetailPresenter(IMicroLiveDetailView iView) {
        super(iView);
    }

    /**
     * Only queues the first message; after that, auto-refresh responses queue the next ones.
     */
    public void startAutoRefresh() {
        if (refreshTask != null) {
            refreshTask.sendEmptyMessageDelayed(0, refreshInterval);
        }
    }

    public void cancelAutoRefresh() {
        if (refreshTask != null) {
            refreshTask.removeMessages(0);
        }
    }

    /**
     * synchronized only serialises starting requests; the callbacks run later, outside the lock.
     */
    public synchronized void getMicroLiveData(String id, boolean isAutoRefresh, int order, String refreshDate) {
        mOrder = order;
        this.id = id;
        // Order 0 sorts descending and any other value ascending; auto refresh always passes 0.
        String sortOrder = order == 0 ? "desc" : "asc";
        DataInvokeUtil.getMicroLiveData(isAutoRefresh, sortOrder, id, refreshDate, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.w("FUCK", "refreshDate:" + refreshDate + "+ 是否自动刷新：" + isAutoRefresh + " 排序方式：" + sortOrder + "  取微直播数据返回：" + responseInfo.result);
                if (!isDispose) {
                    try {
                        MicroLiveDetailData microLiveDetailData = JSONObject.parseObject(responseInfo.result, MicroLiveDetailData.class);
                        // A false state goes through onFailure, so the view shows its error and
                        // auto refresh still re-arms.
                        if (microLiveDetailData.getState()) {// 如果接口拿到错误状态码，就执行错误加载，不刷新界面
                            try {
                                // A server value of 30 sets the interval to 30,000 ms; zero or
                                // negative keeps the previous interval.
                                if (microLiveDetailData.getData().getRefresh_time() > 0) {
                                    refreshInterval = microLiveDetailData.getData().getRefresh_time() * 1000;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Missing data or meta throws here, and the view then gets a null
                                // stream instead.
                                getView().updateVideoLiveStream(microLiveDetailData.getData().getMeta().getLivesType3());
                            } catch (Exception e) {
                                getView().updateVideoLiveStream(null);
                            }
                            List<Lives> lives = null, liveTops = null;
                            if (microLiveDetailData.getData() != null && microLiveDetailData.getData().getMeta() != null) {
                                lives = microLiveDetailData.getData().getMeta().getLives();
                                liveTops = microLiveDetailData.getData().getMeta().getLiveTops();
                            }
                            getView().updateLiveItemData(lives, liveTops,
                                    isAutoRefresh, microLiveDetailData.getData().getPaging().getCurrentPage() != microLiveDetailData.getData().getPaging().getLast_page());
                            // Only auto-refresh responses re-arm the timer, so a manual load never
                            // starts the loop.
                            if (isAutoRefresh) { //自动刷内容
                                refreshTask.sendEmptyMessageDelayed(0, refreshInterval);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors go through the same failure path, so the view shows its
                        // error and auto refresh still re-arms.
                        onFailure(null, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (!isDispose) {
                    getView().errorCall();
                    if (isAutoRefresh) { //自动刷内容
                        refreshTask.sendEmptyMessageDelayed(0, refreshInterval);
                    }
                }
            }
        });
    }


    @Override
    public void destory() {
        super.destory();
        cancelAutoRefresh();
        // Cleared after the pending messages are removed; startAutoRefresh and cancelAutoRefresh
        // check for null.
        refreshTask = null;
    }

    //定时自动刷新
    class RefreshTask extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the presenter is disposed, pending refreshes are dropped instead of starting
            // another request.
            if (isDispose) {
                refreshTask.removeMessages(0);
            } else {
                Log.w("FUCK", "自动刷新数据 refreshDate:" + refreshDate);
                getMicroLiveData(id, true, 0, refreshDate);
            }
        }
    }
}
