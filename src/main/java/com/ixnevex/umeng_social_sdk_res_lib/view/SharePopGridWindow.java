package com.ixnevex.umeng_social_sdk_res_lib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panel: a grid of share cells that slides up from the bottom of the given parent. A
 * tap hands the position to the listener and closes the panel.
 */
public class SharePopGridWindow extends PopupWindow {
    private final Context context;
    private final GridView grid;
    private final List<ShareGridItem> items = new ArrayList<>();
    private AdapterView.OnItemClickListener listener;

    public SharePopGridWindow(Context context) {
        super(context);
        this.context = context;
        grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        grid.setPadding(pad, pad, pad, pad);
        grid.setAdapter(new GridAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setShareGirdListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setShareGridAdaptorData(List<ShareGridItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ShareGridItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.setPadding(0, dp(8), 0, dp(8));
                cell.addView(new ImageView(context), new LinearLayout.LayoutParams(dp(44), dp(44)));
                TextView label = new TextView(context);
                label.setTextColor(Color.DKGRAY);
                label.setTextSize(11);
                cell.addView(label);
            }
            ShareGridItem item = getItem(position);
            ((ImageView) cell.getChildAt(0)).setImageResource(item.resId);
            ((TextView) cell.getChildAt(1)).setText(item.label);
            return cell;
        }
    }
}
