package com.ixnevex.newsmodule.newsdetail_component.comment;

import android.content.Intent;
import android.view.View;

import com.ixnevex.newsmodule.adaptor.component.BaseComponentTitleHolder;

/**
 * 详情页评论组件的标题栏（detail_comment_toptile）：“查看更多”打开这篇稿件的评论页。
 */
public class DetailCommentTitleHolder extends BaseComponentTitleHolder {

    public DetailCommentTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName(v.getContext(), "com.ixnevex.newsmodule.activity.CommentActivity");
        intent.putExtra("data", articleItem);
        intent.putExtra("type", type);
        v.getContext().startActivity(intent);
    }
}
