/*
 * Grid adapter that shows each ArticleItem as a picture with a title underneath. It sizes each
 * picture from the screen width and shows a duration label for some items. getView inflates
 * jinghua_item_twopic once per recycled cell and keeps its views in a tagged Viewhoder. It then
 * fills in the image, title and label for the given position.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.views.GlideRoundTransform;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class JinghuaItemGridViewAdapter extends BaseAdaptor<ArticleItem> {

    public JinghuaItemGridViewAdapter() {
        super();
    }

    public JinghuaItemGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewhoder viewHolder_TwoItem = null;
        // A new cell is inflated and its views are cached in the tag; a recycled cell is reused,
        // and the tag read below serves both cases.
        if (convertView == null) {
            viewHolder_TwoItem = new Viewhoder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.jinghua_item_twopic, parent, false);
            viewHolder_TwoItem.farming_list_item_headpic2 = (ImageView) convertView.findViewById(R.id.farming_list_item_headpic2);
            viewHolder_TwoItem.farming_list_item_title2 = (TextView) convertView.findViewById(R.id.farming_list_item_title2);
            viewHolder_TwoItem.videoDurationTxt=(TextView)convertView.findViewById(R.id.videoDurationTxt);
            convertView.setTag(viewHolder_TwoItem);
        }

        viewHolder_TwoItem = (Viewhoder)convertView.getTag();
        setSize(viewHolder_TwoItem.farming_list_item_headpic2);
        // The default background shows behind the image while the logo loads. The load uses
        // rounded corners with the radius from defaultloading_roundradius.
        viewHolder_TwoItem.farming_list_item_headpic2.setBackgroundResource(DefaultBgUtil.getDefaultImageBg(mContext));
        GlideUtils.loadUrl(mContentListData.get(position).getLogo(), viewHolder_TwoItem.farming_list_item_headpic2, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, false,
                new GlideRoundTransform(mContext, mContext.getResources().getDimension(R.dimen.defaultloading_roundradius)));

        // payTips writes the item's title into the TextView, passing the pay label text along with
        // its pixel size and corner radius.
        PayTipsUtilsKt.payTips(viewHolder_TwoItem.farming_list_item_title2, mContext.getResources().getText(R.string.pay_a_pei),mContentListData.get(position)
                ,mContext.getResources().getDimensionPixelSize( R.dimen.pay_label_size), mContext.getResources().getDimensionPixelSize( R.dimen.pay_label_bgradius));

        ArticleItem articleItem = mContentListData.get(position);
        // The label shows only for types 5, 9 or 11 when the content_list_video setting is "3" or
        // "4". It is hidden again when prop4 is empty.
        if (articleItem != null && (articleItem.getType() == 5 || articleItem.getType()==11
                ||articleItem.getType()==9) && ("3".equals(getNewsTypeListStyle())
                || "4".equals(getNewsTypeListStyle()))) {
            viewHolder_TwoItem.videoDurationTxt.setVisibility(View.VISIBLE);
            viewHolder_TwoItem.videoDurationTxt.setText(articleItem.getProp4());

            if(TextUtils.isEmpty(articleItem.getProp4())){
                viewHolder_TwoItem.videoDurationTxt.setVisibility(View.GONE);
            }
        } else {
            // Hiding the label in the else branch clears one that a recycled cell may still show.
            viewHolder_TwoItem.videoDurationTxt.setVisibility(View.GONE);
        }


        return convertView;

    }

    /**
     * Read from the server config on every call, so getView always sees the current setting.
     */
    public String getNewsTypeListStyle() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_video();
    }

    /**
     * 设置图标的大小的尺寸
     */
    protected void setSize(ImageView imageView) {
        // Example: a 1080 px screen with a 20 px gap and a 30 px side margin leaves 1080 - 20 - 60
        // = 1000 px. Half of that is 500 px, and 500 / 1.7777778 gives a height of 281 px.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int gapSpace=mContext.getResources().getDimensionPixelSize(R.dimen.item_jinghua_gridhorzialgap);
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        screenWidth = screenWidth -gapSpace-padding*2;
        float num = 1.7777778f;
        imageView.getLayoutParams().height = (int) (screenWidth / 2.0 / num);
        imageView.requestLayout();
    }

    /**
     * Holds the three views found in one inflated cell, so recycled cells skip the lookups.
     */
    class Viewhoder {
        ImageView farming_list_item_headpic2;
        TextView farming_list_item_title2;
        TextView videoDurationTxt;

    }


}
