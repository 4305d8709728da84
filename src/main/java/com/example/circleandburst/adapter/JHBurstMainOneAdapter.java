/*
 * Feeds a ListView with main-page beans that use one of two row layouts, chosen per item by the
 * bean's own type value. The adapter reports two view types, so the list recycles each layout
 * separately. getView routes each row to one of two builders; each builder inflates on first use,
 * caches a holder in the view tag, then copies message, time, count and image into it. setDataList
 * replaces the whole list and triggers a redraw.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHBurstMainBean;
import com.example.circleandburst.utils.JHGlideUtils;

import java.util.ArrayList;
import java.util.List;

public class JHBurstMainOneAdapter extends BaseAdapter {
    /**
     * Backing list; it starts empty so getCount is 0 before data arrives, and setDataList swaps in
     * the caller's list rather than copying it.
     */
    private List<JHBurstMainBean> mDataList;//数据源
    private LayoutInflater mInflater;


    public JHBurstMainOneAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mDataList = new ArrayList<>();
    }

    public List<JHBurstMainBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list by reference, so the adapter reads that list directly;
     * notifyDataSetChanged makes the ListView redraw from it.
     */
    public void setDataList(List<JHBurstMainBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public JHBurstMainBean getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * 设置type类型为二种
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * @param position
     * @return 获取当前数据的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The bean's type must be 0 or 1: ListView requires each type to lie in
        // 0..getViewTypeCount()-1, and getView handles only those two cases.
        return getItem(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot, not the bean, when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JHBurstMainBean bean = mDataList.get(position);
        // Because the list recycles views per type, a non-null convertView reaching a builder was
        // made for that same layout, which is why each builder can reuse it directly.
        int type = getItemViewType(position);
        View view = null;
        switch (type) {
            case 0:
                view = setOneType(convertView, parent, bean);
                break;
            case 1:
                view = setTwoType(convertView, parent, bean);
                break;
        }
        return view;
    }

    //第一种类型布局
    private View setOneType(View convertView, ViewGroup parent, JHBurstMainBean bean) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.jh_item_burst_one_type_one, parent, false);
            convertView.setTag(new ViewHolderfirstType(convertView));
        }
        // Guard so that a view whose tag holds a different holder is returned unfilled instead of
        // failing the cast.
        if (convertView.getTag() instanceof ViewHolderfirstType) {
            ViewHolderfirstType holder = (ViewHolderfirstType) convertView.getTag();
            holder.mTvTypeOneName.setText(bean.getMessage());
            holder.mTvTypeOneTime.setText(bean.getTime());
            holder.mTvTypeOneNum.setText(bean.getNomber());
            JHGlideUtils.loadNetImg(holder.mImTypeOneImg, bean.getImg());
        }
        return convertView;
    }

    //第二种类型布局
    private View setTwoType(View convertView, ViewGroup parent, JHBurstMainBean bean) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.jh_item_burst_one_type_two, parent, false);
            convertView.setTag(new ViewHoldersecondType(convertView));
        }
        if (convertView.getTag() instanceof ViewHoldersecondType) {
            ViewHoldersecondType holder = (ViewHoldersecondType) convertView.getTag();
            holder.mTvTypeTwoName.setText(bean.getMessage());
            holder.mTvTypeTwoTime.setText(bean.getTime());
            holder.mTvTypeTwoNum.setText(bean.getNomber());
            JHGlideUtils.loadNetImg(holder.mImTypeTwoImg, bean.getImg());
        }
        return convertView;
    }

    /**
     * Caches the four child views of the first layout so findViewById runs only once per inflated
     * row.
     */
    class ViewHolderfirstType {
        TextView mTvTypeOneName;
        TextView mTvTypeOneTime;
        TextView mTvTypeOneNum;
        ImageView mImTypeOneImg;

        public ViewHolderfirstType(View view) {
            mTvTypeOneName = (TextView) view.findViewById(R.id.tv_type_one_name);
            mTvTypeOneNum = (TextView) view.findViewById(R.id.tv_type_one_num);
            mImTypeOneImg = (ImageView) view.findViewById(R.id.im_type_one_img);
            mTvTypeOneTime = (TextView) view.findViewById(R.id.tv_type_one_time);
        }
    }

    /**
     * Same caching for the second layout; it is static because it needs nothing from the adapter.
     */
    static class ViewHoldersecondType {
        TextView mTvTypeTwoName;
        ImageView mImTypeTwoImg;
        TextView mTvTypeTwoNum;
        TextView mTvTypeTwoTime;

        public ViewHoldersecondType(View view) {
            mImTypeTwoImg = (ImageView) view.findViewById(R.id.im_type_two_img);
            mTvTypeTwoName = (TextView) view.findViewById(R.id.tv_type_two_name);
            mTvTypeTwoTime = (TextView) view.findViewById(R.id.tv_type_two_time);
            mTvTypeTwoNum = (TextView) view.findViewById(R.id.tv_type_two_num);
        }
    }
}
