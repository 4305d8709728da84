package com.ixnevex.newsmodule.adaptor.component;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageView;

/**
 * 等分横幅格子（item_imageview）的视图：图片、文字与选中下划线。
 */
class ViewHolder {
    NetImageView ass_image;
    TextView ass_title;
    View bottom_line;
}
