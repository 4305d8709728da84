/*
 * Shows related articles as a horizontally scrolling row inside a BaseRelatedView. initView sets
 * the section title, puts a horizontal LinearLayoutManager and a RecommendComponentAdapter on the
 * hListView1 RecyclerView, and registers a handler that opens the tapped article. onNetDataSuccess
 * copies data.articleList into the adapter, which binds each row through ViewHolder, while the
 * click handler reads the inherited listArticles at the tapped position. A separate helper
 * measures the tallest row of an HListView adapter.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class RelatedVideoH extends BaseRelatedView {

    RecyclerView              mRecyclerView;
    RecommendComponentAdapter mRelatedAdapter;

    public RelatedVideoH(Context context) {
        super(context);
        initView();
    }

    public RelatedVideoH(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RelatedVideoH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RelatedVideoH(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This constructor does not call initView, while the other three do, so views and adapter
        // are not set up by it.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.hListView1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mRecyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mTagView.setTitles(mContext.getResources().getString(R.string.related_video));
        // The adapter starts with no data; rows appear only after onNetDataSuccess hands it a
        // list.
        mRelatedAdapter = new RecommendComponentAdapter(mRecyclerView.getContext());
        mRecyclerView.setAdapter(mRelatedAdapter);
        // The tapped position indexes listArticles, not the adapter's own list, so both must hold
        // the same articles in the same order.
        mRelatedAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, boolean isOnStartDetector, BaseRecyclerAdapter adapter) {
                final ArticleItem data = listArticles.get(pos);
                NewsItemClickUtils.OpenItemNewsHandle(getContext(), data.getType(), data, new CatalogItem());
            }
        });
    }

    @Override
    int getViewLayOutId() {
        return R.layout.related_video;
    }

    /**
     * Despite the variable name, this returns the height of the tallest item, not a sum; a null or
     * empty adapter gives 0. Each item view is freshly built through getView with no recycled
     * view, so cost grows with the item count.
     */
    public int getListViewHeightBasedOnChildren(HListView listView) {
        int totalHeight = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return totalHeight;
        }
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED with size 0, so each item reports the height it
            // wants with no constraint from the list.
            listItem.measure(0, 0);
            if (listItem.getMeasuredHeight() > totalHeight) {
                totalHeight = listItem.getMeasuredHeight();
            }
        }
        return totalHeight;
    }

    @Override
    void onNetDataSuccess(ArticleListData data) {
        // The adapter's data is replaced before the refresh so onBindViewHolder reads the new
        // list.
        mRelatedAdapter.setData(data.articleList);
        mRelatedAdapter.notifyDataSetChanged();
    }

    @Override
    void onNetDataFailure(Object data) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView        tx_title;
        TextView        tx_times;
        NetImageViewX   bills;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Child views are looked up on every bind rather than once in the constructor.
         */
        public void onBindViewHolder(final ArticleItem data) {
            bills = (NetImageViewX) itemView.findViewById(R.id.bills);
            tx_times = (TextView) itemView.findViewById(R.id.tx_times);
            tx_title = (TextView) itemView.findViewById(R.id.tx_title);
            bills.defaultBackGroundResId = R.drawable.defaultloading_rectbg;
            bills.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            bills.setDefaultRes();
            bills.load(data.getLogo());
            // Same rule as the grid: the time label is visible only for item types 5 and 11.
            if (data.getType() == 5 || data.getType() == 11) {
                tx_times.setVisibility(View.VISIBLE);
            } else {
                tx_times.setVisibility(View.GONE);
            }
            tx_times.setText("" + data.getProp4());
            // Label text and sizes come from the view's mContext resources and are passed to
            // payTips with the item.
            PayTipsUtilsKt.payTips(tx_title, mContext.getResources().getText(R.string.pay_a_pei), data, mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size), mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        }

    }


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
            // Inflated with the parent for layout params but not attached, as RecyclerView
            // attaches it itself.
            View v = LayoutInflater.from(RelatedVideoH.this.getContext()).inflate(R.layout.related_colum_item_1003, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolder) {
                final ViewHolder viewHolder = (ViewHolder) holder;
                // The listener holds the position from this bind, so it reports that index until
                // the row is bound again; nothing happens when no click listener is set.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, true, RecommendComponentAdapter.this);
                        }
                    }
                });
                // Binds from the adapter's own data list, filled by setData in onNetDataSuccess.
                viewHolder.onBindViewHolder(getData().get(position));
            }

        }
    }
}
