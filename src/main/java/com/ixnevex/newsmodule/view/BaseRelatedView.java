/*
 * An abstract frame for a related-content block. It has a header, with a text or image title and a
 * "see more" link at the top or bottom, styled from a ComponentItem, and a body that subclasses
 * fill in. initView inflates the subclass layout and hides the frame. setData(article_id,
 * component, type) styles the header, then fetches the article list through
 * ComponentRelativeInvoker. The callback shows the frame and calls onNetDataSuccess only when the
 * list is non-empty, and sends failures to onNetDataFailure. The ArticleItem overload styles the
 * header without fetching and hides both more links. onMoreClicks opens RelatedListActivity with
 * the component, its ids and the type.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.RelatedListActivity;
import com.ixnevex.newsmodule.utils.ComponentRelativeInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseRelatedView extends FrameLayout {

    public TextView moreText;
    protected TextView mFootSeeMoreText;
    protected NetImageViewE mImageTitle;
    protected TextView mTextTitle;
    protected View mTitleView;
    protected RelativeLayout mTextTitleContainer;
    protected TagView mTagView;
    protected TextView hasMore;
    protected View mTopMoreContainer;
    View mFootMoreContainer;
    protected View mTopContainer;
    protected View mTopDownViewLine;
    protected ImageView moreImage;
    public Context mContext;
    protected View mView;
    public String article_id, componentId;
    /**
     * Defaults to 1. It is sent with the fetch and passed to the list activity.
     */
    public int type = 1;
    ComponentItem componentItem;
    List<ArticleItem> listArticles;
    /**
     * Set only by the ArticleItem overload of setData.
     */
    ArticleItem articleItem;

    /**
     * Each constructor runs initView, which calls the subclass's getViewLayOutId during
     * construction, so that method must not rely on the subclass's own fields.
     */
    public BaseRelatedView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BaseRelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BaseRelatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseRelatedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * getRelateNewsList reads componentItem, componentId, article_id and type, so all four must be
     * stored before the fetch starts at the end.
     */
    public void setData(String article_id, ComponentItem component, int type) {
        setStyles(component);
        this.article_id = article_id;
        componentId = "" + component.getId();
        componentItem = component;
        this.type = type;
        getRelateNewsList();
    }

    /**
     * Leaves article_id and type unchanged and does not change visibility. setBuildData then
     * overrides setStyles and hides both more links.
     */
    public void setData(ArticleItem data, ComponentItem component) {
        setStyles(component);
        componentId = "" + component.getId();
        articleItem = data;
        setBuildData();
    }

    public void setBuildData() {
        mTopMoreContainer.setVisibility(GONE);
        mFootMoreContainer.setVisibility(GONE);
    }


    /**
     * Reads more_position and more_name from the component's "other_field" JSON. When that object
     * is absent the defaults stay at 0, meaning a top link, and at an empty name. Example:
     * show_more 1 with more_position 1 gives a footer link with more_name. show_more 1 with no
     * other_field gives a top link with empty text.
     */
    protected void setStyles(ComponentItem componentItem) {
        int more_position = 0;
        String more_name = "";
        // Any exception while reading the JSON, including a missing orginDataObject, is printed,
        // and the defaults of 0 and "" are kept.
        try {
            JSONObject other_field = componentItem.orginDataObject.optJSONObject("other_field");
            if (other_field != null) {
                more_position = other_field.optInt("more_position", 0);//值为1时，"查看更多"显示在底部
                more_name = other_field.optString("more_name", getContext().getString(R.string.Jinghua_seeMore));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // show_more 0 hides both links whatever more_position says.
        if (componentItem.getShow_more() == 0) {
            mTopMoreContainer.setVisibility(GONE);
            mFootMoreContainer.setVisibility(GONE);
        } else {
            if (more_position == 1) {
                mTopMoreContainer.setVisibility(GONE);
                mFootMoreContainer.setVisibility(VISIBLE);
                mFootSeeMoreText.setText(more_name);
                mFootSeeMoreText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClicks();
                    }
                });
            } else {
                mTopMoreContainer.setVisibility(VISIBLE);
                moreText.setText(more_name);
                mFootMoreContainer.setVisibility(GONE);
                // In top mode the whole top container takes the click, not only the more text.
                mTopContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMoreClicks();
                    }
                });
            }
        }

        // These paddings are applied only for title types 1 and 2.
        int mPaddingTopAndBottom = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
        int mPaddingLeftAndRight = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);

        if (componentItem.getTitle_type() == 1) {// 1：文字标题，2：图片标题
            mTextTitleContainer.setVisibility(VISIBLE);
            mImageTitle.setVisibility(GONE);

            mTopContainer.setPaddingRelative(mPaddingLeftAndRight, mPaddingTopAndBottom, mPaddingLeftAndRight, mPaddingTopAndBottom);
            mTextTitle.setText(componentItem.getTitle());
            // Align 1 centers the title and colors both the text and the divider line with the
            // main color. Align 2 keeps the layout, colors the text, shows title_view in the main
            // color and hides the divider. Any other value leaves color and layout as inflated.
            if (componentItem.getText_align() == 1) { // 居中
                RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.alignWithParent = true;
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, mTextTitle.getId());
                mTextTitle.setLayoutParams(lp);
                mTextTitle.setGravity(Gravity.CENTER);
                mTextTitle.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                mTopDownViewLine.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            } else if (componentItem.getText_align() == 2) {
                mTextTitle.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                mTitleView.setVisibility(VISIBLE);
                mTopDownViewLine.setVisibility(View.GONE);
                mTitleView.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            }
        } else if (componentItem.getTitle_type() == 2) { // 图片标题
            // The title string is used as the image source, and the text title container keeps its
            // current visibility.
            mImageTitle.setVisibility(VISIBLE);
            mTopContainer.setPaddingRelative(mPaddingLeftAndRight, mPaddingTopAndBottom, mPaddingLeftAndRight, mPaddingTopAndBottom);
            mImageTitle.load(componentItem.getTitle());
        } else if (componentItem.getTitle_type() == 3) {
            // Any title_type other than 1, 2 or 3 changes nothing in the header, and
            // setExpandStyle still runs.
            mTopDownViewLine.setVisibility(GONE);
            mTextTitle.setVisibility(GONE);
            // 不显示
        }
        setExpandStyle();
    }

    /**
     * An empty hook for subclasses that runs at the end of each setStyles call.
     */
    public void setExpandStyle() {

    }

    /**
     * article_id is still null here when only the ArticleItem overload of setData has been used.
     */
    protected void onMoreClicks() {
        Intent intent2 = new Intent();
        intent2.putExtra("data", componentItem);
        intent2.setClass(getContext(), RelatedListActivity.class);
        intent2.putExtra("componentId", componentId);
        intent2.putExtra("article_id", article_id);
        intent2.putExtra("type", type);
        getContext().startActivity(intent2);
    }

    /**
     * The frame starts GONE, and only a successful non-empty fetch shows it.
     */
    public void initView() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(param);
        mView = LayoutInflater.from(mContext).inflate(getViewLayOutId(), null);

        // These two use plain findViewById and the rest go through Utility.findViewById.
        mTagView = mView.findViewById(R.id.tagView);
        hasMore = mView.findViewById(R.id.hasMore);
        mFootMoreContainer = Utility.findViewById(mView, R.id.jinghuafoot);
        mFootSeeMoreText = Utility.findViewById(mView, R.id.checktoSeeMore);
        mTextTitleContainer = Utility.findViewById(mView, R.id.jinghua_texttitle);
        mTopContainer = Utility.findViewById(mView, R.id.topLayoutRect);
        mImageTitle = Utility.findViewById(mView, R.id.jinghuatitle_image);
        mTextTitle = Utility.findViewById(mView, R.id.jinghuaTitle);
        mTitleView = Utility.findViewById(mView, R.id.title_view);
        mTopDownViewLine = Utility.findViewById(mView, R.id.jinghua_down_view);
        moreImage = Utility.findViewById(mView, R.id.moretext_imag);
        mTopMoreContainer = Utility.findViewById(mView, R.id.jinghua_moreTextview);
        moreText = Utility.findViewById(mView, R.id.moreText);
        addView(mView);
        setVisibility(GONE);
    }


    /**
     * Each call replaces the callback and the invoker. The user id is sent only for a logged-in
     * user on a component of type 1004 or 1005, and null is sent otherwise.
     */
    public void getRelateNewsList() {
        relateArticledDataCallBack = new RelateArticledDataCallBack();
        componentRelativeInvoker = new ComponentRelativeInvoker(relateArticledDataCallBack);
        if (UserInfo.isLogin(getContext()) && componentItem != null && (componentItem.getType() == 1004 || componentItem.getType() == 1005)) {
            componentRelativeInvoker.getContentComponent(componentId, article_id, UserInfo.getUserInfo(getContext()).getUserid(), null, type, 0, 0);
        } else {
            componentRelativeInvoker.getContentComponent(componentId, article_id, null, null, type, 0, 0);
        }
    }

    private RelateArticledDataCallBack relateArticledDataCallBack;
    private ComponentRelativeInvoker componentRelativeInvoker;

    abstract int getViewLayOutId();

    abstract void onNetDataSuccess(ArticleListData data);

    abstract void onNetDataFailure(Object data);


    class RelateArticledDataCallBack implements DataInvokeCallBack<ArticleListData> {

        @Override
        public void success(ArticleListData data) {
            // A null result is ignored, with no failure callback. An empty or null list still
            // replaces listArticles but returns early, so the frame stays hidden and
            // onNetDataSuccess is not called.
            if (data != null) {
                listArticles = data.articleList;

                if (listArticles == null || listArticles.size() == 0) {
                    return;
                }
                setVisibility(VISIBLE);
                onNetDataSuccess(data);
            }
        }

        @Override
        public void fault(Object data) {
            // Visibility is left unchanged, so a view that has never loaded stays hidden.
            onNetDataFailure(data);
        }
    }

}
