/*
 * Feeds a component's "element" entries to a HorseNightView together with the title type, and sets
 * its height from a line-space dimension. Entries that are not JSON objects are skipped, and a
 * missing array leaves the list empty.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.view.HorseNightView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScrollbroadcastHolder extends BaseViewHolder {
    HorseNightView horseNightView;
    int title_type;

    public ScrollbroadcastHolder(View view) {
        super(view);
        horseNightView = (HorseNightView) view.findViewById(R.id.horsenight);
    }

    public void setViewHolderData(
            ComponentItem componentItem) {
        List<ArticleItem> bannerData = new ArrayList<>();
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
        title_type = componentItem.getTitle_type();

        if (bannerData != null)
            horseNightView.refreshData(bannerData, componentItem, title_type);
        // A measured view gets 4 line spaces at once. Otherwise the first pre-draw sets 5, but
        // only if the view has children by then; an empty view keeps its height. Example: a 20 px
        // line space gives 80 px or 100 px.
        if (horseNightView.getMeasuredWidth() > 0) {
            horseNightView.requestLayout();
            int lineSpace = getContext().getResources().getDimensionPixelSize(R.dimen.ass_scrollbraadcas_linespace);
            horseNightView.getLayoutParams().height = (lineSpace * 4);
        } else {
            horseNightView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener is removed first so this runs on one pre-draw only; returning
                    // true lets that frame draw.
                    horseNightView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (horseNightView.getChildCount() != 0) {
                        int lineSpace = getContext().getResources().getDimensionPixelSize(R.dimen.ass_scrollbraadcas_linespace);
                        horseNightView.getLayoutParams().height = (lineSpace * 5);
                        horseNightView.requestLayout();
                    }

                    return true;
                }
            });
        }

    }


}
