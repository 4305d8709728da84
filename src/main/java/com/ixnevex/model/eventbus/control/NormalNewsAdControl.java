/*
 * Fetches the detail-page ad on an EventBus background thread. An AdEvent of type INVOKE_DETAIL
 * carries a position id as its string data; that id goes into a blocking SSP image-ad request, and
 * the parsed SSPAdModel is posted back as a RESULT_DETAIL AdEvent.
 */
package com.ixnevex.model.eventbus.control;

import com.pelrelia.admode.ssp.bean.SSPAdModel;
import com.ixnevex.model.eventbus.event.AdEvent;
import com.ixnevex.reslib.util.AdApiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 普通新闻获取广告
 */

public class NormalNewsAdControl extends BaseControl {

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void handleNormalDetailAdEvent(final AdEvent<String> adPosition) {
        // Events of any other type, including the RESULT_DETAIL events this handler posts, are
        // ignored.
        if (adPosition.getType() == AdEvent.AdEventType.INVOKE_DETAIL) {
            String id = adPosition.getData();
            try {
                Response<JSONObject> ret = AdApiUtils.getAdApi().getImgAdData(
                        AdApiUtils.parseSSPParam(id, AdApiUtils.SSP_ID)
                ).execute();
                SSPAdModel adModel = AdApiUtils.parseResponse(ret, SSPAdModel.class);
                AdEvent<SSPAdModel> result = new AdEvent<SSPAdModel>(AdEvent.AdEventType.RESULT_DETAIL, adModel);
                // Carries the request's otherData tag through unchanged onto the result.
                result.otherData = adPosition.otherData;
                EventBus.getDefault().post(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
