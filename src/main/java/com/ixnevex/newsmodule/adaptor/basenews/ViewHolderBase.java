/*
 * Supplies shared behaviour for news list row holders: it turns comment counts into short strings,
 * styles type and custom tag labels, and adds an interaction-count icon. Label styling first tries
 * the round style through generateNewsTypeBg, which applies only when the server config reports
 * isRound. Otherwise it uses a background tinted with the tag colour. The round background and the
 * interaction icon are each built once per holder and cached in fields, so later calls reuse them
 * with their first colour and size. Subclasses can change the icon through getInteractDrawableId
 * and getInteractDrawableSize.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsTypeTitle;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class ViewHolderBase extends RecyclerView.ViewHolder {


    public View itemView;
    /**
     * Both size and sizeArr come from dimen12 once, at construction; sizeArr holds that value
     * twice.
     */
    protected int size;
    protected int[] sizeArr;

    public ViewHolderBase(View itemView) {
        super(itemView);
        this.itemView = itemView;
        size = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen12);
        sizeArr = new int[]{size, size};
    }

    //获取评论数量
    public String serializeCommentNum(long num, Context mContext, ArticleItem item) {
        String returnNum;
        // Picks one of three bands from max, a resource integer. At or above max the count is
        // divided by max, and at or above max/10 (integer division) it is divided by max/10. Below
        // that it is shown whole, with negatives clamped to 0. Every band returns an empty string
        // unless item.mShowSwitch is set and allowShowComment is true, so item must not be null.
        int max = mContext.getResources().getInteger(R.integer.tenthousands_commentnum);
        String commentStr = mContext.getResources().getString(R.string.commentstr);//评论
        String tenthousandsStr = mContext.getResources().getString(R.string.tenthousands_en);
        String thousandsStr = mContext.getResources().getString(R.string.thousands_en);
        // "#.#" keeps at most one decimal and drops a trailing .0; e.g. with max 10000, 15300
        // gives 1.53, printed as 1.5, followed by the ten-thousands suffix and the comment word.
        DecimalFormat df = new DecimalFormat("#.#");
        if (num >= max) {
            double value = num / (max * 1.0);
            if (item.mShowSwitch != null && item.mShowSwitch.allowShowComment) {
                returnNum = df.format(value) + tenthousandsStr + commentStr;
            } else {
                returnNum = "";
            }
        } else if (num >= (max / 10)) {
            // Here the divisor is max/10.0, so with max 10000, 2340 gives 2.34, printed as 2.3
            // with the thousands suffix.
            double value = num / (max / 10.0);
            if (item.mShowSwitch != null && item.mShowSwitch.allowShowComment) {
                returnNum = df.format(value) + thousandsStr + commentStr;
            } else {
                returnNum = "";
            }
        } else {
            if (num <= 0) {
                num = 0;
            }
            if (item.mShowSwitch != null && item.mShowSwitch.allowShowComment) {
                returnNum = num + commentStr;
            } else {
                returnNum = "";
            }
        }
        return returnNum;
    }


    /**
     * Returns true only when newsType is in the special label list, the app language is not
     * language_jx, and styling plus setting the title finish without an exception. In every other
     * case the label keeps the default bordered background set first.
     */
    public boolean setNewsTagLabelBg(@NotNull TextView newsTypeLabel, int newsType) {

        // Arrays.binarySearch gives a meaningful index only if SpecialNewsTypeArr4Label is sorted
        // ascending; a negative result means the type is absent.
        int index = Arrays.binarySearch(NewsType.SpecialNewsTypeArr4Label, newsType);
        newsTypeLabel.setBackgroundResource(R.drawable.type_item_biankuang);
        if (index >= 0) {
            if (newsTypeLabel != null && !Utility.checkLanguageCodeEquals(newsTypeLabel.getResources().getString(R.string.language_jx), newsTypeLabel.getContext())) {
                try {
                    // The round style wins when it is enabled; otherwise the tag shape is tinted
                    // with the configured tag colour. A colour string that parseColor rejects
                    // jumps to the catch, so the title is not set and false is returned.
                    if (!generateNewsTypeBg(newsTypeLabel)) {

                        Drawable drawable = ContextCompat.getDrawable(newsTypeLabel.getContext(), R.drawable.newstag_bgshape);
                        int color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(newsTypeLabel.getContext()).getTag_color());
                        drawable = Utility.tintDrawable(color, drawable);
                        newsTypeLabel.setBackground(drawable);
                        newsTypeLabel.setTextColor(color);
                    }
                    newsTypeLabel.setText(NewsTypeTitle.newstypetitle(newsType, newsTypeLabel.getContext()));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Overrides must call this. It returns false without touching the label when there are no
     * custom columns, the list tag is empty, or the tag equals the default_tag string. Otherwise
     * it shows the tag and returns true even if colouring fails.
     */
    @CallSuper
    protected boolean setSpecialCustomMark(ArticleItem item, TextView newsTypeLabel) {

        if (item.getCustomColumns() == null || TextUtils.isEmpty(item.getCustomColumns().getListTag()) ||
                newsTypeLabel.getResources().getString(R.string.default_tag).equals(item.getCustomColumns().getListTag())) {
            return false;
        }

        newsTypeLabel.setVisibility(View.VISIBLE);
        newsTypeLabel.setText(item.getCustomColumns().getListTag());
        if (!generateNewsTypeBg(newsTypeLabel)) {

            try {
                Drawable drawable = ContextCompat.getDrawable(newsTypeLabel.getContext(), R.drawable.newstag_bgshape);
                // As in setNewsTagLabelBg, a parseColor failure on the configured tag colour is
                // caught, and the label keeps its current styling.
                int color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(newsTypeLabel.getContext()).getTag_color());
                drawable = Utility.tintDrawable(color, drawable);
                newsTypeLabel.setBackground(drawable);
                newsTypeLabel.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }


    /**
     * Cached round background; its colour is fixed when it is first created, and the same instance
     * is set on every label this holder styles.
     */
    ShapeDrawable shapeDrawable;

    /**
     * Acts only when the server config's isRound is set. It uses the main colour, or, when that is
     * -1, falls back to gray and then to the parsed navigate selected colour, ignoring parse
     * failures. The label text is set to white.
     */
    public final boolean generateNewsTypeBg(TextView textView) {

        boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
        if (isRound) {
            int color = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getMainColor();
            if (color == -1) {
                color = Color.GRAY;
                try {
                    color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getNavigate_show_selected_color());
                } catch (Exception e) {
                }
            }
            textView.setTextColor(Color.WHITE);
            // Only the first call builds the drawable, so colour and radius changes after that are
            // not picked up by this holder.
            if (shapeDrawable == null) {
                int size = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.defaultloading_roundradius);
                shapeDrawable = this.generateRoundShapeDrawable(size, color);
            }
            textView.setBackground(shapeDrawable);
            return true;
        }
        return false;
    }

    protected ShapeDrawable generateRoundShapeDrawable(int size, int color) {
        // The eight values are an x and a y radius for each of the four corners, all equal. The
        // null inner arguments make a solid rounded rectangle filled with color and padded
        // horizontally by dimen3.
        float[] arr = new float[]{size, size, size, size, size, size, size, size};
        RoundRectShape roundRectShape = new RoundRectShape(arr, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        int lr = itemView.getResources().getDimensionPixelOffset(R.dimen.dimen3);
        shapeDrawable.setPadding(lr, 0, lr, 0);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * Cached icon for setInteractSpecialIcon, built once per holder.
     */
    protected Drawable fuckSpecialIcon;

    /**
     * Like generateNewsTypeBg, this acts only in the round style and returns false otherwise. It
     * clears the background and shows the count with a leading space after the icon.
     */
    protected boolean setInteractSpecialIcon(TextView textView, long interactCount) {

        boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
        if (isRound) {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setVisibility(View.VISIBLE);
            textView.setText(" " + interactCount);
            if (fuckSpecialIcon == null) {
                // newDrawable from the constant state gives this holder its own instance, so
                // setting its bounds does not change other users of the resource. Bounds must be
                // set because setCompoundDrawablesRelative draws with the drawable's own bounds.
                fuckSpecialIcon = ContextCompat.getDrawable(itemView.getContext(), getInteractDrawableId()).getConstantState().newDrawable();
                int size = getInteractDrawableSize();
                fuckSpecialIcon.setBounds(0, 0, size, size);
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setCompoundDrawablesRelative(fuckSpecialIcon, null, null, null);
            return true;
        }
        return false;
    }

    /**
     * Hooks that subclasses may override; they are read only when the icon is first created.
     */
    protected
    @DrawableRes
    int getInteractDrawableId() {
        return R.drawable.common_comments;
    }

    protected int getInteractDrawableSize() {
        return itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen12);
    }

    /**
     * The result is cast to whatever view type the caller assigns it to, so a wrong type fails at
     * that assignment.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }
}
