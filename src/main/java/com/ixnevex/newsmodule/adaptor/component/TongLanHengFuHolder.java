/*
 * Shows a component item as a swipeable image banner. The constructor finds the banner once and
 * styles it: the server-configured main colour for the focused dot, and dots centred along the
 * bottom. `setViewHolderData` then handles each bind in order. It clears the banner and sizes its
 * height from the screen width and the item's aspect ratio. It reads display settings from
 * "other_field" into the fields, parses "element" into articles, and applies the settings through
 * `setviewstyel`. Finally it adds one image per article and wires clicks to open that article. The
 * fields outlive a bind, so whatever one bind leaves in them the next bind can reuse.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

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

public class TongLanHengFuHolder extends  BaseViewHolder {

    NetImageBannerX banner;

    /**
     * Only the value 1 turns on `allowLoopTouch` in `setviewstyel`.
     */
    int is_loop;


    /**
     * Switch interval in seconds; `setviewstyel` multiplies it by 1000.
     */
    int keep_time;

    /**
     * Auto-switch defaults to on; the fields are reset to their defaults when an item has no
     * "other_field".
     */
    int is_auto = 1;

    /**
     * Passed to `banner.setTitlePosition` on every bind; absent keys read as 0.
     */
    int title_position = 0;

    public TongLanHengFuHolder(View view) {
        super(view);
        banner = (NetImageBannerX)Utility.findViewById(rootView,R.id.banner);



        initBannerConfig();

    }


    protected void initBannerConfig() {
        // `Color.parseColor` throws `IllegalArgumentException` if the configured colour string
        // cannot be parsed, so the constructor fails with it.
        int  mainColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(rootView.getContext()).getColor());
        banner.currentFocusItemColor = mainColor;
        banner.dotContainer.setVisibility(View.VISIBLE);
        //设置文字底下的默认的背景颜色
        banner.bottomLabelLayout.setBackgroundColor(Color.TRANSPARENT);
        banner.textDesc.setVisibility(View.GONE);
        banner.currentImage.setVisibility(View.GONE);

        LinearLayout dotContainer = (LinearLayout) banner.dotContainer;
        LinearLayout.LayoutParams dotContainerLayoutparams = (LinearLayout.LayoutParams) dotContainer.getLayoutParams();
        dotContainerLayoutparams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        dotContainerLayoutparams.weight = 1;
        // Converts 5 dp to pixels, e.g. density 3.0 gives a 15 px bottom margin.
        dotContainerLayoutparams.bottomMargin = (int) (5 * getContext().getResources().getDisplayMetrics().density);
        dotContainer.setLayoutParams(dotContainerLayoutparams);
        dotContainer.setGravity(Gravity.CENTER);

    }

    @Override
    public void setViewHolderData(final ComponentItem componentItem) {
        banner.cleanAll();
        float widPx = getContext().getResources().getDisplayMetrics().widthPixels;
        // Float division of width by height, e.g. 750×300 gives 2.5, so a 1080 px wide screen gets
        // a height of 432. A zero width or height falls back to 16:9, giving 607.
        float displayScale =componentItem.height==0||componentItem.width==0 ? 16.0f / 9.0f: componentItem.width/(componentItem.height*1.0f);
        int defaultwidthPixels = (int) (widPx/displayScale);
        banner.defaultHeight = defaultwidthPixels;

        if(componentItem.getPage() == 1){
            banner.dotContainer.setVisibility(View.GONE);
        }

        final List<ArticleItem> bannerData = new ArrayList<>();

        int title_line = 1 ;

        try {
            JSONObject data = componentItem.orginDataObject;
            JSONObject other_field = data.optJSONObject("other_field");
            if(other_field != null){
                 // `optInt` returns 0 for missing keys, so an "other_field" without `is_auto`
                 // turns auto-switch off; only `title_line` defaults to 1.
                 title_line = other_field.optInt("title_line",1);
                 is_loop = other_field.optInt("is_loop");
                 is_auto = other_field.optInt("is_auto");
                 keep_time = other_field.optInt("keep_time");
                 title_position = other_field.optInt("title_position");
            }else {
                is_loop = 0;
                is_auto = 1;
                keep_time = 5;
                title_position = 0;
                // These banner settings are written directly here, and `setviewstyel` then writes
                // the same values again from the fields.
                banner.allowLoopTouch = false;
                banner.autoSwitch = true;
                banner.switchInterval = 5000;
            }

            banner.setTitlePosition(title_position);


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
            e.printStackTrace();
        }

        // Runs after parsing so it sees the values just read or the defaults just set.
        setviewstyel(componentItem);

        for (ArticleItem articleItem :bannerData){
            banner.addItem(articleItem.getLogo(), PayTipsUtilsKt.payTips(articleItem,itemView.getContext(),itemView.getResources().getString(R.string.pay_a_pei), itemView.getResources().getDimension(R.dimen.pay_label_size), (int) itemView.getResources().getDimension(R.dimen.pay_label_bgradius)), AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), articleItem.getType());
        }

        banner.setOnItemClickListener(new NetImageBanner.OnItemClickListener() {
            @Override
            public void onClick(NetImageBanner banner, int position, Object tag) {
                // The position indexes `bannerData` because items were added to the banner in that
                // same order.
                ArticleItem articleItem = bannerData.get(position);

                CatalogItem catalogItem = new CatalogItem();
                catalogItem.setCatid(""+componentItem.getNavigate_id());
                catalogItem.setCatalog_type(""+componentItem.getCategory());
                catalogItem.setCatalogStyle(componentItem.getStyle());
                // The catalog name prefers `sname` and uses `name` only when `sname` is empty.
                catalogItem.setCatname(TextUtils.isEmpty(componentItem.sname)?componentItem.name:componentItem.sname);
                NewsItemClickUtils.OpenItemNewsHandle(getContext(), articleItem.getType(), articleItem, catalogItem, articleItem.getTag(), false);
            }
        });

        if(bannerData.size() ==0){
            // With no articles the banner height is set to 0.
            banner.defaultHeight = 0;
        }
        // Clamps the line count to 0..2, e.g. 5 becomes 2 and −1 becomes 0.
        if(title_line < 0){
            title_line =0;
        }else if(title_line > 2){
            title_line =2 ;
        }
        banner.textDesc.setMaxLines(title_line);
        banner.textDesc_top.setMaxLines(title_line);


        // Called last so the banner lays out with every setting above already in place.
        banner.updateLayout();
    }

    private void setviewstyel(ComponentItem componentItem) {

        banner.autoSwitch = is_auto==1?true:false;
        banner.allowLoopTouch = is_loop==1?true:false;
        // A `keep_time` of 3 gives 3000 ms; 0 or a negative value leaves the previous interval.
        if(keep_time > 0){
            banner.switchInterval = keep_time*1000;
        }

    }
}
