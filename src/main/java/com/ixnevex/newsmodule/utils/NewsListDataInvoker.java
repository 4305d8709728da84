/*
 * Loads pages of articles by id and, when ads are requested, fills in the ad entries before the
 * list reaches the callback. Requests go through DataInvokeUtil. Without ads, the result goes to
 * dataReciver, a BaseNewsListDataReciver wrapping the caller's callback. With ads, a new
 * AdvDataInvkeTask receives it. If adlist is non-empty, the task starts itself as a thread that
 * fetches each ad item on a ThreadPool, waits for all of them, and posts the list to the main
 * thread.
 */
package com.ixnevex.newsmodule.utils;

import android.os.Handler;
import android.os.Looper;

import com.pelrelia.admode.IAdResultItem;
import com.pelrelia.admode.ssp.bean.SSPAdModel;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.ArticleListDataWithAdv;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.newsmodule.model.BaseNewsListDataReciver;
import com.ixnevex.reslib.util.AdApiUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.ThreadPool;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * <p>Desc: 新闻列表获取数据类</p>
 */
public class NewsListDataInvoker extends BaseDataInvoker {

    public NewsListDataInvoker(DataInvokeCallBack<? extends BaseMessageReciver> instance) {
        initDataReciver(instance);
    }

    /**
     * Protected, so a subclass can install a different receiver; the constructor calls it before
     * any request.
     */
    protected void initDataReciver(DataInvokeCallBack<? extends BaseMessageReciver> instance) {
        dataReciver = new BaseNewsListDataReciver<>(instance);
    }


    /**
     * 接入广告获取数据,结果通过 DataInvokeCallBack 回调
     */
    public void getArticleListById(final String mId, final int currentPage, final int pageSize) {
        getArticleListById(mId, currentPage, pageSize, true);
    }

    public void getCMSArticleListById(final String mId, final int currentPage, final int pageSize) {

        getCMSArticleListById(mId, currentPage, pageSize, true);

    }

    /**
     * Same as getArticleListById but always without the ad step.
     */
    public void getLiveArticleListById(final String mId, final int currentPage, final int pageSize) {
        getArticleListById(mId, currentPage, pageSize, false);

    }


    /**
     * 当isAd为真时,使用 ArticleListDataWithAdv 接收数据
     */
    public void getArticleListById(final String mId, final int currentPage, final int pageSize, boolean isAd) {

        if (!isAd) {

            DataInvokeUtil.getArticleListById(mId, currentPage, pageSize, dataReciver, new ArticleListData());
        } else {
            DataInvokeUtil.getArticleListById(mId, currentPage, pageSize, new AdvDataInvkeTask(), new ArticleListDataWithAdv());
        }


    }

    /**
     * Same routing, but the caller supplies the result object.
     */
    public <T extends ArticleListData> void getArticleListById(final String mId, final int currentPage, final int pageSize, boolean isAd, T t) {

        if (!isAd) {

            DataInvokeUtil.getArticleListById(mId, currentPage, pageSize, dataReciver, t);
        } else {
            DataInvokeUtil.getArticleListById(mId, currentPage, pageSize, new AdvDataInvkeTask(), t);
        }


    }


    public void getCMSArticleListById(final String mId, final int currentPage, final int pageSize, boolean isAd) {

        if (!isAd) {

            DataInvokeUtil.getCMSArticleListById(mId, currentPage, pageSize, dataReciver, new ArticleListData());
        } else {
            DataInvokeUtil.getCMSArticleListById(mId, currentPage, pageSize, new AdvDataInvkeTask(), new ArticleListDataWithAdv());
        }


    }

    public <T extends ArticleListData> void getCMSArticleListById(final String mId, final int currentPage, final int pageSize, boolean isAd, T t) {

        if (!isAd) {

            DataInvokeUtil.getCMSArticleListById(mId, currentPage, pageSize, dataReciver, t);
        } else {

            DataInvokeUtil.getCMSArticleListById(mId, currentPage, pageSize, new AdvDataInvkeTask(), t);
        }


    }


    /**
     * 广告请求数据
     * 设置 articleItem信息
     */
    class AdvItemInvokeThread implements Runnable {
        /**
         * Set by the task before submitting, then changed in place, so the list shown later holds
         * the ad data.
         */
        ArticleItem articleItem;

        @Override
        public void run() {
            // A blocking request, run on a pool thread. The first ad result supplies url, logo and
            // title, and linkNews is set false. Any exception, from the network or an empty result
            // list, is printed and the item keeps whatever was set before it.
            try {
                retrofit2.Call<JSONObject> datas = AdApiUtils.getAdApi().getImgAdData(
                        AdApiUtils.parseSSPParam(articleItem.getId() + "", AdApiUtils.SSP_ID)
                );
                Response<JSONObject> adData = datas.execute();

                SSPAdModel datamodel = AdApiUtils.parseResponse(adData, SSPAdModel.class);

                articleItem.setLinkNews(false);
                /**
                 * 保存 原生广告需要的信息
                 */
                articleItem.setExtendField(datamodel);

                IAdResultItem resultItem = datamodel.getAdResults().get(0);

                articleItem.setUrl(resultItem.getClickJumpUrl());
                articleItem.setLogo(resultItem.getSrcUrl());
                articleItem.setTitle(resultItem.getAdTitle());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new instance is made per request; a Thread can be started only once.
     */
    class AdvDataInvkeTask extends Thread implements LoadNetworkBack<ArticleListDataWithAdv> {
        ArticleListDataWithAdv result;

        @Override
        public void run() {
            super.run();

            // After shutDown, this polls isTerminated every 200 ms, blocking this background
            // thread until every ad item is done.
            ThreadPool threadPool = new ThreadPool();
            for (ArticleItem artItem : result.adlist) {
                AdvItemInvokeThread advTasItem = new AdvItemInvokeThread();
                advTasItem.articleItem = artItem;
                threadPool.submit(advTasItem);

            }
            threadPool.shutDown();
            while (!threadPool.isTerminated()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Posting to the main Looper runs the callback on the UI thread.
            Handler mainHandl = new Handler(Looper.getMainLooper());
            mainHandl.post(new Runnable() {
                @Override
                public void run() {
                    callOutReciver(result);
                }
            });
        }

        /**
         * Calls success on the wrapped callback directly, and only when both the receiver and its
         * reference exist.
         */
        protected void callOutReciver(ArticleListDataWithAdv messageReciver) {
            if (dataReciver != null && dataReciver.getReference() != null) {
                DataInvokeCallBack dataInvokeCallBack = dataReciver.getReference();
                dataInvokeCallBack.success(messageReciver);

            }
        }

        @Override
        public void Suceess(ArticleListDataWithAdv articleListDataWithAdv) {
            // With an empty adlist, no thread starts and the callback runs at once on the calling
            // thread.
            if (articleListDataWithAdv.adlist.size() > 0) {

                result = articleListDataWithAdv;
                start();
            } else {
                callOutReciver(articleListDataWithAdv);
            }
        }

        @Override
        public void Failure(Object obj) {
            // Failures and other data are forwarded to dataReciver unchanged.
            if (NewsListDataInvoker.this.dataReciver != null) {
                NewsListDataInvoker.this.dataReciver.Failure(obj);
            }
        }

        @Override
        public void otherData(String jsonData) {
            if (NewsListDataInvoker.this.dataReciver != null) {
                NewsListDataInvoker.this.dataReciver.otherData(jsonData);
            }
        }
    }
}
