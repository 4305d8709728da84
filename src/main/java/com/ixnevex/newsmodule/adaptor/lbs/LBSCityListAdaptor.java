/*
 * Supplies the rows of a city list built from LBSItem data, reusing each row's LBSCityItemHolder
 * through the view tag. A row is drawn as chosen when its city name equals the city name of
 * lastChooseItem.
 */
package com.ixnevex.newsmodule.adaptor.lbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.model.LBSItem;

public class LBSCityListAdaptor extends BaseAdaptor<LBSItem> implements InterfaceLayout {

    /**
     * When null, no row is marked as chosen. Matching is by city name, so every row that has that
     * name is marked.
     */
    public LBSItem lastChooseItem;

    public LBSCityListAdaptor(Context context) {
        mContext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LBSCityItemHolder mHolder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the inflater does not apply layout params
            // from the root of the row layout.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
            mHolder = new LBSCityItemHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (LBSCityItemHolder) convertView.getTag();
        }
        setLBSItemView(getItem(position), mHolder);
        return convertView;
    }

    protected void setLBSItemView(LBSItem mLBSItem, LBSCityItemHolder mHolder) {
        // Example: with lastChooseItem named "A", a row named "A" takes showChoosedCityListItem
        // and a row named "B" takes showNormalCityListItem.
        if (lastChooseItem == null) {
            mHolder.showNormalCityListItem(mLBSItem.getCity_name());
        } else if (mLBSItem.getCity_name().equals(lastChooseItem.getCity_name())) {
            mHolder.showChoosedCityListItem(mLBSItem.getCity_name());
        } else {
            mHolder.showNormalCityListItem(mLBSItem.getCity_name());
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_lbslocation_item;
    }
}
