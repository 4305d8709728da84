package com.ixnevex.newsmodule.adaptor.lbs;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;

/**
 * 城市列表中的分组标题行。
 */
public class LBSGroupTitleHolder extends BaseViewHolder {
    public final TextView locationGroupTitle;

    public LBSGroupTitleHolder(View layout) {
        super(layout);
        locationGroupTitle = Utility.findViewById(layout, R.id.locationGroupTitle);
    }
}
