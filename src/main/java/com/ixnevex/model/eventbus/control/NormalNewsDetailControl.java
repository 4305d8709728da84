/*
 * Loads a regular news article's detail through EventBus. getDetail registers this control and
 * posts an InvokeNetailParam; invokeDetail receives it on a background thread, unregisters, and
 * fetches the article and its read count. The article is posted as a sticky ArticleItemReciver,
 * possibly preceded by a detail-ad result from the inherited handler, and a ReadDataReciver
 * follows it. InvokeIsSupport answers a GetSupportEvent with a sticky Result event that carries
 * the user's support state. Each request's tag (otherData, or timeStamp for support) is copied
 * onto its results.
 */
package com.ixnevex.model.eventbus.control;

import android.text.TextUtils;

import com.ixnevex.model.SupportReciver;
import com.ixnevex.model.eventbus.event.AdEvent;
import com.ixnevex.model.eventbus.event.GetSupportEvent;
import com.ixnevex.model.eventbus.mdoel.InvokeNetailParam;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新闻详情普通文章详情
 */

public class NormalNewsDetailControl extends NormalNewsAdControl {
    public boolean canConsecutiveSupport = true;

    /**
     * Registration comes before the post so that invokeDetail receives the parameter. The
     * isRegistered check stops a second call from registering twice, which EventBus rejects with
     * an exception.
     */
    public void getDetail(long articleId, String navigateId, String uid, Object tms) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        InvokeNetailParam d = new InvokeNetailParam();
        d.articleId = articleId + "";
        d.userId = uid;
        d.navigateId = navigateId;
        d.otherData = tms;
        EventBus.getDefault().post(d);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public int InvokeIsSupport(GetSupportEvent e) {
        int support;
        // Result events are this method's own output. They are skipped and give -1.
        if (e.getType() == GetSupportEvent.Result) {
            support = -1;
        } else {
            // Unregistering before posting keeps the sticky Result event below from being
            // delivered back to this instance.
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
            String articleId = e.articleId;
            String uid = e.userId;
            Object timeStamp = e.timeStamp;
            GetSupportEvent resultEvent = new GetSupportEvent(GetSupportEvent.Result);
            resultEvent.timeStamp = timeStamp;
            String ret = DataInvokeUtil.getArticleSupport(articleId, uid, 1, null);
            // An empty response, or one that fails to parse, still posts the Result event, but
            // without isSupport set, and returns 0.
            if (!TextUtils.isEmpty(ret)) {
                try {
                    JSONObject js = new JSONObject(ret);
                    SupportReciver userSupporting = new SupportReciver();
                    userSupporting.readFromJson(js);
                    resultEvent.isSupport = userSupporting.isSupport;
                    // Sticky, so a subscriber that registers after the query finishes still
                    // receives the latest support state.
                    EventBus.getDefault().postSticky(resultEvent);
                    support = userSupporting.isSupport;
                } catch (Exception e1) {
                    EventBus.getDefault().postSticky(resultEvent);
                    support = 0;
                }
            } else {
                EventBus.getDefault().postSticky(resultEvent);
                support = 0;
            }
        }
        return support;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void invokeDetail(final InvokeNetailParam d) {
        // The control serves one request per registration, so getDetail must be called again for
        // the next article.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        String articleId = d.articleId;
        String uid = d.userId;
        int isSupprot = -1;
        // Both backend calls block, which is acceptable only because ASYNC mode runs this off the
        // posting thread.
        String ret = DataInvokeUtil.sysGetArticleByIdWithUid(articleId, d.navigateId, uid, 1, 1);
        String read = DataInvokeUtil.sysreadStatisticsCMS(articleId, 1);
        ArticleItemReciver articleDetail = new ArticleItemReciver();
        articleDetail.otherData = d.otherData;
        try {
            JSONObject js = new JSONObject(ret);
            articleDetail.readFromJson(js);
            // state is true only when the JSON parsed and yielded an article item.
            articleDetail.state = articleDetail.articleItem != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (articleDetail.articleItem != null && isSupprot != -1) {
            articleDetail.articleItem.setIsSupport(isSupprot);
        }
        // The ad is requested only when the article names a positive ad position and AFP ads are
        // switched on globally.
        if (articleDetail.adPositionId > 0 && DataInvokeUtil.OpenAfpAdv) {
            AdEvent<String> a = new AdEvent<String>(AdEvent.AdEventType.INVOKE_DETAIL, "" + articleDetail.adPositionId);
            a.otherData = d.otherData;
            // The handler is called directly, so the blocking ad request runs on this thread and
            // its RESULT_DETAIL event is posted before the detail.
            handleNormalDetailAdEvent(a);
        }
        EventBus.getDefault().postSticky(articleDetail);

        ReadDataReciver droad = new ReadDataReciver();
        droad.otherData = d.otherData;
        try {
            JSONObject js = new JSONObject(read);
            droad.readFromJson(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the read statistics did not set state, the article's hit count is used instead. For
        // example, if the statistics call fails and hitCount is 120, then reads becomes 120 and
        // state becomes true.
        if (!droad.state && articleDetail.articleItem != null) {
            droad.state = true;
            droad.reads = articleDetail.articleItem.getHitCount();
        }
        EventBus.getDefault().post(droad);
    }
}
