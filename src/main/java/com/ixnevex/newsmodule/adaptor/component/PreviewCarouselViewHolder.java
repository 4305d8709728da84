/*
 * Binds a component to a carousel. bindViewHolder sizes the banner from the component's aspect
 * ratio, reads display options from other_field, parses the "element" array into articles and
 * builds parallel title and image lists from them. The banner then gets the loader from
 * getViewLoader, whose displayImage uses the page index to read both lists and places the title
 * overlay according to title_position. A tap builds a CatalogItem from the component and opens the
 * tapped article. After start(), reflection sets a page margin and hides the dot indicator.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.view.PreviewCarouselView;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;
import com.youth.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轮播图的viewholder
 */
public class PreviewCarouselViewHolder extends BaseViewHolder {


    private PreviewCarouselView banner;

    /**
     * title_line becomes the title's maximum line count, clamped to 0..2. title_position 0 puts
     * the title at the bottom, 1 puts it at the top, and any other value hides it. These fields
     * persist across binds, so a component without other_field keeps the previous title_line and
     * title_position.
     */
    private int title_line = 1;
    private int is_loop;
    private int is_auto;
    private int keep_time;
    private int title_position;
    private int titleGravity = Gravity.BOTTOM;
    /**
     * Parallel lists: index i in each belongs to the same article. Both are rebuilt on every bind
     * and read later by the loader.
     */
    List<String> bannerImages;
    List<CharSequence> bannerTitles;

    public PreviewCarouselViewHolder(View itemView) {
        super(itemView);
        banner = (PreviewCarouselView) itemView.findViewById(R.id.banner);
        initBannerConfig();
    }

    /**
     * 初始化轮播图的配置
     */
    protected void initBannerConfig() {

    }

    public void bindViewHolder(final ComponentItem componentItem
          ) {
        float num = 1.7777778f;
        float componentWidth = componentItem.width;
        float componentHeight = componentItem.height;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;
        //如果高度或者宽度返回值是0  默认16:9  否则默认轮播图计算比例
        if (componentItem.height != 0 && componentItem.width != 0) {
            // Example: a 750 x 300 component gives num 2.5, so on a 1080 px wide screen the banner
            // is 432 px high. With either size 0 it is 1080 / 1.7777778 = 607 px.
            num = componentWidth / (componentHeight * 1.0f);
        }
        int bannerHeight = (int) (width / num);
        ViewGroup.LayoutParams rootLayoutParams = banner.getLayoutParams();
        rootLayoutParams.height = bannerHeight;
        banner.setLayoutParams(rootLayoutParams);


        List<ArticleItem> bannerData = new ArrayList<>();
        try {


            JSONObject data = componentItem.orginDataObject;
            JSONObject other_field = data.optJSONObject("other_field");
            // Without other_field, is_auto and keep_time fall back to the 5 second autoplay set
            // here, which is applied again below.
            if (other_field != null) {
                title_line = other_field.optInt("title_line", 1);
                // optInt returns 0 for a missing key, so is_auto 0 turns autoplay off and
                // keep_time 0 keeps the delay already set on the banner.
                is_loop = other_field.optInt("is_loop");
                is_auto = other_field.optInt("is_auto");
                keep_time = other_field.optInt("keep_time");
                title_position = other_field.optInt("title_position");

            } else {
                is_auto = 1;
                keep_time = 5;
                banner.isAutoPlay(true).setDelayTime(5000);
            }

            View rootIndicator = banner.findViewById(R.id.rootIndicator);
            // Case 0 pins the indicator row to the parent's bottom, case 1 removes that rule, and
            // any other value hides the row.
            switch (title_position) {
                case 0:
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootIndicator.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rootIndicator.setLayoutParams(params);
                    titleGravity = Gravity.BOTTOM;
                    break;
                case 1:
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rootIndicator.getLayoutParams();
                    params2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rootIndicator.setLayoutParams(params2);
                    titleGravity = Gravity.TOP;
                    break;
                default:
                    rootIndicator.setVisibility(View.GONE);
                    break;
            }


            JSONArray meta = data.optJSONArray("element");

            // Entries that are not JSON objects are skipped, so article indexes can differ from
            // element indexes.
            for (int i = 0; meta != null && i < meta.length(); i++) {
                JSONObject jsonObject = meta.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                ArticleItem item = ArticleItem.parse(jsonObject);
                bannerData.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Applied again below with setDelayTime; a keep_time of 0 keeps the current delay.
        setViewStyle(componentItem);


        bannerTitles = new ArrayList<>();
        bannerImages = new ArrayList<>();


        // payTips turns each article into its display title with the pay label styling. The logo
        // URL goes into bannerImages at the same index.
        for (ArticleItem item : bannerData) {
            bannerTitles.add(PayTipsUtilsKt.payTips(item, itemView.getContext()
                    , itemView.getContext().getResources().getString(R.string.pay_a_pei)
                    , itemView.getResources().getDimension(R.dimen.pay_label_size)
                    , (int) itemView.getResources().getDimension(R.dimen.pay_label_bgradius)));
            bannerImages.add(item.getLogo());
        }

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes this bind's bannerData. The catalog takes its id from
                // navigate_id, its type from category, and its name from sname, or from name when
                // sname is empty.
                ArticleItem item = bannerData.get(position);
                CatalogItem catalogItem = new CatalogItem();
                catalogItem.setCatid("" + componentItem.getNavigate_id());
                catalogItem.setCatalog_type("" + componentItem.getCategory());
                catalogItem.setCatalogStyle(componentItem.getStyle());
                catalogItem.setCatname(TextUtils.isEmpty(componentItem.sname) ? componentItem.name : componentItem.sname);
                NewsItemClickUtils.OpenItemNewsHandle(getContext(), item.getType(), item, catalogItem,  item.getTag(), false);
            }
        });
        // An empty list hides the whole carousel, but the banner is still configured and started
        // below.
        if (bannerData.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
        }

