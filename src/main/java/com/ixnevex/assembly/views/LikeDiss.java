/*
 * Image view that shows a like icon with a count badge, and updates both when a like or unlike
 * request reports back. The icon is tinted when selected and a color is set. The constructors call
 * init before setResDiss because the drawable lookup needs mContext. setLikeNum fills the badge.
 * setSelected swaps the icon and hides the badge when its count is zero or less.
 * updateLikesSuccess moves the shown count by one, flips the selection through setSelected and
 * writes the result into the held ArticleItem.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 点赞图片组件
 */

public class LikeDiss extends AppCompatImageView implements View.OnClickListener, ILikesNumUpdate {
    /**
     * Drawable ids for the unselected and selected states; being public, they can be replaced
     * before the next setResDiss or setResLike call.
     */
    public int DISS = R.drawable.common_like_no;
    public int LIKE = R.drawable.common_like_yes;
    public com.ixnevex.newsmodule.view.BadgeView badgeView;
    public ArticleItem articleItem;
    Context mContext;
    /**
     * -1 means no tint; any other value is passed to Utility.tintDrawable, and only for the
     * selected icon.
     */
    public int selectedColor = -1;

    public LikeDiss(Context context) {
        super(context);
        init(context);
        setResDiss();
    }

    public LikeDiss(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setResDiss();
    }

    public LikeDiss(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        setResDiss();
    }

    public void setResDiss() {
        setImageDrawable(ContextCompat.getDrawable(mContext, DISS));
    }

    public void setResLike() {

        Drawable drawable = ContextCompat.getDrawable(mContext, LIKE);
        if (selectedColor != -1) {
            drawable = Utility.tintDrawable(selectedColor, drawable);

        }
        setImageDrawable(drawable);
    }

    protected void init(Context context) {
        mContext = context;
        badgeView = new com.ixnevex.newsmodule.view.BadgeView(context);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The article is stored even when the view is not visible, so updateLikesSuccess can later
     * write to it; the badge is only bound and filled while visible.
     */
    public void setLikeNum(ArticleItem articleItem) {

        this.articleItem = articleItem;
        if (getVisibility() == VISIBLE && articleItem != null) {

            badgeView.setTargetView(this);
            badgeView.setBadgeCount(articleItem.getSupportCount());

        }

    }

    public void setLikeNum(int count) {
        if (getVisibility() == VISIBLE) {
            badgeView.setTargetView(this);
            badgeView.setBadgeCount(count);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A badge text that is not an integer throws here; the exception is caught, the badge
        // visibility stays as it was, and the icon swap below still runs.
        try {
            if( badgeView!=null
                    && Integer.valueOf(badgeView.getText().toString()) <= 0){
                badgeView.setVisibility(INVISIBLE);
            }else {
                badgeView.setVisibility(VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (selected) {
            setResLike();
        } else {
            setResDiss();

        }

    }

    @Override
    public void updateLikesNum(int supportcount) {
    }

    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver likeDataReciver) {
        try {

            // The current count comes from the badge text, not from the article, so a non-numeric
            // text ends the whole update in the outer catch.
            int countOld = Integer.parseInt(badgeView.getText().toString());

            if (!isSelected()) {
                if (likeDataReciver.state) {
                    countOld++;
                    badgeView.setText(String.valueOf(countOld));
                    // With cancelSupport 0 the like is counted but the icon stays unselected.
                    // Example: badge "5", unselected, success and cancelSupport 1 give "6" and
                    // selected; with 0 they give "6" and unselected.
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).cancelSupport == 0) {
                        setSelected(false);
                        articleItem.setIsSupport(0);
                    } else {
                        setSelected(true);
                        articleItem.setIsSupport(1);
                    }
                } else {
                    // A failed request leaves the count and selection untouched and hands off to
                    // updateLikesFault, which is empty here.
                    updateLikesFault(null);
                    return;
                }
            } else {
                if (likeDataReciver.state) {
                    countOld--;
                    badgeView.setText(String.valueOf(countOld));
                    setSelected(false);
                    articleItem.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }
            }

            try {
                if(Integer.valueOf(badgeView.getText().toString()) <= 0){
                    badgeView.setVisibility(INVISIBLE);
                }else {
                    badgeView.setVisibility(VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The server's count is stored in the article, while the badge keeps the locally
            // adjusted value.
            articleItem.setSupportCount(likeDataReciver.supportCount);
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public void updateLikesFault(Object response) {

    }


}
