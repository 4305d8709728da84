/*
 * List adapter for a row of article cells, each either a text-only title cell or an image cell.
 * getView reuses convertView through a ViewHolder stored in its tag. It takes the text branch when
 * isPlainText is set and the adapter type is not Equalbanner, and the image branch otherwise. The
 * cell at selectIndex is marked by background colour in the text branch or by a visible bottom
 * line in the image branch. Every cell is then sized by setItemViewLayout from the screen width,
 * the column count and the ratio given to the constructor.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class AssemblyEqualbannerAtapter extends BaseAdaptor<ArticleItem> {

    ViewHolder holder;
    /**
     * Width-to-height ratio of the whole row. It is a divisor in setItemViewLayout, so it must be
     * non-zero.
     */
    float percent;
    /**
     * Number of cells sharing the screen width. It is an integer divisor, so it must be set to a
     * non-zero value before getView runs.
     */
    int col;
    int type;
    /**
     * -1 means nothing is selected. Any other value is the position that gets highlighted.
     */
    public int selectIndex = -1;
    boolean isPlainText = true;
    /**
     * Passed to every image load in the image branch.
     */
    public GlideUtils.GlideLoadListener glideLoadListener;
    public boolean fuck = false;

    public AssemblyEqualbannerAtapter() {
        super();
    }

    public AssemblyEqualbannerAtapter(Context context, float percent, int col) {
        super(context);
        this.percent = percent;
        this.col = col;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell has its views looked up once and kept in the tag holder. Recycled cells go
        // straight to binding.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imageview, null);

            final ViewHolder viewhodler = new ViewHolder();

            viewhodler.ass_image = (NetImageView) convertView.findViewById(R.id.ass_image);
            viewhodler.bottom_line = convertView.findViewById(R.id.bottom_line);
            viewhodler.ass_image.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            viewhodler.ass_image.setDefaultRes();
            final ViewHolder holder = viewhodler;
            // Once an image loads, the cell switches to CENTER_CROP, so the image fills the
            // cell-sized bounds without distortion.
            viewhodler.ass_image.completeListener = new NetImageView.ImgLoadingComplete() {
                @Override
                public void onComplete() {
                    holder.ass_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                @Override
                public void loadFailed() {

                }
            };
            viewhodler.ass_title = (TextView) convertView.findViewById(R.id.ass_title);

            convertView.setTag(viewhodler);
        }


        ViewHolder viewhodler = (ViewHolder) convertView.getTag();
        // Text branch: the image and underline are hidden, and payTips sets the title from the
        // article together with a pay label string, its size and its corner radius.
        if (isPlainText && type != ComponentType.Equalbanner) {
            viewhodler.ass_image.setVisibility(View.GONE);
            viewhodler.bottom_line.setVisibility(View.GONE);
            PayTipsUtilsKt.payTips(viewhodler.ass_title,
                    mContext.getResources().getText(R.string.pay_a_pei),
                    mContentListData.get(position),
                    mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                    mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            viewhodler.ass_title.setVisibility(View.VISIBLE);
            if (selectIndex == position) {
                // This cast assumes the title background is a GradientDrawable. It is mutated
                // before the selection colour is set, so each cell keeps its own colour.
                GradientDrawable mGradientDrawable = (GradientDrawable) viewhodler.ass_title.getBackground().mutate();
                mGradientDrawable.setColor(0xffDDDFE2);
            } else {
                GradientDrawable mGradientDrawable = (GradientDrawable) viewhodler.ass_title.getBackground().mutate();
                mGradientDrawable.setColor(0xffffffff);
            }
            setItemViewLayout(viewhodler.ass_title);
        } else {
            // Image branch: when a selection exists, only the selected position shows the
            // underline tinted with the main colour, and three placeholder flags on the image view
            // are turned off. With no selection, every underline is hidden.
            if (selectIndex != -1) {
                viewhodler.bottom_line.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor());
                viewhodler.ass_image.needPlaceImgStartLoading = false;
                viewhodler.ass_image.onfailedOpenPlaceHolder = false;
                viewhodler.ass_image.whenDisopsedClear = false;
                if (position == selectIndex) {
                    viewhodler.bottom_line.setVisibility(View.VISIBLE);
                } else {
                    viewhodler.bottom_line.setVisibility(View.GONE);
                }
            } else {
                viewhodler.bottom_line.setVisibility(View.GONE);
            }

            GlideUtils.loadUrl(mContentListData.get(position).getIcon(), viewhodler.ass_image, glideLoadListener, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
            setItemViewLayout(viewhodler.ass_image);
        }
        return convertView;
    }

    protected void setItemViewLayout(View v) {
        //布局
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // The screen width is divided as integers before widening, so any remainder is dropped:
        // 1080 pixels over 4 columns gives 270. The height is col times the cell width divided by
        // percent, that is, the full row width over its ratio. With percent 4.0, each cell is 270
        // high.
        float width_event = mContext.getResources().getDisplayMetrics().widthPixels / col;
        params.width = (int) width_event;
        params.height = (int) (col * width_event / percent);

        v.setLayoutParams(params);
        v.postInvalidateDelayed(500);

    }

}
