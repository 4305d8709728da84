package com.evmetro.znj.zjfm;

import android.app.Activity;

import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;

/** What the radio part asks of the rest of the program. */
public class ZjBridge {
    private static final ZjBridge sInstance = new ZjBridge();

    public static ZjBridge instance() {
        return sInstance;
    }

    public boolean isLogin() {
        return LoginManager.checkLoginState();
    }

    /** Whether comments may be written; when not, says so. */
    public static boolean checkCanComment(String commentStatus) {
        if (ZjConfig.CMT_STATUS_UNABLE.equals(commentStatus)) {
            ToastUtil.showShortToast(R.string.zjfm_comment_unable);
            return false;
        }
        return true;
    }

    public static void jumpToLiveDetail(Activity activity, String liveId, int pageType) {
        ZjLiveDetailActivity.start(activity, liveId, pageType);
    }
}
