/*
 * Drives a two-level expandable list whose groups and children come from one of three sources,
 * chosen on each call by the catalog type of the catalogItem field. For type "6" the data comes
 * from the live album adaptor, for type "16" from the VOD album adaptor, and for any other type
 * from the parent's own lists. getGroupView, getChildViewResId and getChildType pick a header, a
 * layout and a view type. setChildViewData then binds the row through the nested style adaptors or
 * a holder kept in the view's tag. The field must be set and setCatalogItem called before
 * rendering, and setGroupOpend switches headers between real titles and an empty placeholder.
 */
package com.ixnevex.newsmodule.fragment.component;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.activity.FragmentActivityBase;
import com.ixnevex.model.adaptor.BaseExpandableListAdapterX;
import com.ixnevex.model.baoliao.list.list.BaoNiaoListItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.adaptor.album.live.LiveAlbumNewsListAdaptor;
import com.ixnevex.newsmodule.adaptor.album.live.RecyclerGridStyleHolder;
import com.ixnevex.newsmodule.adaptor.album.vod.VodAlbumAudioNewsListHolder;
import com.ixnevex.newsmodule.adaptor.album.vod.VodAlbumNewsListItemAdapter;
import com.ixnevex.newsmodule.adaptor.album.vod.VodAlbumVideoNewsListHolder;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineAdaptor;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;
import com.ixnevex.newsmodule.adaptor.video.live.LiveNewsExtraStyle2LayoutHolder;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.BaoLiaoNavListAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.holder.BaoLiaoNavListImgVideoHolder;
import com.ixnevex.newsmodule.fragment.baoliao.holder.BaoLiaoNavListPureTxtHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 可折叠列表的 适配器 例如 直播 1,2,3,4
 * -------直播1-2
 * ----------- 节目1
 * ----------- 节目2
 * ----------- 节目3
 * ----------- 节目4
 * -------直播3-4
 * ----------- 节目1
 * ----------- 节目2
 * ----------- 节目3
 * ----------- 节目4
 * 等等
 */
public class ComponentExpandNewsListAdaptorX<E extends Parcelable> extends BaseExpandableListAdapterX<List<String>, Map<String, List<E>>, String, E> {
    /**
     * Supplies groups, children and group views when the catalog type is "6"; created in
     * intAdapters, so it stays null after the no-argument constructor.
     */
    LiveAlbumNewsListAdaptor liveAlbumNewsListAdaprer;
    /**
     * Supplies groups, children and group views when the catalog type is "16"; like the live
     * adaptor, it exists only after intAdapters has run.
     */
    VodAlbumNewsListItemAdapter vodAlbumNewsListItemAdapter;
    /**
     * Drives every type and style choice in this class. It is read on each call rather than
     * cached, so changing it and then calling setCatalogItem and refreshing the list switches the
     * data source.
     */
    CatalogItem catalogItem;
    /**
     * Binds rows when the catalog style is 51 and isNoFuckStyle accepts the item. It also binds
     * VOD album children in style 51 once they are converted to ArticleItem.
     */
    BigImageNoSliceLineAdaptor bigImageNoSliceLineAdaptor;
    /**
     * Binds generic article rows and picks their layouts. Its content list is replaced with the
     * current group's children before each bind, so childPosition indexes that group.
     */
    NewsListItemStyleAdaptor newsListItemStyleAdaptor;

    /**
     * When false, group headers are the empty title layout and getGroupType reports 0. When true,
     * headers come from the live or VOD adaptor and the group type is 1 or 2. setGroupOpend keeps
     * the delegates' copies in step.
     */
    boolean groupOpend;

    /**
     * Creates no delegate adaptors, so init must run before any getter, clear or setGroupOpend
     * that touches them.
     */
    public ComponentExpandNewsListAdaptorX(){
    }

    public ComponentExpandNewsListAdaptorX(Context context){
        super(context);
        init(context);
    }

    protected void init(Context context) {
        // The anonymous subclass fixes getCommponentCount at 1 for the style adaptor used inside
        // this list.
        newsListItemStyleAdaptor = new NewsListItemStyleAdaptor(context) {
            @Override
            protected int getCommponentCount() {
                return 1;
            }
        };
        // Must run after the style adaptor is assigned; the delegates created here are needed by
        // every catalog-type branch.
        intAdapters(context);
    }

    protected void init(Context context, PlayClickListener playClickListener) {
        // Same as the single-argument init, but hands the PlayClickListener to the style adaptor,
        // which uses it for the rows it binds.
        newsListItemStyleAdaptor = new NewsListItemStyleAdaptor(context,playClickListener) {
            @Override
            protected int getCommponentCount() {
                return 1;
            }
        };

        intAdapters(context);
    }

