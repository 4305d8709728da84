/*
 * Forwards every received broadcast to clickHandle as an ArticleItem click, reading the item from
 * the "data" parcelable extra.
 */
package com.ixnevex.newsmodule.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnevex.model.news.ArticleItem;

public class VideoVodBroadcast extends BroadcastReceiver {

    public VodItemClickHandle clickHandle;

    public final static String VodAction = "VideoVodBroadcast";
    @Override
	public void onReceive(Context context, Intent intent) {
        // The action is never checked, so routing depends on how the receiver is registered; a
        // missing extra reaches itemClick as null.
        if(clickHandle != null){
            ArticleItem item = intent.getParcelableExtra("data");
            clickHandle.itemClick(item);
        }
	}

    public interface VodItemClickHandle{
        public void itemClick(ArticleItem articleItem);
    }
}
