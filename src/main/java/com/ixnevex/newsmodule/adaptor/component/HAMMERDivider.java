package com.ixnevex.newsmodule.adaptor.component;

import com.ixnevex.newsmodule.adaptor.topic.HorizonalRecyclerViewDivider;

/**
 * 订阅样式横向作者列表的间距。
 */
public class HAMMERDivider extends HorizonalRecyclerViewDivider {
    public HAMMERDivider(int space) {
        super(space);
    }
}
