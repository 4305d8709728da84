/*
 * Inflates a row's style layout from a ViewStub the first time it is needed, then shows only that
 * layout among its siblings, so one list item can hold several alternative style layouts. The
 * isInflate flag makes the stub inflate and the getView lookup happen only on the first inflate()
 * call, while later calls only redo the sibling visibility. Subclasses bind data after inflate()
 * and use two shared helpers: one fills the news-type label, the other anchors a right-side
 * publish date either to the parent's end or before a given sibling.
 */
package com.ixnevex.newsmodule.adaptor.cmsfieldstyle;

import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;
import com.ixnevex.newsmodule.adaptor.basenews.TextViewTarget;
import com.ixnevex.newsmodule.utils.NewsTypeTitle;

public abstract class BaseCMSStyleTag extends BaseStyleViewHolder implements ICMSStyleView {
    /**
     * Set on the first inflate() call and never cleared, so the stub is inflated at most once;
     * ViewStub.inflate() fails on a stub that has already left its parent.
     */
    boolean isInflate = false;
    protected TextViewTarget textViewTarget;

    public BaseCMSStyleTag(View contentView) {
        super(contentView);
    }


    public void inflate() {
        if (!isInflate) {
            isInflate = true;
            if (view instanceof ViewStub) {
                // Both references are replaced with the inflated layout because the stub removes
                // itself from the hierarchy; getView() and hideOther() must work on the real
                // layout.
                itemView = view = ((ViewStub) view).inflate();
            }
            getView();
        }
        // Runs on every call, not only the first, so sibling visibility is set again each time
        // this style is bound.
        hideOther();
    }

    /**
     * 隐藏其他项目
     */
    protected final void hideOther() {
        ViewGroup parent = (ViewGroup) view.getParent();
        // With no parent the loop does not run and nothing is hidden. Example: a parent with three
        // children, this view at index 1, leaves children 0 and 2 GONE and child 1 VISIBLE.
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            //如果不是当前
            if (v != view) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setNewsTypeLabel(TextView newsTypeLabel, ArticleItem articleItem) {
        //设置type
        String newstype = NewsTypeTitle.newstypetitle(articleItem.getType(), view.getContext());
        // When setSpecialCustomMark returns true, the label is left as that call set it. Otherwise
        // an empty type title hides the label.
        if (!setSpecialCustomMark(articleItem, newsTypeLabel)) {
            if (!TextUtils.isEmpty(newstype)) {
                newsTypeLabel.setVisibility(View.VISIBLE);
                if (articleItem.getType() == 8) {
                    newsTypeLabel.setBackground(view.getResources().getDrawable(R.drawable.commentitem_biankuang_zhuanti));
                    newsTypeLabel.setTextColor(view.getResources().getColor(R.color.zhuanti_color));
                } else if (articleItem.getType() == 9) {
                    newsTypeLabel.setText("");
                    newsTypeLabel.setBackgroundResource(R.drawable.virtual_normal_video_list_label);
                } else if (!setNewsTagLabelBg(newsTypeLabel, articleItem.getType())) {
                    newsTypeLabel.setBackground(view.getResources().getDrawable(R.drawable.type_item_biankuang));
                    newsTypeLabel.setTextColor(view.getResources().getColor(R.color.type_label_text_color));
                }
                newsTypeLabel.setText(newstype);
                generateNewsTypeBg(newsTypeLabel);
            } else {
                newsTypeLabel.setVisibility(View.GONE);
            }
        }
    }

    protected void updateRightPublishDateLp(TextView rightPublishDate, boolean isAlignParent, @IdRes int relativeId) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightPublishDate.getLayoutParams();
        // With alignWithParent set, RelativeLayout uses the parent as the anchor if the START_OF
        // sibling is GONE.
        lp.alignWithParent = isAlignParent;
        if (isAlignParent) {
            // The opposite rule is removed first because the same params object is reused across
            // binds, and START_OF and ALIGN_PARENT_END would otherwise both stay set.
            lp.removeRule(RelativeLayout.START_OF);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.setMarginEnd(0);
        } else {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
            lp.addRule(RelativeLayout.START_OF, relativeId);
            lp.setMarginEnd(rightPublishDate.getResources().getDimensionPixelOffset(R.dimen.dime_tendp));
        }
        // Setting the params again makes the changed rules and margin take effect in the next
        // layout pass.
        rightPublishDate.setLayoutParams(lp);
    }
}
