/*
 * Adds the special section of a topic response (logo, header background, video link and name) on
 * top of the article list that ArticleListData parses.
 */
package com.ixnevex.model.news;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailDataReciver extends ArticleListData{
	public String logo;
	public String prop1;//头部背景
	public String url;//视频地址
	public String name;//主题名

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        // The superclass call sets state, so it must run before the check below; missing keys
        // become empty strings.
        super.readFromJson(jsonObject);
        if (this.state) {
            JSONObject jData = jsonObject.optJSONObject("data");
            if (jData!=null){
                JSONObject jSpecial = jData.optJSONObject("special");
                if (jSpecial!=null){
                    logo = jSpecial.optString("logo","");
                    prop1 = jSpecial.optString("prop1","");
                    url = jSpecial.optString("url","");
                    name = jSpecial.optString("name","");
                }
            }
        }
    }
}
