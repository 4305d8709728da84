/*
 * Binds an ArticleItem into a big-image list item using the views of the parent CMSFieldBigImgTag.
 * It picks which pay label shows the pay tip, then fills the comment or interaction badge, the
 * source name with an optional remote icon, the publish date and the hit count. Each part is gated
 * by the item's mShowSwitch flags and by server config read from AppFactoryGlobalConfig. The
 * overridden drawable id, drawable size and setInteractSpecialIcon change how the badge is drawn;
 * in round mode setInteractSpecialIcon takes over the badge and returns true.
 */
package com.pelrelia.fbnavsk;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.TextViewTarget;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldBigImgTag;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class SecondFloorNewsDesHolder extends CMSFieldBigImgTag {
    public SecondFloorNewsDesHolder(View itemView) {
        super(itemView, null);
    }

    @Override
    public void setCMSStyleItemData(ArticleItem item) {
        // A getBig() value of 1 puts the pay tip on itemLableTop, and any other value puts it on
        // itemLable; the other view is hidden so only one shows. The null checks allow layouts
        // that lack either view.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(view.getContext()).getBig() == 1) {
            if (itemLable != null) {
                itemLable.setVisibility(View.GONE);
            }
            if (itemLableTop != null) {
                itemLableTop.setVisibility(View.VISIBLE);
                //设置收费tips
                PayTipsUtilsKt.payTips(itemLableTop, itemView.getResources().getText(R.string.pay_a_pei), item, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            }
        } else {
            if (itemLableTop != null) {
                itemLableTop.setVisibility(View.GONE);
            }

            if (itemLable != null) {
                itemLable.setVisibility(View.VISIBLE);

                PayTipsUtilsKt.payTips(itemLable, itemView.getResources().getText(R.string.pay_a_pei), item, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            }
        }


        // Comments show only when the switch allows them, getIsComment() is "1" and
        // serializeCommentNum produced non-empty text; a null mShowSwitch turns off both this and
        // the interaction count.
        boolean isAllowComment = item.mShowSwitch != null && item.mShowSwitch.allowShowComment;
        int size = getInteractDrawableSize();
        // -1 is the ARGB int with every bit set, that is, opaque white; the source and date labels
        // below use the same value.
        bigimg_comment.setTextColor(-1);
        String comment = serializeCommentNum(item.getCommentCount(), item);
        isAllowComment = isAllowComment && "1".equals(item.getIsComment()) && !TextUtils.isEmpty(comment);
        boolean isShowInteractionCount = item.mShowSwitch != null && item.mShowSwitch.allowShowInteractionCount;
        // Without the interaction switch the badge shows the comment text; in round mode
        // setInteractSpecialIcon then replaces it with the raw comment count and the icon.
        if (!isShowInteractionCount) {
            bigimg_comment.setText(comment);
            bigimg_comment.setVisibility(isAllowComment ? View.VISIBLE : View.GONE);
            if (isAllowComment) {
                setInteractSpecialIcon(bigimg_comment, item.getCommentCount());
            }
        } else {
            // In round mode setInteractSpecialIcon draws the count with the comment icon.
            // Otherwise it returns false, and the badge gets the count plus interact_label, a rect
            // background and the second_floor_hudong icon sized by getInteractDrawableSize.
            if (!setInteractSpecialIcon(bigimg_comment, item.getInteractionCount())) {
                bigimg_comment.setVisibility(View.VISIBLE);
                bigimg_comment.setText(item.getInteractionCount() + view.getResources().getString(R.string.interact_label));
                bigimg_comment.setBackgroundResource(R.drawable.interact_comment_rect);
                Drawable fuckSpecialIcon = ContextCompat.getDrawable(itemView.getContext(), R.drawable.second_floor_hudong);
                fuckSpecialIcon.setBounds(0, 0, size, size);
                bigimg_comment.setCompoundDrawablesRelative(fuckSpecialIcon, null, null, null);
            }
        }

        setNewsTypeLabel(newsTypeLabel, item);

        //source
        if (!TextUtils.isEmpty(item.getReferName()) && item.mShowSwitch != null
                && item.mShowSwitch.allowShowSource) {
            newsReferNameLabel.setVisibility(View.VISIBLE);
            boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
            // Clears any start icon left from an earlier binding, so the non-round branch shows
            // plain text.
            newsReferNameLabel.setCompoundDrawablesRelative(null, null, null, null);
            if (isRound && URLUtil.isNetworkUrl(item.getSourceImage())) {
                // The target is created once and kept in the field, so later bindings reuse it for
                // Glide loads.
                if (textViewTarget == null) {
                    textViewTarget = new TextViewTarget(newsReferNameLabel, sizeArr, TextViewTarget.DrawableDirection.START);
                }
                String imgUrl = item.getSourceImage();
                GlideUtils.loadUrl(imgUrl, newsReferNameLabel.getContext(), textViewTarget, sizeArr, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, false, null);
                // The leading space separates the name from the start drawable that the target
                // sets once the image loads.
                newsReferNameLabel.setText(" " + item.getReferName());
            } else {
                newsReferNameLabel.setText(item.getReferName());
            }
        } else {
            newsReferNameLabel.setVisibility(View.GONE);
        }
        newsReferNameLabel.setTextColor(-1);
        if (item.mShowSwitch != null && item.mShowSwitch.allowShowPublishDate) {
            //time
            boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
            if (isRound) {
                // With the badge hidden and no layout params yet, the date's position is updated
                // just before its first draw, and the listener removes itself so it runs only
                // once; in every other case the same update runs immediately.
                if (bigimg_comment.getVisibility() != View.VISIBLE) {
                    if (rightPublishDate.getLayoutParams() == null) {
                        rightPublishDate.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                rightPublishDate.getViewTreeObserver().removeOnPreDrawListener(this);
                                updateRightPublishDateLp(rightPublishDate, false, R.id.bigimg_comment);
                                return true;
                            }
                        });
                    } else {
                        updateRightPublishDateLp(rightPublishDate, false, R.id.bigimg_comment);
                    }
                } else {
                    updateRightPublishDateLp(rightPublishDate, false, R.id.bigimg_comment);
                }

                // Round mode shows the date in rightPublishDate and hides the regular label;
                // non-round does the reverse, so at most one date view is visible.
                newsPubdateLabel.setVisibility(View.GONE);
                rightPublishDate.setVisibility(View.VISIBLE);
                rightPublishDate.setText(item.getPublishdate_format());
            } else {
                rightPublishDate.setVisibility(View.GONE);
                newsPubdateLabel.setVisibility(View.VISIBLE);
                newsPubdateLabel.setText(item.getPublishdate_format());
            }
        } else {
            newsPubdateLabel.setVisibility(View.GONE);
            rightPublishDate.setVisibility(View.GONE);
        }
        newsPubdateLabel.setTextColor(-1);
        rightPublishDate.setTextColor(-1);

        //阅读数
        AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
        boolean isRound = false;
        if (isRound) {
            // Anchors the hit counter to the start of bigimg_comment in place of its END_OF rule;
            // the check skips resetting params that are already anchored.
            RelativeLayout.LayoutParams hitLayoutParams = (RelativeLayout.LayoutParams) hitContainer.getLayoutParams();
            if ((hitLayoutParams.getRules()[RelativeLayout.START_OF] != R.id.bigimg_comment)) {
                hitLayoutParams.removeRule(RelativeLayout.END_OF);
                hitLayoutParams.addRule(RelativeLayout.START_OF, R.id.bigimg_comment);
                hitContainer.setLayoutParams(hitLayoutParams);
            }
        }

        //观看数
        if (item.mShowSwitch != null && item.mShowSwitch.allowShowHitCount) {
            // Prefixing "" turns the numeric hit count into text.
            newsHitCountLabel.setText("" + item.getHitCount());
            hitContainer.setVisibility(View.VISIBLE);
        } else {
            hitContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getInteractDrawableId() {
        // Supplies the badge icon resource that setInteractSpecialIcon loads.
        return R.drawable.second_floor_comment;
    }

    @Override
    protected int getInteractDrawableSize() {
        // The same pixel size is used for width and height of the icon bounds, so the icon is
        // square.
        return itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen14);
    }

    @Override
    protected boolean setInteractSpecialIcon(TextView commentTextView, long interactionCount) {
        boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
        boolean isSetSuccess = false;
        if (isRound) {
            // Colour 0 is transparent, which clears any rect background set on the non-round path
            // before the count is shown.
            commentTextView.setBackgroundColor(0);
            commentTextView.setVisibility(View.VISIBLE);
            commentTextView.setText(interactionCount + "");
            if (fuckSpecialIcon == null) {
                // newDrawable() from the constant state yields a separate instance, so setting its
                // bounds does not alter other users of the resource; it is built once and kept in
                // the field.
                fuckSpecialIcon = ContextCompat.getDrawable(itemView.getContext(), getInteractDrawableId()).getConstantState().newDrawable();
                int size = getInteractDrawableSize();
                fuckSpecialIcon.setBounds(0, 0, size, size);
            }
            commentTextView.setGravity(Gravity.CENTER_VERTICAL);
            commentTextView.setCompoundDrawablesRelative(fuckSpecialIcon, null, null, null);
            isSetSuccess = true;
        }
        return isSetSuccess;
    }
}
