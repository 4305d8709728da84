/*
 * Binds a component's "element" array to a grid of items and shows a title, either as coloured
 * text or as an image. setViewHolderData rebuilds bannerData from the component JSON, sets up the
 * title, sets the column count and hands the list to GroupingPalaceAtapter. It also installs a
 * click handler that reopens the raw JSON entry for the tapped cell. The adapter reports each
 * image load through the GlideLoadListener callbacks, and the loading view is hidden once the
 * number of finished loads reaches the list size.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Groupingpalacehodler extends BaseViewHolder implements GlideUtils.GlideLoadListener {
    protected GridView gongge_upper;
    protected TextView gongge_upper_tx;
    protected ImageView gongge_upper_im;
    protected View gongge_view;
    ArrayList<CatalogItem> CatalogItem;
    RelativeLayout gongge_title_view;
    /**
     * Loading indicator shown over the grid until every item image has reported success or
     * failure.
     */
    View loadingXXX;
    View title_view;
    protected GroupingPalaceAtapter groupingPalaceAtapter;
    ComponentClickUtils componentClickUtils;
    public boolean parentIsFirstAdded;
    List<ArticleItem> bannerData = new ArrayList<>();
    /**
     * Counts finished image loads across callbacks and is compared with bannerData.size();
     * setViewHolderData does not reset it.
     */
    int currentLoadSize = 0;

    public Groupingpalacehodler(View itemView) {
        super(itemView);
        loadingXXX = itemView.findViewById(R.id.loadingXXX);
        gongge_upper = (GridView) Utility.findViewById(rootView, R.id.gongge_upper);
        gongge_upper_tx = (TextView) Utility.findViewById(rootView, R.id.gongge_upper_tx);
        gongge_title_view = (RelativeLayout) Utility.findViewById(rootView, R.id.gongge_title_view);
        title_view = Utility.findViewById(rootView, R.id.title_view);

        gongge_upper_im = (ImageView) Utility.findViewById(rootView, R.id.gongge_upper_im);

        groupingPalaceAtapter = new GroupingPalaceAtapter(rootView.getContext());
        // Registered before the adapter is attached, so the adapter's image loads can report back
        // to success() and failed().
        groupingPalaceAtapter.glideLoadListener = this;
        gongge_upper.setAdapter(groupingPalaceAtapter);
    }


    @SuppressLint("RtlHardcoded")
    public void setViewHolderData(
            ComponentItem componentItem) {
        // Cleared first because the holder is reused. Entries that are not JSON objects are
        // skipped, and a missing "element" array leaves the list empty.
        bannerData.clear();
        try {
            JSONArray meta = componentItem.orginDataObject.optJSONArray("element");

            for (int i = 0; meta != null && i < meta.length(); i++) {
                JSONObject jsonObject = meta.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                ArticleItem item = ArticleItem.parse(jsonObject);
                bannerData.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int type = componentItem.getTitle_type();

        // Type 1 shows the text title and type 2 shows an image loaded from the title string. Any
        // other type changes no visibility and keeps whatever an earlier bind set.
        switch (type) {
            case 1:
                gongge_upper_im.setVisibility(View.GONE);
                gongge_upper_tx.setVisibility(View.VISIBLE);
                gongge_title_view.setVisibility(View.VISIBLE);
                // Alignment 1 centres the text in its parent and tints it with the server main
                // colour. Alignment 2 also shows the title_view bar in that colour. title_view
                // visibility is changed only here and in case 2.
                if (componentItem.getText_align() == 1) {
                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.alignWithParent = true;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT, gongge_upper_tx.getId());
                    gongge_upper_tx.setLayoutParams(lp);


                    gongge_upper_tx.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                } else if (componentItem.getText_align() == 2) {
                    title_view.setVisibility(View.VISIBLE);
                    gongge_upper_tx.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                    title_view.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());

                }
                break;
            case 2:
                gongge_upper_tx.setVisibility(View.GONE);
                title_view.setVisibility(View.GONE);
                gongge_upper_im.setVisibility(View.VISIBLE);
                // For this title type the title field is used as the image URL.
                ImageLoader.getInstance().displayImage(componentItem.getTitle(), gongge_upper_im);
                break;

        }
        gongge_upper.setNumColumns(componentItem.getCol());
        // A measured width above zero means the grid has already been laid out, so a new layout
        // pass can be requested at once; otherwise the request waits for the first pre-draw.
        if (gongge_upper.getMeasuredWidth() > 0) {
            gongge_upper.requestLayout();
        } else {
            gongge_upper.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener is removed first so it runs only once; returning true lets the
                    // current frame draw.
                    gongge_upper.getViewTreeObserver().removeOnPreDrawListener(this);
                    gongge_upper.requestLayout();
                    return true;
                }
            });
        }
        gongge_upper_tx.setText(componentItem.getTitle());

        // With no parsed items the adapter is given a fresh empty list instead; either way
        // notifyDataSetChanged then redraws the grid.
        if (bannerData.size() > 0) {
            groupingPalaceAtapter.setListContentData(bannerData);
        } else {
            groupingPalaceAtapter.setListContentData(new ArrayList<>());
        }
        groupingPalaceAtapter.notifyDataSetChanged();
        gongge_upper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the raw "element" array, not bannerData. optJSONObject
                // returns null for an out-of-range index, and a missing array throws inside the
                // try, so compment can reach OpenItemComponent as null.
                componentClickUtils = new ComponentClickUtils();
                JSONObject compment = null;
                try {
                    JSONArray meta = componentItem.orginDataObject.optJSONArray("element");
                    compment = meta.optJSONObject(position);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ComponentClickUtils.OpenItemComponent(getContext(), componentItem, compment);

            }
        });
    }

    /**
     * Only the no-argument success() and failed() advance the load counter; this variant leaves it
     * unchanged.
     */
    @Override
    public void success(Drawable drawable) {

    }

    /**
     * A failed load counts as finished, so the loading view still hides.
     */
    @Override
    public void failed() {
        success();
    }

    @Override
    public void success() {
        // Example: with 6 items, the loading view hides on the sixth callback, whatever the mix of
        // successes and failures.
        currentLoadSize++;
        if (currentLoadSize >= bannerData.size()) {
            loadingXXX.setVisibility(View.GONE);
        }
    }
}
