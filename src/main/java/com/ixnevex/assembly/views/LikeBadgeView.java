/*
 * Adds like behaviour to BadgeView, using the inherited badgeImageView, badgeTextView, mContext
 * and showBadgeText. The selection decides whether the DISS or the LIKE drawable is shown, and the
 * LIKE one can be tinted. The badge text holds the count, and updateLikesSuccess raises or lowers
 * it, flips the selection and records the result in the ArticleItem. The drawables, the tint and
 * the item can be swapped through setters before use.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 点赞组件
 */

public class LikeBadgeView extends BadgeView implements View.OnClickListener, ILikesNumUpdate {
    private int DISS = R.drawable.common_like_no;
    private int LIKE = R.drawable.common_like_yes;

    /**
     * -1 is the marker for no tint, so passing -1 to setSelectedColor switches tinting off again.
     */
    private int selectedColor = -1;

    private ArticleItem articleItem;

    public LikeBadgeView(@NonNull Context context) {
        super(context);
    }

    public LikeBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);
    }

    public void setDISS(int DISS) {
        this.DISS = DISS;
    }

    public void setLIKE(int LIKE) {
        this.LIKE = LIKE;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
    }

    public void setLikeNum(ArticleItem articleItem) {
        this.articleItem = articleItem;
        // Writes only while the badge TextView is VISIBLE, so a hidden badge keeps its old text.
        // The item is stored either way, even when it is null.
        if (badgeTextView.getVisibility() == VISIBLE && articleItem != null) {
            badgeTextView.setText("" + articleItem.getSupportCount());
        }
    }

    public void setLikeNum(int num) {
        // The same visibility rule applies here: a hidden badge ignores the new number.
        if (badgeTextView.getVisibility() == VISIBLE) {
            badgeTextView.setText("" + num);
        }
    }

    @Override
    public void onClick(View v) {

    }

    // 点赞后更新数量
    @Override
    public void updateLikesNum(int value) {

    }

    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        try {
            // Traced from a badge of 5: unselected with data.state true gives 6, then selection
            // and isSupport 1, unless cancelSupport is 0, which keeps it unselected with isSupport
            // 0. Selected with true gives 4, unselected, with isSupport 0. A false state goes to
            // updateLikesFault and returns. articleItem is expected to be set, through
            // setArticleItem or setLikeNum, before a success arrives.
            int likesNum = Integer.parseInt(badgeTextView.getText().toString());
            if (!isSelected()) {
                if (data.state) {
                    likesNum++;
                    badgeTextView.setText(String.valueOf(likesNum));
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).cancelSupport == 0) {
                        setSelected(false);
                        articleItem.setIsSupport(0);
                    } else {
                        setSelected(true);
                        articleItem.setIsSupport(1);
                    }
                } else {
                    updateLikesFault(null);
                    return;
                }
            } else {
                if (data.state) {
                    likesNum--;
                    badgeTextView.setText(String.valueOf(likesNum));
                    setSelected(false);
                    articleItem.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }
            }
            try {
                int num = Integer.valueOf(badgeTextView.getText().toString());
                if (num <= 0) {
                    badgeTextView.setVisibility(View.INVISIBLE);
                } else {
                    badgeTextView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Records the server's count on the item, while the badge keeps the local one.
            articleItem.setSupportCount(data.supportCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLikesFault(Object data) {

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        try {
            // A null badgeTextView falls to the else branch and shows the badge. Text "0" hides it
            // and "2" shows it. Unparsable text throws, is printed and leaves the badge as it was,
            // but the icon below still updates.
            if (badgeTextView != null &&
                    Integer.valueOf(badgeTextView.getText().toString()) <= 0) {
                showBadgeText(false);
            } else {
                showBadgeText(true);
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

    public void setResDiss() {
        badgeImageView.setImageDrawable(ContextCompat.getDrawable(mContext, DISS));
    }

    public void setResLike() {
        Drawable drawable = ContextCompat.getDrawable(mContext, LIKE);
        // The tint is applied to the freshly loaded LIKE drawable on each call, so the DISS icon
        // is never tinted.
        if (selectedColor != -1) {
            drawable = Utility.tintDrawable(selectedColor, drawable);
        }
        badgeImageView.setImageDrawable(drawable);
    }

}
