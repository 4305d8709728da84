/*
 * Serves a list of ArticleItems to a ListView. getView inflates a layout chosen from the item's
 * type, and decideViewHolderData binds it through a holder cached as the row's tag. Component,
 * subscribe, carousel and ad rows go to their own holders, and all other types go to
 * setNewsTypeViewHolderData, which subclasses override. getItemViewType and getLayoutResID must
 * classify items the same way, because ListView hands back recycled rows by view type.
 * notifyDataSetChanged and notifyDataSetInvalidated remove duplicate items before the list
 * refreshes. setListContentData can give every item a CMS style before the data is stored.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CMSFieldStyle;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;
import com.ixnevex.newsmodule.adaptor.adv.AdvStyleCollectionHolder;
import com.ixnevex.newsmodule.adaptor.component.Component19Style;
import com.ixnevex.newsmodule.adaptor.component.ComponentListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.component.ComponentSubscribe16Style;
import com.ixnevex.newsmodule.adaptor.component.ComponentSubscribe17Style;
import com.ixnevex.newsmodule.adaptor.component.PreviewCarouselViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

import org.json.JSONObject;

public class BaseNewsListStyleItemAdaptor extends NewsListItemBaseAdaptor<ArticleItem> implements InterfaceLayout {

    /**
     * Created in setNewsListStyle, this adaptor binds component rows and supplies their view types
     * and layouts. Its catalogItem is refreshed before each component bind.
     */
    protected ComponentListItemStyleAdaptor componentListItemStyleAdaptor;

    /**
     * 是否是左图模式
     */
    public boolean isLeftImgMode = false;
    /**
     * 是否精华新闻
     */
    public boolean isEssenceList = false;
    /**
     * 是否显示评论数量
     */
    public boolean showComment = true;

    public BaseNewsListStyleItemAdaptor() {
        super();
        // The left-image mode is true only when the server config's content_list is exactly "1".
        // Any other value, null included, gives false.
        setNewsListStyle();
    }

    public BaseNewsListStyleItemAdaptor(Context context) {
        super(context);
        setNewsListStyle();
    }

    public BaseNewsListStyleItemAdaptor(Context context, CatalogItem item) {
        // this(context) runs setNewsListStyle before catalogItem is assigned, so that setup cannot
        // rely on the catalog.
        this(context);
        this.catalogItem = item;
    }

    public void setNewsListStyle() {
        isLeftImgMode = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list());
        componentListItemStyleAdaptor = new ComponentListItemStyleAdaptor(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(getItem(position)), null);
        decideViewHolderData(convertView, getItem(position), position);
        return convertView;
    }

    protected void decideViewHolderData(View view, ArticleItem item, int position) {
        // ADV_ITEM, COMPONENT and the four CP types have dedicated binders. Every other type is
        // treated as a news row.
        switch (item.getType()) {
            case NewsType.COMPONENT:
                setComponentViewItemData(view, item);
                break;
            case NewsType.CP_TYPE16:
                showSubscribe16Data(view, position);
                break;
            case NewsType.CP_TYPE17:
                showSubscribe17Data(view, position);
                break;
            case NewsType.CP_TYPE19:
                setCPType19Data(view, position);
                break;
            case NewsType.CP_TYPE20:
                setCPType20Data(view, position);
                break;
            case NewsType.ADV_ITEM:
                setAdvItemViewData(view, item);
                break;
            default:
                setNewsTypeViewHolderData((ViewGroup) view, item, position);
                break;
        }
    }

    protected void showSubscribe16Data(View view, int position) {
        ComponentItem data;
        ArticleItem item = getItem(position);
        // The subgroup JSON is parsed once and cached in extendField. Because the finally block
        // stores the result even when parsing throws, a null or malformed subgroup leaves an empty
        // ComponentItem cached and is not parsed again on later binds.
        if (item.extendField == null || !(item.extendField instanceof ComponentItem)) {
            data = new ComponentItem();
            try {
                data.parse(new JSONObject(item.getSubgroup()));
            } catch (Exception e) {
            } finally {
                item.extendField = data;
            }
        } else {
            data = (ComponentItem) item.extendField;
        }
        ComponentSubscribe16Style holder = (ComponentSubscribe16Style) view.getTag();
        if (holder == null) {
            holder = new ComponentSubscribe16Style(view);
            view.setTag(holder);
        }
        // The catalog is copied into the holder on every bind, before the data is applied.
        holder.catalogItem = catalogItem;
        holder.setViewHolderData(data);
    }

    protected void showSubscribe17Data(View view, int position) {
        ComponentItem data;
        ArticleItem item = getItem(position);
        if (item.extendField == null || !(item.extendField instanceof ComponentItem)) {
            data = new ComponentItem();
            try {
                data.parse(new JSONObject(item.getSubgroup()));
            } catch (Exception e) {
            } finally {
                item.extendField = data;
            }
        } else {
            data = (ComponentItem) item.extendField;
        }
        ComponentSubscribe17Style holder = (ComponentSubscribe17Style) view.getTag();
        if (holder == null) {
            holder = new ComponentSubscribe17Style(view);
            view.setTag(holder);
        }
        holder.catalogItem = catalogItem;
        holder.setViewHolderData(data);
    }




    public void setCPType19Data(View view, int position) {
        Component19Style holder = (Component19Style) view.getTag();
        if (holder == null) {
            holder = new Component19Style(view);
            view.setTag(holder);
        }
        ArticleItem item = getItem(position);
        ComponentItem data;
        // This uses the same parse-once cache in extendField as the subscribe rows, and a failed
        // parse is cached too.
        if (item.extendField == null || !(item.extendField instanceof ComponentItem)) {
            data = new ComponentItem();
            try {
                data.parse(new JSONObject(item.getSubgroup()));
            } catch (Exception e) {
            } finally {
                item.extendField = data;
            }
        } else {
            data = (ComponentItem) item.extendField;
        }
        holder.setData(data);
    }

    public void setCPType20Data(View view, int position) {
        PreviewCarouselViewHolder holder = (PreviewCarouselViewHolder) view.getTag();
        if (holder == null) {
            holder = new PreviewCarouselViewHolder(view);
            view.setTag(holder);
        }
        ArticleItem item = getItem(position);
        ComponentItem data;
        // This uses the same parse-once cache in extendField, so the carousel holder gets an empty
        // ComponentItem when the subgroup cannot be parsed.
        if (item.extendField == null || !(item.extendField instanceof ComponentItem)) {
            data = new ComponentItem();
            try {
                data.parse(new JSONObject(item.getSubgroup()));
            } catch (Exception e) {
            } finally {
                item.extendField = data;
            }
        } else {
            data = (ComponentItem) item.extendField;
        }
        holder.bindViewHolder(data);
    }


    /**
     * Being final, ad rows are always bound by AdvStyleCollectionHolder and cannot be changed by a
     * subclass.
     */
    protected final void setAdvItemViewData(View view, ArticleItem item) {
        AdvStyleCollectionHolder holder = (AdvStyleCollectionHolder) view.getTag();
        if (holder == null) {
            holder = new AdvStyleCollectionHolder(view);
            view.setTag(holder);
        }
        holder.setItemAdvData(item);
    }

    /**
     * 设置组件数据
     */

    protected void setComponentViewItemData(View view, ArticleItem item) {
        componentListItemStyleAdaptor.catalogItem = catalogItem;
        // Unlike the CP types, component data is parsed from the raw data object on every bind and
        // is not cached. getItemViewType and getLayoutResID parse it again as well.
        ComponentItem componentItem = new ComponentItem();
        componentItem = componentItem.parse(item.orginDataObject);
        componentListItemStyleAdaptor.decideShowComponentItem(null, view, componentItem);
    }

    /**
     * 设置新闻数据
     */
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem item, int position) {
        // This is the fallback news holder. Subclasses such as the audio adaptor override this
        // method with their own holder type.
        NewsListViewBaseStyleHolder itemNewsholder = (NewsListViewBaseStyleHolder) convertView.getTag();
        if (itemNewsholder == null) {
            itemNewsholder = new NewsListViewBaseStyleHolder(convertView);
            convertView.setTag(itemNewsholder);
        }
        setBaseNewsItemData(convertView, itemNewsholder, item);
    }

    public View getView(int position, View convertView) {
        return convertView;
    }

    /**
     * 设置额外样式数据
     */
    public void setExtraStyleNewsItemData(ViewGroup convertView, ExtraBaseStyleViewHolderTag holder, int position) {
        this.setExtraStyleNewsItemData(convertView, holder, getItem(position));
    }

    /**
     * 设置额外样式数据
     */
    public void setExtraStyleNewsItemData(ViewGroup convertView, ExtraBaseStyleViewHolderTag holder, ArticleItem item) {
        // The extra-style container is made visible before binding, so a row that was hidden
        // earlier shows again.
        convertView.setVisibility(View.VISIBLE);
        // An item with no show switch allows comments. The shared showComment field is overwritten
        // on each bind and holds the last bound item's value.
        if (item.mShowSwitch == null) {
            showComment = true;
        } else {
            showComment = item.mShowSwitch.allowShowComment;
        }
        holder.setExtraStyleNewsItemData(item, showComment);
    }

    /**
     * 设置默认样式数据
     */
    public void setBaseStyleNewsItemData(ViewGroup convertView, NewsListViewBaseStyleHolder holder, int position) {
        this.setBaseNewsItemData(convertView, holder, getItem(position));
    }

    /**
     * 设置默认样式数据
     */
    public void setBaseNewsItemData(ViewGroup convertView, NewsListViewBaseStyleHolder holder, ArticleItem item) {
        // A null item is skipped, so the row keeps whatever it showed before.
        if (item != null) {
            if (item.mShowSwitch == null) {
                showComment = true;
            } else {
                showComment = item.mShowSwitch.allowShowComment;
            }
            holder.setBaseNewsItemData(convertView, item, showComment, isLeftImgMode);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Component ids come from the component adaptor. Plain news uses ComponetLength and ads
        // use ComponetLength + 1, so the count adds 2 to keep every id below it.
        return getCommponentCount() + 2;
    }

    protected int getCommponentCount() {
        return ComponentType.ComponetLength;
    }

    @Override
    public int getItemViewType(int position) {
        ArticleItem item = getItem(position);
        boolean isCP = false;
        switch (item.getType()) {
            case NewsType.CP_TYPE16:
            case NewsType.CP_TYPE17:
            case NewsType.CP_TYPE19:
            case NewsType.CP_TYPE20:
                isCP = true;
                break;
            default:
                break;
        }
        // Components map by their parsed widget data, while CP types map by the article type
        // alone.
        if (item.getType() == NewsType.COMPONENT) {
            ComponentItem componentItem = new ComponentItem();
            componentItem.parse(item.orginDataObject);
            return componentListItemStyleAdaptor.getViewTypeX(componentItem);
        } else if (item.getType() == NewsType.ADV_ITEM) {
            return ComponentType.ComponetLength + 1;
        } else if (isCP) {
            return componentListItemStyleAdaptor.getViewTypeX(item.getType());
        }
        // Every type not handled above, including the subclasses' own news types, shares this
        // single view type.
        return ComponentType.ComponetLength;

    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_basedefaultstyle;
    }

    public int getLayoutResID(ArticleItem item) {
        int layoutId;
        // Each case here must agree with getItemViewType. Otherwise a recycled row of another
        // layout could be handed to a holder that does not fit it.
        switch (item.getType()) {
            case NewsType.COMPONENT:
                ComponentItem componentItem = new ComponentItem();
                componentItem.parse(item.orginDataObject);
                int componentItemType = componentItem.getWidget();
                layoutId = componentListItemStyleAdaptor.getLayoutResID(componentItemType);
                break;
            case NewsType.CP_TYPE16:
                layoutId = R.layout.component_subcribe16;
                break;
            case NewsType.CP_TYPE17:
                layoutId = R.layout.component_subcribe17;
                break;
            case NewsType.CP_TYPE19:
                layoutId = R.layout.componenttype19;
                break;
            case NewsType.CP_TYPE20:
                layoutId = R.layout.componenttype20;
                break;
            case NewsType.ADV_ITEM:
                layoutId = R.layout.aappfactory_itemliststyle_advitemstyle_collection;
                break;
            default:
                layoutId = getLayoutResID();
                break;
        }
        return layoutId;
    }

    @Override
    public void notifyDataSetChanged() {
        // Duplicates are removed before the list is told to refresh, so it never draws the pruned
        // items.
        checkRepeat();
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        checkRepeat();
        super.notifyDataSetInvalidated();
    }

    // 检查重复数据
    protected void checkRepeat() {
        // Each non-ad item is compared with every later item, and later matches are removed, so
        // the first occurrence is the one kept. Ads are never the reference item, but a later ad
        // whose id matches is still removed.
        for (int i = 0; i < getCount(); i++) {
            ArticleItem outItem = mContentListData.get(i);
            if (outItem.getType() != NewsType.ADV_ITEM) {
                for (int j = i + 1; j < getCount(); j++) {
                    try {
                        ArticleItem innerItem = mContentListData.get(j);
                        // In a catalog of type "4", items of type 8 are matched by cid instead of
                        // id. A cid or id of 0 or less never counts as a duplicate.
                        if (outItem.getType() == 8 && catalogItem != null
                                && "4".equals(catalogItem.getCatalog_type())) {
                            if (outItem.getCid() > 0 && innerItem.getCid() > 0
                                    && outItem.getCid() == innerItem.getCid()) {
                                mContentListData.remove(j);
                                // Stepping j back re-checks the item that slid into the removed
                                // slot. For example, ids [5,7,5,5] become [5,7], with both later
                                // 5s removed at index 2.
                                j--;
                            }
                        } else if (outItem.getId() > 0 && innerItem.getId() > 0
                                && outItem.getId() == innerItem.getId()) {
                            mContentListData.remove(j);
                            j--;
                        }
                    } catch (Exception ex) {
                        // A failure on one pair is logged, and the scan goes on with the next
                        // index.
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void setListContentData(List<ArticleItem> data) {
        // 精华新闻样式转换
        CMSFieldStyle cmsCustomStyle = new CMSFieldStyle();
        // One new CMSFieldStyle instance is shared by every non-null item, so the essence-list
        // presentation comes from the CMS style path rather than the item's own style.
        if (isEssenceList && data != null) {
            for (ArticleItem item : data) {
                if (item != null) {
                    item.setCmsCustomStyle(cmsCustomStyle);
                }
            }
        }
        super.setListContentData(data);
    }
}
