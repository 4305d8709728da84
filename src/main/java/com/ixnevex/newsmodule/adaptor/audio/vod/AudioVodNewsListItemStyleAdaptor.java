/*
 * Adapts the shared news-list adaptor for audio-on-demand catalogs. Plain news rows get an
 * AudioVodNewsViewHolder stored as the row tag. Each bind picks one of three presentations: the
 * catalog's extra style when its style number is positive, the item's CMS field style when it has
 * a non-zero type, or the default style otherwise. The extra and default layouts start as
 * ViewStubs. Each is inflated on its first use and kept in the holder field, so later binds reuse
 * it. Component and ad items keep the base layouts, and every other type gets the audiovod
 * collection layout.
 */
package com.ixnevex.newsmodule.adaptor.audio.vod;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;

public class AudioVodNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {

    public AudioVodNewsListItemStyleAdaptor() {
        super();
    }

    public AudioVodNewsListItemStyleAdaptor(Context context) {
        super(context);
    }

    public AudioVodNewsListItemStyleAdaptor(Context context, CatalogItem item) {
        super(context, item);
    }

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem item, int position) {
        // The first bind of a freshly inflated row creates the holder, and recycled rows reuse the
        // one stored in their tag.
        AudioVodNewsViewHolder holder = (AudioVodNewsViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new AudioVodNewsViewHolder(convertView);
            convertView.setTag(holder);
        }
        this.setViewHolderData(convertView, holder, item);
    }

    public void setViewHolderData(View convertView, AudioVodNewsViewHolder holder,
                                  int position) {
        // This overload looks up the item by list position and then binds it like the item
        // overload.
        this.setViewHolderData(convertView, holder, getItem(position));
    }

    public void setViewHolderData(View convertView, AudioVodNewsViewHolder holder,
                                  ArticleItem item) {
        // The CMS style is hidden first, so a recycled row does not keep the CMS layout from the
        // item it showed before.
        holder.cmsFieldStyleHolder.hide();
        // A null catalog counts as style 0, which selects the CMS or default path.
        int styleType = catalogItem != null ? catalogItem.getCatalogStyle() : 0;
        if (styleType > 0) {
            holder.extraAudioVodStyle.setVisibility(View.VISIBLE);
            holder.defaultAudioVodStyle.setVisibility(View.GONE);
            holder.hideExtraStyleAllChildView();
            // 延迟加载
            if (holder.extraStyleHolder.extraAudioVodStyleLayout1 instanceof ViewStub) {
                // inflate() returns the real view, and storing it in the field makes the
                // instanceof check false afterwards. As a result, inflation and holder setup
                // happen only once per holder.
                holder.extraStyleHolder.extraAudioVodStyleLayout1 = ((ViewStub) holder.extraStyleHolder.extraAudioVodStyleLayout1)
                        .inflate();
                holder.extraStyleHolder.initExtraVideoStyle1Holder();
            }
            setExtraStyleNewsItemData((ViewGroup) holder.extraStyleHolder.extraAudioVodStyleLayout1,
                    holder.extraStyleHolder.extraAudioVodStyle1Holder, item);
        } else {
            // This needs a non-null CMS style with a non-zero type. Type 0 falls through to the
            // default style.
            if (item.getCmsCustomStyle() != null && item.getCmsCustomStyle().getType() != 0) {
                holder.cmsFieldStyleHolder.setCMSFieldStyle(item);
            } else {
                holder.extraAudioVodStyle.setVisibility(View.GONE);
                // 延迟加载
                if (holder.baseAudioVodStyleLayout instanceof ViewStub) {
                    // This uses the same one-time stub inflation as the extra style, after which
                    // initDefaultStyleHolder runs.
                    holder.baseAudioVodStyleLayout = ((ViewStub) holder.baseAudioVodStyleLayout).inflate();
                    holder.initDefaultStyleHolder();
                }
                holder.defaultAudioVodStyle.setVisibility(View.VISIBLE);
                holder.hideDefaultStyleAllChildView();
                // This routes through the base adaptor, which sets showComment from the item's
                // switch before binding.
                setBaseNewsItemData((ViewGroup) holder.baseAudioVodStyleLayout, holder.defaultStyleHolder, item);
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_video_collection;
    }

    @Override
    public int getLayoutResID(ArticleItem item) {
        int layoutId;
        // Type 11 and every unmatched type both give the audiovod collection layout. Only
        // COMPONENT and ADV_ITEM defer to the base layouts.
        switch (item.getType()) {
            case 11:
                layoutId = R.layout.aappfactory_itemliststyle_audiovod_collection;
                break;
            case NewsType.COMPONENT:
            case NewsType.ADV_ITEM:
                layoutId = super.getLayoutResID(item);
                break;
            default:
                layoutId = R.layout.aappfactory_itemliststyle_audiovod_collection;
                break;
        }
        return layoutId;
    }
}
