/*
 * Backs a list of articles with two row kinds. An article whose type equals FOOTER_PULLBACK gets a
 * footer layout, and every other article gets an image-and-title row that opens the article when
 * tapped. The view type reported for a position picks the layout in onCreateViewHolder.
 * onBindViewHolder then fills only holders derived from CommonSecondFloorViewHolder, so footer
 * rows are inflated but never bound. The catalog is read at tap time, not at bind time, so a later
 * setCatalogItem call also applies to rows already on screen.
 */
package com.pelrelia.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

public class SecondFloorAdapter extends BaseRecyclerAdapter<ArticleItem> {
    /**
     * Serves both as a marker in an article's type field and as the view type returned for such
     * rows; any base view type equal to this value would also get the footer layout.
     */
    static final public int FOOTER_PULLBACK = 2019000;
    private Drawable defaultLoading = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
    private CatalogItem catalogItem;

    public SecondFloorAdapter(Context context) {
        super(context);
    }

    public SecondFloorAdapter(List<ArticleItem> list, Context context) {
        super(list, context);
    }


    @Override
    public int getItemViewType(int position) {
        ArticleItem articleItem = getItem(position);
        if (articleItem.getType() == FOOTER_PULLBACK) {
            return FOOTER_PULLBACK;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == FOOTER_PULLBACK) {
            // Anonymous subclass because RecyclerView.ViewHolder is abstract; it only holds the
            // inflated footer and receives no data.
            holder = new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout._fshfloorfooter, parent, false)) {
            };
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.second_floor_common_item, parent, false);
            holder = new ImageViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders not derived from CommonSecondFloorViewHolder, such as the footer, are skipped
        // here.
        if (holder instanceof CommonSecondFloorViewHolder) {
            CommonSecondFloorViewHolder commonSecondFloorViewHolder = (CommonSecondFloorViewHolder) holder;
            // Reads the item straight from getData() at the adapter position and dispatches
            // through the raw type to the holder's typed bind.
            commonSecondFloorViewHolder.onBindViewHolder(getData().get(position));
        }
    }

    public void setCatalogItem(CatalogItem catalogItem) {
        this.catalogItem = catalogItem;
    }

    class ImageViewHolder extends CommonSecondFloorViewHolder<ArticleItem> implements View.OnClickListener {
        TextView title;
        private ArticleItem articleItem;

        public ImageViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            imageItem = itemView.findViewById(R.id.image_item);
            title = itemView.findViewById(R.id.title);
        }

        private ImageView imageItem;

        @Override
        protected void onBindViewHolder(ArticleItem data) {
            super.onBindViewHolder(data);
            // The listener and articleItem are reset on every bind, so a recycled row always opens
            // the article last bound to it.
            itemView.setOnClickListener(this);
            articleItem = data;
            title.setText(data.getTitle());
            GlideUtils.loadUrl(data.getLogo(), imageItem, null, defaultLoading, false, false);
        }

        @Override
        public void onClick(View v) {
            // Passes the article's own type, the article itself and the adapter's current catalog.
            NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), articleItem.getType(), articleItem, catalogItem);
        }
    }
}
