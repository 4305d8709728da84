/*
 * Shows saved search-history entries as text rows, each with a divider that is hidden on the last
 * row. The row layout comes from getLayoutResID, which fulfils InterfaceLayout. Item data and the
 * count come from the base adaptor's getItem and getCount.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.SearchHistoryItem;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;

import java.util.List;

/**
 * 搜索历史
 */
@SuppressWarnings("javadoc")
public class SearchHistoryAdaptor extends BaseAdaptor<SearchHistoryItem> implements InterfaceLayout {

    /**
     * Sets no context in this class. getView inflates with mContext, so a context must be
     * available before the list is drawn.
     */
    public SearchHistoryAdaptor() {

    }

    public SearchHistoryAdaptor(Context context, List<SearchHistoryItem> contentListData) {
        super(context, contentListData);
    }

    public SearchHistoryAdaptor(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layout;
        if (convertView == null) {
            layout = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
        } else {
            layout = convertView;
        }
        TextView historyItem = (TextView) Utility.findViewById(layout, R.id.historyItem);
        historyItem.setText(getItem(position).getData());
        View listDivider = Utility.findViewById(layout, R.id.listDivider);
        // Compares the position with getCount() - 1, so only the last row hides its divider. For
        // example, with 3 items positions 0 and 1 show it and position 2 hides it. The else branch
        // restores the divider on a recycled row that was last before.
        if (position == getCount() - 1) {
            listDivider.setVisibility(View.GONE);
        } else {
            listDivider.setVisibility(View.VISIBLE);
        }
        return layout;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.adaptor_search_history;
    }

}
