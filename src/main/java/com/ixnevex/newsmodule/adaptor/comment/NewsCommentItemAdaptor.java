/*
 * Adapter for news comment rows. Each new row view is inflated once and gets a CommentItemHolder,
 * which is cached as the view's tag. On every getView, the adapter copies its public settings
 * (share link, news title, share flag, type) and its listeners into that holder, then binds the
 * comment at that position. microLive picks which row layout is used.
 */
package com.ixnevex.newsmodule.adaptor.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.comment.ShareViewHolder;
import com.ixnevex.newsmodule.model.NewsCommentItem;

import java.util.List;

public class NewsCommentItemAdaptor extends BaseAdaptor<NewsCommentItem> implements InterfaceLayout {
    /**
     * 是否微直播模式
     */
    public boolean microLive;
    CommentItemHolder.OnReplyListener mOnReplyListener;
    ShareViewHolder mShareViewHolder;
    /**
     * isSpider and show_type only reach a holder when its view is first inflated, so changing them
     * later does not affect recycled rows.
     */
    public boolean isSpider = false;
    public String mShareUrl = null;
    public String newsTitle;
    public int show_type;
    public boolean needShare = true;
    public int type = 1;

    public NewsCommentItemAdaptor() {
        super();
    }

    public NewsCommentItemAdaptor(Context context) {
        super(context);
    }

    public NewsCommentItemAdaptor(Context context, List<NewsCommentItem> dataArrayList) {
        super(context, dataArrayList);
    }

    /**
     * 回复监听
     */
    public void setOnReplyListener(CommentItemHolder.OnReplyListener listener) {
        this.mOnReplyListener = listener;
    }

    public void setShareViewHolder(ShareViewHolder shareViewHolder) {
        mShareViewHolder = shareViewHolder;
    }

    /**
     * microLive is set after construction and read by getLayoutResID whenever a new row is
     * inflated.
     */
    public NewsCommentItemAdaptor(Context context, boolean microLive) {
        this(context);
        this.microLive = microLive;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup root) {
        if (contentView == null) {
            // Inflating with a null root ignores the layout params on the row's XML root.
            contentView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
            CommentItemHolder itemHolder = new CommentItemHolder(contentView, microLive, isSpider, show_type, true);
            itemHolder.adapter = this;
            contentView.setTag(itemHolder);
        }
        CommentItemHolder itemHolder = (CommentItemHolder) contentView.getTag();
        // These values are copied on every call, because a recycled view may come from another
        // position and its holder would otherwise keep old values.
        itemHolder.needShare = this.needShare;
        itemHolder.type = this.type;
        // A null item skips binding, so a recycled row keeps showing its previous comment.
        commentItem = getItem(position);
        if (commentItem != null) {
            // These tags store the row position so the holder's click handlers can find the item.
            itemHolder.commentContent.setTag(position);
            itemHolder.commentMainInfo.setTag(position);
            itemHolder.mShareUrl = this.mShareUrl;
            itemHolder.newsTitle = this.newsTitle;
            itemHolder.setShareViewHolder(mShareViewHolder);
            itemHolder.setOnReplyListener(mOnReplyListener);
            itemHolder.setItemHolderData(commentItem);
        }
        return contentView;
    }

    NewsCommentItem commentItem;


    public void setOnContentMoreClickListener(NewsCommentItemAdaptor.OnContentMoreClickListener listener) {
        mOnContentMoreClickListener = listener;
    }

    OnContentMoreClickListener mOnContentMoreClickListener;

    /**
     * Callback that receives the clicked view and the row position.
     */
    public interface OnContentMoreClickListener {
        public void onClick(View v, int position);
    }


    @Override
    public int getLayoutResID() {
        // Micro-live mode uses its own row layout, and any other mode uses the standard comment
        // row.
        return microLive ? R.layout.aappfactory_comment_itemcontent_micro : R.layout.aappfactory_comment_itemcontent;
    }

}
