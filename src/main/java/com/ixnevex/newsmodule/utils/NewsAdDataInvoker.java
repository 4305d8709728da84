/*
 * Defines the response model for news ads and wires the caller's callback through
 * BaseDataReciverHandler. NewsAdDataReciver reads returnCode and returnDesc, then totaltime and a
 * data array from the returnData object, and turns that array into NewsAdvItemX entries.
 */
package com.ixnevex.newsmodule.utils;

import com.ixnevex.assembly.interfaces.IJsonParsable;
import com.ixnevex.model.BaseDataReciverHandler;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.utils.BaseDataInvoker;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsAdDataInvoker extends BaseDataInvoker {

    public NewsAdDataInvoker(DataInvokeCallBack<NewsAdDataReciver> callBack){
        dataReciver = new BaseDataReciverHandler(callBack);
    }

    public void getNewsAd(String appid,String catalog,String isLocation, long publish_date){
    }

    public static class NewsAdDataReciver implements IJsonParsable {

        public List<NewsAdvItemX> list;
        public int returnCode;
        public String returnDesc;
        public int totaltime;

        @Override
        public void readFromJson(JSONObject json) {
            // Missing keys leave a zero code and an empty description, as optInt and optString
            // return defaults.
            returnCode = json.optInt("returnCode");
            returnDesc = json.optString("returnDesc");
            JSONObject returnData = json.optJSONObject("returnData");
            // With no returnData object, list stays null and totaltime stays 0.
            if(returnData != null){
                totaltime = returnData.optInt("totaltime",0);
                JSONArray data = returnData.optJSONArray("data");
                if(data != null){
                    // An empty or missing array leaves list null rather than empty, so readers
                    // must check for null.
                    if(data.length() > 0){

                        // fastjson re-parses the array text into NewsAdvItemX beans, mapping the
                        // appstore, href, src and type keys onto the fields through the setters.
                        list = com.alibaba.fastjson.JSONArray.parseArray("" + data, NewsAdvItemX.class);
                    }
                }
            }
        }

        /**
         * Response headers are ignored.
         */
        @Override
        public void responseHeader(Header[] headers) {

        }

        public static class NewsAdvItemX{

            private int appstore;
            private String href;
            private String src;
            private int type;

            /**
             * No-argument constructor used by fastjson when it builds each item.
             */
            public NewsAdvItemX(){}

            public NewsAdvItemX(int appstore,String href,String src,int type){
                this.appstore = appstore;
                this.href = href;
                this.src = src;
                this.type = type;
            }

            public void setAppstore(int appstore) {
                this.appstore = appstore;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getAppstore() {
                return appstore;
            }

            public String getHref() {
                return href;
            }

            public String getSrc() {
                return src;
            }

            public int getType() {
                return type;
            }
        }
    }
}
