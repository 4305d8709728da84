/*
 * Adapts a list of ArticleItem records to grid cells in one of two modes chosen by isPlainText: an
 * image cell with a pay-labelled caption, or a single text title. selectIndex marks one position;
 * in image mode the mark is a bottom line shown only when isTable is set, and in text mode it is a
 * background color. Image loads report through glideLoadListener, which GonggeHolder sets to
 * itself so it can count finished loads.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class GroupingPalaceAtapter extends BaseAdaptor<ArticleItem> {


    /**
     * Passed to GlideUtils.loadUrl on every image bind.
     */
    GlideUtils.GlideLoadListener glideLoadListener;
    public boolean isTable = false;
    /**
     * -1 matches no position, so nothing is marked until a caller sets an index and calls
     * notifyDataSetChanged to rebind the visible cells.
     */
    public int selectIndex = -1;
    public boolean isPlainText;
    public boolean fuck = false;

    public GroupingPalaceAtapter() {
        super();
    }

    public GroupingPalaceAtapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewhoder hoder;
        if (view == null) {
            hoder = new Viewhoder();
            view = LayoutInflater.from(mContext).inflate(getResId(), null);

            hoder.assgonggeimage = (NetImageViewE) view.findViewById(R.id.assgonggeimage);

            hoder.assgonggetext = (TextView) view.findViewById(R.id.assgonggetext);

            hoder.bottom_line = Utility.findViewById(view, R.id.bottom_line);

            hoder.mSingleTitle = (TextView) view.findViewById(R.id.table_single_title);

            view.setTag(hoder);
        } else {
            hoder = (Viewhoder) view.getTag();
        }
        // Image fields are set again on every call, because recycled views are rebound here.
        if (!isPlainText) {
            hoder.assgonggeimage.needPlaceImgStartLoading = false;
            // Both image flags are written on every bind because a reused view may come from
            // another position; the failure placeholder is off for table grids and on otherwise.
            hoder.assgonggeimage.onfailedOpenPlaceHolder = !isTable;
            GlideUtils.loadUrl(mContentListData.get(i).getIcon(), hoder.assgonggeimage, glideLoadListener, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
            PayTipsUtilsKt.payTips(hoder.assgonggetext,
                    mContext.getResources().getText(R.string.pay_a_pei),
                    mContentListData.get(i),
                    mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                    mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

            if (isTable && i == selectIndex) {
                hoder.bottom_line.setVisibility(View.VISIBLE);
                // The line takes the main color from the server config, so only the selected table
                // cell shows the accent.
                hoder.bottom_line.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor());
            } else {
                hoder.bottom_line.setVisibility(View.INVISIBLE);
            }
        } else {
            PayTipsUtilsKt.payTips(hoder.mSingleTitle,
                    mContext.getResources().getText(R.string.pay_a_pei),
                    mContentListData.get(i),
                    mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                    mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            hoder.mSingleTitle.setVisibility(View.VISIBLE);
            hoder.assgonggeimage.setVisibility(View.GONE);
            hoder.assgonggetext.setVisibility(View.GONE);
            hoder.bottom_line.setVisibility(View.GONE);

            if (selectIndex == i) {
                // The title's background must be a GradientDrawable or this cast throws; its fill
                // is rewritten on every bind so a reused view drops an old highlight.
                GradientDrawable background = (GradientDrawable) hoder.mSingleTitle.getBackground();
                background.setColor(0xffdddfe2);
            } else {
                GradientDrawable background = (GradientDrawable) hoder.mSingleTitle.getBackground();
                background.setColor(0xffffffff);
            }

        }

        return view;
    }

    /**
     * A subclass may return another layout, but it must contain the ids getView uses for the
     * chosen mode.
     */
    public int getResId() {
        return R.layout.item_assembly_gongge;
    }

    class Viewhoder {
        NetImageViewE assgonggeimage;
        TextView assgonggetext;

        View bottom_line;
        TextView mSingleTitle;
    }

}
