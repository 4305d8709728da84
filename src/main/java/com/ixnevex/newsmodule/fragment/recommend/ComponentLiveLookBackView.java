/*
 * Shows a live-replay block: a header with no "more" link above a RecyclerView of article cards,
 * laid out as a three-column grid or a horizontal strip depending on the style code passed in. The
 * constructor stores the style and then configures the layout manager, which needs mRecyclerView
 * to have already been created by initOtherViews. When data arrives, onDataSuccess shows the view,
 * keeps the catalog list for click handling and gives the related catalogs to the recycler
 * adapter. Taps reach onItemClick, which opens the catalog at the tapped position through
 * NewsItemClickUtils. A BaseAdapter for the same item layout is also declared here.
 */
package com.ixnevex.newsmodule.fragment.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：
 * 此控件是直播回看控件 长得跟 Related 相关资讯一模一样，唯独不同得是外层得layout 没有查看更多
 */
public class ComponentLiveLookBackView extends BaseComponentRelatedView implements AdapterView.OnItemClickListener, BaseRecyclerAdapter.ItemClickListener {
    /**
     * Style code from the caller. Only STYLE_GRID gives a grid; any other value gives the
     * horizontal strip.
     */
    private int style;

    private static final int STYLE_GRID = 1007;
    private static final int STYLE_HORIZONTAL = 1013;

    public ComponentLiveLookBackView(Context context, int style) {
        super(context);
        // The style must be assigned before initManagerStyle runs, because that method picks the
        // layout manager from it.
        this.style = style;
        // Needs mRecyclerView to be non-null already, otherwise setLayoutManager throws a
        // NullPointerException.
        initManagerStyle();
    }

    @Override
    int setLayoutRes() {
        return R.layout.component_related_column;
    }

    @Override
    public void setMoreStyle(ComponentItem componentItem) {
        // The more container is hidden and the header listener is cleared after super. Whatever
        // the base styling set, the block ends up with no "more" entry and a title that does
        // nothing when tapped.
        super.setMoreStyle(componentItem);
        mTopMoreContainer.setVisibility(View.GONE);
        mTopContainer.setOnClickListener(null);
    }

    @Override
    public void setTitleStyles(ComponentItem componentItem) {
        super.setTitleStyles(componentItem);
        // Uses dimen12 on the start, top and end edges and dimen4 on the bottom. The relative form
        // lets start and end follow the layout direction.
        mTopContainer.setPaddingRelative(
                (int) getResources().getDimension(R.dimen.dimen12),
                (int) getResources().getDimension(R.dimen.dimen12),
                (int) getResources().getDimension(R.dimen.dimen12),
                (int) getResources().getDimension(R.dimen.dimen4)
        );
    }

    @Override
    void initOtherViews() {
        qingdao_separate.setVisibility(View.GONE);
        mRecyclerView = (RecyclerView) Utility.findViewById(mRootView, R.id.recycler_view_recommended_column_component);
        // The adapter is attached while still empty, and onDataSuccess fills it later. Item taps
        // come back to this view through BaseRecyclerAdapter.ItemClickListener.
        mAdapter = new RecommendComponentAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
    }


    private RecyclerView mRecyclerView;
    private RecommendComponentAdapter mAdapter;
    /**
     * Catalog list from the last successful load, indexed by the tapped position in both click
     * handlers. It stays null until onDataSuccess assigns it.
     */
    private ArrayList<CatalogItem> mCatalogItem;

