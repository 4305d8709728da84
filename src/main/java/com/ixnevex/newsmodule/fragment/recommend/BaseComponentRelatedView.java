/*
 * An abstract frame layout that inflates a subclass-chosen layout, sets up a shared header and
 * footer (title, "more" link, separator lines) and then asks for related content for one article
 * component. Callers use setData, which styles the "more" link and the title from the
 * ComponentItem, stores the ids and calls getRelateNewsList. That method builds a new
 * RelatedDataCallBack and ComponentRelativeInvoker, and results are routed to the subclass's
 * onDataSuccess or onDataFault. The view and its inflated root both start GONE, and nothing in
 * this class sets them visible. Clicking the header or footer "more" link opens
 * RelatedListActivity with the stored componentId, article_id and type.
 */
package com.ixnevex.newsmodule.fragment.recommend;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.RelatedListActivity;
import com.ixnevex.newsmodule.utils.ComponentRelativeInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONObject;

public abstract class BaseComponentRelatedView extends FrameLayout implements View.OnClickListener {

    protected View mTopContainer;
    protected TextView mTextTitle;
    protected View mTitleView;
    protected NetImageViewE mImageTitle;
    protected RelativeLayout mTextTitleContainer;
    protected TextView moreText;
    protected View mTopMoreContainer;
    protected ImageView moreImage;
    protected View qingdao_separate;
    protected View mTopDownViewLine;

    protected View mFootMoreContainer;
    protected TextView mFootSeeMoreText;
    protected View mRootView = null;
    protected ComponentItem componentItem;
    public RelatedDataCallBack mDataCallBack;
    public String componentId;
    public String article_id;
    public String vid;
    /**
     * Defaults to 1 until setData overwrites it; the value goes both to the invoker request and to
     * the list activity's intent.
     */
    public int type = 1;
    public ComponentRelativeInvoker componentRelativeInvoker;
    public ShowSwitch showSwitch;


    public BaseComponentRelatedView(Context context) {
        this(context, null);
    }

