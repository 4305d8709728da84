/*
 * Shows a two-tab text list: the two tab labels switch between two separately held item lists, and
 * a "more" label reports the current tab. Callers load items with setKejianDatas and
 * setXueshiDatas, which only store copies. Nothing is drawn until selectTab rebuilds the content
 * area from the chosen tab's list. One onClick handler serves the tab labels, the more label and
 * every generated row, telling them apart by identity. currentTab is set only in selectTab and is
 * the index passed to the more and item callbacks.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字列表，分课件和学时两个tab
 */
public class TextTopPartLayout extends LinearLayout implements View.OnClickListener {


    private TextView  kejianView;
    private TextView  xueshiView;
    private TextView  moreView;
    private LinearLayout contentLayout;
    /**
     * Index of the shown tab: 0 for the kejian list and 1 for the xueshi list. It starts at 0,
     * matching the label marked selected in initView.
     */
    private int       currentTab;

    private ViewMoreListener viewMoreListener;
    private ItemClickListener itemClickListener;
    private TabSwitchListener switchTabListener;

    private List<TabItem> kejianItems = new ArrayList<>();
    private List<TabItem> xueshiItems = new ArrayList<>();

    public TextTopPartLayout(Context context) {
        this(context, null);
    }

    public TextTopPartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lighthouse_view_apps_texttoppart, this);
        kejianView = (TextView) findViewById(R.id.tv_kejian);
        xueshiView = (TextView) findViewById(R.id.tv_xueshi);
        moreView = (TextView) findViewById(R.id.tv_more);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        kejianView.setOnClickListener(this);
        xueshiView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        // Marks the first tab selected to match currentTab's default of 0, but its content stays
        // empty until selectTab is called.
        kejianView.setSelected(true);
    }

    public void setKejianText(String text){
        kejianView.setText(text);
    }
    public void setXueshiText(String text){
        xueshiView.setText(text);
    }

    public void setXueshiVisibility(int visibility){
        xueshiView.setVisibility(visibility);
    }

    /**
     * Clears and rebuilds every row on each call, even for the tab already shown, then notifies
     * the switch listener. A tab other than 0 or 1 selects neither label but still shows the
     * xueshi list, since only 0 picks the kejian list.
     */
    public void selectTab(int tab){
        currentTab = tab;
        contentLayout.removeAllViews();
        kejianView.setSelected(tab == 0);
        xueshiView.setSelected(tab == 1);
        List<TabItem> showItems = tab == 0 ? kejianItems : xueshiItems;
        if(showItems != null && showItems.size() > 0){
            for (TabItem item : showItems) {
                View itemView = createItemView(item);
                contentLayout.addView(itemView);
            }
        }

        if (switchTabListener != null) {
            switchTabListener.onTabSwitched(tab);
        }

    }
    /**
     * Replaces the stored list with a copy of the given entries, and null or empty input leaves it
     * empty. The display is not refreshed here, so call selectTab afterwards.
     */
    public void setKejianDatas(List<TabItem> list) {
        kejianItems.clear();
        if(list != null && list.size() > 0){
            kejianItems.addAll(list);
        }
    }

    public void setXueshiDatas(List<TabItem> list) {
        xueshiItems.clear();
        if(list != null && list.size() > 0){
            xueshiItems.addAll(list);
        }
    }

    /**
     * Type 0 gives a one-line row with the title after a ". " prefix. Every other type gives a
     * two-line row with the prefixed subtitle on the first line and the title on the second. A
     * null title in a type 0 row becomes just ". ".
     */
    private View createItemView(TabItem item) {
        View rootView = null;
        if(item.type == 0){
            rootView = View.inflate(getContext(), R.layout.lighthouse_view_apps_item_texttoppart, null);
            TextView contentView = (TextView) rootView.findViewById(R.id.tv_content);

            contentView.setText(String.format(". %s", (item.title == null ? "" : item.title)));
        }else{
            rootView = View.inflate(getContext(), R.layout.lighthouse_view_apps_item_texttoppart_two, null);
            TextView contentView = (TextView)rootView.findViewById(R.id.tv_content);
            TextView contentView1 = (TextView)rootView.findViewById(R.id.tv_content_1);

            contentView.setText(String.format(". %s", (item.subtitle == null ? "" : item.subtitle)));
            contentView1.setText(item.title);
        }

        // The tag carries the item back to onClick, which casts it to TabItem for the item
        // callback.
        rootView.setTag(item);
        rootView.setOnClickListener(this);
        return rootView;
    }

    public void setOnViewMoreClickListener(ViewMoreListener listener) {
        viewMoreListener = listener;
    }

    /**
     * 列表点击item监听
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnSwitchTabListener(TabSwitchListener listener) {
        switchTabListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view == moreView) {
            if (viewMoreListener != null) {
                viewMoreListener.onViewMoreClick(currentTab);
            }

        } else {
            // Rows have no id to compare with, so any clicked view that is not one of the three
            // labels is treated as a row.
            if(view == kejianView){
                selectTab(0);
            }else if(view == xueshiView){
                selectTab(1);
            }
            else{
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(currentTab, (TabItem) view.getTag());
                }
            }
        }

    }


    /**
     * 查看多有
     */
    public interface ViewMoreListener {

        void onViewMoreClick( int tab);
    }

    /**
     * 列表item点击
     */
    public interface ItemClickListener {

        void onItemClick(int tab, TabItem item);
    }

    /**
     * 切换tab时执行
     */
    public interface TabSwitchListener {

        void onTabSwitched(int tab);
    }

    public static class TabItem {

        public int       type;
        public String title;
        public String subtitle;
    }

}
