package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 相关内容区块的标题标签。
 */
public class TagView extends AppCompatTextView {
    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitles(String title) {
        setText(title);
    }
}
