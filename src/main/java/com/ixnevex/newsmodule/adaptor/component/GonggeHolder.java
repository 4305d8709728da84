/*
 * Binds one ComponentItem to a paged grid. The item's JSON "element" array is parsed into
 * ArticleItem records, which are split into pages of row × col cells; each page is a grid with its
 * own GroupingPalaceAtapter, and a ViewPager with a dot indicator hosts the pages.
 * setViewHolderData runs on every rebind and reuses the adapters, grids and dots kept in the
 * holder, trimming or growing them to the item's page count, while a single-page item uses one
 * pre-inflated grid with dots hidden. Clicks look up the matching JSON element and pass it to
 * ComponentClickUtils, and image-load callbacks count toward hiding the loading view.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.widget.EmbedGridView;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GonggeHolder extends BaseViewHolder implements GlideUtils.GlideLoadListener {

    protected Assembly_viewpagerAdpter viewpagerAdpter;
    /**
     * Pages handed to the pager adapter: embedGridView for a single-page item, otherwise the
     * entries of gridViews, appended in the same order.
     */
    protected List<View> listViews = new ArrayList<>();
    /**
     * One adapter per page, index-aligned with gridViews and kept between binds.
     */
    protected List<GroupingPalaceAtapter> adapters = new ArrayList<>();
    protected List<EmbedGridView> gridViews = new ArrayList<>();

    protected ViewPager ass_viewpager;
    protected LinearLayout dotContainer;
    protected TextView equalanner_title;
    protected ImageView gongge_im;
    protected EmbedGridView embedGridView;

    /**
     * Refilled from JSON on each bind; pages show slices of it, and success() compares the load
     * count against its size.
     */
    final List<ArticleItem> bannerData = new ArrayList<>();
    GroupingPalaceAtapter groupingPalaceAtapter;
    Gridviewslistenner gridviewslistenner;

    View title_view_down;
    private int page;

    /**
     * Shown when a multi-page bind runs with parentIsFirstAdded set, and hidden once success() has
     * counted as many loads as bannerData holds.
     */
    View loadingXXX;
    /**
     * Read only in the multi-page branch of setViewHolderData, so it must be set before that call
     * to affect the bind.
     */
    public boolean parentIsFirstAdded;

    @SuppressLint("InflateParams")
    public GonggeHolder(View view) {
        super(view);
        loadingXXX = view.findViewById(R.id.loadingXXX);

        ass_viewpager = (ViewPager) Utility.findViewById(rootView, R.id.ass_viewpager);
        dotContainer = (LinearLayout) Utility.findViewById(rootView, R.id.dotContainer);
        equalanner_title = (TextView) Utility.findViewById(rootView, R.id.gongge_title);
        gongge_im = (ImageView) Utility.findViewById(rootView, R.id.gongge_im);
        title_view_down = Utility.findViewById(rootView, R.id.title_view_down);
        // Inflated without a parent, so the layout root's own params are not applied; this one
        // grid is reused for every single-page bind.
        embedGridView = (EmbedGridView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.ass_itrm_gonggestyle, null);
    }

    public void setViewHolderData(final ComponentItem componentItem) {
        // Clearing first keeps items from a previously bound component out of this one.
        bannerData.clear();
        try {
            JSONObject initarray = componentItem.orginDataObject;
            JSONArray element = initarray.optJSONArray("element");
            // A missing array leaves bannerData empty, and entries that are not JSON objects are
            // skipped.
            for (int i = 0; element != null && i < element.length(); i++) {
                JSONObject jsonObject = element.optJSONObject(i);
                if (jsonObject != null) {
                    ArticleItem mArticleItem = ArticleItem.parse(jsonObject);
                    bannerData.add(mArticleItem);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        page = componentItem.getPage();


        // Pager height follows from its measured width with integer division: one page gives width
        // × row / 4 (width 1080, row 2 → 540); several pages give width × row / (row + 2) (width
        // 1080, row 1 → 360).
        if (page == 1) {
            if (ass_viewpager.getMeasuredWidth() > 0) {
                ass_viewpager.getLayoutParams().height = ass_viewpager.getMeasuredWidth() * componentItem.getRow() / 4;
                ass_viewpager.requestLayout();
            } else {
                // Before the first layout the width is 0, so the same formula runs on the next
                // pre-draw and the listener then removes itself so it fires once.
                ass_viewpager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ass_viewpager.getLayoutParams().height = ass_viewpager.getMeasuredWidth() * componentItem.getRow() / 4;
                        ass_viewpager.requestLayout();
                        ass_viewpager.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }

        } else {
            if (ass_viewpager.getMeasuredWidth() > 0) {
                ass_viewpager.getLayoutParams().height = ass_viewpager.getMeasuredWidth() * componentItem.getRow() / (componentItem.getRow() + 2);
                ass_viewpager.requestLayout();
            } else {
                ass_viewpager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ass_viewpager.getLayoutParams().height = ass_viewpager.getMeasuredWidth() * componentItem.getRow() / (componentItem.getRow() + 2);
                        ass_viewpager.requestLayout();
                        ass_viewpager.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }


        // Type 1 shows the title as text, centered with title_view_down shown when text_align is
        // 1, or left-aligned when it is 2; type 2 loads the title string as an image URL.
        if (componentItem.getTitle_type() == 1) {
            equalanner_title.setVisibility(View.VISIBLE);
            equalanner_title.setText(componentItem.getTitle());
            if (componentItem.getText_align() == 1) {
                equalanner_title.setGravity(Gravity.CENTER);
                title_view_down.setVisibility(View.VISIBLE);
            } else if (componentItem.getText_align() == 2) {
                equalanner_title.setGravity(Gravity.LEFT);
            }
        } else if (componentItem.getTitle_type() == 2) {
            gongge_im.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(componentItem.getTitle(), gongge_im);
        }

        // This runs after the type branches, so a null or empty title hides both the text and the
        // image title whatever the type.
        if (componentItem.getTitle() == null || componentItem.getTitle().equals("")) {
            equalanner_title.setVisibility(View.GONE);
            gongge_im.setVisibility(View.GONE);
        }


        // Cells per page; page i shows items viewsize × i up to viewsize × (i + 1).
        int viewsize = componentItem.getRow() * componentItem.getCol();
        int child = dotContainer.getChildCount();
        // Extra dots are removed from the end until page remain, e.g. 5 dots with page 3 removes
        // 2.
        if (child > page) {
            for (int i = page; i < child; i++) {
                dotContainer.removeViewAt(dotContainer.getChildCount() - 1);
            }
        }
        // Dots are added only for a multi-page item, starting at the current count so existing
        // dots stay; a newly added first dot gets the focus drawable.
        for (int j = child; j < page; j++) {
            if (page > 1) {
                ImageView tx = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.hotpoint, null);
                if (j == 0) {
                    tx.setImageResource(R.drawable.lib_banner_dot_focus);
                } else {
                    tx.setImageResource(R.drawable.lib_banner_dot_normal);
                }
                dotContainer.addView(tx, j);
            }
        }
        // Replaced on each bind; on selection every dot is redrawn so only the selected position
        // keeps the focus drawable.
        ass_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position,
                                       float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotContainer.getChildCount(); i++) {

                    ImageView tx = (ImageView) dotContainer.getChildAt(i);
                    if (i == position) {
                        tx.setImageResource(R.drawable.lib_banner_dot_focus);
                    } else {
                        tx.setImageResource(R.drawable.lib_banner_dot_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Requests a new layout of the dot row after its children changed, waiting for the pager's
        // next pre-draw if the row has not been measured yet.
        if (dotContainer.getMeasuredWidth() > 0) {
            dotContainer.requestLayout();
        } else {
            ass_viewpager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    dotContainer.requestLayout();
                    ass_viewpager.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });

        }

        if (page == 1) {

            // Single page: all of bannerData goes into one grid whose column count comes from the
            // item.
            embedGridView.setNumColumns(componentItem.getCol());
            dotContainer.setVisibility(View.GONE);
            // The adapter is created once per holder; later single-page binds only replace its
            // data.
            if (groupingPalaceAtapter == null) {
                groupingPalaceAtapter = new GroupingPalaceAtapter(getContext());
                groupingPalaceAtapter.isTable = componentItem.getWidget() == ComponentType.TABLE_NAV_GRID;
                groupingPalaceAtapter.selectIndex = 0;
                embedGridView.setAdapter(groupingPalaceAtapter);
            }


            if (bannerData.size() > 0) {
                List<ArticleItem> articleItems = bannerData.subList(0, bannerData.size());
                groupingPalaceAtapter.setListContentData(articleItems);
            } else {
                groupingPalaceAtapter.setListContentData(new ArrayList<ArticleItem>());
            }
            groupingPalaceAtapter.glideLoadListener = this;
            groupingPalaceAtapter.notifyDataSetChanged();

            if (!adapters.contains(groupingPalaceAtapter)) {
                adapters.add(groupingPalaceAtapter);
            }
            // Only the deferred path also resizes the pager, to row × first cell height + line
            // space (row 2, cell 150 px, space 10 px → 310 px), and only when the grid already has
            // a child.
            if (embedGridView.getWidth() > 0) {
                embedGridView.getLayoutParams().height = embedGridView.getLayoutParams().width / 5;
                embedGridView.requestLayout();
            } else {
                embedGridView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        embedGridView.getLayoutParams().height = embedGridView.getLayoutParams().width / 5;
                        embedGridView.requestLayout();
                        embedGridView.getViewTreeObserver().removeOnPreDrawListener(this);

                        if (embedGridView.getChildCount() != 0) {
                            int height = embedGridView.getChildAt(0).getMeasuredHeight();
                            int lineSpace = getContext().getResources().getDimensionPixelSize(R.dimen.gongge_linespace);
                            ass_viewpager.getLayoutParams().height = componentItem.getRow() * height + lineSpace;
                            ass_viewpager.requestLayout();
                        }
                        return true;
                    }
                });
            }
            // Pager and adapter are set up on the first single-page bind; the offscreen limit
            // equals the page count so every page stays attached.
            if (viewpagerAdpter == null) {
                listViews.add(embedGridView);
                viewpagerAdpter = new Assembly_viewpagerAdpter(listViews);
                ass_viewpager.setOffscreenPageLimit(listViews.size());
                ass_viewpager.setAdapter(viewpagerAdpter);
            }

            viewpagerAdpter.notifyDataSetChanged();

        } else {
            int adapterSize = adapters.size();
            // Surplus adapters from an earlier bind with more pages are dropped from the end, and
            // the rest are reused.
            if (adapterSize > page) {
                for (int i = page; i < adapterSize; i++) {
                    adapters.remove(adapters.size() - 1);
                }
            }

            // one adapter per page, as long as the page has a starting item
            for (int i = adapterSize; i < page && page > 1; i++) {
                // With 10 items at 8 per page, i = 0 and i = 1 pass (0 and 8 do not exceed 10),
                // giving two adapters.
                if (i * viewsize > bannerData.size()) {
                    break;
                } else {
                    GroupingPalaceAtapter itemAdapter = new GroupingPalaceAtapter(getContext());
                    itemAdapter.glideLoadListener = this;
                    adapters.add(itemAdapter);
                }
            }

            // Each page adapter gets its slice; the break matches the creation loop, so it stops
            // before an index with no adapter.
            for (int i = 0; i < page && page > 1; i++) {
                if (i * viewsize > bannerData.size()) {
                    break;
                }
                GroupingPalaceAtapter itemAdapter = adapters.get(i);
                if (bannerData.size() > 0) {
                    int start = viewsize * i + 0;
                    int end = viewsize * (i + 1);
                    List<ArticleItem> articleItems;
                    // The last page is cut at the item count: with 10 items and 8 per page, page 0
                    // gets [0, 8) and page 1 gets [8, 10).
                    if (end <= bannerData.size()) {
                        articleItems = bannerData.subList(start, end);
                    } else {
                        articleItems = bannerData.subList(start, bannerData.size());
                    }
                    itemAdapter.setListContentData(articleItems);
                } else {
                    itemAdapter.setListContentData(new ArrayList<ArticleItem>());
                }

                /**如果是首次添加*/
                if (parentIsFirstAdded) {
                    Log.w("FUCK", "首次添加   需要显示加载");
                    itemAdapter.fuck = true;
                    loadingXXX.setVisibility(View.VISIBLE);
                } else {
                    itemAdapter.fuck = false;
                }

                itemAdapter.notifyDataSetChanged();
            }

            // Surplus grids and their pager entries are removed from the end of both lists
            // together, keeping one grid per adapter.
            int gridViewSize = gridViews.size();
            if (gridViewSize > adapters.size()) {
                for (int i = adapters.size(); i < gridViewSize; i++) {
                    gridViews.remove(gridViews.size() - 1);
                    listViews.remove(listViews.size() - 1);
                }
            }

            // Each new grid gets its page adapter and a click listener that knows the page's first
            // item, so a click maps back to the full element list.
            for (int i = gridViewSize; i < adapters.size(); i++) {
                final EmbedGridView embedGridView = (EmbedGridView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.ass_itrm_gonggestyle, null);
                embedGridView.setNumColumns(componentItem.getCol());
                gridViews.add(embedGridView);
                gridViews.get(i).setAdapter(adapters.get(i));
                listViews.add(gridViews.get(i));

                gridviewslistenner = new Gridviewslistenner();
                // Offset of this page's first item, e.g. row 2, col 4 and page index 1 give 8.
                gridviewslistenner.viewsize = viewsize * i;
                gridviewslistenner.componentItem = componentItem;
                gridviewslistenner.index = i;
                gridViews.get(i).setOnItemClickListener(gridviewslistenner);

                // If the grid is already laid out, the pager height is set now from its first
                // cell; otherwise the same work runs once on the grid's next pre-draw.
                if (gridViews.get(i).getWidth() > 0) {
                    gridViews.get(i).getLayoutParams().height = gridViews.get(i).getLayoutParams().width / (componentItem.getRow() * 5);
                    gridViews.get(i).requestLayout();

                    if (gridViews.get(i).getChildCount() != 0) {
                        int height = gridViews.get(i).getChildAt(0).getMeasuredHeight();
                        int lineSpace = getContext().getResources().getDimensionPixelSize(R.dimen.gongge_linespace);
                        ass_viewpager.getLayoutParams().height = componentItem.getRow() * height + lineSpace;
                        ass_viewpager.requestLayout();
                    }
                } else {
                    // finalI copies the loop index so the listener still finds its own grid after
                    // the loop moves on.
                    final int finalI = i;

                    embedGridView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            gridViews.get(finalI).getLayoutParams().height = gridViews.get(finalI).getLayoutParams().width / (componentItem.getRow() * 5);
                            gridViews.get(finalI).requestLayout();


                            if (gridViews.get(finalI).getChildCount() > 0) {
                                int height = gridViews.get(finalI).getChildAt(0).getMeasuredHeight();
                                int lineSpace = getContext().getResources().getDimensionPixelSize(R.dimen.gongge_linespace);
                                ass_viewpager.getLayoutParams().height = componentItem.getRow() * height + lineSpace;
                                ass_viewpager.requestLayout();
                            }

                            embedGridView.getViewTreeObserver().removeOnPreDrawListener(this);

                            return true;
                        }
                    });
                }
            }
            // The pager adapter is reused across binds; the offscreen limit is raised to the page
            // count so no page view is destroyed while swiping.
            if (viewpagerAdpter == null) {
                viewpagerAdpter = new Assembly_viewpagerAdpter(listViews);
                ass_viewpager.setAdapter(viewpagerAdpter);
            }

            viewpagerAdpter.mListViews = listViews;
            ass_viewpager.setOffscreenPageLimit(listViews.size());
            viewpagerAdpter.notifyDataSetChanged();
            // Every page adapter learns whether the widget is a table nav grid; only the first
            // page's selection is reset to its first cell, and other pages keep theirs.
            for (int i = 0; i < adapters.size(); i++) {
                adapters.get(i).isTable = componentItem.getWidget() == ComponentType.TABLE_NAV_GRID;
                if (i == 0) {
                    adapters.get(i).selectIndex = 0;
                }
                adapters.get(i).notifyDataSetChanged();
            }

        }

        // Set on each bind for the single-page grid; position i indexes the JSON element array
        // directly, which is parsed again from getOrginData on each click.
        embedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                groupingPalaceAtapter.selectIndex = i;
                groupingPalaceAtapter.notifyDataSetInvalidated();

                JSONObject compment = null;

                try {
                    JSONObject jsonObject = new JSONObject(componentItem.getOrginData());
                    JSONArray element = jsonObject.optJSONArray("element");
                    compment = element.optJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // When handleJumpToOtherApplication returns false, table nav grids go to the table
                // handler and other widgets go to OpenItemComponent.
                if (!ComponentClickUtils.handleJumpToOtherApplication(getContext(), compment)) {
                    if (componentItem.getWidget() == ComponentType.TABLE_NAV_GRID) {
                        ComponentClickUtils.handleTableComponentClick(getContext(), componentItem, compment, otherData + "", true);
                    } else {
                        ComponentClickUtils.OpenItemComponent(getContext(), componentItem, compment);
                    }

                }


            }
        });
    }

    /**
     * A failed load is counted like a success, so broken images still count toward hiding the
     * loading view.
     */
    @Override
    public void failed() {
        success();
    }

    @Override
    public void success(Drawable resource) {

    }

    /**
     * Counts one finished load per call and hides loadingXXX once the count reaches
     * bannerData.size(); the count is shared by every page's adapter.
     */
    @Override
    public void success() {
        currentLoadSize++;
        if (currentLoadSize >= bannerData.size()) {
            loadingXXX.setVisibility(View.GONE);
        }
    }

    int currentLoadSize = 0;


    /**
     * Click handler for one multi-page grid; setViewHolderData fills its fields before attaching
     * it.
     */
    class Gridviewslistenner implements AdapterView.OnItemClickListener {
        JSONObject compment;
        int viewsize;
        ComponentItem componentItem;
        int index;

        @Override

        public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
            try {
                JSONArray element = componentItem.orginDataObject.optJSONArray("element");
                // The JSON index is the page offset plus the clicked position, e.g. offset 8 and
                // position 3 read element 11.
                compment = element.optJSONObject(viewsize + i);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Selection is cleared on every page and set only on the page the pager is showing, so
            // at most one cell is marked across all pages.
            for (int j = 0; j < adapters.size(); j++) {
                GroupingPalaceAtapter item = adapters.get(j);
                item.selectIndex = -1;
                if (j == ass_viewpager.getCurrentItem()) {
                    item.selectIndex = i;
                }
                item.notifyDataSetChanged();
            }

            if (componentItem.getWidget() == ComponentType.TABLE_NAV_GRID) {
                ComponentClickUtils.handleTableComponentClick(getContext(), componentItem, compment, otherData + "", true);
            } else {
                ComponentClickUtils.OpenItemComponent(getContext(), componentItem, compment);
            }

        }


    }

}
