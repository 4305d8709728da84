/*
 * Binds one ComponentItem to a card that holds an optional title bar, an optional lead article
 * with a picture, and the rest of its articles as a grid, a styled list or a plain-text list. The
 * constructor looks up the views once and attaches four listener objects. setViewHolderData parses
 * orginDataObject into ArticleItems, picks the layout from the other_field flags, and stores the
 * article lists and a CatalogItem in those listeners, so a click always reads what the latest bind
 * left there. The layout flags are holder fields, so a recycled holder keeps the previous values
 * when a new item has no other_field.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.widget.EmbedGridView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.adaptor.jinghua.PlainTextAdapter;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatalogEssenceHolder extends BaseViewHolder {
    /**
     * From other_field.have_big: 1 shows the first parsed article as the lead header with its
     * picture, 0 does not; forced to 0 when no article is parsed.
     */
    int Have_big = 0;
    /**
     * From other_field.display: 0 shows a grid, 1 a styled list, 2 a plain-text list; any other
     * value changes none of the three content areas.
     */
    int key = 0;
    /**
     * From other_field.more_position: 1 puts the more link in the footer, any other value puts it
     * in the title bar as moreText.
     */
    int morePosition = 0;
    String moreName;
    View topLayoutRect;
    TextView jinghuaTitle;
    ListView jinghuaListView;
    View footSeeMore;
    TextView seeMoreText;
    /**
     * Height-to-width ratio applied to the lead picture area.
     */
    float percent;
    View jinghua_down_view;
    ImageView jinghuatitle_image;
    RelativeLayout jinghua_texttitle;
    View jinghua_moreTextview;
    View titleview;
    View jinghuaHeaderView;
    ImageView guideImg;
    RelativeLayout imgLayout;
    TextView newsTitile;
    TextView newsTitile1;
    TextView moreText;
    EmbedGridView embedGridView;
    /**
     * Field initializers run after super(view) returns, so rootView is read only after the base
     * constructor has finished. Display mode 2 replaces this instance, and the replacement stays
     * in the field for later binds of this holder.
     */
    BaseNewsListStyleItemAdaptor jinghuaListAdaptor = new CatalogEssenceNewsListAdaptor(rootView.getContext());
    JinghuaItemGridViewAdapter gridViewAdapter;
    FirstItemClick firstItemClick;
    BottomListClick bottomListClick;
    GridViewCkick gridViewCkick;
    MoreListener moreClickListener;

    /**
     * The listener objects start with null data, so clicks on the header, list or grid do nothing
     * until setViewHolderData has filled them.
     */
    public CatalogEssenceHolder(View view) {
        super(view);
        jinghuaListAdaptor.isEssenceList = true;
        jinghuaHeaderView = Utility.findViewById(rootView, R.id.jinghuaHeaderView);
        topLayoutRect = Utility.findViewById(rootView, R.id.topLayoutRect);
        jinghuaTitle = Utility.findViewById(rootView, R.id.jinghuaTitle);
        jinghuaListView = Utility.findViewById(rootView, R.id.jinghuaListView);
        footSeeMore = Utility.findViewById(rootView, R.id.jinghuafoot);
        seeMoreText = Utility.findViewById(rootView, R.id.checktoSeeMore);
        jinghua_down_view = Utility.findViewById(rootView, R.id.jinghua_down_view);
        jinghuatitle_image = Utility.findViewById(rootView, R.id.jinghuatitle_image);
        jinghua_texttitle = Utility.findViewById(rootView, R.id.jinghua_texttitle);
        jinghua_moreTextview = Utility.findViewById(rootView, R.id.jinghua_moreTextview);
        CardView jinghuaCardView = Utility.findViewById(rootView, R.id.card_view_jing_hua);
        imgLayout = Utility.findViewById(jinghuaHeaderView, R.id.imgLayout);
        CardView cardView = Utility.findViewById(rootView, R.id.round_card_view);
        // When the server config is not round, both cards lose their corner radius; the null
        // checks cover layouts that lack either card.
        if (!AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound()) {
            if (jinghuaCardView != null) {
                jinghuaCardView.setRadius(0);
            }
            if (cardView != null) {
                cardView.setRadius(0);
            }
        }
        // guideImg is looked up inside round_card_view, not under rootView or the header.
        guideImg = Utility.findViewById(cardView, R.id.guideImg);
        newsTitile = Utility.findViewById(jinghuaHeaderView, R.id.newsTitile);
        newsTitile1 = Utility.findViewById(jinghuaHeaderView, R.id.newsTitile1);
        titleview = Utility.findViewById(rootView, R.id.title_view);
        moreText = Utility.findViewById(rootView, R.id.moreText);
        embedGridView = ( EmbedGridView ) view.findViewById(R.id.jinghuaItemGridView);
        firstItemClick = new FirstItemClick();
        jinghuaHeaderView.setOnClickListener(firstItemClick);
        bottomListClick = new BottomListClick();
        jinghuaListView.setOnItemClickListener(bottomListClick);
        gridViewCkick = new GridViewCkick();
        embedGridView.setOnItemClickListener(gridViewCkick);
        jinghua_moreTextview.setVisibility(View.VISIBLE);

        // Attached later in setViewHolderData, to the footer or to the title bar depending on
        // morePosition.
        moreClickListener = new MoreListener();
    }

    /**
     * The steps run in a fixed order: parse, more link, picture ratio, title bar, then content.
     * The content switch depends on Have_big and key read during parsing and on how many articles
     * were parsed.
     */
    public void setViewHolderData(ComponentItem item) {
        // The CatalogItem built here is passed with every article click, and its type comes from
        // the component's category.
        CatalogItem catalog = new CatalogItem();
        catalog.setCatid(String.valueOf(item.getNavigate_id()));
        catalog.setCatalog_type(String.valueOf(item.getCategory()));
        catalog.setCatalogStyle(item.getStyle());
        catalog.setCatname(TextUtils.isEmpty(item.sname) ? item.name : item.sname);
        moreClickListener.componentItem = item;
        List<ArticleItem> bannerData = new ArrayList<>();
        // Any exception while parsing is printed and swallowed; bannerData keeps the articles
        // parsed so far and the flags keep whatever was read. For example, a null orginDataObject
        // leaves the list empty.
        try {
            JSONObject data = item.orginDataObject;
            JSONObject other_field = data.optJSONObject("other_field");
            if (other_field != null) {
                Have_big = other_field.optInt("have_big");
                key = other_field.optInt("display");
                morePosition = other_field.optInt("more_position", 0);
                // Falls back to the localized see-more string when more_name is absent.
                moreName = other_field.optString("more_name", getContext().getString(R.string.Jinghua_seeMore));
            }

            JSONArray meta = data.optJSONArray("element");
            // Null entries in element are skipped. Each article takes the component's mShowSwitch
            // and its own logo, and its app and CMS custom styles are cleared.
            for (int i = 0; meta != null && i < meta.length(); i++) {
                JSONObject jsonObject = meta.optJSONObject(i);
                if (jsonObject != null) {
                    String logo = jsonObject.optString("logo");
                    ArticleItem bannerItem = ArticleItem.parse(jsonObject);
                    bannerItem.mShowSwitch = item.mShowSwitch;
                    bannerItem.setLogo(logo);
                    bannerItem.setAppCustomParams(null);
                    bannerItem.setCmsCustomStyle(null);
                    bannerData.add(bannerItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Show_more 0 hides both more links. Otherwise the same MoreListener goes on the footer or
        // on the title bar, whichever holds the link.
        if (item.getShow_more() == 0) {
            moreText.setVisibility(View.GONE);
            footSeeMore.setVisibility(View.GONE);
        } else {
            if (morePosition == 1) {
                moreText.setVisibility(View.GONE);
                seeMoreText.setText(moreName);
                footSeeMore.setVisibility(View.VISIBLE);
                footSeeMore.setOnClickListener(moreClickListener);
            } else {
                moreText.setText(moreName);
                moreText.setVisibility(View.VISIBLE);
                footSeeMore.setVisibility(View.GONE);
                topLayoutRect.setOnClickListener(moreClickListener);
            }
        }
        // 0.5625 is 9/16, so a 720 px wide picture area gets a 405 px height.
        percent = 0.5625f;
        // If imgLayout has not been measured yet, a pre-draw listener sets the height and removes
        // itself once a positive width appears. Returning true lets each frame draw, and the
        // listener stays registered while the width is still 0.
        if (imgLayout.getMeasuredWidth() > 0) {
            imgLayout.getLayoutParams().height = ( int ) ( imgLayout.getMeasuredWidth() * percent );
            imgLayout.requestLayout();
        } else {
            ViewTreeObserver vto = imgLayout.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (imgLayout.getMeasuredWidth() > 0) {
                        imgLayout.getLayoutParams().height = ( int ) ( imgLayout.getMeasuredWidth() * percent );
                        imgLayout.requestLayout();
                        imgLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });
        }
        // Title_type 1 shows a text title, 2 an image loaded from the URL in getTitle, and 3 hides
        // the title bar and its underline. Any other value leaves the title bar as the last bind
        // set it.
        if (item.getTitle_type() == 1) {
            topLayoutRect.setVisibility(View.VISIBLE);
            jinghua_texttitle.setVisibility(View.VISIBLE);
            jinghuatitle_image.setVisibility(View.GONE);
            int lineSpaceupdown = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
            int lineSpaceleftriht = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
            topLayoutRect.setPadding(lineSpaceleftriht, lineSpaceupdown, lineSpaceleftriht, lineSpaceupdown);
            jinghuaTitle.setText(item.getTitle());
            // Text_align 1 centres the title and tints both the title and the underline with the
            // main color. Text_align 2 tints the title, shows title_view in the main color and
            // hides the underline.
            if (item.getText_align() == 1) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp1.alignWithParent = true;
                lp1.addRule(RelativeLayout.CENTER_IN_PARENT, jinghuaTitle.getId());
                jinghuaTitle.setLayoutParams(lp1);
                jinghuaTitle.setGravity(Gravity.CENTER);
                jinghuaTitle.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                jinghua_down_view.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            } else if (item.getText_align() == 2) {
                jinghuaTitle.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                titleview.setVisibility(View.VISIBLE);
                jinghua_down_view.setVisibility(View.GONE);
                titleview.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            }
        } else if (item.getTitle_type() == 2) {
            topLayoutRect.setVisibility(View.VISIBLE);
            jinghuatitle_image.setVisibility(View.VISIBLE);
            int lineSpaceupdown = getContext().getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
            // Image titles get vertical padding only, with no horizontal padding.
            topLayoutRect.setPadding(0, lineSpaceupdown, 0, lineSpaceupdown);
            boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(guideImg.getContext()).isRound();
            GlideUtils.loadUrl(item.getTitle(), jinghuatitle_image, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        } else if (item.getTitle_type() == 3) {
            topLayoutRect.setVisibility(View.GONE);
            jinghua_down_view.setVisibility(View.GONE);

        }
        // With no articles the lead header is dropped, so the Have_big 1 branch never runs on an
        // empty list.
        if (bannerData.size() == 0) {
            Have_big = 0;
        }
        switch (key) {
            case 0:
                jinghuaListView.setVisibility(View.GONE);
                embedGridView.setVisibility(View.VISIBLE);
                // A new grid adapter is created on every bind.
                gridViewAdapter = new JinghuaItemGridViewAdapter(getContext());

                // Have_big 0 puts every article in the grid. Have_big 1 moves article 0 into the
                // header and the rest into the grid, so 5 articles give one header and 4 grid
                // cells. Any other value leaves the header as it was and the new grid adapter
                // without content.
                switch (Have_big) {
                    case 0:
                        jinghuaHeaderView.setVisibility(View.GONE);
                        if (bannerData.size() > 0) {
                            // subList(0, size) is a view over the whole list, not a copy.
                            List<ArticleItem> articleItemList = bannerData.subList(0, bannerData.size());
                            gridViewCkick.bannerData = articleItemList;
                            gridViewCkick.catalog = catalog;
                            gridViewAdapter.setListContentData(articleItemList);
                        } else {
                            gridViewAdapter.setListContentData(new ArrayList<>());
                        }
                        break;
                    case 1:
                        if (bannerData.size() > 0) {
                            ArticleItem items = bannerData.get(0);
                            firstItemClick.item = items;
                            firstItemClick.catalog = catalog;
                            jinghuaHeaderView.setVisibility(View.VISIBLE);
                            newsTitile.setVisibility(View.GONE);
                            newsTitile1.setVisibility(View.VISIBLE);
                            // In grid mode the header fills newsTitile1 and hides newsTitile; list
                            // mode does the reverse. payTips fills the visible title from the
                            // article, with the pay label text, size and corner radius.
                            PayTipsUtilsKt.payTips(newsTitile1, itemView.getResources().getText(R.string.pay_a_pei), items, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
                            boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(guideImg.getContext()).isRound();
                            // The logo loads asynchronously. Only a successful load sets guideImg,
                            // so a failure keeps whatever drawable the view already had.
                            GlideUtils.loadUrl(items.getLogo(), guideImg.getContext(), new GlideUtils.GlideLoadListener() {
                                @Override
                                public void success(Drawable drawable) {
                                    guideImg.setImageDrawable(drawable);
                                }

                                @Override
                                public void failed() {
                                }

                                @Override
                                public void success() {
                                }
                            });

                        }
                        // Grid positions index the sublist that starts at article 1, and
                        // gridViewCkick receives that same sublist, so grid position 0 opens
                        // article 1.
                        if (bannerData.size() > 1) {
                            List<ArticleItem> articleItemList = bannerData.subList(1, bannerData.size());
                            gridViewCkick.bannerData = articleItemList;
                            gridViewCkick.catalog = catalog;
                            gridViewAdapter.setListContentData(articleItemList);
                        } else {
                            gridViewAdapter.setListContentData(new ArrayList<>());
                        }
                        break;

                }

                embedGridView.setAdapter(gridViewAdapter);
                embedGridView.requestLayout();
                break;
            case 1:
                jinghuaListView.setVisibility(View.VISIBLE);
                embedGridView.setVisibility(View.GONE);

                // Same header and split rules as the grid branch, but the remaining articles go to
                // the list adaptor and the list click listener.
                switch (Have_big) {
                    case 0:
                        jinghuaHeaderView.setVisibility(View.GONE);
                        if (bannerData.size() > 0) {
                            List<ArticleItem> articleItemList = bannerData.subList(0, bannerData.size());
                            bottomListClick.bannerData = articleItemList;
                            bottomListClick.catalog = catalog;
                            jinghuaListAdaptor.setListContentData(articleItemList);
                        } else {
                            jinghuaListAdaptor.setListContentData(new ArrayList<>());
                        }
                        break;
                    case 1:
                        if (bannerData.size() > 0) {
                            ArticleItem items = bannerData.get(0);
                            firstItemClick.item = items;
                            firstItemClick.catalog = catalog;
                            jinghuaHeaderView.setVisibility(View.VISIBLE);
                            newsTitile.setVisibility(View.VISIBLE);
                            newsTitile1.setVisibility(View.GONE);
                            PayTipsUtilsKt.payTips(newsTitile, itemView.getResources().getText(R.string.pay_a_pei), items, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
                            boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(guideImg.getContext()).isRound();
                            GlideUtils.loadUrl(items.getLogo(), guideImg.getContext(), new GlideUtils.GlideLoadListener() {
                                @Override
                                public void success(Drawable drawable) {
                                    guideImg.setImageDrawable(drawable);
                                }

                                @Override
                                public void failed() {
                                }

                                @Override
                                public void success() {
                                }
                            });
                        }
                        if (bannerData.size() > 1) {
                            List<ArticleItem> articleItemList = bannerData.subList(1, bannerData.size());
                            bottomListClick.bannerData = articleItemList;
                            bottomListClick.catalog = catalog;
                            jinghuaListAdaptor.setListContentData(articleItemList);
                        } else {
                            jinghuaListAdaptor.setListContentData(new ArrayList<>());
                        }
                        break;
                }
                // The list keeps the same adaptor instance across binds unless display mode 2 has
                // replaced it.
                jinghuaListView.setAdapter(jinghuaListAdaptor);
                break;
            case 2:
                jinghuaListView.setVisibility(View.VISIBLE);
                embedGridView.setVisibility(View.GONE);
                jinghuaHeaderView.setVisibility(View.GONE);

                // The plain-text adapter never shows a lead header; every article becomes a row.
                jinghuaListAdaptor = new PlainTextAdapter(rootView.getContext());
                if (bannerData.size() > 0) {
                    List<ArticleItem> articleItemList = bannerData.subList(0, bannerData.size());
                    bottomListClick.bannerData = articleItemList;
                    bottomListClick.catalog = catalog;
                    jinghuaListAdaptor.setListContentData(articleItemList);
                } else {
                    jinghuaListAdaptor.setListContentData(new ArrayList<>());
                }
                jinghuaListView.setAdapter(jinghuaListAdaptor);
                break;
        }


    }

    /**
     * Opens the lead article with the CatalogItem from the latest bind, and does nothing until a
     * header article has been set.
     */
    class FirstItemClick implements View.OnClickListener {
        CatalogItem catalog;
        ArticleItem item;

        @Override
        public void onClick(View v) {
            if (item != null) {
                NewsItemClickUtils.OpenItemNewsHandle(getContext(), item.getType(), item, catalog);
            }
        }
    }

    /**
     * Uses the row position directly as an index into bannerData, so bannerData must be the same
     * list the list adaptor was given.
     */
    class BottomListClick implements AdapterView.OnItemClickListener {
        List<ArticleItem> bannerData;
        CatalogItem catalog;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (bannerData != null) {

                ArticleItem item = bannerData.get(position);
                NewsItemClickUtils.OpenItemNewsHandle(getContext(), item.getType(), item, catalog);
            }
        }
    }

    /**
     * Uses the same position lookup as the list; catalog type "7" comes from String.valueOf of the
     * component's category.
     */
    class GridViewCkick implements AdapterView.OnItemClickListener {
        List<ArticleItem> bannerData;
        CatalogItem catalog;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (bannerData != null) {
                ArticleItem item = bannerData.get(position);

                if ("7".equals(catalog.getCatalog_type())) {
                    // 栏目类型为 7 时单独指定新闻类型
                    item.setType(NewsType.ACTIVITY);
                }

                NewsItemClickUtils.OpenItemNewsHandle(getContext(), item.getType(), item, catalog);
            }
        }
    }

    /**
     * Opens the whole component stored by the latest bind, not a single article.
     */
    class MoreListener implements View.OnClickListener {
        ComponentItem componentItem;
        JSONObject elementItem;

        @Override
        public void onClick(View v) {
            ComponentClickUtils.OpenItemComponent(getContext(), componentItem, null);
        }
    }
}
