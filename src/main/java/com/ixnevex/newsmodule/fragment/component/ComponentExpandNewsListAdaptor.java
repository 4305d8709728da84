/*
 * Expandable news list adapter whose behaviour depends on the catalogItem field: catalog type "6"
 * sends groups, children, counts and views to the live album adapter, type "16" to the VOD album
 * adapter, and any other case uses this class's own parent/child data with one group. In that
 * fallback, child rows are drawn by NewsListItemStyleAdaptor, or by BigImageNoSliceLineAdaptor
 * when the catalog style is 51. Each lookup re-reads catalogItem, so assigning it and then calling
 * setCatalogItem() switches the whole list to another source. getChildrenCount and getChildType
 * push the group's children into the row adapter before it is asked for views.
 */
package com.ixnevex.newsmodule.fragment.component;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseExpandableListAdapterX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.album.live.LiveAlbumNewsListAdaptor;
import com.ixnevex.newsmodule.adaptor.album.vod.VodAlbumNewsListItemAdapter;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：父布局数据为栏目的ListView
 */

public class ComponentExpandNewsListAdaptor<E extends Parcelable> extends
        BaseExpandableListAdapterX<List<String>, Map<String, List<E>>, String, E>
{
    /**
     * Chooses which source every override uses. It is assigned directly, then passed to the inner
     * adapters by setCatalogItem().
     */
    CatalogItem catalogItem;
    /**
     * Delegate for catalog type "6". It keeps its own parents and children, which clear() empties.
     */
    LiveAlbumNewsListAdaptor liveAlbumNewsListAdaprer;
    /**
     * Delegate for catalog type "16", used the same way as the live album adapter.
     */
    VodAlbumNewsListItemAdapter vodAlbumNewsListItemAdapter;
    /**
     * Draws fallback child rows and supplies the child view types. It also draws album rows whose
     * item is an ADV_ITEM.
     */
    NewsListItemStyleAdaptor newsListItemStyleAdaptor;
    /**
     * Draws fallback child rows when the catalog style is 51. Its view is counted as one extra
     * type after those of newsListItemStyleAdaptor.
     */
    BigImageNoSliceLineAdaptor bigImageNoSliceLineAdaptor;

    /**
     * Leaves all four delegates null because init() is not called, so the overrides that use them
     * need init() run first.
     */
    public ComponentExpandNewsListAdaptor()
    {
    }

    public ComponentExpandNewsListAdaptor(Context context)
    {
        super(context);
        init(context);
    }

    /**
     * Builds the delegates. The album adapters start with an empty ArrayList and LinkedHashMap and
     * fill themselves once catalogItem is set.
     */
    protected void init(Context context)
    {
        newsListItemStyleAdaptor = new NewsListItemStyleAdaptor(context)
        {
            // Reports a single component to the row adapter, since it only ever receives one
            // group's children at a time.
            @Override
            protected int getCommponentCount()
            {
                return 1;
            }
        };
        liveAlbumNewsListAdaprer = new LiveAlbumNewsListAdaptor(new ArrayList(), new LinkedHashMap(), context);
        vodAlbumNewsListItemAdapter = new VodAlbumNewsListItemAdapter(new ArrayList(), new LinkedHashMap(), context);
        bigImageNoSliceLineAdaptor = new BigImageNoSliceLineAdaptor(context);
    }

    public ComponentExpandNewsListAdaptor(List<String> baseExpandableListParents, Map<String, List<E>> baseExpandableLisChilds, Context context)
    {
        super(baseExpandableListParents, baseExpandableLisChilds, context);
        init(context);
    }

    /**
     * Call after assigning catalogItem. The matching album adapter gets the item only for type "6"
     * or "16", while both row adapters always get it and refresh their style, even when it is
     * null.
     */
    public void setCatalogItem()
    {
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    liveAlbumNewsListAdaprer.catalogItem = catalogItem;
                    break;
                case "16":
                    vodAlbumNewsListItemAdapter.catalogItem = catalogItem;
                    break;
            }
        }
        newsListItemStyleAdaptor.catalogItem = catalogItem;
        newsListItemStyleAdaptor.setNewsListStyle();

        bigImageNoSliceLineAdaptor.catalogItem = catalogItem;
        bigImageNoSliceLineAdaptor.setNewsListStyle();
    }

    /**
     * For types "6" and "16" this returns the album adapter's parent list instead of this
     * adapter's own, so callers that change the result change the delegate's data.
     */
    @Override
    public List<String> getBaseExpandableListParents()
    {
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    return liveAlbumNewsListAdaprer.getBaseExpandableListParents();
                case "16":
                    return vodAlbumNewsListItemAdapter.getBaseExpandableListParents();
            }
        }
        return super.getBaseExpandableListParents();
    }

    @Override
    public Map<String, List<E>> getBaseExpandableLisChilds()
    {
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    // The children map is fetched by name through Utility.invokeMethod with no
                    // arguments, and the result is cast unchecked to this adapter's element type.
                    return (Map<String, List<E>>) Utility.invokeMethod(liveAlbumNewsListAdaprer, "getBaseExpandableLisChilds", new Object[0], new Class[0]);
                case "16":
                    return (Map<String, List<E>>) Utility.invokeMethod(vodAlbumNewsListItemAdapter, "getBaseExpandableLisChilds", new Object[0], new Class[0]);
            }
        }
        return super.getBaseExpandableLisChilds();
    }

    /**
     * Empties the delegates' parent lists, child maps and row content lists but leaves this
     * adapter's own base data untouched. Each collection is skipped when it is null.
     */
    public void clear()
    {
        if (liveAlbumNewsListAdaprer != null)
        {
            if (liveAlbumNewsListAdaprer.getBaseExpandableLisChilds() != null)
                liveAlbumNewsListAdaprer.getBaseExpandableLisChilds().clear();
            if (liveAlbumNewsListAdaprer.getBaseExpandableListParents() != null)
                liveAlbumNewsListAdaprer.getBaseExpandableListParents().clear();
        }

        if (vodAlbumNewsListItemAdapter != null)
        {

            if (vodAlbumNewsListItemAdapter.getBaseExpandableLisChilds() != null)
                vodAlbumNewsListItemAdapter.getBaseExpandableLisChilds().clear();
            if (vodAlbumNewsListItemAdapter.getBaseExpandableListParents() != null)
                vodAlbumNewsListItemAdapter.getBaseExpandableListParents().clear();
        }
        if (newsListItemStyleAdaptor != null)
        {
            if (newsListItemStyleAdaptor.getListContentData() != null)
                newsListItemStyleAdaptor.getListContentData().clear();
        }
        if (bigImageNoSliceLineAdaptor != null)
        {
            if (bigImageNoSliceLineAdaptor.getListContentData() != null)
                bigImageNoSliceLineAdaptor.getListContentData().clear();
        }
    }

    /**
     * Without a type "6" or "16" catalog there is exactly one group, whatever the base parent list
     * holds.
     */
    @Override
    public int getGroupCount()
    {
        int groupCount = 1;
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    groupCount = liveAlbumNewsListAdaprer.getGroupCount();
                    break;
                case "16":
                    groupCount = vodAlbumNewsListItemAdapter.getGroupCount();
                    break;
            }
        }
        return groupCount;
    }

    @Override
    public int getGroupType(int groupPosition)
    {
        // The fallback group type is 0, one of the two slots that getGroupTypeCount reports.
        int groupType = 0;
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    groupType = liveAlbumNewsListAdaprer.getGroupType(groupPosition);
                    break;
                case "16":
                    groupType = vodAlbumNewsListItemAdapter.getGroupType(groupPosition);
                    break;
            }
        }
        return groupType;
    }

    @Override
    public int getGroupTypeCount()
    {
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    return liveAlbumNewsListAdaprer.getGroupTypeCount();
                case "16":
                    return vodAlbumNewsListItemAdapter.getGroupTypeCount();
            }
        }
        return 2;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        // Detaches a recycled view still attached directly to the parent before a new group view
        // is made.
        if (convertView != null && convertView.getParent() == parent)
        {
            parent.removeView(convertView);
        }

        int style = 0;
        // the group view is always built fresh, the passed-in view is not reused
        View groupView = null;

        if (catalogItem != null
                && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    // Passes a null view, so the delegate always builds its own group view.
                    groupView = liveAlbumNewsListAdaprer.getGroupView(groupPosition, isExpanded, groupView, parent);
                    return groupView;
                case "16":
                    groupView = vodAlbumNewsListItemAdapter.getGroupView(groupPosition, isExpanded, groupView, parent);
                    return groupView;
            }
        }
        // style stays 0 here, so the fallback group is always the inflated empty-title layout,
        // inflated with no root.
        switch (style)
        {
            case 0:
                groupView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_album_groupemptytitle, null);
                break;
        }

        return groupView;
    }

    /**
     * Album types read the child from the delegate's data, so positions refer to its groups, not
     * this adapter's.
     */
    @Override
    public E getChild(int groupPosition, int childPosition)
    {
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    return (E) liveAlbumNewsListAdaprer.getChild(groupPosition, childPosition);
                case "16":
                    return (E) vodAlbumNewsListItemAdapter.getChild(groupPosition, childPosition);
            }
        }
        return super.getChild(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // Children are cast to ArticleItem, so E must be ArticleItem or a subtype for album or
        // list rows.
        ArticleItem item = (ArticleItem) getChild(groupPosition, childPosition);
        try
        {
            // Advertisement items, null items and catalogs without a type skip album delegation
            // and fall through to the list-style row adapters below.
            if (item != null && item.getType() != NewsType.ADV_ITEM
                    && catalogItem != null
                    && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
            {
                String catalog_type = catalogItem.getCatalog_type();
                int style = -1;
                // The catalog type is mapped to a style index; any other type leaves -1, which
                // matches no case and falls through.
                switch (catalog_type)
                {
                    case "6":
                        style = 0;
                        break;
                    case "16":
                        style = 1;
                        break;
                }
                switch (style)
                {
                    case 0:
                        return liveAlbumNewsListAdaprer.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
                    case 1:
                        return vodAlbumNewsListItemAdapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
                }
            }

            newsListItemStyleAdaptor.catalogItem = catalogItem;
            newsListItemStyleAdaptor.setNewsListStyle();

            // The whole group's child list is pushed into the row adapter on each call, so
            // getView(childPosition) indexes that group's data.
            List<E> dataList = getChildren(groupPosition);

            if (catalogItem.getCatalogStyle() == 51)
            {
                Utility.invokeMethod(bigImageNoSliceLineAdaptor, "setListContentData", new Object[]{dataList}, new Class[]{List.class});
                convertView = bigImageNoSliceLineAdaptor.getView(childPosition, convertView, parent);
            }
            else
            {
                Utility.invokeMethod(newsListItemStyleAdaptor, "setListContentData", new Object[]{dataList}, new Class[]{List.class});
                convertView = newsListItemStyleAdaptor.getView(childPosition, convertView, parent);
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return convertView == null ? new View(mContext) : convertView;
    }

    /**
     * Album types put the delegate's child types first, then the row adapter's types, plus one
     * slot for the big-image style. Example: with 3 album types and 5 row types the count is 3+5+1
     * = 9, valid types 0 to 8.
     */
    @Override
    public int getChildTypeCount()
    {
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    return liveAlbumNewsListAdaprer.getChildTypeCount() + newsListItemStyleAdaptor.getViewTypeCount() + 1;
                case "16":
                    return vodAlbumNewsListItemAdapter.getChildTypeCount() + newsListItemStyleAdaptor.getViewTypeCount() + 1;
            }
        }
        // Fallback is the row adapter's types plus the big-image slot. With 5 row types this gives
        // 6.
        int childTypeCount = newsListItemStyleAdaptor.getViewTypeCount() + 1;
        Log.w("zxd", "getChildTypeCount：" + childTypeCount);
        return childTypeCount;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        // Only non-advertisement items in type "6" or "16" catalogs use the album delegate's own
        // type numbers, which fill the low range.
        ArticleItem item = (ArticleItem) getChild(groupPosition, childPosition);
        if (item != null && item.getType() != NewsType.ADV_ITEM
                && catalogItem != null
                && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    return liveAlbumNewsListAdaprer.getChildType(groupPosition, childPosition);
                case "16":
                    return vodAlbumNewsListItemAdapter.getChildType(groupPosition, childPosition);
            }
        }
        // Loads the group's children into the row adapter before asking it for a type, because
        // getItemViewType reads the content list.
        List<E> dataList = getChildren(groupPosition);
        if (catalogItem != null && catalogItem.getCatalogStyle() == 51)
            Utility.invokeMethod(bigImageNoSliceLineAdaptor, "setListContentData", new Object[]{dataList}, new Class[]{List.class});
        else
            Utility.invokeMethod(newsListItemStyleAdaptor, "setListContentData", new Object[]{dataList}, new Class[]{List.class});
        int type = newsListItemStyleAdaptor.getItemViewType(childPosition);
        Log.w("zxd", "getChildType：" + type + " item newsType:" + (item != null ? item.getType() : null));
        // the big-image style uses the extra type slot reserved by getChildTypeCount()
        int typeCount = newsListItemStyleAdaptor.getViewTypeCount();
        // Offsets list-style types past the album types so they do not collide with them. Example:
        // with 3 live-album types and a row type of 2 the result is 5; with style 51 and 5 row
        // types it is 3+5 = 8, the reserved last slot.
        int albumTypeCount = catalogItem == null ? 0
                : "6".equals(catalogItem.getCatalog_type()) ? liveAlbumNewsListAdaprer.getChildTypeCount()
                : "16".equals(catalogItem.getCatalog_type()) ? vodAlbumNewsListItemAdapter.getChildTypeCount() : 0;
        return albumTypeCount + (catalogItem != null && catalogItem.getCatalogStyle() == 51 ? typeCount : type);
    }

    /**
     * In the fallback this also primes the row adapter with the group's children. The count still
     * comes from the base data.
     */
    @Override
    public int getChildrenCount(int groupPosition)
    {
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type()))
        {
            switch (catalogItem.getCatalog_type())
            {
                case "6":
                    return liveAlbumNewsListAdaprer.getChildrenCount(groupPosition);
                case "16":
                    return vodAlbumNewsListItemAdapter.getChildrenCount(groupPosition);
            }
        }
        List<E> dataList = getChildren(groupPosition);
        if (catalogItem != null && catalogItem.getCatalogStyle() == 51)
            Utility.invokeMethod(bigImageNoSliceLineAdaptor, "setListContentData", new Object[]{dataList}, new Class[]{List.class});
        else
            Utility.invokeMethod(newsListItemStyleAdaptor, "setListContentData", new Object[]{dataList}, new Class[]{List.class});
        return super.getChildrenCount(groupPosition);
    }

    /**
     * Sends the group-open flag to both album adapters whatever the catalog type.
     */
    public void setGroupOpend(boolean value)
    {
        liveAlbumNewsListAdaprer.groupOpend = value;
        vodAlbumNewsListItemAdapter.groupOpend = value;
    }
}