    protected  void intAdapters(Context context){
        // Both album adaptors start with empty backing lists, and a LinkedHashMap keeps group keys
        // in insertion order. Their data must be filled through the delegates themselves, because
        // the getters below return the delegates' collections for types "6" and "16".
        liveAlbumNewsListAdaprer = new LiveAlbumNewsListAdaptor(new ArrayList(), new LinkedHashMap(), context);
        vodAlbumNewsListItemAdapter = new VodAlbumNewsListItemAdapter(new ArrayList(), new LinkedHashMap(), context);
        bigImageNoSliceLineAdaptor = new BigImageNoSliceLineAdaptor(context);
    }

    public ComponentExpandNewsListAdaptorX(List<String> baseExpandableListParents, Map<String, List<E>> baseExpandableLisChilds, Context context) {
        super(baseExpandableListParents, baseExpandableLisChilds, context);

        // The parent stores the given parents and children, which are used only when the catalog
        // type is neither "6" nor "16".
        init(context);
    }

    public ComponentExpandNewsListAdaptorX(List<String> baseExpandableListParents, Map<String, List<E>> baseExpandableLisChilds, Context context, PlayClickListener playClickListener) {
        super(baseExpandableListParents, baseExpandableLisChilds, context);
        init(context,playClickListener);
    }

    /**
     * Reads the catalogItem field rather than taking a parameter, so assign the field first. Only
     * the delegate matching the current type gets the catalog; the two style adaptors always get
     * it and recompute their list style at once.
     */
    public  void setCatalogItem(){
        if  (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
            switch (catalogItem.getCatalog_type()){
                case  "6":
                    liveAlbumNewsListAdaprer.catalogItem = catalogItem;
                    break;
                case  "16":
                    vodAlbumNewsListItemAdapter.catalogItem = catalogItem;
                    break;
                default:
                    break;
            }
        }

        newsListItemStyleAdaptor.catalogItem = catalogItem;
        newsListItemStyleAdaptor.setNewsListStyle();

        bigImageNoSliceLineAdaptor.catalogItem = catalogItem;
        bigImageNoSliceLineAdaptor.setNewsListStyle();
    }


    @Override
    public  List<String> getBaseExpandableListParents(){

        // Returns the delegate's parent list for types "6" and "16", so callers that edit the
        // returned list change that delegate's data. Otherwise the parent's list is returned.
        if  (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
            switch (catalogItem.getCatalog_type()){
                case  "6":
                   return liveAlbumNewsListAdaprer.getBaseExpandableListParents();
                case  "16":
                  return  vodAlbumNewsListItemAdapter.getBaseExpandableListParents();
                default:
                    break;
            }
        }
        return  super.getBaseExpandableListParents();
    }
    @Override
    public Map<String, List<E>> getBaseExpandableLisChilds() {
        if  (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
            switch (catalogItem.getCatalog_type()){
                case  "6":
                    // Calls the delegate's getBaseExpandableLisChilds by name through
                    // Utility.invokeMethod with no arguments, and casts the result to this
                    // adaptor's element type without a check.
                    return  ((Map<String, List<E>>) Utility.invokeMethod(liveAlbumNewsListAdaprer, "getBaseExpandableLisChilds", new Object[]{}, new Class[]{}));
                case  "16":
                    return   ((Map<String, List<E>>) Utility.invokeMethod(vodAlbumNewsListItemAdapter, "getBaseExpandableLisChilds", new Object[]{}, new Class[]{}));
                default:
                    break;
            }
        }
        return super.getBaseExpandableLisChilds();
    }

    /**
     * Clears the collections held by the delegates and the style adaptors in place and skips any
     * that are null. The parent's own parents and children are not touched here.
     */
    public  void clear(){
        if (liveAlbumNewsListAdaprer != null){
            if (liveAlbumNewsListAdaprer.getBaseExpandableLisChilds() != null){
                liveAlbumNewsListAdaprer.getBaseExpandableLisChilds().clear();
            }
            if (liveAlbumNewsListAdaprer.getBaseExpandableListParents() != null){
                liveAlbumNewsListAdaprer.getBaseExpandableListParents().clear();
            }
        }
        if (vodAlbumNewsListItemAdapter != null) {
            if (vodAlbumNewsListItemAdapter.getBaseExpandableLisChilds() != null){
                vodAlbumNewsListItemAdapter.getBaseExpandableLisChilds().clear();
            }
            if (vodAlbumNewsListItemAdapter.getBaseExpandableListParents() != null){
                vodAlbumNewsListItemAdapter.getBaseExpandableListParents().clear();
            }
        }
        if (newsListItemStyleAdaptor != null && newsListItemStyleAdaptor.getListContentData() != null){
            newsListItemStyleAdaptor.getListContentData().clear();
        }

        if (bigImageNoSliceLineAdaptor != null  && bigImageNoSliceLineAdaptor.getListContentData() != null){
            bigImageNoSliceLineAdaptor.getListContentData().clear();
        }
    }
    @Override
    public int getGroupCount() {

        // Defaults to a single group, so a catalog of any type other than "6" or "16" shows one
        // group holding the whole list.
        int  currCnt = 1;
        if  (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
            switch (catalogItem.getCatalog_type()){
                case  "6":
                    currCnt = liveAlbumNewsListAdaprer.getGroupCount();
                    break;
                case  "16":
                    currCnt =  vodAlbumNewsListItemAdapter.getGroupCount();
                    break;
                default:
                    break;
            }
        }
        return  currCnt;
    }