    public BaseComponentRelatedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initView must run before initOtherViews so subclasses can use mRootView and
     * the shared fields, and addView comes last, once the root exists. setLayoutRes is called from
     * this constructor, before subclass field initializers run, so it must not depend on subclass
     * instance fields.
     */
    public BaseComponentRelatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initOtherViews();
        addView(mRootView);
    }

    abstract void initOtherViews();

    abstract int setLayoutRes();

    protected void initView(Context context) {
        setVisibility(GONE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so no parent layout params are applied; the root is attached
        // later by addView in the constructor.
        mRootView = inflater.inflate(setLayoutRes(), null);
        mRootView.setVisibility(GONE);
        mTopContainer = Utility.findViewById(mRootView, R.id.topLayoutRect);
        mFootMoreContainer = Utility.findViewById(mRootView, R.id.jinghuafoot);
        mFootSeeMoreText = (TextView) Utility.findViewById(mRootView, R.id.checktoSeeMore);
        mTextTitle = (TextView) Utility.findViewById(mRootView, R.id.jinghuaTitle);
        mTitleView = Utility.findViewById(mRootView, R.id.title_view);
        mImageTitle = (NetImageViewE) Utility.findViewById(mRootView, R.id.jinghuatitle_image);
        mTextTitleContainer = (RelativeLayout) Utility.findViewById(mRootView, R.id.jinghua_texttitle);
        mTopDownViewLine = Utility.findViewById(mRootView, R.id.jinghua_down_view);
        moreImage = (ImageView) Utility.findViewById(mRootView, R.id.moretext_imag);
        mTopMoreContainer = Utility.findViewById(mRootView, R.id.jinghua_moreTextview);
        moreText = (TextView) Utility.findViewById(mRootView, R.id.moreText);
        qingdao_separate = Utility.findViewById(mRootView, R.id.qingdao_separate);
    }


    /**
     * The two style steps read only the passed component, so they can run before the fields are
     * assigned. The fetch runs last so that it sees the new componentId, article_id, vid and type.
     * component must not be null because its id is read.
     */
    public void setData(String article_id, ComponentItem component, String vod_id, int type) {
        setMoreStyle(component);
        setTitleStyles(component);
        this.vid = vod_id;
        this.article_id = article_id;
        // Concatenation turns the numeric id into text, for example 42 becomes "42".
        this.componentId = "" + component.getId();
        this.componentItem = component;
        this.type = type;
        getRelateNewsList();
    }

    /**
     * 不传vid（vid为null）
     * @param article_id
     * @param component
     * @param type
     */
    public void setData(String article_id, ComponentItem component, int type) {
        // Delegates with a null vid, so the request is sent without a video id.
        setData(article_id,component,null,type);
    }


    /**
     * Each call creates a new callback and invoker, so results come back through the newest pair.
     * componentItem must already be set by setData.
     */
    public void getRelateNewsList() {
        mDataCallBack = new RelatedDataCallBack();
        componentRelativeInvoker = new ComponentRelativeInvoker(mDataCallBack);
        // The user id is sent only when a user is logged in and the component type is 1004 or
        // 1005; in every other case null is passed.
        if(UserInfo.isLogin(getContext())&&(componentItem.getType() == 1004 || componentItem.getType() == 1005)){
            componentRelativeInvoker.getContentComponent(componentId, article_id, UserInfo.getUserInfo(getContext()).getUserid(), vid, type, 0, 0);
        }else{
            componentRelativeInvoker.getContentComponent(componentId, article_id, null, vid, type, 0, 0);
        }
    }


    /**
     * Reads more_position and more_name from the raw JSON's other_field. If other_field is
     * missing, the position is 0 and the text is empty. If it exists but has no more_name, the
     * localized see-more string is used. Any exception is logged and the defaults are kept.
     */
    public void setMoreStyle(ComponentItem componentItem) {
        int moreposition = 0;
        // This local shadows the moreText field, which is why the header widget is reached through
        // this.moreText below.
        String moreText = "";
        try {
            JSONObject object = componentItem.orginDataObject.optJSONObject("other_field");
            if (object != null) {
                moreposition = object.optInt("more_position", 0);
                moreText = object.optString("more_name", getContext().getString(R.string.Jinghua_seeMore));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: show_more 1 with more_position 1 and more_name "All" puts "All" in the footer
        // and hides the header link. show_more 1 with any other position shows the header link and
        // makes the whole top container clickable.
        if (componentItem.getShow_more() == 0) {
            mTopMoreContainer.setVisibility(GONE);
            mFootMoreContainer.setVisibility(GONE);
        } else {
            if (moreposition == 1) {
                mTopMoreContainer.setVisibility(GONE);
                mFootMoreContainer.setVisibility(VISIBLE);
                mFootSeeMoreText.setText(moreText);
                mFootSeeMoreText.setOnClickListener(this);
            } else {
                this.moreText.setText(moreText);
                mTopMoreContainer.setVisibility(VISIBLE);
                mFootMoreContainer.setVisibility(GONE);
                mTopContainer.setOnClickListener(this);
            }
        }

    }

    /**
     * title_type 1 is a text title, 2 is an image and 3 is none. Any other value leaves the views
     * as inflated. Padding is applied only for types 1 and 2.
     */
    public void setTitleStyles(ComponentItem componentItem) {
        int mPaddingTopAndBottom = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
        int mPaddingLeftAndRight = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        if (componentItem.getTitle_type() == 1) {    //文字标题
            mTextTitleContainer.setVisibility(VISIBLE);
            mImageTitle.setVisibility(GONE);
            mTopContainer.setPaddingRelative(mPaddingLeftAndRight, mPaddingTopAndBottom, mPaddingLeftAndRight, mPaddingTopAndBottom);
            mTextTitle.setText(componentItem.getTitle());
            // Alignment 1 centers the title and colors both the text and the underline with the
            // app's main color. Alignment 2 keeps the layout, shows the mTitleView bar in the main
            // color and hides the underline.
            if (componentItem.getText_align() == 1) {//左右居中
               RelativeLayout.LayoutParams Param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                RelativeLayout.LayoutParams Param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Param2.alignWithParent = true;
                Param2.addRule(RelativeLayout.CENTER_IN_PARENT, mTextTitle.getId());
                mTextTitle.setLayoutParams(Param2);
                mTextTitle.setGravity(Gravity.CENTER);
                mTextTitle.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                mTopDownViewLine.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            } else if (componentItem.getText_align() == 2) {//左右两边
                mTextTitle.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                mTitleView.setVisibility(VISIBLE);
                mTopDownViewLine.setVisibility(GONE);
                mTitleView.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            }
        } else if (componentItem.getTitle_type() == 2) {    //图片
            mImageTitle.setVisibility(VISIBLE);
            mTopContainer.setPaddingRelative(mPaddingLeftAndRight, mPaddingTopAndBottom, mPaddingLeftAndRight, mPaddingTopAndBottom);
            // For image titles, the title string is the source that the image view loads.
            mImageTitle.load(componentItem.getTitle());
        } else if (componentItem.getTitle_type() == 3) {     //无
            mTopDownViewLine.setVisibility(GONE);
            mTextTitle.setVisibility(GONE);
        }

    }


    @Override
    public void onClick(View v) {
        // Only the footer text and the top container get this listener in setMoreStyle. vid is not
        // forwarded to the list activity.
        if (v.getId() == R.id.checktoSeeMore || v.getId() == R.id.topLayoutRect) {
            Intent intent = new Intent();
            intent.setClass(getContext(), RelatedListActivity.class);
            intent.putExtra("componentId", componentId);
            intent.putExtra("article_id", article_id);
            intent.putExtra("type", this.type);
            getContext().startActivity(intent);
        }
    }


    abstract void onDataSuccess(ArticleListData newslistdata);


    abstract void onDataFault(Object data);

    /**
     * A non-static inner class, so it can call the enclosing view's abstract handlers; it only
     * forwards the invoker's results.
     */
    class RelatedDataCallBack implements DataInvokeCallBack<ArticleListData> {

        @Override
        public void success(ArticleListData newslistdata) {
            onDataSuccess(newslistdata);
        }

        @Override
        public void fault(Object data) {
            onDataFault(data);
        }
    }
}
