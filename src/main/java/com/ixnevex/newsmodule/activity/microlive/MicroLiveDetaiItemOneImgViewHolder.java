/*
 * View holder for a live entry with images: it shows the first image in hamapiImage and, on tap,
 * opens all of the entry's images as a gallery article through NewsItemClickUtils. setItemData
 * stores the bound Lives on the image view under the R.id.fuckimage tag. The click listener,
 * installed once in the constructor, reads that tag back, so after recycling a tap always opens
 * the entry most recently bound rather than the one present at construction.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.view.View;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.Lives;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class MicroLiveDetaiItemOneImgViewHolder extends MicroLiveDetaiItemBaseViewHolder {

    public MicroLiveDetaiItemOneImgViewHolder(View itemView, int type) {
        super(itemView, type);
        hamapiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Lives data = null;
                    // The instanceof test also fails for a null tag, so a tap before any bind
                    // leaves data null and does nothing.
                    if (null != v.getTag(R.id.fuckimage) && v.getTag(R.id.fuckimage) instanceof Lives) {
                        data = (Lives) v.getTag(R.id.fuckimage);
                    }
                    if (data != null
                            && null != data.getImage() && data.getImage().size() > 0) {
                        if (v.getContext() == null) {
                            return;
                        }
                        // For images ["a.jpg","b.jpg"] the loop builds
                        // [{"src":"a.jpg"},{"src":"b.jpg"}], which is stored as the article's
                        // image string.
                        JSONArray images = new JSONArray();
                        for (String imgItem : data.getImage()) {
                            JSONObject item = new JSONObject();
                            item.put("src", imgItem);
                            // Putting at index length() appends, keeping the images in list order.
                            images.put(images.length(), item);
                        }
                        ArticleItem imgArticle = new ArticleItem();
                        imgArticle.setTitle("");
                        imgArticle.setImage(images.toString());
                        imgArticle.setType(2);
                        // The gallery article is opened with type 2, an empty CatalogItem and
                        // position 0.
                        NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), 2, imgArticle, new CatalogItem(), 0);
                    }
                } catch (Exception e) {
                    // A JSON error or a failure while opening is swallowed after printing, so the
                    // tap simply has no effect.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setItemData(Lives data) {
        super.setItemData(data);
        // Re-shows the block the base hid and hides the play overlay, since this layout shows a
        // still image.
        subLayout.setVisibility(View.VISIBLE);
        center_play.setVisibility(View.GONE);
        hamapiImage.setVisibility(View.VISIBLE);
        hamapiImage.setTag(R.id.fuckimage, data);
        try {
            // Fallback background and drawable are set before load so they apply to this request.
            hamapiImage.defaultBackGroundColor= AppFactoryGlobalConfig.getDefaultImagLoadBackground();
            hamapiImage.defaultDrawable= AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            // get(0) throws on an empty list and a null list throws too; the catch then shows the
            // default resource instead of an image.
            hamapiImage.load(data.getImage().get(0));
        } catch (Exception e) {
            hamapiImage.setDefaultRes(true);
        }
    }
}
