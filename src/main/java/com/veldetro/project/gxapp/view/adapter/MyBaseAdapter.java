package com.veldetro.project.gxapp.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over dataList; setCount limits how many rows show.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> dataList;
    private Context context;
    private int count = -1;

    public MyBaseAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return (Activity) context;
    }

    /** Shows at most count rows; a negative count shows them all. */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        int size = dataList == null ? 0 : dataList.size();
        return count < 0 ? size : Math.min(count, size);
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void openActivity(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(context, pClass);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** Opens pClass with the text under the key "data", as BaseActivity does. */
    public void openActivity(Class<?> pClass, String data) {
        Intent intent = new Intent(context, pClass);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }
}
