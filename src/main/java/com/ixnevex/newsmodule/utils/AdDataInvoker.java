/*
 * Fetches player advertisements and parses them into items the player SDK can show. getVideoAd
 * passes platform, tenant, ad type and guid to DataInvokeUtil, with the callback wrapped in a
 * BaseDataReciverHandler and a fresh AdDataReciver as the parse target. AdDataReciver reads the
 * status fields, the countdown and the ad array, and AdvItemX maps AdvItem fields onto the AdItem
 * interface.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.cloud.ijkplayersdk.obj.AdItem;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.AdvItem;
import com.ixnevex.model.utils.BaseDataInvoker;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告加载
 */
public class AdDataInvoker extends BaseDataInvoker {

    /**
     * Ad type values passed as the type argument of getVideoAd.
     */
    public final static int BufferAd = 1;//预加载广告
    public final static int PauseAd = 2;//暂停
    public final static int EndAd = 3;//结束广告
    public final static int InsertAd = 4;//插播广告

    public AdDataInvoker(DataInvokeCallBack<AdDataReciver> success) {
        dataReciver = new BaseDataReciverHandler<>(success);
    }

    public void getVideoAd(String guid, String platform, String tenant, int type) {
        DataInvokeUtil.getPlayerAd(platform, tenant, type, guid, dataReciver, new AdDataReciver());
    }


    public static class AdDataReciver implements IJsonParsable {
        public int returnCode;
        public String returnDesc;
        public List<AdvItemX> adList;
        /**
         * Stays 0 when returnData or its totaltime field is absent.
         */
        public int totaltime = 0;//倒计时时间

        @Override
        public void readFromJson(JSONObject jsonObject) {
            returnCode = jsonObject.optInt("returnCode");
            returnDesc = jsonObject.optString("returnDesc");
            JSONObject returnData = jsonObject.optJSONObject("returnData");
            if (returnData != null) {
                totaltime = returnData.optInt("totaltime", 0);
                JSONArray data = returnData.optJSONArray("data");
                // adList stays null rather than empty when the array is missing or has no
                // elements, so readers must null-check it.
                if (data != null && data.length() > 0) {
                    // The org.json array is turned back into text and parsed by fastjson into
                    // AdvItemX objects.
                    adList = com.alibaba.fastjson.JSONArray.parseArray(data + "", AdvItemX.class);
                }
            }

        }

        @Override
        public void responseHeader(Header[] headers) {

        }

        /**
         * Maps the inherited src, href and time fields onto the AdItem getters.
         */
        public static class AdvItemX extends AdvItem implements AdItem {
            protected boolean canClose = false;//是否显示跳过按钮

            @Override
            public boolean getCanClose() {
                return canClose;
            }

            public void setCanClose(boolean canClose) {
                this.canClose = canClose;
            }

            @Override
            public String getUrl() {
                return src;
            }

            @Override
            public String getLinkUrl() {
                return href;
            }

            @Override
            public boolean getIsVideo() {
                // Type 3 marks a video ad; every other type counts as non-video.
                return type == 3;
            }

            @Override
            public int getCountDown() {
                return time;
            }
        }
    }

}
