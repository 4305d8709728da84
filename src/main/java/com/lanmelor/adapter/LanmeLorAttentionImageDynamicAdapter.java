/*
 * Shows one dynamic's image URLs as grid cells and hands the whole set to NewsItemClickUtils when
 * a cell is tapped. onBindViewHolder stores each row's position as the cell view's tag and loads
 * the URL into the holder. The click listener set in onCreateViewHolder reads that tag back. It
 * then rebuilds every URL into a JSON array of objects with a src key and opens it as an
 * ArticleItem of type 2, starting at the tapped index.
 */
package com.lanmelor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class LanmeLorAttentionImageDynamicAdapter extends BaseRecyclerAdapter<String> {

    public LanmeLorAttentionImageDynamicAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.zimeitattention_imagegriddynamic, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to index 0 if the tag cannot be parsed, for example a null tag, which
                // becomes the text "null" and fails Integer.valueOf.
                int position = 0;
                try {
                    position = Integer.valueOf("" + v.getTag());
                } catch (Exception e) {

                }
                try {
                    if (getItemCount() > 0 && v.getContext() != null) {
                        //组合数据
                        JSONArray images = new JSONArray();
                        // Every URL in the adapter is sent, not just the tapped one, so the opened
                        // item receives the full set along with the tapped index.
                        for (String imgItem : getData()) {
                            JSONObject imgJSON = new JSONObject();
                            imgJSON.put("src", imgItem);
                            images.put(images.length(), imgJSON);
                        }
                        final ArticleItem articleItemBean = new ArticleItem();
                        articleItemBean.setTitle("");
                        // The image list travels as a JSON string in the image field. For example,
                        // two URLs give an array of two objects, each holding one src entry.
                        articleItemBean.setImage(images.toString());
                        articleItemBean.setType(2);
                        NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), 2, articleItemBean, new CatalogItem(), position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return new LanmeLorImageItemDynamicItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        LanmeLorImageItemDynamicItemHolder lanmeLorImageItemDynamicItemHolder = (LanmeLorImageItemDynamicItemHolder) holder;
        lanmeLorImageItemDynamicItemHolder.updateData(getItem(position));
    }
}
