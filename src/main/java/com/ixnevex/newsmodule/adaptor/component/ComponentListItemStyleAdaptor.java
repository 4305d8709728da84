/*
 * Turns a list of ComponentItem entries into ListView rows, one row per page component such as a
 * banner, navigation grid, ticker, subscription block or small-video strip. getView may first drop
 * a row based on its trigger flag. It then inflates a layout chosen by the item's widget code
 * through getLayoutResID and hands the row to decideShowComponentItem, which switches on the same
 * code to a show method. Each show method keeps a holder in the row view's tag, creating it on the
 * first bind and reusing it when ListView recycles the row. getLayoutResID, getViewTypeX and the
 * dispatch switch all key on the widget code and must be kept in step when a code is added. On
 * every bind, the catalogItem inherited from the base adaptor and the fragmentName field are
 * copied into the holders that take them.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.JingHuaItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;
import com.ixnevex.newsmodule.adaptor.jinghua.JingHuaItemViewHolder;
import com.ixnevex.newsmodule.interfaces.ComponentParent;
import com.ixnevex.newsmodule.interfaces.OnSmallVideoPlayListner;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class ComponentListItemStyleAdaptor extends NewsListItemBaseAdaptor<ComponentItem> {

    /**
     * Handed to the banner, equal-ratio banner and selected-table holders as otherData on each
     * bind. No constructor sets it, so it stays null unless a caller assigns it.
     */
    public String              fragmentName;
    /**
     * Passed to the small-video holder on each bind. It is null until setOnSmallVideoPlayListner
     * is called, and a later call reaches only rows bound after it.
     */
    OnSmallVideoPlayListner mOnSmallVideoPlayListner;

    public void setOnSmallVideoPlayListner(OnSmallVideoPlayListner onSmallVideoPlayListner) {
        mOnSmallVideoPlayListner = onSmallVideoPlayListner;
    }

    /**
     * Sets neither a context nor a catalog itself, yet getView inflates rows with the base class
     * field mContext.
     */
    public ComponentListItemStyleAdaptor() {

    }

    public ComponentListItemStyleAdaptor(Context context) {
        super(context);
    }

    /**
     * Stores the catalog in the inherited catalogItem field, which most show methods copy into
     * their holders on every bind.
     */
    public ComponentListItemStyleAdaptor(Context context, CatalogItem catalog){
        super(context);
        catalogItem = catalog;
    }

    /**
     * Builds the row for position in three steps: the trigger check, inflation when there is no
     * row to reuse, and an in-place bind through decideShowComponentItem.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComponentItem componentItem = getItem(position);
        try {
            // trigger stays 1 when other_field is absent or has no trigger key. For example,
            // other_field {"trigger":2} yields 2, while an item without other_field keeps 1.
            int trigger = 1;
            if (componentItem.orginDataObject.optJSONObject("other_field") != null) {
                trigger = componentItem.orginDataObject.optJSONObject("other_field").optInt("trigger", 1);
            }
            //trigger值为2的通栏组件只在今日推荐顶部展示，其他页面不展示
            if(trigger == 2 && !AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.isTodayFirst){
                return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // ListView passes a non-null convertView only from a row whose getItemViewType matched. An
        // existing row therefore already has the layout inflated for a code in the same bucket.
        if (convertView == null) {
            // With a null item and nothing to reuse, null is returned without inflating anything.
            if (getItem(position) == null) {
                return convertView;
            }
            // Inflating with a null root means the inflater applies no parent layout parameters
            // from the layout's root element. The list supplies default parameters when it adds
            // the row.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(getItem(position).getWidget()), null);
        }

        // The bind runs on every call, so a recycled row is refreshed with this position's item
        // and not left showing the previous one.
        decideShowComponentItem(parent, convertView, getItem(position));

        return convertView;
    }

    /**
     * Binds componentItem into convertView according to its widget code. parent is only consulted
     * for isFirstAdd, and only when it implements ComponentParent. Codes without a case, whose
     * rows use the none layout, leave the row untouched.
     */
    public void decideShowComponentItem(ViewGroup parent, View convertView, ComponentItem componentItem) {

        // This log runs before the try block, so it is written even when the bind below fails.
        Log.i(getClass().getSimpleName(), "decideShowComponentItem  componentItem.getWidget()==>" + componentItem.getWidget());
        try {
            switch (componentItem.getWidget()) {

                case ComponentType.TongLanStyle://通栏
                    showTongLanStyleComponent(convertView, componentItem);
                    break;
                case ComponentType.gongge: // banner
                    showgonggeComponent(parent, convertView, componentItem);
                    break;
                case ComponentType.CatalogEssenceListStyle: // 精华
                    showCatalogEssenceComponent(convertView, componentItem);
                    break;
                case ComponentType.Equalbanner: // 等比例banner
                case ComponentType.TABLE_NAV_EQUALS:
                    showEqualbannerComponent(parent, convertView, componentItem);
                    break;
                case ComponentType.AloneTitle: // 单条标题
                    showAloneTitileComponent(convertView, componentItem);
                    break;
                case ComponentType.SliceLine: // 分割线
                    showSliceLineComponent(convertView, componentItem);
                    break;
                case ComponentType.Groupingpalace: // 导航
                    showGroupingpalaceComponent(parent, convertView, componentItem);
                    break;
                case ComponentType.ScrollbroadcastStyle: // 走马灯
                    showScrollbroadcastStyleComponent(convertView, componentItem);
                    break;
                case ComponentType.Scrollbroadcast: // 走马灯
                    showScrollbroadcastComponent(convertView, componentItem);
                    break;
                case ComponentType.TABLE_NAV_GRID: // 精选表格
                    showTable1Component(convertView, componentItem);
                    break;
                case ComponentType.CatalogEssenceGridStyle: // 精华部分gridView
                    showCatalogEssenceGridComponent(convertView, componentItem);
                    break;
                case ComponentType.Type19://数字报刊cp类型
                    setCPType19Data(convertView, componentItem);
                    break;
                case ComponentType.Type20:
                    showPreViewComponent(convertView, componentItem);
                    break;
                case ComponentType.SMALL_VIDEO_TABLE: // 小视频
                    showSmallVideoComponent(convertView, componentItem);
                    break;
                case ComponentType.Type16:
                    showSubscribe16Data(convertView, componentItem);
                    break;
                case ComponentType.Type17:
                    showSubscribe17Data(convertView, componentItem);
                    break;
                case ComponentType.TongLanHengFu:
                    showTongLanHengFuComponent(convertView, componentItem);
                    break;
                default:

                    break;
            }
        } catch (Exception e) {
            // Any exception from a holder is written to the crash file and swallowed, including a
            // ClassCastException from a tag of another holder class. The row is then returned
            // possibly only partly bound.
            FileUtil.saveCrashInfo2FileDaemon(e);// 记录异常
        }
    }

    /**
     * Shows the pattern every show method repeats: read the tag, create and store a holder only
     * when the tag is empty, refresh per-bind fields, then bind. The cast relies on rows of this
     * code only ever carrying this holder class.
     */
    private void showPreViewComponent(View convertView, ComponentItem componentItem) {
        PreviewCarouselViewHolder previewCarouselViewHolder= (PreviewCarouselViewHolder) convertView.getTag();
        if (previewCarouselViewHolder == null) {
            previewCarouselViewHolder = new PreviewCarouselViewHolder(convertView);
            convertView.setTag(previewCarouselViewHolder);
        }
        previewCarouselViewHolder.catalogItem = catalogItem;
        previewCarouselViewHolder.bindViewHolder(componentItem);
    }

    /**
     * Unlike most show methods, this one is public, passes true to the holder's constructor, and
     * copies no catalog into its holder.
     */
    public void setCPType19Data(View convertView, ComponentItem componentItem) {
        Component19Style component19Style= (Component19Style) convertView.getTag();
        if (component19Style == null) {
            component19Style = new Component19Style(convertView,true);
            convertView.setTag(component19Style);
        }
        component19Style.setData(componentItem);
    }

    /**
     * 订阅部分
     *
     * @param convertView
     * @param componentItem
     */
    private void showSubscribe16Data(View convertView, ComponentItem componentItem) {
        ComponentSubscribe16Style componentSubscribe16Style = (ComponentSubscribe16Style) convertView.getTag();
        if (componentSubscribe16Style == null) {
            componentSubscribe16Style = new ComponentSubscribe16Style(convertView);
            convertView.setTag(componentSubscribe16Style);
        }
        // The catalog is assigned on every bind, not just at creation, so a reused holder carries
        // this adaptor's current catalog before setViewHolderData runs.
        componentSubscribe16Style.catalogItem = catalogItem;
        componentSubscribe16Style.setViewHolderData(componentItem);
    }

    private void showSubscribe17Data(View convertView, ComponentItem componentItem) {
        ComponentSubscribe17Style componentSubscribe17Style = (ComponentSubscribe17Style) convertView.getTag();
        if (componentSubscribe17Style == null) {
            componentSubscribe17Style = new ComponentSubscribe17Style(convertView);
            convertView.setTag(componentSubscribe17Style);
        }
        componentSubscribe17Style.catalogItem = catalogItem;
        componentSubscribe17Style.setViewHolderData(componentItem);
    }

    /**
     * 小视频部分
     *
     * @param convertView
     * @param componentItem
     */
    private void showSmallVideoComponent(View convertView, ComponentItem componentItem) {
        SmallVideoHolder mSmallVideoHolder = (SmallVideoHolder) convertView.getTag();
        if (mSmallVideoHolder == null) {
            mSmallVideoHolder = new SmallVideoHolder(convertView);
            convertView.setTag(mSmallVideoHolder);
        }
        mSmallVideoHolder.catalogItem = catalogItem;
        mSmallVideoHolder.setViewHolderData(componentItem);
        // The listener is handed over only after setViewHolderData returns. Keep that order in
        // mind if the bind itself ever needs it.
        mSmallVideoHolder.setOnSmallVideoPlayListner(mOnSmallVideoPlayListner);
    }

    /**
     * 走马灯
     *
     * @param convertView   convertView
     * @param componentItem componentItem
     */
    private void showScrollbroadcastComponent(View convertView, ComponentItem componentItem) {
        // This ticker variant and showScrollbroadcastStyleComponent's use different holder classes
        // and layouts, and view types 9 and 10 keep their rows apart.
        ScrollbroadcastHolder scrollbroadcastHolder = (ScrollbroadcastHolder) convertView.getTag();
        if (scrollbroadcastHolder == null) {
            scrollbroadcastHolder = new ScrollbroadcastHolder(convertView);
            convertView.setTag(scrollbroadcastHolder);
        }
        scrollbroadcastHolder.catalogItem = catalogItem;
        scrollbroadcastHolder.setViewHolderData(componentItem);
    }

    /**
     * 走马灯2
     *
     * @param convertView   convertView
     * @param componentItem componentItem
     */
    private void showScrollbroadcastStyleComponent(View convertView, ComponentItem componentItem) {
        ScrollbroadcasStyletHolder scrollbroadcastHolder = (ScrollbroadcasStyletHolder) convertView.getTag();
        if (scrollbroadcastHolder == null) {
            scrollbroadcastHolder = new ScrollbroadcasStyletHolder(convertView);
            convertView.setTag(scrollbroadcastHolder);
        }
        scrollbroadcastHolder.catalogItem = catalogItem;
        scrollbroadcastHolder.setViewHolderData(componentItem);
    }

    /**
     * 分割线
     *
     * @param convertView   convertView
     * @param componentItem componentItem
     */
    protected void showSliceLineComponent(View convertView, ComponentItem componentItem) {
        // No catalog is set here. Rows of this code fall into view type 0, the same bucket
        // getViewTypeX gives to every code it does not list.
        SliceLineHolder sliceLineHolder = (SliceLineHolder) convertView.getTag();
        if (sliceLineHolder == null) {
            sliceLineHolder = new SliceLineHolder(convertView);
            convertView.setTag(sliceLineHolder);
        }
        sliceLineHolder.setViewHolderData(componentItem);
    }

    /**
     * banner
     */
    protected void showgonggeComponent(ViewGroup parent, View convertView, ComponentItem componentItem) {
        GonggeHolder gonggeHolder = (GonggeHolder) convertView.getTag();
        if (gonggeHolder == null) {
            gonggeHolder = new GonggeHolder(convertView);
            convertView.setTag(gonggeHolder);
        }
        // fragmentName is copied on every bind, so setting the field later affects rows bound
        // afterwards.
        gonggeHolder.otherData = fragmentName;
        // parentIsFirstAdded is updated only when the list parent implements ComponentParent.
        // Otherwise the holder keeps the value from an earlier bind, or its initial one on a new
        // holder.
        if (parent != null && parent instanceof ComponentParent) {
            gonggeHolder.parentIsFirstAdded = ((ComponentParent) parent).isFirstAdd();
        }
        gonggeHolder.setViewHolderData(componentItem);
    }

    /**
     * 精选表格
     *
     * @param convertView   convertView
     * @param componentItem componentItem
     */
    protected void showTable1Component(View convertView, ComponentItem componentItem) {
        Table1ListHolder table1ListHolder = (Table1ListHolder) convertView.getTag();
        if (table1ListHolder == null) {
            table1ListHolder = new Table1ListHolder(convertView);
            convertView.setTag(table1ListHolder);
        }
        // Like the banner holder, the selected-table holder receives fragmentName as otherData. It
        // receives neither catalog nor parent state.
        table1ListHolder.otherData = fragmentName;
        table1ListHolder.setViewHolderData(componentItem);
    }

    /**
     * 导航部分
     *
     * @param parent
     * @param convertView
     * @param componentItem
     */

    protected void showGroupingpalaceComponent(ViewGroup parent, View convertView, ComponentItem componentItem) {
        Groupingpalacehodler groupingpalacehodler = (Groupingpalacehodler) convertView.getTag();
        if (groupingpalacehodler == null) {
            groupingpalacehodler = new Groupingpalacehodler(convertView);
            convertView.setTag(groupingpalacehodler);
        }
        // Same parent rule as the banner: without a ComponentParent the holder keeps its previous
        // parentIsFirstAdded.
        if (parent != null && parent instanceof ComponentParent) {
            groupingpalacehodler.parentIsFirstAdded = ((ComponentParent) parent).isFirstAdd();
        }
        groupingpalacehodler.catalogItem = catalogItem;
        groupingpalacehodler.setViewHolderData(componentItem);
    }

    /**
     * 等比例banner
     */
    protected void showEqualbannerComponent(ViewGroup parent, View convertView, ComponentItem componentItem) {
        // One holder class serves both equal-ratio codes. Each code's rows still reuse only rows
        // of their own view type, so the holder always wraps the layout it was created on.
        EqualbannerHodler equalbannerHodler = (EqualbannerHodler) convertView.getTag();
        if (equalbannerHodler == null) {
            equalbannerHodler = new EqualbannerHodler(convertView);
            convertView.setTag(equalbannerHodler);
        }

        // Same parent rule as the banner: the flag is copied only from a ComponentParent.
        if (parent != null && parent instanceof ComponentParent) {
            equalbannerHodler.parentIsFirstAdded = ((ComponentParent) parent).isFirstAdd();
        }
        equalbannerHodler.otherData = fragmentName;
        equalbannerHodler.setViewHolderData(componentItem);
    }

    /**
     * 目录精华（热点）
     */
    protected void showCatalogEssenceComponent(View convertView, ComponentItem componentItem) {
        CatalogEssenceHolder catalogEssenceHolder = (CatalogEssenceHolder) convertView.getTag();
        if (catalogEssenceHolder == null) {
            catalogEssenceHolder = new CatalogEssenceHolder(convertView);
            convertView.setTag(catalogEssenceHolder);
        }

        catalogEssenceHolder.catalogItem = catalogItem;
        catalogEssenceHolder.setViewHolderData(componentItem);
    }

    /**
     * 显示目录精华（热点）的GridView部分
     */
    protected void showCatalogEssenceGridComponent(View convertView, ComponentItem componentItem) {
        // componentItem is not read here. The holder is fed a fresh JingHuaItem built only from
        // the adaptor's catalog on each bind.
        JingHuaItemViewHolder jingHuaItemViewHolder = (JingHuaItemViewHolder) convertView.getTag();
        if (jingHuaItemViewHolder == null) {
            jingHuaItemViewHolder = new JingHuaItemViewHolder(convertView);
            convertView.setTag(jingHuaItemViewHolder);
        }

        JingHuaItem jingHuaItem = new JingHuaItem();
        // Falls back to an empty CatalogItem so the JingHuaItem never carries null, while the
        // holder's own catalogItem field below may still be null.
        jingHuaItem.catalogItem = catalogItem != null ? catalogItem : new CatalogItem();
        jingHuaItemViewHolder.catalogItem = catalogItem;
        jingHuaItemViewHolder.setItemJingHuaData(jingHuaItem, mContext);
    }

    /**
     * 单条标题
     *
     * @param convertView   convertView
     * @param componentItem componentItem
     */
    protected void showAloneTitileComponent(View convertView, ComponentItem componentItem) {
        AloneTitileHolder aloneTitileHolder = (AloneTitileHolder) convertView.getTag();
        if (aloneTitileHolder == null) {
            aloneTitileHolder = new AloneTitileHolder(convertView);
            convertView.setTag(aloneTitileHolder);
        }

        // Catalog first, then data, as in the other catalog-carrying holders.
        aloneTitileHolder.catalogItem = catalogItem;
        aloneTitileHolder.setViewHolderData(componentItem);
    }

    /**
     * 通栏
     *
     * @param convertView   convertView
     * @param componentItem componentItem
     */
    protected void showTongLanStyleComponent(View convertView, ComponentItem componentItem) {
        TongLanStyleHolder tongLanStyleHolder = (TongLanStyleHolder) convertView.getTag();
        if (tongLanStyleHolder == null) {
            tongLanStyleHolder = new TongLanStyleHolder(convertView);
            convertView.setTag(tongLanStyleHolder);
        }

        // Full-width rows reach this only if getView's trigger check let them through.
        tongLanStyleHolder.catalogItem = catalogItem;
        tongLanStyleHolder.setViewHolderData(componentItem);
    }


    /**
     * 通栏横幅
     *
     * @param convertView   convertView
     * @param componentItem componentItem
     */
    protected void showTongLanHengFuComponent(View convertView, ComponentItem componentItem) {
        TongLanHengFuHolder tongLanHengFuHolder = (TongLanHengFuHolder) convertView.getTag();
        if (tongLanHengFuHolder == null) {
            tongLanHengFuHolder = new TongLanHengFuHolder(convertView);
            convertView.setTag(tongLanHengFuHolder);
        }

        // This code has its own layout and view type 8, separate from the plain full-width style's
        // type 1, although the two names are close.
        tongLanHengFuHolder.catalogItem = catalogItem;
        tongLanHengFuHolder.setViewHolderData(componentItem);
    }


    /**
     * 表格部分
     *
     * @param convertView   convertView
     * @param componentItem componentItem
     */
    protected void showTableChooseNavigateComponent(View convertView, ComponentItem componentItem) {
        ChooseTableComponentHolder chooseTableComponentHolder = (ChooseTableComponentHolder) convertView.getTag();
        if (chooseTableComponentHolder == null) {
            chooseTableComponentHolder = new ChooseTableComponentHolder(convertView);
            convertView.setTag(chooseTableComponentHolder);
        }

        chooseTableComponentHolder.catalogItem = catalogItem;
        chooseTableComponentHolder.setViewHolderData(componentItem);
    }

    /**
     * Android requires every value from getItemViewType to lie in 0 to getViewTypeCount() - 1.
     * getViewTypeX returns up to 17, so ComponetLength must be at least 18.
     */
    @Override
    public int getViewTypeCount() {
        return ComponentType.ComponetLength;
    }

    @Override
    public int getItemViewType(int positon) {
        ComponentItem componentItem = getItem(positon);
        return getViewTypeX(componentItem);
    }

    public int getViewTypeX(ComponentItem componentItem) {
        // Reads the widget code from the item and defers to the int overload.
        return getViewTypeX(componentItem.getWidget());
    }

    /**
     * Maps a widget code to a view-type bucket. Unlisted codes, SliceLine among them, stay 0, and
     * the listed codes use each number from 1 to 17 exactly once. A new code needs a fresh number
     * rather than one already taken here, or recycled rows would reach a show method with the
     * wrong holder in their tag.
     */
    public int getViewTypeX(int componentType) {
        int viewType = 0;
        switch (componentType) {
            case ComponentType.AloneTitle:
                viewType = 4; //单条标题
                break;
            case ComponentType.TongLanStyle:
                viewType = 1; //通栏
                break;
            case ComponentType.TongLanHengFu:
                viewType = 8; //通栏横幅
                break;
            case ComponentType.CatalogEssenceListStyle:
                viewType = 5; //精华
                break;
            case ComponentType.CatalogEssenceGridStyle:
                viewType = 7; //精华部分gridview
                break;
            case ComponentType.gongge:
                viewType = 2; //banner
                break;
            case ComponentType.Groupingpalace:
                viewType = 6; //导航
                break;

            case ComponentType.Scrollbroadcast: // 走马灯1
                viewType = 9;
                break;
            case ComponentType.ScrollbroadcastStyle:
                viewType = 10; // 走马灯2
                break;
            case ComponentType.TABLE_NAV_GRID:
                viewType = 11; // 精选表格

                break;
            case ComponentType.SMALL_VIDEO_TABLE: // 小视频
                viewType = 12;
                break;
            case ComponentType.Type19: //数字报刊cp类型
                viewType = 13;
                break;
            case ComponentType.Type20:
                viewType = 15;
                break;
            case ComponentType.Equalbanner: // 等比例banner
                viewType = 3;
                break;
            // 999912 has a layout of its own, so it does not share 99993's bucket.
            case ComponentType.TABLE_NAV_EQUALS:
                viewType = 17;
                break;
            case ComponentType.Type16:
                viewType = 14;
                break;
            case ComponentType.Type17:
                viewType = 16;
                break;
            default:
                break;
        }
        return viewType;
    }

    /**
     * 根据组件类型获取布局
     *
     * @return 布局资源ID
     */
    public int getLayoutResID(int componentType) {
        // Codes not listed below keep this none layout, which decideShowComponentItem leaves
        // unbound.
        int lreid = R.layout.aappfactory_itemliststyle_component_none;
        switch (componentType) {
            // SliceLine has a layout of its own here but no case in getViewTypeX, so its rows fall
            // into bucket 0.
            case ComponentType.SliceLine: //分割线
                lreid = R.layout.aappfactory_itemliststyle_component_sliceline;
                break;
            case ComponentType.AloneTitle: //单条标题
                lreid = R.layout.aappfactory_itemliststyle_component_alonetitle;
                break;
            case ComponentType.TongLanStyle: //通栏
                lreid = R.layout.aappfactory_component_style_tonglanstyle;
                break;
            case ComponentType.TongLanHengFu: //通栏横幅
                lreid = R.layout.aappfactory_component_style_tonglanhengfu;
                break;
            case ComponentType.CatalogEssenceListStyle: //精华
                lreid = R.layout.aappfactory_itemliststyle_component_jinghua;
                break;
            case ComponentType.gongge: //banner
                lreid = R.layout.assenbly_viewpager;
                break;
            case ComponentType.Equalbanner: //等比例banner 1
                lreid = R.layout.assembly_equalbanner;
                break;
            // This layout differs from the one for 99993 even though both codes share the same
            // holder, so the two codes have view types of their own.
            case ComponentType.TABLE_NAV_EQUALS://等比例banner 2
                lreid = R.layout.component_tabstyle2;
                break;
            case ComponentType.CatalogEssenceGridStyle: //精华部分gridview
                lreid = R.layout.aappfactory_jinghualist_itemgridview;
                break;
            case ComponentType.Groupingpalace:
                lreid = R.layout.assembly_gongge;
                break;

            case ComponentType.ScrollbroadcastStyle:
                lreid = R.layout.ass_scrollbraadcaststly;
                break;
            case ComponentType.Scrollbroadcast:
                lreid = R.layout.ass_scrollbraadcast;
                break;
            case ComponentType.TABLE_NAV_GRID: // 精选表格
                lreid = R.layout.component_tabstyle1;
                break;
            case ComponentType.SMALL_VIDEO_TABLE:
                lreid = R.layout.small_video_list_layout;
                break;
            case ComponentType.Type19://数字报刊cp类型
                lreid = R.layout.componenttype19;
                break;
            case ComponentType.Type20://CP类型
                lreid = R.layout.componenttype20;
                break;
            case ComponentType.Type16:
                lreid = R.layout.component_subcribe16;
                break;
            case ComponentType.Type17:
                lreid = R.layout.component_subcribe17;
                break;
            default:
                break;
        }

        // The returned id is only used when getView has no row to reuse. A recycled row keeps the
        // layout of the code it was first inflated for.
        return lreid;
    }
}
