package com.example.circleandburst.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: subclasses fill a row from its bean through a holder that
 * finds each view once.
 */
public abstract class JHAbsBaseAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mLayoutId;
    private List<T> mListData = new ArrayList<>();

    public JHAbsBaseAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract void onFillComponentData(ViewHolder holder, T bean, int position);

    public Context getContext() {
        return mContext;
    }

    /** Keeps the caller's list itself; call notifyDataSetChanged to show its changes. */
    public void setListData(List<T> listData) {
        mListData = listData == null ? new ArrayList<T>() : listData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public T getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onFillComponentData(holder, getItem(position), position);
        return convertView;
    }

    public static class ViewHolder {
        private final View mRoot;
        private final SparseArray<View> mViews = new SparseArray<>();

        ViewHolder(View root) {
            mRoot = root;
        }

        public View getComponentById(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mRoot.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }
}
