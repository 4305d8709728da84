/*
 * Abstract list-adapter base that keeps a list of items and a Context, and answers row count and
 * item lookup from that list; subclasses supply getView. The list is stored by reference, so later
 * changes to it show up here.
 */
package com.ixnevex.model.adaptor;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseAdaptor<E> extends BaseAdapter {
    protected List<E> mContentListData;
    public void setListContentData(List<E> l) {
        mContentListData = l;
    }

    public List<E> getListContentData() {
        return mContentListData;
    }

    public BaseAdaptor() {
    }
    protected Context mContext;

    public BaseAdaptor(Context context) {
        this.mContext = context;
    }

    public void setContext(Context c) {
        mContext = c;
    }

    public BaseAdaptor(Context context, List<E> data) {
        this(context);
        setListContentData(data);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return mContentListData != null ? mContentListData.size() : 0;

    }

    @Override
    public E getItem(int position) {

        // A position past the end returns null instead of throwing. A negative position is not
        // checked and goes straight to List.get.
        return (mContentListData != null && mContentListData.size() > 0 && position < mContentListData.size()) ? mContentListData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0 whatever its position.
        return 0;
    }


}
