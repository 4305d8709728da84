/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, not served; a share and sign-in
 * service that is not rebuilt here): the screen that Sina Weibo returns a share to; it hands the result on to UMShareAPI.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the platform's answer: errCode 0 is done, -2 cancelled, anything else failed
        int code = getIntent().getIntExtra("errCode", 0);
        UMShareAPI.get(this).onActivityResult(UMShareAPI.REQUEST_CODE,
                code == 0 ? RESULT_OK : code == -2 ? RESULT_CANCELED : RESULT_FIRST_USER, getIntent());
        finish();
    }
}
