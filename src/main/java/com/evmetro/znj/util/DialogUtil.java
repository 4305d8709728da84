package com.evmetro.znj.util;

import android.app.AlertDialog;
import android.content.Context;

import com.evmetro.znj.R;

public class DialogUtil {

    public interface OnShareListener {
        void shareToWeChatFriend();

        void shareToWeChatFriendCircle();
    }

    /** Asks where to share: WeChat friends or the friend circle. */
    public static AlertDialog showShareDialog(Context context, final OnShareListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(R.array.share_targets, (dialog, which) -> {
                    if (which == 0) {
                        listener.shareToWeChatFriend();
                    } else {
                        listener.shareToWeChatFriendCircle();
                    }
                })
                .show();
    }
}
