package com.ixnevex.cloud.ijkplayersdk.video.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ArrayListAdapter
 * adapter基类
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    /**
     * mContext
     */
    protected Context mContext;
    /**
     * mList
     */
    protected List<T> mList;
    /**
     * mInflater
     */
    protected LayoutInflater mInflater;

    /**
     * Instantiates a new array list adapter.
     * @param context the context
     */
    public ArrayListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<T>();
        mInflater = LayoutInflater.from(mContext);
    }
    /**
     * Instantiates a new array list adapter.
     * @param context the context
     */
    public ArrayListAdapter(Context context,List<T> mlist) {
        mContext = context;
        // Keeps the caller's list itself, so AddData and ClearData change that same list.
        mList = mlist;
        mInflater = LayoutInflater.from(mContext);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list counts as empty.
        return (null == mList ? 0 : mList.size());
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return (null == mList ? null : mList.get(position));
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    /**
     * Adds the data.
     * 添加对象
     * @param mList the list
     */
    public void AddData(List<T> mList) {
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }
    /**
     * clear data and Adds the data.
     * 清楚并且添加对象
     * @param mList the list
     */
    public void clearAddData(List<T> mList) {
        // ClearData does not notify, so the single notify below covers both the clear and the add.
        ClearData();
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }


    /**
     * Clear data.
     * 清楚对象集合
     */
    public void ClearData() {
        mList.clear();
    }

    /**
     * Gets the data.
     * 获取对象
     * @return the data
     */
    public List<T> getData() {
        return mList;
    }
}
