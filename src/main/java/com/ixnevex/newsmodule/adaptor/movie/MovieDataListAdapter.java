/*
 * Binds article items into the movie timeline row, caching a MovieViewHolder in the row's tag so a
 * recycled row skips the view lookups. setNewsTypeViewHolderData finds or creates that holder,
 * then setViewHolderData fills the publish line, pay label, movie details and a rounded logo. When
 * the catalog type is "23" the row shows its title layout and red timeline decorations; otherwise
 * they are hidden and the holder shortens the row. Component and ad items keep the base class
 * layout, and every other type uses the movie row layout.
 */
package com.ixnevex.newsmodule.adaptor.movie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.views.GlideRoundTransform;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;

public class MovieDataListAdapter extends BaseNewsListStyleItemAdaptor {
    public MovieDataListAdapter(Context ctx, CatalogItem categoryItem) {
        super(ctx, categoryItem);
    }

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup itemView, ArticleItem item, int position) {
        MovieViewHolder holder = null;

        // A tag holding some other holder type counts as no holder, so a fresh MovieViewHolder is
        // created and replaces it in the tag.
        if (itemView.getTag() != null && itemView.getTag() instanceof MovieViewHolder)
            holder = (MovieViewHolder) itemView.getTag();
        
        if (holder == null) {
            holder = new MovieViewHolder(itemView);
            itemView.setTag(holder);
        }

        // setViewHolderData looks the item up again by position, so the item parameter is not used
        // here.
        setViewHolderData(itemView, holder, position);
    }

    public void setViewHolderData(View convertView, MovieViewHolder viewHolder, int pos) {
        ArticleItem item = getItem(pos);

        viewHolder.movieTime_online.setText("最新上线  "+item.getPublishdate_format());
        PayTipsUtilsKt.payTips(viewHolder.movieTime_cnName,mContext.getResources().getText(R.string.pay_a_pei),item,
                mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

        // Movie details are optional; without them the English name, year and running time are
        // left untouched.
        if (item.getMovie() != null) {
            viewHolder.movieTime_enName.setText(item.getMovie().getEnName());
            viewHolder.movieTime_year.setText(item.getMovie().getYear());
            // The running time gets a minutes suffix, e.g. 120 is shown as "120分钟".
            viewHolder.movieTime_mvTime.setText(item.getMovie().getMvTime()+"分钟");
        }

        Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.new_user_logo_login);
        GlideUtils.loadUrl(item.getLogo(), viewHolder.movieTime_TitleImg,null,drawable,false,false,
                new GlideRoundTransform(mContext,mContext.getResources().getDimensionPixelSize(R.dimen.dime_five)));

        // Reset first so a recycled row starts with this line hidden; the "23" branch shows it
        // again and the other branch sets it GONE.
        viewHolder.movieTime_RedOverLeftLine.setVisibility(View.INVISIBLE);

        // A null catalog takes the else branch, the same as any type other than "23".
        if (catalogItem != null && "23".equals(catalogItem.getCatalog_type())) {
            viewHolder.movieTime_TitleRLayout.setVisibility(View.VISIBLE);
            viewHolder.listDivider.setVisibility(View.GONE);
            // The first row draws no upward line, so the timeline starts at the top item; each
            // later row draws a line joining it to the row above.
            if (pos != 0)
                viewHolder.movieTime_RedUpLeftLine.setVisibility(View.VISIBLE);
            else
                viewHolder.movieTime_RedUpLeftLine.setVisibility(View.GONE);

            viewHolder.movieTime_RedOverLeftLine.setVisibility(View.VISIBLE);
            viewHolder.movieTiem_RedRing.setVisibility(View.VISIBLE);
            viewHolder.movieTime_TitleRLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.movieTime_TitleRLayout.setVisibility(View.GONE);
            // Without the title layout the row is shortened by dime_19; see
            // MovieViewHolder.updateNotNavigateItemHeight.
            viewHolder.updateNotNavigateItemHeight();
            viewHolder.movieTime_RedOverLeftLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.yod_moivelist_item;
    }

    /**
     * Component and ad items keep their own layouts from the base class, so only article rows use
     * the movie layout.
     */
    public int getLayoutResID(ArticleItem dataModel) {
        switch (dataModel.getType()) {
            case NewsType.COMPONENT:
            case NewsType.ADV_ITEM:
                return super.getLayoutResID(dataModel);
            default:
                return getLayoutResID();
        }
    }
}
