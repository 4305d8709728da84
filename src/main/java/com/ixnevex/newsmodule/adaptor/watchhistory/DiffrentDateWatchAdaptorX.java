/*
 * Backs an expandable watch-history list whose groups are date title strings and whose children
 * are ArticleItem rows. Group rows show the title in bold beside a marker tinted with the server's
 * main color, with a top divider on every group except the first. Child rows use the shared
 * news-item holder, then restyle it to show a play icon and either the saved watch position or a
 * "completed" label. Rows are recycled through view tags, so each bind sets every visibility it
 * touches on both branches.
 */
package com.ixnevex.newsmodule.adaptor.watchhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.cloud.ijkplayersdk.untils.Tools;
import com.ixnevex.model.adaptor.BaseExpandableListAdapterX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;
import java.util.Map;

/**
 * <p>类说明</p>     观看记录的二级列表 适配器
 */
public class DiffrentDateWatchAdaptorX extends BaseExpandableListAdapterX<List<String>, Map<String, List<ArticleItem>>, String, ArticleItem> {

    public DiffrentDateWatchAdaptorX() {
        super();
    }

    public DiffrentDateWatchAdaptorX(List<String> baseExpandableListParents, Map<String, List<ArticleItem>> baseExpandableLisChilds, Context context) {
        super(baseExpandableListParents, baseExpandableLisChilds, context);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView
            , ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_watchlist_titlerender, null);
            ParentHolder holder = new ParentHolder(convertView);
            convertView.setTag(holder);
        }
        final ParentHolder holder = (ParentHolder) convertView.getTag();
        // The first group hides its top divider so the list does not open with a separator. Both
        // branches are needed because a recycled view keeps the visibility from its previous
        // position.
        if (groupPosition == 0) {
            holder.parentDivider.setVisibility(View.GONE);
        } else {
            holder.parentDivider.setVisibility(View.VISIBLE);
        }
        holder.dateTitile.setText(getGroup(groupPosition));
        holder.dateTitile.getPaint().setFakeBoldText(true);
        // The tint is read from the server config on every bind, so a recycled row picks up the
        // current main color.
        holder.guideMarkBG.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild
            , View convertView, ViewGroup parent) {
        ArticleItem articleItem = getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_itemwatchstyle_style, null);
            // The holder is declared as the base type but built as ItemWatchNewsHolder, so the
            // call below dispatches to the watch-specific override.
            NewsListViewBaseStyleHolder itemNewsholder = new ItemWatchNewsHolder(convertView);
            convertView.setTag(itemNewsholder);
        }
        NewsListViewBaseStyleHolder itemNewsholder = (NewsListViewBaseStyleHolder) convertView.getTag();
        // The false and true arguments are passed as showIoc and isLeftImgMode.
        itemNewsholder.setBaseNewsItemData((ViewGroup) convertView, articleItem, false, true);
        // The last child of a group hides its divider, so the group ends without a line before the
        // next date header.
        if (isLastChild) {
            itemNewsholder.listDivider.setVisibility(View.GONE);
        }else {
            itemNewsholder.listDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }



    /**
     * Caches the three group-row views once per inflated row, so later binds skip the view
     * lookups.
     */
    class ParentHolder {
        public TextView dateTitile;
        public View guideMarkBG;
        public View parentDivider;
        public ParentHolder(View view) {
            guideMarkBG = Utility.findViewById(view, R.id.guideMarkBG);
            dateTitile = (TextView) Utility.findViewById(view, R.id.dateTitile);
            parentDivider = Utility.findViewById(view, R.id.parentDivider);
        }
    }

    /**
     * the class shows the child of the view of news.
     */
    class ItemWatchNewsHolder extends NewsListViewBaseStyleHolder {
        public ItemWatchNewsHolder(View view) {
            super(view);
        }

        @Override
        public void setBaseNewsItemData(ViewGroup convertView, ArticleItem items, boolean showIoc, boolean isLeftImgMode) {
            super.setBaseNewsItemData(convertView,items,showIoc,isLeftImgMode);
            videoPlayIcon.setVisibility(View.VISIBLE);
            newsTitile.setMaxLines(2);
            newsDescription.setMaxLines(1);
            // extendField holds the watch position. A positive value shows the "watch to" text,
            // two tabs, and the time formatted by Tools.convertTimeFormat after narrowing to int.
            // Zero or below shows the completed text instead.
            long watchTime = (long) items.extendField;
            String helpText =mContext.getResources().getString(R.string.watchto);
            if (watchTime>0){
                newsDescription.setText(helpText+"\t\t"+Tools.convertTimeFormat((int) watchTime));

            }else {
                helpText =mContext.getResources().getString(R.string.watch_complete);
                newsDescription.setText(helpText);
            }
            // Hides the comment count and labels that the base holder may have shown, so recycled
            // rows never display them.
            newsTypeCommentNum.setVisibility(View.GONE);
            newsCommentLabel.setVisibility(View.GONE);
            newsTypeLabel.setVisibility(View.GONE);
        }
    }
}