        // Example: title_line 5 becomes 2 and -1 becomes 0 before displayImage applies it as
        // maxLines.
        if (title_line < 0) {
            title_line = 0;
        } else if (title_line > 2) {
            title_line = 2;
        }

        banner.setBannerStyle(0);
        banner.setImageLoader(getViewLoader());
        banner.setImages(bannerImages);
        banner.setBannerTitles(bannerTitles);
        banner.isAutoPlay(is_auto == 1);
        if (keep_time > 0) {
            banner.setDelayTime(keep_time * 1000);
        }
        banner.setIndicatorGravity(5);
        banner.start();

        // 设置页面间距
        try {
            // getDeclaredField finds only fields declared on PreviewCarouselView itself. If a name
            // is absent, the NoSuchFieldException is printed and the steps after the failed lookup
            // are skipped.
            Field mViewPagerField = PreviewCarouselView.class.getDeclaredField("viewPager");
            mViewPagerField.setAccessible(true);
            BannerViewPager viewPager = (BannerViewPager) mViewPagerField.get(banner);
            // setPageMargin takes pixels, so the gap between pages is 27 px at every screen
            // density.
            viewPager.setPageMargin(27);
            // 隐藏底部的小圆点
            Field indicator = PreviewCarouselView.class.getDeclaredField("indicator");
            indicator.setAccessible(true);
            LinearLayout linearLayout = (LinearLayout) indicator.get(banner);
            linearLayout.setVisibility(View.GONE);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected ImageLoaderInterface getViewLoader() {
        // path must be an Integer page index. It is unboxed to int and used to read bannerImages
        // and bannerTitles, so any other object here throws ClassCastException.
        return new ImageLoaderInterface() {

            @Override
            public void displayImage(Context context, Object path, View view) {
                ImageView bannerImage = (ImageView)view.findViewById(R.id.image_banner);
                LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.bottomLabelLayout);
                TextView titleText = (TextView) view.findViewById(R.id.tv_banner_title);
                // This cast needs the label layout's parent to be a FrameLayout. Its gravity and
                // gradient follow title_position, in the same way as the indicator row.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                titleText.setSingleLine(false);
                // title_line is read at display time, so the value clamped in bindViewHolder
                // applies.
                titleText.setMaxLines(title_line);
                titleText.setVisibility(View.VISIBLE);
                Resources resources = linearLayout.getContext().getResources();
                switch (title_position) {
                    case 0:
                        params.gravity = Gravity.BOTTOM;
                        Drawable drawable2 = resources.getDrawable(R.drawable.banner_text_gradientbg);
                        linearLayout.setBackground(drawable2);
                        break;
                    case 1:
                        params.gravity = Gravity.TOP;
                        Drawable drawable1 = resources.getDrawable(R.drawable.banner_text_gradientbg_top);
                        linearLayout.setBackground(drawable1);
                        break;
                    default:
                        // Hiding the label layout also hides the title, even though the text
                        // itself was made visible above.
                        linearLayout.setVisibility(View.GONE);
                        break;
                }
                linearLayout.setLayoutParams(params);
                int position = (int) path;
                Log.d("ImageLoaderInterface","url == " + bannerImages.get(position) + "  titles:" + bannerTitles.get(position));
                GlideUtils.loadUrl(bannerImages.get(position), bannerImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                titleText.setText(bannerTitles.get(position));
            }

            @Override
            public View createImageView(Context context) {
                // Inflated without a parent; the layout's root must be a CardView for this cast.
                CardView imageView = (CardView) LayoutInflater.from(context).inflate(R.layout.preview_carouse_item, null, false);
                return imageView;
            }
        };
    }

    /**
     * keep_time is in seconds, so 3 gives a delay of 3000 ms.
     */
    private void setViewStyle(ComponentItem componentItem) {
        banner.isAutoPlay(is_auto == 1);
        if (keep_time > 0) {
            banner.setDelayTime(keep_time * 1000);
        }
    }
}
