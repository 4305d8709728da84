package com.lanmelor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.lanmelor.adapter.BaseLanmeLorDynamicViewHolder;
import com.lanmelor.model.listitem.LanmeLorListItem;

/**
 * A followed author's dynamic on a screen of its own ("data": the LanmeLorListItem): the same row
 * as in the list, with its author, text, counts, like and share.
 */
public class LanmeLorAttentionDetail extends BaseBackActivity {

    protected BaseLanmeLorDynamicViewHolder holder;

    @Override
    public int getLayoutResID() {
        return R.layout.lanmelor_container_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanmeLorListItem item = getIntent().getParcelableExtra("data");
        if (item == null) {
            finish();
            return;
        }
        setTitle(item.getUserNickName());
        ViewGroup container = (ViewGroup) findViewById(R.id.lanmelorContainer);
        View row = LayoutInflater.from(this).inflate(getItemLayout(), container, false);
        container.addView(row);
        holder = new BaseLanmeLorDynamicViewHolder(row);
        holder.setData(item, 0);
    }

    /** The layout of the dynamic's row. */
    protected int getItemLayout() {
        return R.layout.adapter_zimeitiattention_puretextdynamic;
    }
}
