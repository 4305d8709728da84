/*
 * Loads a video article's detail through EventBus. getVideoDetail registers this control and posts
 * a GetDetail VideoDetailEvent, which invokeVideoDetail handles on a background thread. The
 * handler unregisters and then fetches and parses the article. When DataInvokeUtil.OpenAfpAdv is
 * set, it requests start, pause and end ads for each positive position id the article carries.
 * Pause and end ads are posted at once as VideoAdEvents, while start ads ride on the detail event,
 * which is posted last after the read count is merged into the article. The caller's mark is
 * copied to every posted event.
 */
package com.ixnevex.model.eventbus.control;

import com.pelrelia.admode.ssp.bean.SSPAdModel;
import com.ixnevex.model.eventbus.event.VideoAdEvent;
import com.ixnevex.model.eventbus.event.VideoDetailEvent;
import com.ixnevex.model.eventbus.mdoel.InvokeNetailParam;
import com.ixnevex.model.eventbus.mdoel.afpvideo.AppVideoAdItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.utils.AdvParse;
import com.ixnevex.reslib.util.AdApiUtils;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 视频新闻详情
 */
public class VideoDetailControl extends BaseControl {

    /**
     * Registration must precede the post so that invokeVideoDetail receives the GetDetail event.
     * The check avoids the exception EventBus throws on a second registration.
     */
    public void getVideoDetail(String articleId, String navigateId, String uid, Object mark) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        VideoDetailEvent<String, InvokeNetailParam> event = new VideoDetailEvent<>(VideoDetailEvent.GetDetail);
        InvokeNetailParam data = new InvokeNetailParam();
        data.articleId = articleId;
        data.navigateId = navigateId;
        data.userId = uid;
        data.otherData = mark;
        event.setData(data);
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void invokeVideoDetail(VideoDetailEvent<String, InvokeNetailParam> e) {
        // Only GetDetail requests are handled; the ResultDetail event this method posts is
        // ignored.
        if (e.getType() == VideoDetailEvent.GetDetail) {
            // One request per registration; a later getVideoDetail call re-registers.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            String ret = DataInvokeUtil.sysGetArticleByIdWithUid(e.getData().articleId, e.getData().navigateId, e.getData().userId, 1, 1);

            ArticleItemReciver rc = new ArticleItemReciver();
            rc.otherData = e.getData().otherData;
            VideoDetailEvent<List<AppVideoAdItem>, ArticleItemReciver> detailEvent = new VideoDetailEvent<>(VideoDetailEvent.ResultDetail);
            try {
                JSONObject js = new JSONObject(ret);
                rc.readFromJson(js);
                rc.state = rc.articleItem != null;
            } catch (Exception e1) {
                e1.printStackTrace();
                // On a parse failure the posted event carries this marker type instead of
                // ResultDetail. The event is still posted at the end, with rc holding no article
                // and state left unset.
                detailEvent.setType("detail is null");
            }
            detailEvent.setData(rc);
            // Each ad slot below makes its own blocking request, and each has its own catch, so a
            // failure in one slot does not stop the others or the detail post.
            if (DataInvokeUtil.OpenAfpAdv) {
                // Start ads are not posted separately. They are attached to detailEvent, and on
                // failure adData stays unset.
                if (rc.startPositionId > 0) {
                    try {
                        Response<JSONObject> ret1 = AdApiUtils.getAdApi().getImgAdData(
                                AdApiUtils.parseSSPParam("" + rc.startPositionId, AdApiUtils.SSP_ID)
                        ).execute();
                        SSPAdModel adModel = AdApiUtils.parseResponse(ret1, SSPAdModel.class);
                        List<AppVideoAdItem> items = AdvParse.parse(adModel);
                        detailEvent.adData = items;
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }

                }
                if (rc.pausePositionId > 0) {
                    try {
                        Response<JSONObject> ret1 = AdApiUtils.getAdApi().getImgAdData(
                                AdApiUtils.parseSSPParam("" + rc.pausePositionId, AdApiUtils.SSP_ID)
                        ).execute();
                        SSPAdModel adModel = AdApiUtils.parseResponse(ret1, SSPAdModel.class);
                        List<AppVideoAdItem> items = AdvParse.parse(adModel);
                        // Only the first parsed item is checked. The pause ad is posted only when
                        // the list is non-empty and that first item is an image rather than a
                        // video, and it is then marked closable.
                        if (items.size() > 0) {
                            if (!items.get(0).isVideo) {
                                items.get(0).setCanClose(true);
                                VideoAdEvent<List<AppVideoAdItem>> itemVideoAdEvent = new VideoAdEvent<>(VideoAdEvent.PauseAd);
                                itemVideoAdEvent.mark = e.getData().otherData;
                                itemVideoAdEvent.setData(items);
                                EventBus.getDefault().post(itemVideoAdEvent);
                            }
                        }
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }

                }
                // Unlike the pause slot, the end ad is posted whatever the parsed list holds, with
                // no size or video check.
                if (rc.endPositionId > 0) {
                    try {
                        Response<JSONObject> ret1 = AdApiUtils.getAdApi().getImgAdData(
                                AdApiUtils.parseSSPParam("" + rc.endPositionId, AdApiUtils.SSP_ID)
                        ).execute();
                        SSPAdModel adModel = AdApiUtils.parseResponse(ret1, SSPAdModel.class);
                        VideoAdEvent<List<AppVideoAdItem>> itemVideoAdEvent = new VideoAdEvent<>(VideoAdEvent.EndAd);
                        itemVideoAdEvent.mark = e.getData().otherData;
                        List<AppVideoAdItem> items = AdvParse.parse(adModel);
                        itemVideoAdEvent.setData(items);
                        EventBus.getDefault().post(itemVideoAdEvent);
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }

                }
            }
            // The read count is fetched only after all ad requests, so it blocks this thread after
            // them.
            String read = DataInvokeUtil.sysreadStatisticsCMS(e.getData().articleId, 1);
            ReadDataReciver droad = new ReadDataReciver();
            droad.otherData = e.getData().otherData;
            try {
                JSONObject js = new JSONObject(read);
                droad.readFromJson(js);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // When the statistics did not set state, the article's own hit count is used as the
            // read count.
            if (!droad.state && rc.articleItem != null) {
                droad.state = true;
                droad.reads = rc.articleItem.getHitCount();
            }
            // The article's hit count is overwritten with the statistics value. For example, if
            // the statistics report 350 reads and hitCount is 300, the article shows 350.
            if (rc.articleItem != null) {
                rc.articleItem.setHitCount(droad.reads);
            }
            // The detail event is posted last, after any pause and end ad events.
            EventBus.getDefault().post(detailEvent);
        }
    }

}
