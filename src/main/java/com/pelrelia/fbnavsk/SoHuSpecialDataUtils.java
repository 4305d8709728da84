/*
 * Fills a header panel with a single article fetched for nid, and opens or shares that article on
 * tap. The constructor wires the views and at once requests page 1 with one item through
 * SpecialEffectDataInvoker, which reports back to this object as its DataInvokeCallBack. The same
 * object is the Glide listener that puts the loaded image into secondFloorImage. articleItem and
 * catalogItem are shared by the click handlers: the two open handlers do nothing until a response
 * sets articleItem, and setCatalog supplies the catalog passed along with it.
 */
package com.pelrelia.fbnavsk;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.pelrelia.view.XSmartRefreshLayout;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.ViewUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.utils.SpecialEffectDataInvoker;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class SoHuSpecialDataUtils implements DataInvokeCallBack<BaseMessageReciver>, GlideUtils.GlideLoadListener {
    private static final String TAG = SoHuSpecialDataUtils.class.getSimpleName();
    private View rootView;
    private SpecialEffectDataInvoker specialEffectDataInvoker;
    private ImageView secondFloorImage;
    private TextView tvSecondFloorTitle;
    private String nid;
    private CatalogItem catalogItem;
    private Drawable defaultLoading;
    private ArticleItem articleItem;
    private SecondFloorNewsDesHolder secondFloorNewsDesHolder;
    View topView;
    ImageView top_image;
    TextView top_title;
    String logo;
    View image_second_floor_share;
    /**
     * rootView must contain the share button and the second-floor layout, image and title views;
     * topView must contain top_logo and top_title.
     */
    public SoHuSpecialDataUtils(XSmartRefreshLayout rootView, View topView, String logo, String nid) {
        this.rootView = rootView;
        this.nid = nid;
        this.topView = topView;
        this.logo = logo;
        initView();
    }

    /**
     * The invoker must exist before refreshSpecialData runs, because that call uses it; the
     * constructor's logo goes into the top image with the default placeholder.
     */
    private void initView() {
        top_image = topView.findViewById(R.id.top_logo);
        top_title = topView.findViewById(R.id.top_title);
        image_second_floor_share = rootView.findViewById(R.id.image_second_floor_share);

        image_second_floor_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareGridPopUtils.show(v.getContext(), articleItem, catalogItem, false, false, ViewUtils.searchTintContextHostActivity(v.getContext()).getWindow().getDecorView());
            }
        });
        secondFloorNewsDesHolder = new SecondFloorNewsDesHolder(rootView);
        secondFloorNewsDesHolder.getView();
        defaultLoading = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        GlideUtils.loadUrl(logo, top_image, null, defaultLoading, false, false);
        rootView.findViewById(R.id.relative_sou_hu_second_floor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleItem!=null){
                    NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), articleItem.getType(), articleItem, catalogItem);
                }
            }
        });
        secondFloorImage = rootView.findViewById(R.id.secondFloorImage);
        tvSecondFloorTitle = rootView.findViewById(R.id.tv_secondFloor_title);
        specialEffectDataInvoker = new SpecialEffectDataInvoker(this);
        refreshSpecialData();
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleItem!=null){
                    NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), articleItem.getType(), articleItem, catalogItem);
                }
            }
        });
    }


    /**
     * Requests page 1 with a page size of 1 for the current nid.
     */
    public void refreshSpecialData() {
        Log.d(TAG, "refreshSpecialData");
        specialEffectDataInvoker.getSpecialEffect(1, 1, nid);
    }

    /**
     * Changes only the id used by the next refreshSpecialData call; nothing is fetched here.
     */
    public void setNid(String nid) {
        this.nid = nid;
    }


    @Override
    public void success(BaseMessageReciver data) {
        if (data != null && data.state) {
            if (data instanceof ArticleListData) {
                ArticleListData listData = (ArticleListData) data;
                try {
                    articleItem = listData.articleList.get(0);
                    // The image defaults to the article logo and is replaced by the first
                    // custom-style image path when one exists; any exception in that lookup is
                    // ignored and keeps the logo.
                    String logo = articleItem.getLogo();
                    try {
                        if (articleItem.getCmsCustomStyle().getImgPath().size() > 0) {
                            logo = articleItem.getCmsCustomStyle().getImgPath().get(0);
                        }
                    } catch (Exception e) {
                    }
                    // Passes this as the listener, so the resulting drawable is set in
                    // success(Drawable).
                    GlideUtils.loadUrl(logo, rootView.getContext(), this);
                    PayTipsUtilsKt.payTips(tvSecondFloorTitle, tvSecondFloorTitle.getResources().getText(R.string.pay_a_pei), articleItem, tvSecondFloorTitle.getResources().getDimensionPixelSize(R.dimen.pay_label_size), tvSecondFloorTitle.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
                    top_title.setText(articleItem.getTitle());


                    secondFloorNewsDesHolder.setCMSStyleItemData(articleItem);
                } catch (Exception e) {
                    // A failure while applying the article falls back to the same placeholder load
                    // that fault and failed use.
                    GlideUtils.loadUrl("", secondFloorImage, null, defaultLoading, false, false);
                }
            } else {
                try {
                    String meta = data.orginData.getJSONObject("data").optString("meta");
                    articleItem = JSONArray.parseArray("" + meta, ArticleItem.class).get(0);
                    String logo = articleItem.getLogo();
                    try {
                        if (articleItem.getCmsCustomStyle().getImgPath().size() > 0) {
                            logo = articleItem.getCmsCustomStyle().getImgPath().get(0);
                        }
                    } catch (Exception e) {
                    }
                    GlideUtils.loadUrl(logo, rootView.getContext(), this);
                    PayTipsUtilsKt.payTips(tvSecondFloorTitle, tvSecondFloorTitle.getResources().getText(R.string.pay_a_pei), articleItem, tvSecondFloorTitle.getResources().getDimensionPixelSize(R.dimen.pay_label_size), tvSecondFloorTitle.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
                    top_title.setText(articleItem.getTitle());
                    secondFloorNewsDesHolder.setCMSStyleItemData(articleItem);
                } catch (Exception e) {
                    e.printStackTrace();
                    GlideUtils.loadUrl("", secondFloorImage, null, defaultLoading, false, false);
                }
            }
        } else {
            Log.e(TAG, "specialEffectDataInvoker the data is null or state is false ");
        }
    }

    @Override
    public void fault(Object data) {
        GlideUtils.loadUrl("", secondFloorImage, null, defaultLoading, false, false);
    }

    public void setCatalog(CatalogItem catalog) {
        this.catalogItem = catalog;
    }

    @Override
    public void failed() {
        GlideUtils.loadUrl("", secondFloorImage, null, defaultLoading, false, false);
    }

    @Override
    public void success() {

    }

    @Override
    public void success(Drawable drawable) {
        secondFloorImage.setImageDrawable(drawable);
    }


}
