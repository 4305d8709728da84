/*
 * Shows a component item as an image banner with dots. The banner's colour and initial height come
 * from the constructor. Each bind then clears the banner and recomputes its height from the item's
 * aspect ratio. It reads loop, auto-switch, interval and title settings from "other_field" into
 * the fields and parses "element" into articles. It applies the settings through `setviewstyel`,
 * then adds images and a click handler that opens the tapped article under a catalog built from
 * the component.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.ixnevex.assembly.banner.NetImageBanner;
import com.ixnevex.assembly.banner.NetImageBannerX;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Banner holder like the full-width one, but the title position defaults to 1.
 */
public class TongLanStyleHolder extends  BaseViewHolder {

    NetImageBannerX banner;

    int is_loop;


    int keep_time;

    /**
     * Starts at 0, so auto-switch stays off until a bind sets it to 1.
     */
    int is_auto;

    /**
     * Set only when "other_field" is present. Otherwise it keeps its previous value, which is 0 on
     * the first bind.
     */
    int title_position;

    public TongLanStyleHolder(View view) {
        super(view);
        banner = (NetImageBannerX)Utility.findViewById(rootView,R.id.banner);



        initBannerConfig();

    }


    protected void initBannerConfig() {
        int  mainColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(rootView.getContext()).getColor());
        banner.currentFocusItemColor = mainColor;

        // Half the screen width, e.g. 540 px on a 1080 px screen; each bind replaces it with the
        // aspect-ratio height.
        int defaultwidthPixels = (int) (rootView.getContext().getResources().getDisplayMetrics().widthPixels*0.5f);
        banner.defaultHeight = defaultwidthPixels;

        banner.dotContainer.setVisibility(View.VISIBLE);
        banner.currentImage.setVisibility(View.GONE);

    }

    @Override
    public void setViewHolderData(final ComponentItem componentItem) {
        banner.cleanAll();
        float widPx = getContext().getResources().getDisplayMetrics().widthPixels;
        // Width over height as a float, e.g. 1200×400 gives 3.0, so 1080 px yields 360. A zero
        // side falls back to 16:9.
        float displayScale =componentItem.height==0||componentItem.width==0 ? 16.0f / 9.0f: componentItem.width/(componentItem.height*1.0f);
        int defaultwidthPixels = (int) (widPx/displayScale);
        banner.defaultHeight = defaultwidthPixels;


        final List<ArticleItem> bannerData = new ArrayList<>();

        int title_line = 1 ;

        try {
            JSONObject data = componentItem.orginDataObject;
            JSONObject other_field = data.optJSONObject("other_field");
            if(other_field != null){
                 title_line = other_field.optInt("title_line",1);
                 // Absent keys read as 0, which disables loop and auto-switch; fields fall back to
                 // defaults when "other_field" is missing.
                 is_loop = other_field.optInt("is_loop");
                 is_auto = other_field.optInt("is_auto");
                 keep_time = other_field.optInt("keep_time");
                 title_position = other_field.optInt("title_position",1);
            }else{
                // `title_position` is not reset in this branch.
                is_loop = 0;
                is_auto = 1;
                keep_time = 5;
            }


            JSONArray meta = data.optJSONArray("element");
            for (int  i = 0; meta != null && i< meta.length(); i++) {
                JSONObject item = meta.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                ArticleItem articleItem = ArticleItem.parse(item);
                bannerData.add(articleItem);
            }
        } catch (Exception e) {
            // If the data object is null, nothing is parsed and the fields keep their earlier
            // values.
            e.printStackTrace();
        }

        // Applied after parsing, using the defaults set when "other_field" is absent.
        setviewstyel(componentItem);

        // Items are added in `bannerData` order, so a click position maps straight back to an
        // article.
        for (ArticleItem articleItem :bannerData){
            banner.addItem(articleItem.getLogo(), PayTipsUtilsKt.payTips(articleItem,itemView.getContext(),itemView.getResources().getString(R.string.pay_a_pei), itemView.getResources().getDimension(R.dimen.pay_label_size), (int) itemView.getResources().getDimension(R.dimen.pay_label_bgradius)), AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), articleItem.getType());
        }

        banner.setOnItemClickListener(new NetImageBanner.OnItemClickListener() {
            @Override
            public void onClick(NetImageBanner banner, int position, Object tag) {
                ArticleItem articleItem = bannerData.get(position);

                CatalogItem catalogItem = new CatalogItem();
                catalogItem.setCatid(""+componentItem.getNavigate_id());
                catalogItem.setCatalog_type(""+componentItem.getCategory());
                catalogItem.setCatalogStyle(componentItem.getStyle());
                // Uses `name` when `sname` is empty.
                catalogItem.setCatname(TextUtils.isEmpty(componentItem.sname)?componentItem.name:componentItem.sname);
                NewsItemClickUtils.OpenItemNewsHandle(getContext(), articleItem.getType(), articleItem, catalogItem);
            }
        });

        if(bannerData.size() ==0){
            // No articles collapses the banner height to 0.
            banner.defaultHeight = 0;
        }
        // Keeps the line count within 0..2.
        if(title_line < 0){
            title_line =0;
        }else if(title_line > 2){
            title_line =2 ;
        }
        banner.textDesc.setMaxLines(title_line);
        banner.textDesc_top.setMaxLines(title_line);


        banner.updateLayout();
    }

    private void setviewstyel(ComponentItem componentItem) {

        // Only exactly 1 enables each flag; any other value disables it.
        banner.autoSwitch = is_auto==1?true:false;
        banner.allowLoopTouch = is_loop==1?true:false;
        // Zero or negative keeps the previous interval.
        if(keep_time > 0){
            banner.switchInterval = keep_time*1000;
        }
        // Applied here, after parsing, so the value read from "other_field" takes effect.
        banner.setTitlePosition(title_position);

    }
}
