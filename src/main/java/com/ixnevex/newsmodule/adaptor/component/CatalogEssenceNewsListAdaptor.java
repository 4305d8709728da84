/*
 * Renders article rows through the shared news list adaptor: it hides the row divider after the
 * last row and sends group-photo rows to a photo adaptor that is fixed to list style "3" and has
 * its own view holders. Each group-photo row view caches its adaptor and holder pair in its tag on
 * first bind and reuses them when the view is recycled.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.view.View;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.groupimage.GroupPhotoNewsDefaultStyle4MutipleImgModeHolder;
import com.ixnevex.newsmodule.adaptor.groupimage.GroupPhotoNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.groupimage.PhotoImageNewsViewHolder;

public class CatalogEssenceNewsListAdaptor extends NewsListItemStyleAdaptor {
    public CatalogEssenceNewsListAdaptor() {
    }

    public CatalogEssenceNewsListAdaptor(Context context) {
        super(context);
    }

    public CatalogEssenceNewsListAdaptor(Context context, CatalogItem pCatalogItem) {
        super(context, pCatalogItem);
    }

    @Override
    public void setViewHolderData(View convertView, int position, int newsType) {
        View dirver = convertView.findViewById(R.id.listDivider);
        // With 4 items, position 3 hides listDivider and positions 0 to 2 show it; rows without a
        // divider are left alone. The divider is set before the base binding runs.
        if (dirver != null && position == mContentListData.size() - 1) {
            dirver.setVisibility(View.GONE);
        } else if (dirver != null && position != mContentListData.size() - 1) {
            dirver.setVisibility(View.VISIBLE);
        }
        super.setViewHolderData(convertView, position, newsType);
    }

    @Override
    public void setGroupImgNewsHolderData(View view, int position, int newsType) {
        // The tag is filled only once per row view. Later binds reuse the pair but copy
        // catalogItem again each time, because this adaptor's catalog may have changed since.
        // setNewsListStyle runs before the data is bound.
        if (view.getTag() == null) {
            com.ixnevex.reslib.util.ViewHolder<CatalogEssencePhotoNewsAdaptor, CatalogEssenceGroupNewsHolder> viewHolder = new com.ixnevex.reslib.util.ViewHolder<>();
            CatalogEssencePhotoNewsAdaptor adaptor = new CatalogEssencePhotoNewsAdaptor(mContext, catalogItem);
            CatalogEssenceGroupNewsHolder holder = new CatalogEssenceGroupNewsHolder(view);
            viewHolder.setAdaptor(adaptor);
            viewHolder.setHolder(holder);
            view.setTag(viewHolder);
        }
        com.ixnevex.reslib.util.ViewHolder<CatalogEssencePhotoNewsAdaptor, CatalogEssenceGroupNewsHolder> viewHolder = (com.ixnevex.reslib.util.ViewHolder<CatalogEssencePhotoNewsAdaptor, CatalogEssenceGroupNewsHolder>) view.getTag();
        CatalogEssenceGroupNewsHolder newsHolder = viewHolder.getHolder();
        CatalogEssencePhotoNewsAdaptor adaptor = viewHolder.getAdaptor();
        adaptor.catalogItem = catalogItem;
        adaptor.setNewsListStyle();
        adaptor.setViewHolderData(view, newsHolder, getItem(position));
    }

    class CatalogEssencePhotoNewsAdaptor extends GroupPhotoNewsListItemStyleAdaptor {

        public CatalogEssencePhotoNewsAdaptor() {
        }

        public CatalogEssencePhotoNewsAdaptor(Context context, CatalogItem pCatalogItem) {
            super(context, pCatalogItem);
        }

        public CatalogEssencePhotoNewsAdaptor(Context context) {
            super(context);
        }

        /**
         * Always returns "3", so the photo rows get that style code.
         */
        @Override
        public String getNewsTypeListStyle() {
            return "3";
        }
    }

    class CatalogEssenceGroupNewsHolder extends PhotoImageNewsViewHolder {

        public CatalogEssenceGroupNewsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initMutipleImgHolder() {
            // Creates the multi-image holder once per layout and keeps it in the layout's tag. It
            // then reads the holder back from the tag, so a recycled layout reuses it.
            if (basePhotoGroupMutilpleImgLayout.getTag() == null) {
                defaultStyle4MutipleImgModeHolder = new MutipleImgHolder(basePhotoGroupMutilpleImgLayout);
                basePhotoGroupMutilpleImgLayout.setTag(defaultStyle4MutipleImgModeHolder);
            }
            defaultStyle4MutipleImgModeHolder = (MutipleImgHolder) basePhotoGroupMutilpleImgLayout.getTag();
        }
    }

    class MutipleImgHolder extends GroupPhotoNewsDefaultStyle4MutipleImgModeHolder {
        public MutipleImgHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setPhotoGroupBaseStyleOnlyTitle(ArticleItem newsItem, Context mContext, boolean isBottomLayout) {
            // Passes straight through to the base title-only styling.
            super.setPhotoGroupBaseStyleOnlyTitle(newsItem, mContext, isBottomLayout);
        }
    }

}
