/*
 * One list row that can show any of several component widgets chosen by ComponentItem.getWidget().
 * Every widget view is a direct child of the same root, and most start as ViewStubs that are
 * inflated only the first time their widget is needed; the matching sub-holder is created at that
 * moment and kept. Each bind calls hideAll and then decideChildShow, so only one widget is visible
 * at a time even when the row is recycled for a different widget. Widget 8 differs: its view and
 * holder are created in the constructor and are never treated as a stub.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.JingHuaItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.jinghua.JingHuaItemViewHolder;

public class ComponentListItemHolder extends BaseViewHolder {
    // 这里管理的是 没有adapter 的holder
    Groupingpalacehodler groupingpalacehodler;//组件宫格专用holder
    EqualbannerHodler equalbannerHodler;//等分 banner holder
    /**
     * Like the other sub-holders except the banner holder, null until its widget is first shown on
     * this row.
     */
    GonggeHolder gonggeHolder;
    AloneTitileHolder aloneTitileHolder;//单独标题 holder
    SliceLineHolder sliceLineHolder;//切片线
    CatalogEssenceHolder catalogEssenceHolder;
    TongLanHengFuHolder tongLanHengFuHolder;
    ScrollbroadcasStyletHolder scrollbroadcasStyletHolder;
    ScrollbroadcastHolder scrollbroadcastHolder;
    JingHuaItemViewHolder jingHuaItemViewHolder;

    /**
     * Each of these first holds whatever the lookup found, a ViewStub for lazy widgets, and is
     * replaced by the inflated view on first use.
     */
    View comeponentgroupingpalace;
    View comeponentequalbanner;
    View comeponentgonggge;
    View aloneComponent;
    View sliceLine;
    View catalogEssence;
    View componentTonglanhengfuStyle2;
    View scrollbraadcaststly;
    View scrollbraadcast;
    View gridStyleEssence;

    public ComponentListItemHolder(View rootView) {
        super(rootView);
        componentTonglanhengfuStyle2 = Utility.findViewById(rootView, R.id.componentTonglanhengfuStyle2);
        // The holder is built right away around the looked-up view, so case 8 needs no inflate
        // step.
        tongLanHengFuHolder = new TongLanHengFuHolder(componentTonglanhengfuStyle2);
        comeponentgonggge = Utility.findViewById(rootView, R.id.comeponentgonggge);
        comeponentequalbanner = Utility.findViewById(rootView, R.id.comeponentequalbanner);
        comeponentgroupingpalace = Utility.findViewById(rootView, R.id.comeponentgroupingpalace);
        aloneComponent = Utility.findViewById(rootView, R.id.aloneComponent);
        catalogEssence = Utility.findViewById(rootView, R.id.catalogEssence);
        sliceLine = Utility.findViewById(rootView, R.id.sliceLine);
        gridStyleEssence=Utility.findViewById(rootView,R.id.gridStyleEssence);
        scrollbraadcast=Utility.findViewById(rootView,R.id.scrollbraadcast);
        scrollbraadcaststly=Utility.findViewById(rootView,R.id.scrollbraadcaststly);
    }

    public void setViewHolderData(View rootView, ComponentItem componentItem) {
        // Hiding first matters for recycling: a row that showed widget 2 and is rebound as widget
        // 5 would otherwise show both.
        hideAll();
        decideChildShow(componentItem);
    }


    void hideAll() {
        // Only direct children of the root are hidden; setting GONE on a still-uninflated ViewStub
        // does not inflate it.
        ViewGroup vg = (ViewGroup) rootView;
        for (int i = 0; vg != null && i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child != null) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * viewstub 重复inflate会crash 这里进行条判断
     *
     * @param componentItem
     */
    void decideChildShow(ComponentItem componentItem) {
        // Unlisted widget values (for example 7) reach default and leave the row fully hidden,
        // because hideAll already ran.
        switch (componentItem.getWidget()) {
            case 2:
                // inflate() replaces the stub in its parent and returns the new view; storing it
                // back in the field makes the instanceof test fail on later binds, so the holder
                // created here is reused.
                if (comeponentgroupingpalace instanceof ViewStub) {
                    comeponentgroupingpalace = ((ViewStub) comeponentgroupingpalace).inflate();
                    groupingpalacehodler = new Groupingpalacehodler(comeponentgroupingpalace);
                }
                comeponentgroupingpalace.setVisibility(View.VISIBLE);
                groupingpalacehodler.setViewHolderData(componentItem);
                break;
            case 3:
                Log.i("msg","sdahjkashdksjahdjksahd" + componentItem.getWidget());
                // Example: the first widget-3 bind inflates the banner stub and creates
                // equalbannerHodler; when the row is rebound as widget 3 again, this branch is
                // skipped and only the data is reset.
                if (comeponentequalbanner instanceof ViewStub) {
                    comeponentequalbanner = ((ViewStub) comeponentequalbanner).inflate();
                    equalbannerHodler = new EqualbannerHodler(comeponentequalbanner);
                }
                comeponentequalbanner.setVisibility(View.VISIBLE);
                equalbannerHodler.setViewHolderData(componentItem);
                break;
            case 1:
                if (comeponentgonggge instanceof ViewStub) {
                    comeponentgonggge = ((ViewStub) comeponentgonggge).inflate();
                    gonggeHolder = new GonggeHolder(comeponentgonggge);
                }
                comeponentgonggge.setVisibility(View.VISIBLE);
                gonggeHolder.setViewHolderData(componentItem);
                break;
            case 4:
                if (aloneComponent instanceof ViewStub) {
                    aloneComponent = ((ViewStub) aloneComponent).inflate();
                    aloneTitileHolder = new AloneTitileHolder(aloneComponent);
                }
                aloneComponent.setVisibility(View.VISIBLE);
                aloneTitileHolder.setViewHolderData(componentItem);
                break;
            case 5:
                if (sliceLine instanceof ViewStub) {
                    sliceLine = ((ViewStub) sliceLine).inflate();
                    sliceLineHolder = new SliceLineHolder(sliceLine);
                }
                sliceLine.setVisibility(View.VISIBLE);
                sliceLineHolder.setViewHolderData(componentItem);
                break;
            case 6:
                if (catalogEssence instanceof ViewStub) {
                    catalogEssence = ((ViewStub) catalogEssence).inflate();
                    catalogEssenceHolder = new CatalogEssenceHolder(catalogEssence);
                }
                catalogEssence.setVisibility(View.VISIBLE);
                catalogEssenceHolder.setViewHolderData(componentItem);
                break;
            case 8:
                // Widget 8 skips the stub check since its view and holder already exist from
                // construction.
                componentTonglanhengfuStyle2.setVisibility(View.VISIBLE);
                tongLanHengFuHolder.setViewHolderData(componentItem);
                break;
            case 9:
                if (scrollbraadcaststly instanceof ViewStub) {
                    scrollbraadcaststly = ((ViewStub) scrollbraadcaststly).inflate();
                    scrollbroadcasStyletHolder = new ScrollbroadcasStyletHolder(scrollbraadcaststly);
                }
                scrollbraadcaststly.setVisibility(View.VISIBLE);
                scrollbroadcasStyletHolder.setViewHolderData(componentItem);
                break;
            case 10:
                if (scrollbraadcast instanceof ViewStub) {
                    scrollbraadcast = ((ViewStub) scrollbraadcast).inflate();
                    scrollbroadcastHolder = new ScrollbroadcastHolder(scrollbraadcast);
                }
                scrollbraadcast.setVisibility(View.VISIBLE);
                scrollbroadcastHolder.setViewHolderData(componentItem);
                break;
            // Value 108 maps to the grid-style essence view, which is driven by
            // JingHuaItemViewHolder rather than a component holder.
            case 108:
                if (gridStyleEssence instanceof ViewStub) {
                    gridStyleEssence = ((ViewStub) gridStyleEssence).inflate();
                    jingHuaItemViewHolder = new JingHuaItemViewHolder(gridStyleEssence);
                }
                gridStyleEssence.setVisibility(View.VISIBLE);
                JingHuaItem data =new JingHuaItem();
                // 传入空的精华数据对象
                jingHuaItemViewHolder.setItemJingHuaData(data,rootView.getContext());
                break;

            default:
                break;
        }
    }

}
