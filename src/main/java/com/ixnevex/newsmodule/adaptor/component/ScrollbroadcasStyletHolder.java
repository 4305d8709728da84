/*
 * Feeds a component's "element" entries to a HorseNightTwoView and sets its height from a
 * line-space dimension. Each parsed article keeps its raw JSON in extendField, and the title type
 * is passed along with the list. Entries that are not JSON objects are skipped.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.view.HorseNightTwoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScrollbroadcasStyletHolder extends BaseViewHolder {
    HorseNightTwoView horseNightView;
    int title_type;

    public ScrollbroadcasStyletHolder(View view) {
        super(view);
        horseNightView = (HorseNightTwoView) view.findViewById(R.id.horsenight1);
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
                item.extendField = jsonObject;
                bannerData.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        title_type = componentItem.getTitle_type();

        if (bannerData != null)
            horseNightView.refreshData(bannerData, componentItem, title_type);

        // An already measured view gets 6 line spaces at once; the new height is written after
        // requestLayout, which only schedules the pass. Otherwise the first pre-draw sets 8 line
        // spaces, but only when the view has children. Example: a 20 px line space gives 120 px or
        // 160 px.
        if (horseNightView.getMeasuredWidth() > 0) {
            horseNightView.requestLayout();
            int lineSpace = getContext().getResources().getDimensionPixelSize(R.dimen.ass_scrollbraadcas_linespace);
            horseNightView.getLayoutParams().height = (lineSpace * 6);
        } else {
            horseNightView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener is removed first so the height is set on one pre-draw only;
                    // returning true lets that frame draw.
                    horseNightView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (horseNightView.getChildCount() != 0) {
                        int lineSpace = getContext().getResources().getDimensionPixelSize(R.dimen.ass_scrollbraadcas_linespace);
                        horseNightView.getLayoutParams().height = (lineSpace * 8);
                        horseNightView.requestLayout();
                    }
                    return true;
                }
            });
        }
    }
}
