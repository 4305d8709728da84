/*
 * A related-content section that shows a video's summary text under a related-video heading.
 * initView sets the heading and finds the summary TextView, and setBuildData shows the summary or
 * hides the whole section when the summary is empty. The top and bottom "more" areas are always
 * hidden, and the network callbacks do nothing, so nothing is loaded from the network.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.newsmodule.R;

public class PartVideoIntroduction extends BaseRelatedView {


    TextView mIntroduce;

    public PartVideoIntroduction(Context context) {
        super(context);
    }


    @RequiresApi(api = 21)
    public PartVideoIntroduction(Context context, AttributeSet attrs,
                                 int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PartVideoIntroduction(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public PartVideoIntroduction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        // The heading is set from a string resource, and the summary view is looked up in mView,
        // which is inflated from the layout id returned below.
        mTagView.setTitles(mContext.getResources().getString(R.string.related_video));
        mIntroduce = (TextView) mView.findViewById(R.id.video_sums);
    }

    @Override
    int getViewLayOutId() {
        return R.layout.part_video_introduce;
    }

    @Override
    public void setExpandStyle() {
        mTopMoreContainer.setVisibility(View.GONE);
        mFootMoreContainer.setVisibility(View.GONE);
    }

    @Override
    public void setBuildData() {
        super.setBuildData();
        // With no article the visibility is left as it was; otherwise a null or zero-length
        // summary hides the section.
        if (articleItem != null) {
            if(TextUtils.isEmpty(articleItem.getSummary())){//悟带有空格的字符
                setVisibility(GONE);
            }else {
                setVisibility(VISIBLE);
                mIntroduce.setText("" + articleItem.getSummary());

            }
        }
    }

    @Override
    void onNetDataSuccess(ArticleListData articleListData) {

    }


    @Override
    void onNetDataFailure(Object netResultItem) {

    }

}
