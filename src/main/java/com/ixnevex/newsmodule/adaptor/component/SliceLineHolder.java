/*
 * Binds a component item as a full-width colored divider: it fills the line with the item's color
 * and sets its height by applying the item's width-to-height ratio to the screen width. The item's
 * element array is also parsed into article items inside a try block, so a parse error is only
 * printed.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.graphics.Color;
import android.view.View;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SliceLineHolder extends BaseViewHolder {

    View sliceLine;


    public SliceLineHolder(View itemView) {
        super(itemView);
        sliceLine = Utility.findViewById(rootView,R.id.sliceLine);
    }

    @Override
    public void setViewHolderData(ComponentItem item) {

        List<ArticleItem> mContentListData = new ArrayList<>();

        try {
            JSONArray eleJosnArr;
            JSONObject obj = item.orginDataObject;
            Log.i("msg通栏横幅的东西都有 ++++++++++++    "+obj.toString());
            eleJosnArr = obj.optJSONArray("element");

            for (int i = 0; eleJosnArr !=null && i < eleJosnArr.length(); i++) {
                JSONObject articleObj = eleJosnArr.optJSONObject(i);
                if (articleObj != null) {
                    ArticleItem articleItem = ArticleItem.parse(articleObj);
                    mContentListData.add(articleItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int Width=item.getWidth();
        int Heith=item.getHeight();

        // This is the aspect ratio of the configured size. A height of zero makes it infinite, or
        // NaN when the width is also zero, and either one yields a computed height of 0 below.
        float s =Width/(Heith*1.0f);

        // Color.parseColor throws on any string it does not accept, and this call sits outside the
        // try block.
        sliceLine.setBackgroundColor(Color.parseColor(item.getColor()));

        int Width2 = getContext().getResources().getDisplayMetrics().widthPixels;
        // For example, 750 by 10 gives a ratio of 75, which on a 1080-pixel-wide screen truncates
        // to a height of 14. Any result below 1 is raised to 1, so the line keeps at least one
        // pixel.
        int h = (int) (Width2/s);
        sliceLine.getLayoutParams().height = h>0?h:1;
        sliceLine.requestLayout();



    }
}
