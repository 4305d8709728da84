/*
 * Opens LanmeLorVideoItemDetailActivity for a list item, passing the item itself as the "data"
 * extra, so the item's type must be storable in an Intent.
 */
package com.lanmelor.utils;

import android.content.Context;
import android.content.Intent;

import com.lanmelor.activity.LanmeLorVideoItemDetailActivity;
import com.lanmelor.model.listitem.LanmeLorListItem;

public final class LanmeLorItemClick {

    public static void OpenLanmeLorItem(Context context,LanmeLorListItem item){
        Intent intent= new Intent();
        intent.putExtra("data", item);
        intent.setClass(context, LanmeLorVideoItemDetailActivity.class);
        context.startActivity(intent);
    }
}
