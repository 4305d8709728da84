/*
 * Shows a titled block of up to four image cells, optionally preceded by a row of tabs that each
 * select one group of items. setDataList copies the groups, builds one tab view per group and
 * fills the cells from the first group. Clicking a tab re-marks the selection and refills the
 * cells from the matching group in dataList. The four cells are fixed views from the inflated
 * layout and are only re-filled, never added or removed. Cell clicks and both "more" labels share
 * onClick, while each tab view has its own listener.
 */
package com.pelvolin.lighthouse.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.app.AppGlobals;

import java.util.ArrayList;
import java.util.List;

/**
 * 带tab切换的四格图片列表
 */
public class VideoPartFourItemLayout extends LinearLayout implements View.OnClickListener {

    private TextView             titleView;
    private LinearLayout         tabLayout;
    /**
     * Fixed slots for the four cells; setContentList fills them by index and hides the unused
     * ones.
     */
    private ImageTitleViewLayout[] itemViews = new ImageTitleViewLayout[4];

    /**
     * Internal copy of the groups; a tab's position is also its index in this list.
     */
    private List<TabGroup>       dataList    = new ArrayList<>();
    private RelativeLayout topLayout;

    private TextView moreView;
    private TextView viewMoreView;

    private ItemClickListener itemClickListener;
    private MoreClickListener moreClickListener;
    private int currentTab;

    public VideoPartFourItemLayout(Context context) {
        this(context, null);
    }

