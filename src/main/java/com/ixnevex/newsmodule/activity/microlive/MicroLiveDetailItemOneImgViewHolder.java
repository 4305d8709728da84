/*
 * Shows a single image for a micro-live item in the media area of the base row. Binding stores the
 * Lives item in the image view's tag and loads its first image URL. A tap reads that tag back and
 * turns every image URL into a JSON array of {"src": url} objects. It opens the array as a type-2
 * article through NewsItemClickUtils, titled from the adapter's articleItem.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.view.View;
import android.widget.ImageView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.Lives;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class MicroLiveDetailItemOneImgViewHolder extends MicroLiveDetailItemBaseViewHolder {

    public MicroLiveDetailItemOneImgViewHolder(View itemView, int t) {
        super(itemView, t);
        hamapiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Lives data = null;
                    // The tag is written in setItemData, so a tap before any bind finds no Lives
                    // and does nothing.
                    if (v.getTag(R.id.fuckimage) != null && v.getTag(R.id.fuckimage) instanceof Lives) {
                        data = (Lives) v.getTag(R.id.fuckimage);
                    }
                    if (data != null && data.getImage() != null && data.getImage().size() > 0 && v.getContext() != null) {
                        JSONArray images = new JSONArray();
                        for (String imgItem : data.getImage()) {
                            JSONObject item = new JSONObject();
                            item.put("src", imgItem);
                            // Putting at index length() appends; URLs "a" and "b" give
                            // [{"src":"a"},{"src":"b"}].
                            images.put(images.length(), item);
                        }
                        ArticleItem imgArticle = new ArticleItem();
                        // articleItem is copied in by the adapter before each bind; when it is
                        // absent the title is empty.
                        imgArticle.setTitle(articleItem != null ? articleItem.getTitle() : "");
                        imgArticle.setImage(images.toString());
                        imgArticle.setType(2);
                        NewsItemClickUtils.OpenItemNewsHandle(v.getContext(), 2, imgArticle, new CatalogItem(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setItemData(Lives data) {
        super.setItemData(data);
        // Shown again after super hid it, so the pre-draw listener registered next will size it.
        subLayout.setVisibility(View.VISIBLE);
        setSubLayoutSize();
        center_play.setVisibility(View.GONE);
        hamapiImage.setVisibility(View.VISIBLE);
        hamapiImage.setTag(R.id.fuckimage, data);
        try {
            hamapiImage.defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
            hamapiImage.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            hamapiImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // A null or empty image list throws here, and the catch falls back to the default
            // image resource.
            hamapiImage.load(data.getImage().get(0));
        } catch (Exception e) {
            //读取异常，使用默认图
            hamapiImage.setDefaultRes(true);
        }
    }
}
