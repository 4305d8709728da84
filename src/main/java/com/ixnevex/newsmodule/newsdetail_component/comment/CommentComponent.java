/*
 * Comment-list component for an article detail page: it starts hidden, asks
 * ComponentRelativeInvoker for one page of comments, and is answered through success or fault. On
 * a non-empty successful result it builds its layout (title bar, a FrameLayout host, a see-more
 * row), replaces the host's content with a Comment fragment carrying the received list and bundle
 * arguments, and becomes visible. A null, failed, empty or erroring result removes the view from
 * its parent and releases the invoker instead. initLayout and setupView read the articleItem and
 * componentItem stored by setDetailComponent.
 */
package com.ixnevex.newsmodule.newsdetail_component.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.CommentListDataReciver;
import com.ixnevex.newsmodule.utils.ComponentRelativeInvoker;

/**
 * 评论列表组件
 */
public class CommentComponent extends BaseDetaiComponentView implements DataInvokeCallBack<CommentListDataReciver> {

    DetailCommentTitleHolder titleHolder;
    FrameLayout commentFrameLayout;
    CommentListDataReciver dataReciver;
    ArticleItem articleItem;
    /**
     * Page requested from the invoker; it starts at 1 and this class never changes it.
     */
    int pageNum = 1;
    /**
     * Default page size, replaced by componentItem.getPage() in setDetailComponent.
     */
    int perPageCount = 10;


    ComponentItem componentItem;
    /**
     * Flag from the constructor, passed to the request, the title holder and the fragment's "type"
     * argument.
     */
    int type;


    ComponentRelativeInvoker componentRelativeInvoker;

    public CommentComponent(Context context, FragmentManager fragmentManager, int isfloat) {
        super(context, fragmentManager);
        type = isfloat;

        componentRelativeInvoker = new ComponentRelativeInvoker(this);
        // Stays hidden until success has comments to show.
        setVisibility(GONE);
    }

    /**
     * size is the number of comments received; for a component of type 1 it is written into
     * extra_1, with extra_2 set to 1, before the title holder styles itself from componentItem.
     */
    protected void initLayout(int size) {
        LayoutInflater.from(mContext).inflate(R.layout.detail_comment_toptile, this);
        commentFrameLayout = new FrameLayout(mContext);
        commentFrameLayout.setId(generateViewId());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(commentFrameLayout, new LinearLayoutCompat.LayoutParams(-1, -2));
        // Each inflate appends to this view, so the order gives title, fragment host, then the
        // see-more row.
        LayoutInflater.from(mContext).inflate(R.layout.seemore_layout, this);
        titleHolder = new DetailCommentTitleHolder(this);
        titleHolder.articleItem = articleItem;
        if (componentItem.type == 1) {
            componentItem.extra_1 = size;
            componentItem.extra_2 = 1;
        }

        titleHolder.setType(type);
        titleHolder.setStyles(componentItem);
    }

    public void setDetailComponent(ArticleItem articleItem, ComponentItem componentItem) {
        this.articleItem = articleItem;
        UserInfo userInfo = UserInfo.getUserInfo(mContext);
        perPageCount = componentItem.getPage();
        // An empty user id is sent when logged out, and the vid only when the article type is 5,
        // otherwise an empty string; both ids go out as strings.
        componentRelativeInvoker.getContentComponent(componentItem.getId() + "", articleItem.getId() + "", userInfo.isLogin() ? userInfo.getUserid() : "",5==articleItem.getType()? articleItem.getVid():"", pageNum, perPageCount, type, new CommentListDataReciver());
        this.componentItem = componentItem;
    }


    void setupView() {
        // No fragment is attached without a FragmentManager or once the view has left its parent,
        // for example after destory.
        if (fragmentManager == null || getParent() == null)
            return;
        Comment comment = new Comment();
        // The fragment receives the already loaded list directly rather than through its bundle.
        comment.dataReciver = dataReciver;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", articleItem);
        bundle.putBoolean("tag", true);
        bundle.putInt("type", type);
        bundle.putParcelable("componentItem", componentItem);
        comment.setArguments(bundle);
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(commentFrameLayout.getId(), comment);
            fragmentTransaction.show(comment);
            // The commit runs synchronously and tolerates saved state; any exception from the
            // transaction is only printed.
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void success(CommentListDataReciver data) {
        // A null result, a false state, or a missing or empty list all lead to removal.
        if (data == null || !data.state || data.commentList == null || data.commentList.size() == 0) {
            destory();
            return;
        }

        this.dataReciver = data;
        initLayout(data.commentList.size());
        setupView();
        setVisibility(VISIBLE);

    }

    @Override
    public void fault(Object error) {
        destory();
    }

    /**
     * Detaches from the parent if attached and releases the invoker; nulling the field makes a
     * second call skip the release.
     */
    public void destory() {
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
        if (componentRelativeInvoker != null)
            componentRelativeInvoker.destory();
        componentRelativeInvoker = null;
    }
}
