/*
 * Binds a component item to a horizontally paged grid of tiles, with an optional title above it.
 * The constructor wires an adaptor and a paging scroll helper to the recycler view.
 * setViewHolderData later hands the item to the adaptor, attaches the grid layout manager and
 * refreshes the helper, but only for the equal-width table widget. The recycler's height is set
 * from the item's width-to-height ratio, measured once the row has a width.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.widget.HorizontalGridRecyclerViewLayoutManager;
import com.ixnevex.assembly.widget.PagingScrollHelper;
import com.ixnevex.assembly.widget.RecyclerViewX;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class ChooseTableComponentHolder extends BaseViewHolder {

    protected RecyclerViewX tableRecyclerView;
    protected TextView componentTitle;
    /**
     * Created with 1 row and 2 columns, but only attached to the recycler view in
     * setViewHolderData, after the equal-width handler has set its rows and columns.
     */
    HorizontalGridRecyclerViewLayoutManager layoutManager;
    PagingScrollHelper scrollHelper;
    ChooseTableNavigateComponentAdaptor adaptor;
    public ChooseTableComponentHolder(View view) {
        super(view);
        tableRecyclerView = Utility.findViewById(itemView, R.id.tableRecyclerView);
        componentTitle = Utility.findViewById(itemView, R.id.componentTitle);

        layoutManager = new HorizontalGridRecyclerViewLayoutManager(1, 2);

        scrollHelper = new PagingScrollHelper();
        adaptor = new ChooseTableNavigateComponentAdaptor();
        tableRecyclerView.setAdapter(adaptor);
        scrollHelper.setUpRecycleView(tableRecyclerView);
    }

    /**
     * Only TABLE_NAV_EQUALS items are configured. For any other widget the title, grid and adaptor
     * keep whatever the last bound item left in them.
     */
    public void setViewHolderData(final ComponentItem item) {
        boolean updateLayout=true;
        switch (item.getWidget()) {
            case ComponentType.TABLE_NAV_EQUALS:
                go2EqualsOneRowHandle(item);
                break;
            default:
                updateLayout=false;
                break;
        }
        if(updateLayout){
            // The adaptor gets its data before the layout manager is attached, and the scroll
            // helper is updated last, after setLayoutManager has been called with the configured
            // grid.
            adaptor.setComponentItem(item);
            tableRecyclerView.setLayoutManager(layoutManager);
            scrollHelper.updateLayoutManger();
        }
    }

    protected void  go2EqualsOneRowHandle(final  ComponentItem componentItem){
        componentTitle.setText(componentItem.getTitle());
        layoutManager.setRows(2);
        layoutManager.setColumns(componentItem.getCol());
        layoutManager.setColumns(3);

        // A width of 0 means the root view has not been measured yet, so the height calculation
        // waits for the next pre-draw pass.
        int w = rootView.getMeasuredWidth();
        if(w==0) {
            // not laid out yet: measure once the width is known
            rootView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing itself first makes the listener run once per registration,
                            // and returning true lets that frame draw.
                            rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                            int w = rootView.getMeasuredWidth();
                            measureRecyclerHeight(componentItem, w);
                            return true;
                        }
                    });
        }else{
            measureRecyclerHeight(componentItem, w);
        }

        // A null or empty title hides the title view; otherwise it is shown, aligned and coloured.
        if(TextUtils.isEmpty(componentItem.getTitle())) {
            componentTitle.setVisibility(View.GONE);
        }else {
            componentTitle.setVisibility(View.VISIBLE);
            // Alignment 1 centres the title and 2 puts it at the parent's start. Any other value
            // keeps the layout params already on the view, which on a recycled holder may be those
            // set for an earlier item.
            if (componentItem.getText_align() == 1) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.alignWithParent = true;
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                componentTitle.setLayoutParams(lp);
            } else if (componentItem.getText_align() == 2) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.alignWithParent = true;
                lp.addRule(RelativeLayout.ALIGN_PARENT_START);
                componentTitle.setLayoutParams(lp);
            }
            // The title always takes the app's main colour from the server config.
            componentTitle.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
        }

    }

    /**
     * Sets the recycler height so it keeps the item's width-to-height ratio at width w, h = w /
     * (width / height). For width 750, height 300 and w 1080, the ratio is 2.5 and h is 432. An
     * item height of 0 makes the ratio infinite and h 0, while an item width of 0 makes the
     * quotient infinite, which the int cast turns into Integer.MAX_VALUE.
     */
    protected final void measureRecyclerHeight(ComponentItem componentItem, int w) {

        float f1=componentItem.getWidth()*1.f/componentItem.getHeight();

        float maxWidth = (w * 1.f / 2);
        int h = (int) (w / f1);
        // The existing params are changed and set back, which requests a new layout of the
        // recycler view.
        ViewGroup.LayoutParams layoutParams = tableRecyclerView.getLayoutParams();
        layoutParams.height = h;
        tableRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the grid straight from the item's row and column counts and hides the title.
     */
    protected void go2GridStyleHandle(final ComponentItem item){
        componentTitle.setVisibility(View.GONE);
        layoutManager.setRows(item.getRow());
        layoutManager.setColumns(item.getCol());
    }


}
