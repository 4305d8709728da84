/*
 * Common base for component row holders. It keeps the item view as rootView, exposes its Context
 * and the server main colour, and declares setViewHolderData as an empty bind hook that subclasses
 * override. Two label helpers style a TextView with a tinted tag background and the configured tag
 * colour. Each returns whether it styled the label, so callers can decide what to show otherwise.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public Object otherData;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;

    }
    protected Context getContext(){
        return rootView.getContext();
    }

    static final int DELAY_HIDE_LOAD = 50;

    public CatalogItem catalogItem;

    /**
     * Binds a component to the holder; each component holder overrides it.
     */
    public void setViewHolderData(ComponentItem item) {
    }

    protected int getThemeColor() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor();
    }
    /**
     * 设置新闻标签背景
     *
     * @param newsTypeLabel
     * @param newsType      新闻类型，特殊类型才设置标签背景
     * @return 是否设置了标签背景
     */
    public boolean setNewsTagLabelBg(@NotNull TextView newsTypeLabel, int newsType) {
        // Arrays.binarySearch gives a valid answer only if SpecialNewsTypeArr4Label is sorted in
        // ascending order. A negative index means the type is not special.
        int idx = Arrays.binarySearch(NewsType.SpecialNewsTypeArr4Label, newsType);
        // The label is styled only for a special type, a non-null view, and a current language
        // code that does not equal the language_jx string.
        if (idx >= 0 && null != newsTypeLabel && !Utility.checkLanguageCodeEquals(newsTypeLabel.getResources().getString(R.string.language_jx), newsTypeLabel.getContext())) {
            // A failure such as an unparsable tag colour is caught and reported as false, before
            // the background is changed.
            try {
                Drawable d = ContextCompat.getDrawable(newsTypeLabel.getContext(), R.drawable.newstag_bgshape);
                int tagColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(newsTypeLabel.getContext()).getTag_color());
                d = Utility.tintDrawable(tagColor, d); //修改图片的颜色
                newsTypeLabel.setBackground(d);
                newsTypeLabel.setTextColor(tagColor);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 设置特殊的自定义标签
     *
     * @param item
     * @param mItemTitleCustom
     * @return 是否设置了自定义标签
     */
    public final boolean setSpecialCustomMark(ArticleItem item, TextView mItemTitleCustom) {
        // A tag is shown only when the custom list tag is non-empty and differs from the
        // default_tag string. In every other case the view's visibility is left as it was and
        // false is returned.
        if (null != item.getCustomColumns() && null != item.getCustomColumns().getListTag() && !TextUtils.isEmpty(item.getCustomColumns().getListTag())) {

            if (!mItemTitleCustom.getResources().getString(R.string.default_tag).equals(item.getCustomColumns().getListTag())) {
                mItemTitleCustom.setVisibility(View.VISIBLE);

                try {
                    Drawable d = ContextCompat.getDrawable(mItemTitleCustom.getContext(), R.drawable.newstag_bgshape);
                    // As in setNewsTagLabelBg, a malformed tag colour is caught, and the label keeps
                    // its current styling.
                    int tagColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mItemTitleCustom.getContext()).getTag_color());
                    d = Utility.tintDrawable(tagColor, d); //修改图片的颜色
                    mItemTitleCustom.setBackground(d);
                    mItemTitleCustom.setTextColor(tagColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The text is set, and true returned, even when the styling above failed.
                mItemTitleCustom.setText(item.getCustomColumns().getListTag());
                return true;
            }
        }
        return false;
    }
}
