/*
 * Shows an expandable list whose groups are string titles, each holding article children, and
 * picks group and child layouts from the group's content and the catalog style. A view is inflated
 * only when convertView is null and is then reused by casting its tag to the holder type. For that
 * reason getGroupType and getGroupViewItemResId must agree, and so must getChildType and
 * getChildItemViewResId, for every position. catalogItem and groupOpend are public fields read on
 * every call, so they are set before display and the list is notified after they change. Catalog
 * style 1 collapses each group into a single grid row.
 */
package com.ixnevex.newsmodule.adaptor.album.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.adaptor.BaseExpandableListAdapterX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.adv.AdvStyleCollectionHolder;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineHolder;
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSFieldStyleHolder;
import com.ixnevex.newsmodule.adaptor.video.live.LiveNewsDefaultStyleHolder;
import com.ixnevex.newsmodule.adaptor.video.live.LiveNewsExtraStyle2LayoutHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;
import java.util.Map;

public class LiveAlbumNewsListAdaptor extends BaseExpandableListAdapterX<List<String>, Map<String, List<ArticleItem>>, String, ArticleItem> {

    public LiveAlbumNewsListAdaptor() {
    }


    /**
     * Handed only to big-image holders (style 51) when they are created, so it is set before those
     * rows are first bound.
     */
    private PlayClickListener playClickListener;

    public LiveAlbumNewsListAdaptor(Context context) {
        super(context);
    }
    public LiveAlbumNewsListAdaptor(List<String> baseExpandableListGroupDatas, Map<String, List<ArticleItem>> baseExpandableListChildDatas, Context context) {
        super(baseExpandableListGroupDatas, baseExpandableListChildDatas, context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The layout is chosen only on inflation; reuse is valid because getGroupType splits views
        // along the same condition as getGroupViewItemResId.
        if (convertView == null) {
            //根据不同的item位置设置不同的布局
            //没有数据的显示一种样式，有数据的显示另外一种样式
            convertView = LayoutInflater.from(mContext).inflate(getGroupViewItemResId(groupPosition), null);
        }
        setParentViewData(groupPosition, convertView);
        return convertView;
    }

    public void setParentViewData(final int groupPosition, View convertView) {
        // super.getChildrenCount gives the real article count and bypasses the style-1 override,
        // which always reports one. Groups failing this check use the empty title layout and get
        // no binding.
        if (groupOpend && super.getChildrenCount(groupPosition) > 0) {
            LiveAlbumGroupViewHolder holder;
            // The holder is created on the first bind and kept in the tag for later reuse.
            if (convertView.getTag() == null) {
                holder = new LiveAlbumGroupViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (LiveAlbumGroupViewHolder) convertView.getTag();
            }
            // The divider is hidden for the first group and after a group with no children, whose
            // title is the empty layout. For example, group 2 after an empty group 1 has no
            // divider, while group 2 after a non-empty group 1 shows one.
            if (groupPosition == 0) {
                holder.parentDivider.setVisibility(View.GONE);
            } else if (super.getChildrenCount(groupPosition - 1) == 0) {
                holder.parentDivider.setVisibility(View.GONE);
            } else {//上一个有孩子
                holder.parentDivider.setVisibility(View.VISIBLE);
            }

            holder.albumGroupTitle.setText(getGroup(groupPosition));
            holder.albumGroupTitle.getPaint().setFakeBoldText(true);
            // The title marker is tinted with the main color from the app server configuration.
            holder.guideMarkBG.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor());

        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The layout comes from getChildItemViewResId; the branches below cast the tag to the
            // holder matching that same choice.
            convertView = LayoutInflater.from(mContext).inflate(getChildItemViewResId(groupPosition, childPosition), null);
        }
        setChildViewData(groupPosition, childPosition, isLastChild, convertView);
        return convertView;
    }

