/* Stand-in for the Youzan shop SDK's AbsShareEvent (com.youzan.androidsdk.event), which can't be had: the shop page hands over what it shares. */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent {
    public abstract void call(Context context, GoodsShareModel model);
}
