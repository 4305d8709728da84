/*
 * Binds a report-list row that carries images or videos. On top of the text fields bound by the
 * superclass, it lays the item's media out in a nested grid whose column count depends on how many
 * media there are. updateData stores the item in the row's tag under tagSaveId, and onItemClick
 * later reads it back from there. A tap on a single grid cell reaches onItemClick because the
 * holder registers itself as the grid adapter's itemClickListener. That tap opens either a video
 * detail screen or an image gallery.
 */
package com.ixnevex.newsmodule.fragment.baoliao.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixnevex.model.baoliao.list.list.BaoNiaoListItem;
import com.ixnevex.model.baoliao.list.list.BaoNiaoMedia;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.utils.ViewUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.activity.microlive.XdNineGridDivider;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoVideoListDetailActivity;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.BaoLiaoListGridAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.BaoLiaoNavListAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaoLiaoNavListImgVideoHolder extends BaoLiaoNavListPureTxtHolder implements BaoLiaoNavListAdapter.\u7206\u5c3f\u5217\u8868\u9879\u63a5\u53e3, BaseRecyclerAdapter.ItemClickListener {
    RecyclerView baoniaogrid;
    BaoLiaoListGridAdapter baoliaogridAdapter;
    GridLayoutManager gridLayoutManager;

    public BaoLiaoNavListImgVideoHolder(View itemView) {
        super(itemView);
        baoniaogrid = itemView.findViewById(R.id.baoniaogrid);
        // Starts with three columns; updateData resets the span count for every bound item.
        gridLayoutManager = ViewUtils.generateRecyclerGridLayoutManager(itemView.getContext(), true, 3);
        baoniaogrid.setLayoutManager(gridLayoutManager);
        baoniaogrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forward a tap on the media grid to the list item itself
                if (itemView != null && itemView.getParent() != null && itemView.getParent() instanceof RecyclerView) {
                    // Acting only on ACTION_UP turns one press-and-release into one row click, so
                    // move events do not click repeatedly.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        itemView.performClick();
                    }

                }
                // Returning false leaves the event unconsumed, so the grid and its cells still
                // receive the same touch.
                return false;
            }
        });

        baoliaogridAdapter = new BaoLiaoListGridAdapter(itemView.getContext());
        baoniaogrid.setAdapter(baoliaogridAdapter);
        // Spacing between grid cells comes from the dimen5 resource.
        baoniaogrid.addItemDecoration(new XdNineGridDivider(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen5)));
        // Cell taps in the grid adapter call back into onItemClick below.
        baoliaogridAdapter.itemClickListener = this;

    }

    @Override
    public void updateData(BaoNiaoListItem item) {
        super.updateData(item);
        // onItemClick and the superclass's expand listener read the bound item back from this tag
        // rather than from a field.
        itemView.setTag(R.id.tagSaveId, item);
        // The media list is parsed only the first time and cached on the item, so rebinding a
        // recycled row reuses it.
        if (item.baoNiaoMediaList == null) item.baoNiaoMediaList = BaoNiaoMedia.parseBaoLiaoMediaList(item);

        baoliaogridAdapter.getData().clear();
        // Column choice by media count: 1 gives one column, 2 gives two, 4 gives a two-by-two
        // grid, and 3, 5 or more (and 0) give three columns.
        if (item.baoNiaoMediaList.size() == 1) {
            gridLayoutManager.setSpanCount(item.baoNiaoMediaList.size());
        } else if (item.baoNiaoMediaList.size() == 2 ||
                item.baoNiaoMediaList.size() == 4) {
            gridLayoutManager.setSpanCount(2);
        } else {
            gridLayoutManager.setSpanCount(3);
        }
        // The adapter gets the final span count so its cells can be sized to match the chosen
        // column layout.
        baoliaogridAdapter.setSpancount(gridLayoutManager.getSpanCount());
        baoliaogridAdapter.getData().addAll(item.baoNiaoMediaList);
        baoliaogridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int pos, boolean fromVH, BaseRecyclerAdapter adapter) {
        BaoNiaoListItem baoNiaoListItem=null;
        if (itemView.getTag(R.id.tagSaveId) != null) {
            baoNiaoListItem = (BaoNiaoListItem) itemView.getTag(R.id.tagSaveId);
        }
        BaoNiaoMedia baoNiaoMedia = baoliaogridAdapter.getItem(pos);
        // Video cells open the video detail screen with a BaoLiaoMeta built from the list item;
        // image cells fall through to the gallery branch.
        if (baoNiaoMedia.isVideo) {
            BaoLiaoMeta meta = new BaoLiaoMeta();
            meta.setId(baoNiaoListItem.getId());
            meta.setAvatar(baoNiaoListItem.getAvatar());
            meta.setNickName(baoNiaoListItem.getNickName());
            // Favor and comment counts are cast to int to fit the meta's setters.
            meta.setFavorCount((int) baoNiaoListItem.getFavorCount());
            meta.setVideo(baoNiaoListItem.getVideo());
            meta.setCatalogName(baoNiaoListItem.getCatalogName());
            meta.setTitle(baoNiaoListItem.getTitle());
            meta.setContent(baoNiaoListItem.getContent());
            meta.setCommentCount((int) baoNiaoListItem.getCommentCount());
            Intent intent = new Intent(itemView.getContext(), BaoLiaoVideoListDetailActivity.class);
            Bundle bundle = new Bundle();
            // The meta object and the item's catalog id travel in the intent under the keys meta
            // and catalog_id.
            bundle.putParcelable("meta", meta);
            bundle.putInt("catalog_id", baoNiaoListItem.getCatalogId());
            intent.putExtras(bundle);
            itemView.getContext().startActivity(intent);
        } else {
            try {
                // Builds one JSON object per image URL, each with src set to the URL and info set
                // to the item's full content text as its caption.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; baoNiaoListItem.getImage()!=null&&i < baoNiaoListItem.getImage().size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("info", baoNiaoListItem.getContent());
                    jsonObject.put("src", baoNiaoListItem.getImage().get(i));
                    jsonArray.put(jsonObject);
                }
                ArticleItem articleItem1 = new ArticleItem();
                articleItem1.setTitle(baoNiaoListItem.getCatalogName());
                articleItem1.setImage(jsonArray.toString());
                articleItem1.setType(2);
                // Videos come first in the grid, so shift the position into the image list
                int currentItem = pos;
                // Example: with one video and three images, tapping grid position 2 gives image
                // index 1, the second image.
                if (baoNiaoListItem.getVideo() != null) {
                    currentItem = pos - baoNiaoListItem.getVideo().size();
                }
                NewsItemClickUtils.OpenItemNewsHandle(itemView.getContext(), 2, articleItem1, new CatalogItem(), currentItem, true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
