/*
 * Renders a component's "element" JSON array as a grid of ArticleItem cells, either as a banner
 * grid (Equalbanner) or as a tab row (TABLE_NAV_EQUALS). setViewHolderData parses the elements and
 * sets the title header. It also passes column count, aspect ratio and the items to
 * AssemblyEqualbannerAtapter. The adapter reports image loads back through the GlideLoadListener
 * callbacks, which count them so the loading view can be hidden. A touch listener finds the tapped
 * cell and calls onItemClick, which re-reads the raw element JSON at that index and hands it to
 * ComponentClickUtils.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.widget.EmbedGridView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.model.NavigateInvokeData;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EqualbannerHodler extends BaseViewHolder implements AdapterView.OnItemClickListener, GlideUtils.GlideLoadListener {
    public boolean parentIsFirstAdded;
    /**
     * Counts image-load callbacks for the current bind. The loading view is hidden once this
     * reaches the size of bannerData.
     */
    int currentLoadSize = 0;
    ComponentItem componentItem;
    ComponentClickUtils componentClickUtils;
    List<ArticleItem> bannerData = new ArrayList<>();
    EmbedGridView ass_equalbanner;
    TextView equalanner_title;
    protected ImageView gongge_im;
    AssemblyEqualbannerAtapter equalbannerAtapter;
    ComponentClickUtils clickUtils;
    RelativeLayout equalanner_title_view;
    View title_view;
    View title_view_down;
    View loadingXXX;
    int width, height, row, col;
    float percent;
    NavigateInvokeData invokeData;

    public EqualbannerHodler(View view) {
        super(view);
        loadingXXX = view.findViewById(R.id.loadingXXX);
        ass_equalbanner = (EmbedGridView) Utility.findViewById(rootView, R.id.ass_equalbanner);
        equalanner_title = (TextView) Utility.findViewById(rootView, R.id.equalanner_title);
        gongge_im = (ImageView) Utility.findViewById(rootView, R.id.gongge_im);
        equalanner_title_view = (RelativeLayout) Utility.findViewById(rootView, R.id.equalanner_title_view);
        title_view = Utility.findViewById(rootView, R.id.title_view);
        title_view_down = Utility.findViewById(rootView, R.id.title_view_down);
        // percent and col are still 0 here. setViewHolderData writes the real values onto the
        // adapter before any items are shown.
        equalbannerAtapter = new AssemblyEqualbannerAtapter(getContext(), percent, col);
        ass_equalbanner.setAdapter(equalbannerAtapter);
    }

    /**
     * bannerData and the load counter are reset on every call, so binding again on the same
     * holder replaces the elements.
     */
    public void setViewHolderData(final ComponentItem componentItem) {
        this.componentItem = componentItem;
        bannerData.clear();
        currentLoadSize = 0;
        try {
            // A missing "element" array leaves bannerData empty, and null entries are skipped. An
            // exception stops the loop but keeps the items already parsed.
            JSONArray meta = componentItem.orginDataObject.optJSONArray("element");
            for (int i = 0; meta != null && i < meta.length(); i++) {
                JSONObject jsonObject = meta.optJSONObject(i);
                if (null != jsonObject) {
                    ArticleItem item = ArticleItem.parse(jsonObject);
                    bannerData.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (componentItem.getTitle_type() == 1 && componentItem.getWidget() == ComponentType.Equalbanner) {
            equalanner_title.setVisibility(View.VISIBLE);
        } else {
            equalanner_title.setVisibility(View.GONE);
        }
        width = componentItem.getWidth();
        height = componentItem.getHeight();
        row = componentItem.getRow();
        col = componentItem.getCol();
        // This is the width-to-height ratio, so 750 by 375 gives 2.0. Float division means a
        // height of 0 yields Infinity or NaN instead of throwing.
        percent = width * 1f / (height * 1f);
        equalbannerAtapter.percent = percent;
        //设置加载的图片显示的数量
        equalbannerAtapter.col = componentItem.getCol();
        ass_equalbanner.setNumColumns(componentItem.getCol());
        equalbannerAtapter.type = componentItem.getWidget();
        if (componentItem.getTitle_type() == 1 && componentItem.getWidget() == ComponentType.Equalbanner) {
            equalanner_title_view.setVisibility(View.VISIBLE);
            equalanner_title.setText(componentItem.getTitle());
            // Align 1 centres the title and shows the line below it. Align 2 shows a side bar in
            // the app's main colour. Both colour the title with that main colour.
            if (componentItem.getText_align() == 1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.alignWithParent = true;
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, equalanner_title.getId());
                title_view_down.setVisibility(View.VISIBLE);
                equalanner_title.setLayoutParams(layoutParams1);
                equalanner_title.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            } else if (componentItem.getText_align() == 2) {
                equalanner_title.setTextColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
                title_view.setVisibility(View.VISIBLE);
                title_view.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
            }
        } else if (componentItem.getTitle_type() == 2 && componentItem.getWidget() == ComponentType.Equalbanner) {
            gongge_im.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(componentItem.getTitle(), gongge_im);
        }
        // An empty or null title hides both the text and the image header, whatever the title
        // type.
        if (componentItem.getTitle() == null || componentItem.getTitle().equals("")) {
            equalanner_title.setVisibility(View.GONE);
            gongge_im.setVisibility(View.GONE);
        }

        // A text-titled tab row uses plain-text cells with a transparent selector. The flag is
        // reset to false for every other bind because the holder is reused.
        if (componentItem.getTitle_type() == 1 && componentItem.getWidget() == ComponentType.TABLE_NAV_EQUALS) {
            equalbannerAtapter.isPlainText = true;
            ass_equalbanner.setSelector(new ColorDrawable(Color.TRANSPARENT));
        } else {
            equalbannerAtapter.isPlainText = false;
        }

        // Schedules one redraw of the grid 500 ms after this bind.
        ass_equalbanner.postDelayed(new Runnable() {
            @Override
            public void run() {
                ass_equalbanner.postInvalidate();
            }
        }, 500);

        if (bannerData.size() > 0) {
            // The sublist spans the whole list and is backed by bannerData. Without elements, the
            // adapter gets a fresh empty list.
            List<ArticleItem> articleItems = this.bannerData.subList(0, this.bannerData.size());
            equalbannerAtapter.setListContentData(articleItems);
        } else {
            equalbannerAtapter.setListContentData(new ArrayList<ArticleItem>());
        }
        // Each bind of a tab row highlights the first tab again.
        if (componentItem.getWidget() == ComponentType.TABLE_NAV_EQUALS) {
            equalbannerAtapter.selectIndex = 0;
        }

        // Plain-text tab rows load no images, so the loader is hidden at once. All other rows make
        // this holder the adapter's load listener and keep the loader until the count catches up.
        if (equalbannerAtapter.isPlainText && componentItem.getWidget() != ComponentType.Equalbanner) {
            loadingXXX.setVisibility(View.GONE);
        } else {
            equalbannerAtapter.glideLoadListener = this;
        }
        equalbannerAtapter.notifyDataSetChanged();

        ass_equalbanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift, the first child whose bounds contain the touch point is passed
                // to onItemClick, with its child index as both position and id. Returning false
                // lets the grid keep handling the event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    for (int i = 0; i < ass_equalbanner.getChildCount(); i++) {
                        View view = ass_equalbanner.getChildAt(i);
                        Rect rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        if (rect.contains((int) event.getX(), (int) event.getY())) {
                            onItemClick(ass_equalbanner, view, i, i);
                            return false;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // A missing array throws inside the try and leaves component null. An index past the end
        // also gives null from optJSONObject.
        JSONObject component = null;
        try {
            JSONArray meta = componentItem.orginDataObject.optJSONArray("element");
            component = meta.optJSONObject(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tab rows move the highlight to the tapped index and redraw before handing the click,
        // with otherData as text, to handleTableComponentClick. Other rows open the element
        // through OpenItemComponent.
        if (componentItem.getWidget() == ComponentType.TABLE_NAV_EQUALS) {
            equalbannerAtapter.selectIndex = i;
            equalbannerAtapter.notifyDataSetChanged();
            ComponentClickUtils.handleTableComponentClick(getContext(), componentItem, component, otherData+"", true);
        } else {
            ComponentClickUtils.OpenItemComponent(getContext(), componentItem, component);
        }
    }

    /**
     * This callback does not advance the count. Only failed and the no-argument success do.
     */
    @Override
    public void success(Drawable drawable) {

    }

    @Override
    public void failed() {
        // A failed load counts like a successful one, so a broken image does not keep the loader
        // showing.
        success();
    }

    @Override
    public void success() {
        currentLoadSize++;
        // With six elements, the loader hides on the sixth callback, whether each load succeeded
        // or failed. The >= check keeps it hidden if further callbacks arrive.
        if (currentLoadSize >= bannerData.size()) {
            loadingXXX.setVisibility(View.GONE);
        }
    }
}
