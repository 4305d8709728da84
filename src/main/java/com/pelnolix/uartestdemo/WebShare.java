/*
 * Receives share requests from the news SDK as a JSON string, reads the link, title, text and
 * image fields, and forwards them to SocialShareControl with a target platform chosen from the
 * request's shareType value.
 */
package com.pelnolix.uartestdemo;

import android.app.Activity;
import android.content.Context;

import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.stonesun.newssdk.sharesdk.NewsSDKShare;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class WebShare extends NewsSDKShare {

     /**
      * Stays null when the no-argument constructor is used, as MainActivity does, so showShare
      * falls back to the Context it is given.
      */
     Activity activity ;

    public WebShare() {
    }
    public WebShare(Activity activity) {
        this.activity = activity;
    }



    @Override
    public void showShare(String shareinfo, Context mCon) {
        try {
            // optString yields an empty string for missing keys, so absent fields reach
            // SocialShareInfo as empty strings rather than null.
            JSONObject obj = new JSONObject(shareinfo);
        String shareType=obj.optString("shareType");

            String uri = obj.optString("uri");
            String title = obj.optString( "tt" );
            String content = obj.optString("text");
            String imgUrl = obj.optString("img");
            // Becomes null when no Activity was passed to the constructor and the given Context is
            // not an Activity.
            Activity target = activity != null ? activity : (mCon instanceof Activity ? (Activity) mCon : null);

        // A shareType matching none of the four branches shares nothing and reports nothing.
        if(shareType.equals("Wechat")){
            SocialShareControl.share(target, SHARE_MEDIA.WEIXIN,new SocialShareInfo(uri,title,content,imgUrl));
        }
        else if(shareType.equals("WechatMoments")){
            SocialShareControl.share(target, SHARE_MEDIA.WEIXIN_CIRCLE,new SocialShareInfo(uri,title,content,imgUrl));

        }else if(shareType.equals("SinaWeibo")){
            SocialShareControl.share(target, SHARE_MEDIA.SINA,new SocialShareInfo(uri,title,content,imgUrl));
        }else if(shareType.equals("QQ")){
            SocialShareControl.share(target, SHARE_MEDIA.QQ,new SocialShareInfo(uri,title,content,imgUrl));
        }

        } catch (JSONException e) {
            // Malformed JSON is only logged; no share is attempted.
            e.printStackTrace();
        }
    }



}
