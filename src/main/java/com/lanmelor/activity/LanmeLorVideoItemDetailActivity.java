package com.lanmelor.activity;

import com.ixnevex.newsmodule.R;

/**
 * A self-media video on a screen of its own ("data": the LanmeLorListItem): the dynamic's row with
 * its video picture.
 */
public class LanmeLorVideoItemDetailActivity extends LanmeLorAttentionDetail {

    @Override
    protected int getItemLayout() {
        return R.layout.adapter_zimeitiattention_videodynamic;
    }
}