    /**
     * 网格或横向列表
     */
    private void initManagerStyle() {
        if (style == STYLE_GRID) {
            // Three columns that scroll vertically. For example, seven items fill rows of 3, 3 and
            // 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mRootView.getContext(), 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRecyclerView.setLayoutManager(gridLayoutManager);
        } else {
            // Only the horizontal strip gets padding, and only on the left edge.
            mRecyclerView.setPadding((int) getResources().getDimension(R.dimen.dimen6), 0, 0, 0);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRootView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    @Override
    void onDataSuccess(ArticleListData data) {
        // The view is revealed and filled only when state is true and at least one related catalog
        // came back. An empty list or a false state leaves visibility and contents as they were.
        if (data.state) {
            if (data.mRelativecatalogs.size() > 0) {
                setVisibility(VISIBLE);
                mRootView.setVisibility(VISIBLE);
                // Click handling reads positions from this catalog list, while the adapter shows
                // mRelativecatalogs.
                mCatalogItem = data.mCatalogItem;
                // The new list is set and then notifyDataSetChanged is called so the recycler
                // rebinds every visible card.
                mAdapter.setData(data.mRelativecatalogs);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    void onDataFault(Object data) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleItem articleItem = mAdapter.getItem(position);
        final CatalogItem catalogItem = mCatalogItem.get(position);
        NewsItemClickUtils.OpenItemNewsHandle(getContext(), catalogItem.getCatalogStyle(), catalogItem, new CatalogItem());
    }


    /**
     * List-view adapter over its own articleList. It inflates related_column_item and fills the
     * image and pay label for each row.
     */
    public class RelatedAdapter extends BaseAdapter {
        Context mContext;

        public RelatedAdapter(Context con) {
            mContext = con;
        }

        @Override
        public int getCount() {
            return articleList.size();
        }

        public void setArticleList(List<ArticleItem> arts) {
            // Replaces the contents of the existing list rather than the reference, then notifies
            // so an attached list view redraws.
            articleList.clear();
            articleList.addAll(arts);
            this.notifyDataSetChanged();
        }

        List<ArticleItem> articleList = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            return articleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled convertView is offered. Otherwise the old row
            // is reused and rebound.
            if (null == convertView) {
                convertView = View.inflate(this.mContext, R.layout.related_column_item, null);
            }
            NetImageViewX im = (NetImageViewX) convertView.findViewById(R.id.relatedColumnImage);
            TextView tv = (TextView) convertView.findViewById(R.id.relatedColumnTitle);
            // 添加默认图片
            im.defaultBackGroundResId = R.drawable.defaultloading_rectbg;
            // The placeholder resource is set before load, so it shows while the logo is fetched.
            im.load(articleList.get(position).getLogo());
            // Applies the pay label to the title, using the pay_a_pei text and the label size and
            // corner radius dimensions.
            PayTipsUtilsKt.payTips(tv, mContext.getResources().getText(R.string.pay_a_pei), articleList.get(position), mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size), mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            return convertView;
        }
    }


    /**
     * Recycler adapter over ArticleItem. Each row is a related_column_item card, and taps are
     * forwarded to the listener registered through setItemClickListener.
     */
    private class RecommendComponentAdapter extends BaseRecyclerAdapter<ArticleItem> {

        public RecommendComponentAdapter(Context context) {
            super(context);
        }

        public RecommendComponentAdapter(List data, Context context) {
            super(data, context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent but with attach set to false, so the parent's layout params
            // apply and the RecyclerView does the attaching.
            final View inflate = LayoutInflater.from(ComponentLiveLookBackView.this.getContext()).inflate(R.layout.related_column_item,
                    parent, false);
            return new RecommendComponentViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof RecommendComponentViewHolder) {
                RecommendComponentViewHolder recommendComponentViewHolder = (RecommendComponentViewHolder) holder;
                // A fresh listener is set on every bind and captures the position bound at that
                // moment.
                recommendComponentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Passes true as isFromAdaptor, along with this adapter.
                            itemClickListener.onItemClick(position, true, RecommendComponentAdapter.this);
                        }
                    }
                });
                recommendComponentViewHolder.onBindViewHolder(getData().get(position));
            }
        }
    }


    /**
     * View holder that looks up its image, title and card views again on every bind.
     */
    private class RecommendComponentViewHolder extends RecyclerView.ViewHolder {
        public RecommendComponentViewHolder(View itemView) {
            super(itemView);
        }

        public void onBindViewHolder(ArticleItem articleItem) {
            ImageView im = (ImageView) itemView.findViewById(R.id.relatedColumnImage);
            TextView tv = (TextView) itemView.findViewById(R.id.relatedColumnTitle);
            final CardView cardView = (CardView) itemView.findViewById(R.id.card_view);
            // Corners are made square unless the server config asks for rounded ones.
            if (!AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound()) {
                cardView.setRadius(0f);
            }
            Drawable defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            // Loads the logo with Glide, showing the app's default drawable while it loads.
            GlideUtils.loadUrl(articleItem.getLogo(), im, null, defaultDrawable, false, false);
            tv.setText(articleItem.getTitle());
            // Runs after setText so the pay label is applied to the title that was just set.
            PayTipsUtilsKt.payTips(tv, itemView.getContext().getResources().getText(R.string.pay_a_pei), articleItem, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        }
    }


    @Override
    public void onItemClick(int position, boolean isFromAdaptor, BaseRecyclerAdapter adapter) {
        ArticleItem articleItem = mAdapter.getItem(position);
        final CatalogItem catalogItem = mCatalogItem.get(position);
        NewsItemClickUtils.OpenItemNewsHandle(getContext(), catalogItem.getCatalogStyle(), catalogItem, new CatalogItem());

    }
}
