/*
 * Grid of image URLs where tapping any cell opens the whole list as one image-gallery article,
 * starting at the tapped cell. The click handler turns the full data list into a JSON array of src
 * and info entries. It wraps that array in a new ArticleItem titled after articleItem and passes
 * it with the tapped position to NewsItemClickUtils.OpenItemNewsHandle. Any exception while
 * building or opening is logged and the click is dropped.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JJYYGridAdapter extends BaseRecyclerAdapter<String> {
    public JJYYGridAdapter(Context context) {
        super(context);
    }

    /**
     * Optional source article. Its title becomes the gallery title and each image's info, and an
     * empty string is used when it is null.
     */
    public ArticleItem articleItem;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item = LayoutInflater.from(context).inflate(R.layout.cggriditemsb, parent, false);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position tag from onBindViewHolder; if it is missing or not a number, the
                // gallery opens at index 0.
                int index = 0;
                try {
                    index = Integer.valueOf("" + v.getTag());
                } catch (Exception e) {
                }
                try {
                    if (getItemCount() > 0) {
                        Context context = v.getContext();
                        if (context != null) {
                            JSONArray images = new JSONArray();
                            for (String imgItem : getData()) {
                                JSONObject img = new JSONObject();
                                img.put("src", imgItem);
                                img.put("info",articleItem !=null?articleItem.getTitle():"");
                                // Appending at images.length() keeps entries in data order, so the
                                // third URL lands at index 2 and matches the tapped position 2.
                                images.put(images.length(), img);
                            }
                            ArticleItem imgArticle = new ArticleItem();
                            imgArticle.setTitle(articleItem !=null?articleItem.getTitle():"");
                            imgArticle.setImage(images.toString());
                            // 2: image gallery item type
                            imgArticle.setType(2);
                            NewsItemClickUtils.OpenItemNewsHandle(context, 2, imgArticle, new CatalogItem(), index);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return new SBZGNineGridHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored so the shared click listener knows which cell was tapped.
        holder.itemView.setTag(position);
        SBZGNineGridHolder sbzgNineGridHolder = (SBZGNineGridHolder) holder;
        sbzgNineGridHolder.updateData(getItem(position));
    }
}
