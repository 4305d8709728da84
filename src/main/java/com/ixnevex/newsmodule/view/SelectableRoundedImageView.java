package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可分别设置四角圆角的 ImageView，即 com.joooonho 的 SelectableRoundedImageView。
 */
public class SelectableRoundedImageView extends com.joooonho.SelectableRoundedImageView {
    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
