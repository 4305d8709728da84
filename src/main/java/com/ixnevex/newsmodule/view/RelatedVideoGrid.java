/*
 * Shows related articles as a two-column grid of video cards inside a BaseRelatedView. initView
 * sets the section title and wires an EmbedRecyclerView with a two-span GridLayoutManager, a
 * SpaceItemDecoration built with 8, and the inner adapter. The adapter reads listArticles, a field
 * inherited from the base view, so onNetDataSuccess only tells it to refresh, and a failed load
 * leaves the grid unchanged. Each card is sized from the screen width, shows the item's image and
 * paid-title label, shows a time label only for two item types, and opens the item through
 * NewsItemClickUtils when tapped.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.assembly.widget.EmbedRecyclerView;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.SpaceItemDecoration;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class RelatedVideoGrid extends BaseRelatedView {
    EmbedRecyclerView        mRecyclerView;
    RelatedVideoGrid.RelatedAdapter mRelatedAdapter;

    public RelatedVideoGrid(Context context) {
        super(context);
    }

    public RelatedVideoGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelatedVideoGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RelatedVideoGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initView() {
        super.initView();

        // mView, mTagView and mContext are inherited fields read here after super.initView; the
        // cast needs the view with this id in related_video_grid to be an EmbedRecyclerView.
        mRecyclerView = (EmbedRecyclerView) mView.findViewById(R.id.mRecyclerView);
        mTagView.setTitles(mContext.getResources().getString(R.string.related_video));

        // Turned off so the grid does not take part in nested scrolling with a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Two columns, so each card takes one of two spans in a row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        mRelatedAdapter = new RelatedVideoGrid.RelatedAdapter();
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(8));
        mRecyclerView.setAdapter(mRelatedAdapter);

    }

    @Override
    int getViewLayOutId() {
        return R.layout.related_video_grid;
    }


    @Override
    void onNetDataSuccess(ArticleListData data) {
        // The data argument is not read; the adapter rebinds from listArticles, so the grid shows
        // whatever that field holds when this runs.
        mRelatedAdapter.notifyDataSetChanged();
    }

    @Override
    void onNetDataFailure(Object data) {

    }


    class RelatedAdapter extends RecyclerView.Adapter<RelatedVideoGrid.RelatedAdapter.VideoViewHolder> {

        LayoutInflater mInflater;

        public RelatedAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public RelatedVideoGrid.RelatedAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RelatedVideoGrid.RelatedAdapter.VideoViewHolder holder = new RelatedVideoGrid.RelatedAdapter.VideoViewHolder(mInflater.inflate(R.layout.item_related_video, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RelatedVideoGrid.RelatedAdapter.VideoViewHolder holder, int position) {
            holder.load(listArticles.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so nothing binds and get is never reached; the
            // size is also logged at error level on every call.
            int size = 0;
            if (listArticles != null) {
                Log.e("test","listArticles grid size()?:"+listArticles.size());
                size = listArticles.size();
            }
            return size;
        }

        @Override
        public long getItemId(int position) {
            // Every position reports id 0; RecyclerView uses these ids only when stable ids are
            // turned on, and this adapter never calls setHasStableIds.
            return 0;
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            View                mItemView;
            RelativeLayout mRootV;
            TextView            tx_times;
            TextView            tx_title;
            NetImageViewX bills;


            public VideoViewHolder(View itemView) {
                super(itemView);
                mItemView = itemView;
                mRootV = (RelativeLayout) itemView.findViewById(R.id.item_container);
                bills = (NetImageViewX) itemView.findViewById(R.id.bills);
                tx_times = (TextView) itemView.findViewById(R.id.tx_times);
                tx_title = (TextView) itemView.findViewById(R.id.tx_title);


                // Usable width is the screen width minus the list margin on both sides; with a
                // 1080 px screen and a 30 px margin this is 1020, giving a card 510 px wide and
                // 1020 * 9 / 32 = 286 px high, about 16:9 per cell after integer division.
                final int screentW = itemView.getResources().getDisplayMetrics().widthPixels - itemView.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr) * 2;
                // The MATCH_PARENT values are only starting values; width and height are
                // overwritten just below.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.width = screentW / 2;
                layoutParams.height = screentW * 9 / 32;
                mRootV.setLayoutParams(layoutParams);

            }

            public void load(final ArticleItem data) {
                // The placeholder is set up again on every bind because holders are recycled and
                // may still show an earlier item's image.
                bills.defaultBackGroundResId = R.drawable.defaultloading_rectbg;
                bills.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
                bills.setDefaultRes();
                bills.load(data.getLogo());
                // The time label is shown only for types 5 and 11; its text is still set for every
                // item.
                if (data.getType() == 5 || data.getType() == 11) {
                    tx_times.setVisibility(View.VISIBLE);
                } else {
                    tx_times.setVisibility(View.GONE);
                }
                // Concatenating with an empty string turns getProp4 into text whatever its type; a
                // null value shows as the word null.
                tx_times.setText("" + data.getProp4());
                PayTipsUtilsKt.payTips(tx_title,itemView.getResources().getText(R.string.pay_a_pei), data, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

                // A new listener is set on each bind so a tap opens the item bound last, passing
                // its type and a newly constructed CatalogItem.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsItemClickUtils.OpenItemNewsHandle(getContext(), data.getType(), data, new CatalogItem());
                    }
                });

            }
        }
    }
}