    public void setChildViewData(int groupPosition, int childPosition, boolean isLastChild, View convertView) {
        final ArticleItem child = getChild(groupPosition, childPosition);

        // The branch order is ad item, then catalog style 1, 2 or 51, then CMS custom style, then
        // default. This is the order getChildType and getChildItemViewResId use, so each tag cast
        // meets the holder it expects.
        if (child != null && child.getType() == NewsType.ADV_ITEM) {
            AdvStyleCollectionHolder advStyleCollectionHolder = (AdvStyleCollectionHolder) convertView.getTag();
            if (advStyleCollectionHolder == null) {
                advStyleCollectionHolder = new AdvStyleCollectionHolder(convertView);
                convertView.setTag(advStyleCollectionHolder);
            }
            advStyleCollectionHolder.setItemAdvData(child);
        } else if (catalogItem != null && (catalogItem.getCatalogStyle() == 1 || catalogItem.getCatalogStyle() == 2 || catalogItem.getCatalogStyle() == 51)) {
            switch (catalogItem.getCatalogStyle()) {
                case 2:
                    LiveNewsExtraStyle2LayoutHolder extraStyle2LayoutHolder = (LiveNewsExtraStyle2LayoutHolder) convertView.getTag();
                    if (extraStyle2LayoutHolder == null) {
                        extraStyle2LayoutHolder = new LiveNewsExtraStyle2LayoutHolder(convertView);
                        convertView.setTag(extraStyle2LayoutHolder);
                    }
                    extraStyle2LayoutHolder.setExtraLiveStyleItemData(child);
                    break;
                case 51:
                    BigImageNoSliceLineHolder bigImageNoSliceLineHolder = (BigImageNoSliceLineHolder) convertView.getTag();
                    if (bigImageNoSliceLineHolder == null) {
                        bigImageNoSliceLineHolder = new BigImageNoSliceLineHolder(convertView,playClickListener);
                        convertView.setTag(bigImageNoSliceLineHolder);
                    }
                    bigImageNoSliceLineHolder.setViewHolderData(child, isLastChild, catalogItem);
                    break;
                case 1:
                    // In style 1 the single child row draws the whole group in a grid, so all of
                    // the group's articles are fetched rather than just the item at childPosition.
                    List<ArticleItem> childs = getChildren(groupPosition);
                    RecyclerGridStyleHolder extraStyle1LayoutHolder = (RecyclerGridStyleHolder) convertView.getTag();
                    if (extraStyle1LayoutHolder == null) {
                        extraStyle1LayoutHolder = new RecyclerGridStyleHolder(convertView);
                        // The catalog is stored on the holder only at creation, but setGridAdapter
                        // refreshes it on every bind.
                        extraStyle1LayoutHolder.catalogItem = catalogItem;
                        convertView.setTag(extraStyle1LayoutHolder);
                    }
                    extraStyle1LayoutHolder.setGridAdapter(childs, catalogItem);
                    // An empty group gets zero padding so its grid row takes no space. Otherwise
                    // the row gets the list side margin left and right and the twenty dimension
                    // top and bottom.
                    if (childs.size() == 0) {
                        convertView.setPadding(0, 0, 0, 0);
                    } else {
                        int dimensionPixelSize = mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
                        int topBottom = mContext.getResources().getDimensionPixelSize(R.dimen.dime_twenty);
                        convertView.setPadding(dimensionPixelSize, topBottom, dimensionPixelSize, topBottom);
                    }
                    break;
                default:
                    break;
            }
        } else if (child != null && child.getCmsCustomStyle() != null && child.getCmsCustomStyle().getType() != 0) {
            CMSFieldStyleHolder CMSFieldStyleHolder = (CMSFieldStyleHolder) convertView.getTag();
            if (CMSFieldStyleHolder == null) {
                CMSFieldStyleHolder = new CMSFieldStyleHolder(convertView,null);
                convertView.setTag(CMSFieldStyleHolder);
            }

            // Reset on every bind, then set again if any direct child of the root is still a
            // ViewStub that has not been inflated.
            CMSFieldStyleHolder.needInflate = false;

            //根布局下只要还有 ViewStub,就需要进行 inflate 处理
            if (CMSFieldStyleHolder.getRootView() instanceof ViewGroup) {
                ViewGroup rootView = (ViewGroup) (CMSFieldStyleHolder.getRootView());
                for (int i = 0; i < rootView.getChildCount(); i++) {
                    if (rootView.getChildAt(i) instanceof ViewStub) {
                        CMSFieldStyleHolder.needInflate = true;
                    }
                }
            }

            CMSFieldStyleHolder.setCMSFieldStyle(child);
        } else {
            LiveNewsDefaultStyleHolder defaultStyleHolder = (LiveNewsDefaultStyleHolder) convertView.getTag();
            if (defaultStyleHolder == null) {
                defaultStyleHolder = new LiveNewsDefaultStyleHolder(convertView);
                convertView.setTag(defaultStyleHolder);
            }
            // Comments are shown only when the item has a show switch that allows them.
            boolean showComment = child.mShowSwitch != null && child.mShowSwitch.allowShowComment;
            // Left-image mode is on when the server's content_list setting is exactly "1".
            boolean leftImageMode = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list());
            defaultStyleHolder.setBaseNewsItemData((ViewGroup)convertView, child, showComment, leftImageMode);
        }
    }


    /**
     * The six child types are 0 default, 1 grid, 2 extra style 2, 3 CMS field style, 4 ad and 5
     * big image. This matches every value getChildType can return.
     */
    @Override
    public int getChildTypeCount() {
        return 6;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        //处理子栏目为九宫格样式
        return catalogItem != null && catalogItem.getCatalogStyle() == 1 ? 1 : super.getChildrenCount(groupPosition);

    }

    @Override
    public int getGroupTypeCount() {
        // The two group types are 1, a title for a group with children while groupOpend is true,
        // and 0, the empty title.
        return 2;
    }

    /**
     * 1代表有数据的，0代表没有数据的
     *
     * @param groupPosition
     * @return
     */
    @Override
    public int getGroupType(int groupPosition) {
        return groupOpend && super.getChildrenCount(groupPosition) > 0 ? 1 : 0;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // For example, an ad item returns 4 whatever the catalog. A non-ad item under style 51
        // returns 5. Under an unmatched positive style such as 3, the CMS check decides between 3
        // and 0.
        final ArticleItem child = getChild(groupPosition, childPosition);
        if (child != null && child.getType() == NewsType.ADV_ITEM) {
            return 4;
        } else if (catalogItem != null && catalogItem.getCatalogStyle() > 0) {
            if (catalogItem.getCatalogStyle() == 51) {
                return 5;
            } else if (catalogItem.getCatalogStyle() == 1) {
                return 1;
            } else if (catalogItem.getCatalogStyle() == 2) {
                return 2;
            }
        }
        return (child!=null&&child.getCmsCustomStyle()!=null) && child.getCmsCustomStyle().getType() != 0 ? 3 : 0;
    }

    public int getGroupViewItemResId(int groupPosition) {
        // Must stay aligned with getGroupType, since recycled group views are matched by type.
        return groupOpend && super.getChildrenCount(groupPosition) > 0 ? R.layout.aappfactory_album_grouptitle : R.layout.aappfactory_album_groupemptytitle;
    }

    public int getChildItemViewResId(int groupPosition, int childPosition) {
        // Must stay aligned with getChildType and with the branch order in setChildViewData;
        // otherwise a recycled view's tag would be cast to the wrong holder.
        ArticleItem child = getChild(groupPosition, childPosition);

        if (child != null && child.getType() == NewsType.ADV_ITEM) {
            return R.layout.aappfactory_itemliststyle_advitemstyle_collection;
        } else if (catalogItem != null && catalogItem.getCatalogStyle() > 0) {
            switch (catalogItem.getCatalogStyle()) {
                case 2:
                    return R.layout.aappfactory_itemliststyle_extraliveliststyle2;
                case 51:
                    return R.layout.appfactoy_listitem_bigimage_nosliceline;
                case 1:
                    return R.layout.aappfactory_livechannellist_header_recyclerview_grid;
                default:

                    break;
            }
        }
        return child!=null&&child.getCmsCustomStyle()!=null && child.getCmsCustomStyle().getType() != 0 ?
                R.layout.aappfactory_itemliststyle_cmsfieldstyle_collection :
                R.layout.aappfactory_itemliststyle_basedefaultstyle;
    }

    /**
     * When null, children choose only among the ad, CMS and default layouts.
     */
    public CatalogItem catalogItem;

    /**
     * While false, every group uses the empty title layout and group type 0.
     */
    public boolean groupOpend = false;

    public void setPlayClickListener(PlayClickListener playClickListener){
        this.playClickListener = playClickListener;
    }
}
