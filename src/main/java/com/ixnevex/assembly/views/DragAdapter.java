package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

/**
 * The shown columns of the column editor: dragged into a new order on a DragGrid; while editing,
 * each column but the first shows a delete mark that hands it to the OnDeleteListener.
 */
public class DragAdapter extends BaseAdapter {

    public interface OnExchangeListner {
        void onChanged(Boolean isChange);
    }

    public interface OnDeleteListener {
        void onDelete(DragAdapter adapter, View view, int position);
    }

    private final Context context;
    private final List<ChannelItem> channelList;
    /** while true the columns show their delete mark */
    public boolean isEdit = false;
    /** false hides the last column until a column flying into it has landed */
    private boolean isVisible = true;
    private int removePosition = -1;
    private int currentPage = 0;
    private OnExchangeListner onExchangeListner;
    private OnDeleteListener onDeleteListener;

    public DragAdapter(Context context, List<ChannelItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    public void setOnExchangeListner(OnExchangeListner listener) {
        onExchangeListner = listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.edit_column_item, parent, false);
        TextView text = (TextView) view.findViewById(R.id.text_item);
        text.setText(getItem(position).getName());
        text.setTextColor(position == currentPage
                ? AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor() : Color.DKGRAY);
        text.setVisibility(!isVisible && position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        View delete = view.findViewById(R.id.edit_column_delete);
        delete.setVisibility(isEdit && position > 0 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete(DragAdapter.this, view, position);
                }
            }
        });
        return view;
    }

    /** Moves the column at from to the place to, as a drag drops it. */
    public void exchange(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= getCount() || to >= getCount()) {
            return;
        }
        channelList.add(to, channelList.remove(from));
        if (onExchangeListner != null) {
            onExchangeListner.onChanged(true);
        }
        notifyDataSetChanged();
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void addItem(ChannelItem channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    /** Marks the column that remove() takes out. */
    public void setRemove(int position) {
        removePosition = position;
        notifyDataSetChanged();
    }

    public void remove() {
        if (removePosition >= 0 && removePosition < getCount()) {
            channelList.remove(removePosition);
        }
        removePosition = -1;
        notifyDataSetChanged();
    }

    public List<ChannelItem> getChannnelLst() {
        return channelList;
    }

    /** The column of the page shown now is drawn in the theme colour. */
    public void pageTag(int page) {
        currentPage = page;
    }
}