    public VideoPartFourItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lighthouse_view_apps_videopart_fouritem, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        moreView = (TextView) findViewById(R.id.tv_more);
        itemViews[0] = (ImageTitleViewLayout) findViewById(R.id.layot_1);
        itemViews[1] = (ImageTitleViewLayout) findViewById(R.id.layot_2);
        itemViews[2] = (ImageTitleViewLayout) findViewById(R.id.layot_3);
        itemViews[3] = (ImageTitleViewLayout) findViewById(R.id.layot_4);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        viewMoreView = (TextView) findViewById(R.id.tv_viewmore);
        // Cell width is half the screen width less 30dp, and the image height keeps a 670:400
        // ratio. Take a 1080px screen where 30dp converts to 90px: (1080 - 90) / 2 = 495, and 495
        // * 400 / 670 = 295 after integer division.
        int itemW = (ScreenUtil.getScreenWidth(AppGlobals.APP_CONTEXT) - DisplayUtil.dip2px(AppGlobals.APP_CONTEXT, 30))/2;
        int itemH = itemW * 400/670;
        for (ImageTitleViewLayout itemView : itemViews) {
            itemView.setOnClickListener(this);
            // Cells start invisible, so the block shows no blank cards before data arrives.
            itemView.setVisibility(View.INVISIBLE);
            itemView.setImageViewHeight(itemH);
        }
        viewMoreView.setOnClickListener(this);
        moreView.setOnClickListener(this);
    }

    public void setItemGravity(int gravity){
        tabLayout.setGravity(gravity);
    }

    public VideoPartFourItemLayout setTitle(String title){
        titleView.setText(title);
        return this;
    }

    /**
     * Resets the selection to the first tab before rebuilding, so a new data set always opens on
     * group 0. Null is treated as no groups.
     */
    public void setDataList(List<TabGroup> dataList) {
        this.dataList.clear();
        currentTab = 0;
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        setTabList(this.dataList);
        setContentList(this.dataList.isEmpty() ? null : this.dataList.get(0).items);
    }

    private void setTabList(List<TabGroup> grouplist) {
        tabLayout.removeAllViews();
        if (grouplist != null && grouplist.size() > 0) {
            // A single group needs no tabs, so the row is hidden. With no groups at all, the row's
            // visibility is left as it was and it is only emptied.
            if(grouplist.size() <= 1){
                tabLayout.setVisibility(GONE);
            }else{
                tabLayout.setVisibility(VISIBLE);
            }
            if (grouplist.size() > 1) {
                int margH = DisplayUtil.dip2px(getContext(), 7);
                // One LayoutParams instance with 7dp side margins is reused for every tab view.
                LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = margH;
                layoutParams.rightMargin = margH;
                for (int i = 0; i < grouplist.size(); i++) {
                    TextView tabview = createTabView(tabLayout, grouplist.get(i), i);
                    tabLayout.addView(tabview, layoutParams);
                }
            }
        }
    }

    private TextView createTabView(final LinearLayout container, TabGroup group, final int position) {
        int paddingTop = DisplayUtil.dip2px(getContext(), 10);
        int paddingBot = DisplayUtil.dip2px(getContext(), 13);
        int paddingLeftRight = DisplayUtil.dip2px(getContext(), 3);
        TextView tabview = new TextView(getContext());
        tabview.setText(group.name);
        tabview.setTextColor(getContext().getResources().getColorStateList(R.color.lighthouse_tab_mainfrag_text_selector));
        tabview.setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingBot);
        // Only the first tab starts selected, matching currentTab being reset to 0 in setDataList.
        tabview.setSelected(position == 0);
        tabview.setBackgroundResource(R.drawable.lighthouse_bg_dyjy_main_tab_selector);
        tabview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every tab in the container so that only the clicked one stays selected,
                // records it as currentTab, then shows its group's items.
                int tabTotalCount = container.getChildCount();
                for (int i = 0; i < tabTotalCount; i++) {
                    if (i != position) {
                        container.getChildAt(i).setSelected(false);
                    } else {
                        container.getChildAt(i).setSelected(true);
                        currentTab = position;
                    }
                }
                setContentList(dataList.get(position).items);
            }
        });
        return tabview;
    }

    /**
     * Fills the cells in order from the first four items and ignores any beyond four. Leftover
     * cells, and every cell when items is null, get a null tag and are hidden. INVISIBLE rather
     * than GONE keeps their space, so a group with three items keeps the grid shape. currentTab is
     * not changed here.
     */
    public void setContentList(List<VideoItem> items) {
        for (int i = 0; i < 4; i++) {
            if (items != null) {
                if(i < items.size()){
                    itemViews[i].setImageAndTitle(items.get(i).imageUrl, items.get(i).title);
                    itemViews[i].setTag(items.get(i));
                    itemViews[i].setVisibility(View.VISIBLE);
                }else{
                    itemViews[i].setTag(null);
                    itemViews[i].setVisibility(View.INVISIBLE);
                }
            } else {
                itemViews[i].setTag(null);
                itemViews[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 查看多有
     */
    public void setOnViewMoreClickListener(MoreClickListener listener) {
        moreClickListener = listener;
    }

    public void setShowTopLayout(boolean isShow){
        if(!isShow){
            topLayout.setVisibility(GONE);
        }else{
            topLayout.setVisibility(VISIBLE);
        }
    }

    public void setShowBottomMore(boolean isShow){
        if(!isShow){
            viewMoreView.setVisibility(GONE);
        }else{
            viewMoreView.setVisibility(VISIBLE);
        }
    }

    /**
     * 列表点击item监听
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
    public int getCurTabPosition(){
        return currentTab;
    }

    @Override
    public void onClick(View v) {
        // The top and bottom "more" labels go to the same callback. Any other view reaching here
        // is a cell, whose tag holds its VideoItem.
        if(v == viewMoreView||v == moreView){
            if (moreClickListener != null) {
                moreClickListener.onMoreClick();
            }
        }else{
            if (itemClickListener != null) {
                itemClickListener.onItemClick((VideoItem)v.getTag());
            }
        }
    }

    /**
     * 列表item点击
     */
    public interface ItemClickListener {

        void onItemClick(VideoItem item);
    }

    /**
     * 查看更多点击
     */
    public interface MoreClickListener {
        void onMoreClick();
    }


    public static class TabGroup {

        public String          name;
        public String subtitle;
        public List<VideoItem> items;
    }

    public static class VideoItem {

        public String id;
        public String title;
        public String imageUrl;
        public String linkUrl;
    }
}