    @Override
    public int getGroupType(int groupPosition) {

        // The results 0, 1 and 2 match the three group types declared by getGroupTypeCount. For
        // example, groupOpend true with type "16" gives 2, and groupOpend false with type "6"
        // gives 0.
        int  currCnt = 0;
        if  (groupOpend && catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
            switch (catalogItem.getCatalog_type()){
                case  "6":
                    currCnt = 1;
                    break;
                case  "16":
                    currCnt =  2;
                    break;
                default:
                    break;
            }
        }
        return  currCnt;
    }

    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Detaches a recycled header that is still attached to this parent. The recycled view is
        // not reused after this.
        if (convertView != null && convertView.getParent() == parent){
            parent.removeView(convertView);
        }
        boolean oldStyle = true;
        View  dataView = null;

        if  (groupOpend ){
            if  (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
                switch (catalogItem.getCatalog_type()){
                    case  "6":
                        // Passes the null dataView instead of convertView, so each delegate builds
                        // its header from scratch. If groupOpend is true and the type is neither
                        // "6" nor "16", dataView stays null.
                        dataView  = liveAlbumNewsListAdaprer.getGroupView(groupPosition,isExpanded,dataView,parent);
                        break;
                    case  "16":
                        dataView =  vodAlbumNewsListItemAdapter.getGroupView(groupPosition,isExpanded,dataView,parent);
                        break;
                    default:
                        break;
                }
            }
        }else if (oldStyle) {
            // With groupOpend false, every group gets a freshly inflated empty title layout
            // whatever the catalog type.
            dataView  = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_album_groupemptytitle, null);
        }
        return dataView;
    }
    @Override
    public String getGroup(int groupPosition) {

        // Delegates by catalog type in the same way as the other getters. For type "16", group 0
        // is read from the VOD adaptor's parent list, not from this adaptor's own list.
        if (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())) {
            switch (catalogItem.getCatalog_type()) {
                case "6":
                    return liveAlbumNewsListAdaprer.getGroup(groupPosition);
                case "16":
                    return vodAlbumNewsListItemAdapter.getGroup(groupPosition);
                default:
                    break;
            }
        }
        return super.getGroup(groupPosition);
    }

    @Override
    public List<E> getChildren(int groupPosition) {
        if  (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
            switch (catalogItem.getCatalog_type()){
                case  "6":
                   // The raw List cast re-types the delegate's children as this adaptor's element
                   // type without a check.
                   return ((List<E>) (List) liveAlbumNewsListAdaprer.getChildren(groupPosition));
                case  "16":
                    return ((List<E>) (List) vodAlbumNewsListItemAdapter.getChildren(groupPosition));
                default:
                    break;
            }
        }
        return  super.getChildren(groupPosition);
    }

    @Override
    public E getChild(int groupPosition, int childPosition) {
        // Returns the item that getChildViewResId, getChildType and setChildViewData all branch
        // on, so the three always see the same object for a position.
        if  (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
            switch (catalogItem.getCatalog_type()){
                case  "6":
                    return  ((E)liveAlbumNewsListAdaprer.getChild(groupPosition,childPosition));
                case  "16":
                    return ((E)vodAlbumNewsListItemAdapter.getChild(groupPosition,childPosition));
                default:
                    break;
            }
        }
        return   super.getChild(groupPosition, childPosition);
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as-is; a new row is inflated from getChildViewResId only when
        // none is supplied.
        try {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(getChildViewResId(groupPosition, childPosition), null);
            }
            setChildViewData(groupPosition, childPosition, isLastChild, convertView);
        }catch (Exception ex){
            // A ClassCastException usually comes from a recycled row whose tag holds another
            // holder class. The retry inflates a fresh layout for this position and binds it, and
            // any failure in the retry is swallowed.
            if (ex instanceof ClassCastException){
                try {
                    convertView = LayoutInflater.from(mContext).inflate(getChildViewResId(groupPosition, childPosition), null);
                    setChildViewData(groupPosition, childPosition, isLastChild, convertView);
                } catch (Exception ignore) {
                }
                return  convertView;
            }
            // For any other exception, the partly bound row is returned, or a blank View if
            // nothing was inflated, so the list still gets a non-null row.
            if (convertView == null ){
                convertView = new View(mContext);
            }
        }
        return  convertView;
    }

    public  void setChildViewData(int groupPosition, int childPosition, boolean isLastChild, View convertView){
        // The checks below run in the same order as in getChildViewResId and getChildType. Any
        // change to one chain must be mirrored in the other two, or a row may be bound with a
        // holder that does not fit its layout.
        E item = getChild(groupPosition, childPosition);
        newsListItemStyleAdaptor.catalogItem = catalogItem;
        newsListItemStyleAdaptor.setupStyle();
        List<E> allData = getChildren(groupPosition);
        // Both style adaptors receive the current group's children before the null check, so even
        // an empty row leaves them holding this group's data.
        Utility.invokeMethod(bigImageNoSliceLineAdaptor,"setListContentData", new Object[]{allData}, new Class[]{List.class});
        Utility.invokeMethod(newsListItemStyleAdaptor,"setListContentData",new Object[]{allData}, new Class[]{List.class});

        if (item == null){
            return;
        }
        if  (catalogItem != null){

            ArticleItem articleItem = item instanceof ArticleItem ? (ArticleItem) item:null;
            // Advert items are handled first regardless of catalog type or style, matching the
            // advert layout and view type 7.
            if (articleItem != null && articleItem.getType() == NewsType.ADV_ITEM ) {
                newsListItemStyleAdaptor.setViewHolderData(convertView,childPosition ,articleItem.getType());
                return;
            }
            // Example: a catalog with style 51 and an article of type 1 goes to the big image
            // adaptor. An article of type CP_TYPE16 fails isNoFuckStyle and moves on to the next
            // checks.
            if (catalogItem.getCatalogStyle() == 51 && isNoFuckStyle(articleItem)){
                bigImageNoSliceLineAdaptor.setNewsTypeViewHolderData((ViewGroup) convertView, articleItem,childPosition);
                return;
            }
            if  (item instanceof ArticleItem && articleItem != null && articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getType() != 0){
                // The holder is cached in the view's tag, so a recycled CMS row keeps its holder
                // and is rebound with the new article.
                CMSFieldStyleHolder fieldStyleHolder = (CMSFieldStyleHolder) convertView.getTag();
                if (fieldStyleHolder == null){
                    fieldStyleHolder = new CMSFieldStyleHolder(convertView,null);
                    convertView.setTag(fieldStyleHolder);
                }
                // If any direct child of the root is still a ViewStub, the holder is told to
                // inflate before it fills the fields.
                if  ( fieldStyleHolder.getRootView() instanceof  ViewGroup){
                    ViewGroup vg = (ViewGroup) fieldStyleHolder.getRootView();
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        if ( vg.getChildAt(i) instanceof ViewStub){
                            fieldStyleHolder.needInflate = true;
                        }
                    }
                }
                fieldStyleHolder.setCMSFieldStyle(articleItem);
                return;
            }

            // Items for which isNoFuckStyle is false, other than VOD album children, and catalogs
            // with no type, skip every catalog-specific branch. They are bound by the generic code
            // at the end.
            if (TextUtils.isEmpty(catalogItem.getCatalog_type()) || !(isNoFuckStyle(articleItem) || ("16".equals(catalogItem.getCatalog_type()) && item instanceof CatalogItem))){
                //使用最初的item
            }else{
                // In every case except a VOD album CatalogItem, this branch is reached only when
                // isNoFuckStyle is true, so articleItem is non-null for types "7", "19", "26", "6"
                // and "36".
                switch (catalogItem.getCatalog_type()){
                    case "7":
                    case "19":
                    case "26":
                        // Types "7", "19" and "26" all bind through the style adaptor's generic
                        // row code, even though their layouts and view types differ.
                        newsListItemStyleAdaptor.setViewItemData(childPosition,convertView);
                        return;
                    case "6":
                        // Swaps the style adaptor's content for the live adaptor's children of
                        // this group, replacing the list set at the top of the method.
                        Utility.invokeMethod(newsListItemStyleAdaptor,"setListContentData", new Object[]{liveAlbumNewsListAdaprer.getChildren(groupPosition)}, new Class[]{List.class});
                        if (catalogItem.getCatalogStyle() == 1) {
                            // In style 1 the group has exactly one child row (see
                            // getChildrenCount), and that row hosts a grid holding all of the
                            // group's children.
                            List<ArticleItem> albumItems = (List<ArticleItem>) (List) getChildren(groupPosition);
                            RecyclerGridStyleHolder recyclerGridStyleHolder = (RecyclerGridStyleHolder) convertView.getTag();
                            if  (recyclerGridStyleHolder == null){
                                recyclerGridStyleHolder = new RecyclerGridStyleHolder(convertView);
                                recyclerGridStyleHolder.catalogItem = catalogItem;
                                convertView.setTag(recyclerGridStyleHolder);
                            }
                            recyclerGridStyleHolder.setGridAdapter(albumItems,catalogItem);

                            // An empty group collapses to zero padding, so the row leaves no
                            // visible gap.
                            if (albumItems.size() == 0){
                                convertView.setPadding(0,0,0,0);
                                return;
                            }
                            // Example: with items present, the row gets the list margin on left
                            // and right and the twenty-dimension padding on top and bottom.
                            int padding = mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
                            int paddingTop = mContext.getResources().getDimensionPixelSize(R.dimen.dime_twenty);
                            convertView.setPadding(padding,paddingTop,padding,paddingTop);
                            return;
                        }else if (catalogItem.getCatalogStyle() == 2) {
                            // Style 2 binds each live article into its own row through a holder
                            // cached in the tag. Any other style leaves this case and falls
                            // through to the generic binding at the end.
                            LiveNewsExtraStyle2LayoutHolder lnes = (LiveNewsExtraStyle2LayoutHolder) convertView.getTag();
                            if (lnes == null) {
                                lnes = new LiveNewsExtraStyle2LayoutHolder(convertView);
                                convertView.setTag(lnes);
                            }
                            lnes.setExtraLiveStyleItemData(articleItem);
                            return;
                        }
                        break;

                    case "16":
                        if  (item instanceof CatalogItem ){
                            CatalogItem singleAlbum = (CatalogItem) item;

                            if ( catalogItem.getCatalogStyle() == 51){
                                // The big image adaptor works on ArticleItem, so the album's logo
                                // and category name are copied into a temporary article before
                                // binding.
                                ArticleItem ai = new ArticleItem();
                                ai.setLogo(singleAlbum.getLogo());
                                ai.setTitle(singleAlbum.getCatname());

                                BigImageNoSliceLineHolder bigImageNoSliceLineHolder = (BigImageNoSliceLineHolder) convertView.getTag();
                                if  (bigImageNoSliceLineHolder == null){
                                    bigImageNoSliceLineHolder = new BigImageNoSliceLineHolder(convertView,null);
                                    convertView.setTag(bigImageNoSliceLineHolder);
                                }
                                // Example: with 4 children, only childPosition 3 counts as the
                                // last item, which the big image adaptor uses when drawing the
                                // row.
                                boolean isLastItem = childPosition == getChildrenCount(groupPosition) - 1;
                                bigImageNoSliceLineAdaptor.setViewHolderData(bigImageNoSliceLineHolder,ai, isLastItem,catalogItem);
                                return;
                            }

                            // The album's own style, not the catalog's, chooses the video or audio
                            // holder. Other styles leave the row to the generic binding, which
                            // skips it because the item is not an ArticleItem.
                            switch (singleAlbum.getCatalogStyle()){
                                case 10010:
                                    VodAlbumVideoNewsListHolder vodAlbumVideoNewsListHolder;
                                    if  (convertView.getTag() == null){
                                        vodAlbumVideoNewsListHolder = new VodAlbumVideoNewsListHolder(convertView);
                                        convertView.setTag(vodAlbumVideoNewsListHolder);
                                    }else{
                                        vodAlbumVideoNewsListHolder  = (VodAlbumVideoNewsListHolder) convertView.getTag();
                                    }
                                    // Passes 0 as the position for every album row, together with
                                    // isLastChild and the album itself.
                                    vodAlbumVideoNewsListHolder.setViewData(0, isLastChild,singleAlbum);
                                    return;
                                case 10011:
                                    VodAlbumAudioNewsListHolder    vodAlbumAudioNewsListHolder;
                                    if ( convertView.getTag() == null){
                                        vodAlbumAudioNewsListHolder = new VodAlbumAudioNewsListHolder(convertView);
                                        convertView.setTag(vodAlbumAudioNewsListHolder);
                                    }else{
                                        vodAlbumAudioNewsListHolder = (VodAlbumAudioNewsListHolder) convertView.getTag();
                                    }
                                    vodAlbumAudioNewsListHolder.setViewData(0, isLastChild,singleAlbum);
                                    return;
                                default:
                                    break;
                            }
                        }
                        break;
                    case "36":{
                        if  (articleItem != null && articleItem.getExtendField() != null && articleItem.getExtendField() instanceof BaoNiaoListItem){
                            RecyclerView.ViewHolder holder = null;
                            BaoNiaoListItem baoNiaoListItem = ((BaoNiaoListItem) articleItem.getExtendField());
                            // The item counts as media when it has at least one video or at least
                            // one image. This matches the layout choice in getChildViewResId and
                            // view type 22 versus 23.
                            if ( (baoNiaoListItem.getVideo() != null && baoNiaoListItem.getVideo().size() > 0) || (baoNiaoListItem.getImage() != null && baoNiaoListItem.getImage().size() > 0) ){
                                holder = new BaoLiaoNavListImgVideoHolder(convertView);
                            }else{
                                holder = new BaoLiaoNavListPureTxtHolder(convertView);
                            }
                            // Both holder classes are bound through the same nested interface of
                            // BaoLiaoNavListAdapter.
                            BaoLiaoNavListAdapter.\u7206\u5c3f\u5217\u8868\u9879\u63a5\u53e3 navItemDataBinder = (BaoLiaoNavListAdapter.\u7206\u5c3f\u5217\u8868\u9879\u63a5\u53e3) holder;

                            navItemDataBinder.updateData(baoNiaoListItem);
                            View baoliaobiaoti =  ((BaoLiaoNavListPureTxtHolder)holder).baoniaobiaoti;
                            // The item is stored on the row and on its title view at each bind.
                            // The shared listener then reads the current item from the clicked
                            // view, which keeps it right after the row is recycled.
                            convertView.setTag(R.id.recyclerItemTag, baoNiaoListItem);
                            baoliaobiaoti.setTag(R.id.recyclerItemTag, baoNiaoListItem);

                            // The listener is attached only once per row view. Later binds just
                            // refresh the tags, so listeners do not pile up on recycled rows.
                            if (!convertView.hasOnClickListeners()) {

                                View.OnClickListener onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            BaoNiaoListItem baoNiaoListItem = (BaoNiaoListItem) v.getTag(R.id.recyclerItemTag);
                                            // Items with is_display equal to 0 only log a warning
                                            // and do not open the detail screen.
                                            if (baoNiaoListItem.getIs_display() == 0) {
                                                Log.w("FUCK", "审核没过的  不能点");
                                            } else {
                                                Intent intent = new Intent(v.getContext(), BaoLiaoDetailActivity.class);
                                                // The detail screen gets the item's id, status and
                                                // share page URL as extras.
                                                intent.putExtra("id", baoNiaoListItem.getId());
                                                intent.putExtra("status", baoNiaoListItem.getStatus());
                                                intent.putExtra("url", baoNiaoListItem.getShareHtml());
                                                // Activities derived from FragmentActivityBase are
                                                // started through its two-argument startActivity;
                                                // other contexts use the standard call.
                                                if (v.getContext() instanceof FragmentActivityBase) {
                                                    ((FragmentActivityBase) v.getContext()).startActivity(intent, false);
                                                } else {
                                                    v.getContext().startActivity(intent);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any failure while reading the tag or starting the
                                            // screen is printed and swallowed, so a click never
                                            // crashes the list.
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                convertView.setOnClickListener(onClickListener);
                                baoliaobiaoti.setOnClickListener(onClickListener);
                            }
                            return;
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }

        // Generic binding for every case not handled above. Only ArticleItem children are bound
        // here, so a CatalogItem that matched no album style stays unbound.
        ArticleItem articleItem;
        if  (item instanceof ArticleItem){
            articleItem = (ArticleItem) item;
        }else{
            articleItem = null;
        }

        if (articleItem != null){
            newsListItemStyleAdaptor.setViewItemData(childPosition,convertView);
        }
    }

    @Override
    public int getChildTypeCount() {
        // getChildType only returns values from 0 to 23, so 24 covers every type. A new view type
        // needs this count raised.
        return 24;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return super.getChildId(groupPosition, childPosition);
    }

    public int getChildViewResId(int groupPosition, int childPosition) {
        int type;
        E item = getChild(groupPosition, childPosition);
        // The style adaptor is given the current catalog and set up before it is asked for a
        // layout ID.
        newsListItemStyleAdaptor.catalogItem = catalogItem;
        newsListItemStyleAdaptor.setupStyle();
        ArticleItem articleItem =  item instanceof ArticleItem ? (ArticleItem) item:null;
        // A null child still gets a concrete layout, the image-and-text one, so getChildView
        // always has something to inflate.
        if (item == null) {
            type = R.layout.aappfactory_itemliststyle_imgtxtcollection;
        } else {
            if  (catalogItem != null){
                articleItem =  item instanceof ArticleItem ? (ArticleItem) item:null;
                // Must stay aligned with setChildViewData: advert, then style 51, then CMS custom
                // style, then the per-type checks, then the fallback.
                if (articleItem != null && articleItem.getType() == NewsType.ADV_ITEM ) {
                    return  R.layout.aappfactory_itemliststyle_advitemstyle_collection;
                }

                if (catalogItem.getCatalogStyle() == 51 && isNoFuckStyle(articleItem) ){
                    return R.layout.appfactoy_listitem_bigimage_nosliceline;
                }
                if  (item instanceof  ArticleItem && articleItem != null && articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getType() != 0){
                    return R.layout.aappfactory_itemliststyle_cmsfieldstyle_collection;
                }

                if (TextUtils.isEmpty(catalogItem.getCatalog_type()) || !(isNoFuckStyle(articleItem) || ("16".equals(catalogItem.getCatalog_type()) && item instanceof CatalogItem))){
                    //使用最初的item
                }else{
                    switch (catalogItem.getCatalog_type()){
                        case "7":
                            return  newsListItemStyleAdaptor.getLayoutResID(articleItem);
                        case "26":
                            return  newsListItemStyleAdaptor.getLayoutResID(articleItem);
                        case "19":
                            return  R.layout.aappfactory_adaptor_bigimg_recommendlist_style;
                        // A live catalog whose style is neither 1 nor 2 continues into the "16"
                        // case. Since such an item is not a CatalogItem, it reaches the fallback
                        // at the end.
                        case "6":
                            if (catalogItem.getCatalogStyle() == 1) {
                                return R.layout.aappfactory_livechannellist_header_recyclerview_grid;
                            }else if (catalogItem.getCatalogStyle() == 2){
                                return R.layout.aappfactory_itemliststyle_extraliveliststyle2;
                            }
                        case "16":
                            if  (item instanceof CatalogItem ){
                                CatalogItem singleAlbum = (CatalogItem) item;

                                if ( catalogItem.getCatalogStyle() == 51){
                                    return R.layout.appfactoy_listitem_bigimage_nosliceline;
                                }

                                // Album styles other than 10010 and 10011 also reach the fallback,
                                // which gives the image-and-text layout because the item is not an
                                // ArticleItem.
                                switch (singleAlbum.getCatalogStyle()){
                                    case 10010:
                                        return R.layout.aappfactory_itemliststyle_album_videostyle_collection;
                                    case 10011:
                                        return  R.layout.aappfactory_itemliststyle_album_audiostyle_collection;
                                }
                            }
                            break;
                        case "36":{
                            if  (articleItem != null && articleItem.getExtendField() != null && articleItem.getExtendField() instanceof BaoNiaoListItem){
                                BaoNiaoListItem baoNiaoListItem = ((BaoNiaoListItem) articleItem.getExtendField());
                                if ( (baoNiaoListItem.getVideo() != null && baoNiaoListItem.getVideo().size() > 0) || (baoNiaoListItem.getImage() != null && baoNiaoListItem.getImage().size() > 0) ){
                                    return R.layout.baoniao_navlist_videoimgitem;
                                }else{
                                    return R.layout.baoniao_navlist_purtextitem;
                                }
                            }
                        }
                    }
                }
            }
            // Example: an ArticleItem in a catalog of type "7" whose type fails isNoFuckStyle gets
            // its layout from the style adaptor. A CatalogItem that matched nothing gets the
            // image-and-text layout.
            type =   articleItem == null ? R.layout.aappfactory_itemliststyle_imgtxtcollection : newsListItemStyleAdaptor.getLayoutResID(articleItem);
        }
        return  type;
    }

    // false for null items and for the item types that keep their own layout regardless of the catalog
    boolean  isNoFuckStyle(ArticleItem articleItem){
       // These are the same types the fallback in getChildType maps to 20, 21 and 19. For example,
       // a CP_TYPE17 article in a style 51 catalog is not given the big image layout and ends with
       // view type 21.
       return  articleItem != null
                &&  articleItem.getType() != NewsType.CP_TYPE16
                && articleItem.getType() != NewsType.CP_TYPE17
                && articleItem.getType() != NewsType.CP_TYPE19
                && articleItem.getType() != NewsType.CP_TYPE20;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int type;
        E item = getChild(groupPosition, childPosition);
        if (item == null) {
            // A null child is type 0, matching the image-and-text layout that getChildViewResId
            // picks for it.
            type = 0;
        } else {
            if  (catalogItem != null) {
                ArticleItem articleItem = item instanceof ArticleItem ? (ArticleItem) item:null;
                if (articleItem != null && articleItem.getType() == NewsType.ADV_ITEM ) {
                    // Returns 7 here and again in the fallback switch, so advert rows share one
                    // view type whether or not a catalog is set.
                    return  7;
                }

                if (catalogItem.getCatalogStyle() == 51 && isNoFuckStyle(articleItem)){
                    return 9;
                }

                if  (item instanceof ArticleItem && articleItem != null && articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getType() != 0){
                    return 12;
                }

                if (TextUtils.isEmpty(catalogItem.getCatalog_type()) || !(isNoFuckStyle(articleItem) || ("16".equals(catalogItem.getCatalog_type()) && item instanceof CatalogItem))){
                    //使用最初的item
                }else{
                    switch (catalogItem.getCatalog_type()){
                        case "7":
                            return  10;
                        case "19":
                            return  11;
                        case "26":
                            return  18;
                        case "6":
                            // As in getChildViewResId, a live catalog with another style continues
                            // into the "16" case and then into the fallback switch.
                            if (catalogItem.getCatalogStyle() == 1) {
                                return 13;
                            }else if (catalogItem.getCatalogStyle() == 2){
                                return 14;
                            }
                        case "16":
                            if  (item instanceof  CatalogItem){
                                CatalogItem singleAlbum = (CatalogItem) item;
                                if ( catalogItem.getCatalogStyle() == 51){
                                    return 9;
                                }
                                switch (singleAlbum.getCatalogStyle()){
                                    case 10010:
                                        return  16;
                                    case 10011:
                                        return  15;
                                }
                            }
                            break;
                        case "36":{
                            if  (articleItem != null && articleItem.getExtendField() != null && articleItem.getExtendField() instanceof BaoNiaoListItem){
                                BaoNiaoListItem baoNiaoListItem = ((BaoNiaoListItem) articleItem.getExtendField());
                                // Example: an item with one image and no video gives 22; an item
                                // with empty or null video and image lists gives 23.
                                return   (baoNiaoListItem.getVideo() != null && baoNiaoListItem.getVideo().size() > 0) || (baoNiaoListItem.getImage() != null && baoNiaoListItem.getImage().size() > 0) ? 22 : 23 ;
                            }
                        }
                    }
                }
            }

            type = 0;
            // Maps the article's own type to a view type when no catalog rule matched; unlisted
            // types and non-article children keep 0. For example, article types 5 and 9 share type
            // 5, and types 1 and 19 share type 0.
            if  (item instanceof  ArticleItem){
                ArticleItem articleItem = (ArticleItem) item;
                if (articleItem != null) {
                    switch (articleItem.getType()) {
                        case 1:
                        case 19:
                            type = 0;
                            break;
                        case 2:
                            type = 1;
                            break;
                        case 3:
                            type = 3;
                            break;
                        case 4:
                            type = 2;
                            break;
                        case 5:
                        case 9:
                            type = 5;
                            break;
                        case 8:
                            type = 4;
                            break;
                        case 10:
                            type = 17;
                            break;
                        case 11:
                            type = 6;
                            break;
                        case 14:
                            type = 8;
                            break;
                        case NewsType.CP_TYPE16:
                            type = 20;
                            break;
                        case NewsType.CP_TYPE17:
                            type = 21;
                            break;
                        case NewsType.CP_TYPE19:
                            type = 19;
                            break;
                        case NewsType.ADV_ITEM:
                            type = 7;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return type;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a live catalog with style 1 always reports one child per group, the row that
        // hosts the grid. Style 2 reports the live adaptor's real count.
        int count = 1;
        if  (catalogItem != null && !TextUtils.isEmpty(catalogItem.getCatalog_type())){
            switch (catalogItem.getCatalog_type()){
                case  "6":
                    if  (catalogItem.getCatalogStyle() == 1){
                        count = 1;
                    }else{
                        count = liveAlbumNewsListAdaprer.getChildrenCount(groupPosition);
                    }
                    break;
                case  "16":
                    count = vodAlbumNewsListItemAdapter.getChildrenCount(groupPosition);
                    break;
                default:
                    // Any type other than "6" or "16", or an empty type, counts children from the
                    // parent's own map.
                    count =  super.getChildrenCount(groupPosition);
                    break;
            }
        }else{
           count =  super.getChildrenCount(groupPosition);
        }
        return  count;
    }


    public  void setGroupOpend(boolean  value){
        // Copies the flag to both delegates so their group views follow the same open state. This
        // needs the delegates, so it must be called only after a context constructor or init.
        groupOpend = value;
        liveAlbumNewsListAdaprer.groupOpend = groupOpend;
        vodAlbumNewsListItemAdapter.groupOpend = groupOpend;
    }


}
