/*
 * Shows article entries as list rows, using one layout for the whole list, fixed by the type given
 * at construction. Types 1 and 2 share a text-and-image layout, and every other type gets the
 * video layout. setListData replaces the rows and addListData appends to them, and both redraw the
 * full list. A row click reads its position from the view tag and opens that entry through
 * NewsItemClickUtils.
 */
package com.lanmelor.details.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.lanmelor.details.been.article.ArticleMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * 自媒体详情 文章列表适配器
 */
public class SelfMediaDetailListAdapter<T> extends RecyclerView.Adapter<MViewHolder> implements View.OnClickListener {

    public static final int TYPE_ARTICLE = 1;//新闻
    public static final int TYPE_VIDEO = 5;//视频
    public static final int TYPE_PHOTO = 2;//图集
    /**
     * Every row uses this single type, so getItemViewType is not overridden and onCreateViewHolder
     * chooses the layout from this field alone.
     */
    private int type = 0;

    private Context mContext;
    private List<ArticleMeta> datas = new ArrayList<>();

    public SelfMediaDetailListAdapter(Context mContext,int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Clearing first makes a page-1 result replace the rows rather than add to them.
     */
    public void setListData(List<ArticleMeta> mETypeList) {
        datas.clear();
        addListData(mETypeList);
    }

    /**
     * notifyDataSetChanged rebinds every row, which also refreshes the position tags. A null list
     * makes addAll throw a NullPointerException.
     */
    public void addListData(List<ArticleMeta> mETypeList) {
        datas.addAll(mETypeList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (type == TYPE_ARTICLE || type == TYPE_PHOTO)
            return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lanmelor2_adapter_lefttxt_rigntimg_item, parent, false));
        else {
            //视频
            return new MViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lanmelor2_adapter_video_content_detail, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        // The type-specific step runs before the common binding. For type 2, an image_counts of 6
        // shows as "6" followed by a fixed label. Any type other than 1, 2 or 5 skips this step.
        if(type == TYPE_ARTICLE)
            holder.photoFlag.setVisibility(View.GONE);
        else if(type == TYPE_PHOTO)
            holder.photoNumb.setText(datas.get(position).getImage_counts()+"图");
        else if(type == TYPE_VIDEO){
            // The cast requires mPublishTime's direct parent in the video layout to be a
            // ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) holder.mPublishTime.getParent();
            ConstraintSet set = new ConstraintSet();
            // The publish time is aligned with the image's start edge and placed 10 dp below it.
            // MATCH_CONSTRAINT makes its width fill the space its constraints allow.
            set.connect(holder.mPublishTime.getId(),ConstraintSet.START,holder.mLogo.getId(),ConstraintSet.START);
            set.connect(holder.mPublishTime.getId(),ConstraintSet.TOP,holder.mLogo.getId(),ConstraintSet.BOTTOM,Utility.dpToPx(mContext,10f));
            set.constrainHeight(holder.mPublishTime.getId(),ConstraintSet.WRAP_CONTENT);
            set.constrainWidth(holder.mPublishTime.getId(),ConstraintSet.MATCH_CONSTRAINT);
            set.applyTo(constraintLayout);
        }
        holder.mLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadUrl(datas.get(position).getLogo(), holder.mLogo, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        holder.mTitle.setText(datas.get(position).getTitle());
        // Visibility is set on every bind, so a recycled holder never keeps an earlier state.
        holder.mPublishTime.setVisibility(View.VISIBLE);
        holder.mPublishTime.setText(datas.get(position).getPublishDate_format());
        // The tag holds the position at bind time, and onClick reads it back with an unboxing
        // cast.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        ArticleItem articleItem = new ArticleItem();
        articleItem.setId(datas.get(position).getId());
        articleItem.setTitle(datas.get(position).getTitle());
        // Only id and title are copied into the ArticleItem, and the entry's own type selects how
        // it opens, together with an empty CatalogItem.
        NewsItemClickUtils.OpenItemNewsHandle(mContext, datas.get(position).getType(),articleItem,new CatalogItem());
    }
}
