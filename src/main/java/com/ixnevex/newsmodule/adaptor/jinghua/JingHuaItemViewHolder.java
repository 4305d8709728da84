/*
 * Binds one featured section: a header with the catalog name, a colour bar and a more link, above
 * an embedded grid of the section's articles. The grid's JingHuaGridItemAdaptor is created once
 * and kept in the grid's tag. Later binds of a recycled row reuse that adapter and only swap its
 * data and click listener.
 */
package com.ixnevex.newsmodule.adaptor.jinghua;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.widget.EmbedGridView;
import com.ixnevex.model.news.JingHuaItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class JingHuaItemViewHolder extends BaseViewHolder {

    public final ImageView leftImgView;
    public final TextView catalogName;
    public final TextView moreNews;
    public final EmbedGridView jinghuaItemGridView;
    public View jinghua_list_title;
    /**
     * Created on the constructing thread's looper, so the delayed grid refresh below runs on that
     * thread.
     */
    protected Handler                   handler         = new Handler();

    public JingHuaItemViewHolder(View root) {
        super(root);
        leftImgView = (ImageView) root.findViewById(R.id.leftImgView);
        catalogName = (TextView) root.findViewById(R.id.catalogName);
        moreNews = (TextView) root.findViewById(R.id.moreNews);
        jinghuaItemGridView = (EmbedGridView) root.findViewById(R.id.jinghuaItemGridView);
        jinghua_list_title = root.findViewById(R.id.jinghua_list_title);

    }

    public void setItemJingHuaData(JingHuaItem jinghuaItem,Context mContext){
        //更新头部
        catalogName.setText(jinghuaItem.catalogItem.getCatname());
        MoreListener moreListener = new MoreListener(jinghuaItem.catalogItem);
        moreNews.setOnClickListener(moreListener);
        // The bar colour is the server config's colour string; Color.parseColor throws
        // IllegalArgumentException if the string cannot be parsed.
        int jinghua_color = Color.parseColor(AppFactoryGlobalConfig
                .getAppServerConfigInfo(mContext).getColor());
        leftImgView.setBackgroundColor(jinghua_color);

        // The grid's tag serves as the store for its adapter, so it must not be used for anything
        // else.
        if(jinghuaItemGridView.getTag() == null){
            JingHuaGridItemAdaptor jingHuaGridItemAdaptor = new JingHuaGridItemAdaptor(mContext);
            jinghuaItemGridView.setTag(jingHuaGridItemAdaptor);
            jinghuaItemGridView.setAdapter(jingHuaGridItemAdaptor);
        }
        JingHuaGridItemAdaptor jingHuaGridItemAdaptor = (JingHuaGridItemAdaptor) jinghuaItemGridView.getTag();
        jingHuaGridItemAdaptor.setListContentData(jinghuaItem.articleItems);
        // The item click listener receives the same list given to the adapter, so a tapped
        // position maps to the article that cell shows.
        jinghuaItemGridView.setOnItemClickListener(new GridItemListener(jinghuaItem.articleItems, jinghuaItem.catalogItem));

        jingHuaGridItemAdaptor.notifyDataSetInvalidated();
        // After 1200 ms the grid is invalidated and asked to lay out again; each bind posts its
        // own refresh.
        int delayMillis = 1200;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jinghuaItemGridView.invalidate();
                jinghuaItemGridView.requestLayout();
            }
        }, delayMillis);
    }
}
