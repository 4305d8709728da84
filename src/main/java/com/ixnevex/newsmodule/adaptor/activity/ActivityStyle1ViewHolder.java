package com.ixnevex.newsmodule.adaptor.activity;

import android.view.View;

/**
 * 活动样式1（aappfactory_adaptor_activity_list_style1）：左图右文的一行，图片区域保持布局里的大小。
 */
public class ActivityStyle1ViewHolder extends ActivityStyle2ViewHolder {
    public ActivityStyle1ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void resizeImgLayout(int w) {
    }
}
