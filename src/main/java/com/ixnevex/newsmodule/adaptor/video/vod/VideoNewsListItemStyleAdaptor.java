/*
 * Adapts articles into video list rows, and each row's view carries a VideoNewsViewHolder as its
 * tag. On each bind the adaptor picks one of three looks: the attached style when the catalog has
 * a positive style, a CMS custom style when the article defines one, or else the default video
 * style. The attached and default layouts start as ViewStubs and are inflated on first use. After
 * that the holder fields point at the real views.
 */
package com.ixnevex.newsmodule.adaptor.video.vod;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

public class VideoNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {
    /**
     * Optional. It is passed to the row holders so the caller can handle play taps, and it is null
     * when one of the shorter constructors was used.
     */
    PlayClickListener playClickListener;

    public VideoNewsListItemStyleAdaptor() {
    }

    public VideoNewsListItemStyleAdaptor(Context context) {
        super(context);
    }

    public VideoNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }


    public VideoNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem, PlayClickListener playClickListener) {
        super(context, catalogItem);
        this.playClickListener = playClickListener;
    }

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem articleItem, int position) {
        // Recycled rows already carry a holder as their tag. Only a fresh row builds one, so the
        // holder's view lookups run once per row view.
        VideoNewsViewHolder videoNewsViewHolder = (VideoNewsViewHolder) convertView.getTag();
        if (videoNewsViewHolder == null) {
            videoNewsViewHolder = new VideoNewsViewHolder(convertView, playClickListener);
            convertView.setTag(videoNewsViewHolder);
        }
        setViewHolderData(convertView, videoNewsViewHolder, articleItem);
    }

    public void setViewHolderData(View convertView, VideoNewsViewHolder videoNewsViewHolder, ArticleItem articleItem) {
        // The CMS block is hidden first on every bind, so a recycled row that showed a CMS style
        // does not keep it when the next article takes another branch.
        videoNewsViewHolder.cmsFieldStyleHolder.hide();
        // A null catalog counts as style 0, which selects the default branch.
        int catalogStyle = 0;
        if (catalogItem != null) {
            catalogStyle = catalogItem.getCatalogStyle();
        }
        if (catalogStyle > 0) {
            //挂靠样式 视频
            videoNewsViewHolder.extraVideoStyle.setVisibility(View.VISIBLE);
            videoNewsViewHolder.defaultVideoStyle.setVisibility(View.GONE);
            videoNewsViewHolder.hideExtraStyleAllChildView();
            // The stub is inflated once. The field then holds the inflated view, so later binds
            // fail this check and neither inflate again nor recreate the tag holder.
            if (videoNewsViewHolder.extraStyleHolder.extraVideoStyleLayout1 instanceof ViewStub) {
                videoNewsViewHolder.extraStyleHolder.extraVideoStyleLayout1 = ((ViewStub) videoNewsViewHolder.extraStyleHolder.extraVideoStyleLayout1).inflate();
                if (playClickListener != null) {
                    videoNewsViewHolder.extraStyleHolder.initExtraVideoStyle1Holder(playClickListener);
                } else {
                    videoNewsViewHolder.extraStyleHolder.initExtraVideoStyle1Holder();
                }
            }
            setExtraStyleNewsItemData((ViewGroup) videoNewsViewHolder.extraStyleHolder.extraVideoStyleLayout1, videoNewsViewHolder.extraStyleHolder.extraVideoStyle1Holder, articleItem);
        } else {
            //默认样式 视频
            if (articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getType() != 0) {
                //cms自定义样式
                videoNewsViewHolder.cmsFieldStyleHolder.setCMSFieldStyle(articleItem);
            } else {
                //默认样式
                videoNewsViewHolder.extraVideoStyle.setVisibility(View.GONE);
                // Same one-time inflation as above; initDefaultStyleHolder needs the inflated
                // view, not the stub.
                if (videoNewsViewHolder.baseVideoStyleLayout instanceof ViewStub) {
                    videoNewsViewHolder.baseVideoStyleLayout = ((ViewStub) videoNewsViewHolder.baseVideoStyleLayout).inflate();
                    videoNewsViewHolder.initDefaultStyleHolder();
                }
                videoNewsViewHolder.defaultVideoStyle.setVisibility(View.VISIBLE);
                videoNewsViewHolder.hideDefaultStyleAllChildView();

                setBaseNewsItemData((ViewGroup) videoNewsViewHolder.baseVideoStyleLayout, videoNewsViewHolder.defaultStyleHolder, articleItem);
            }

        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_video_collection;
    }


    @Override
    public int getLayoutResID(ArticleItem articleItem) {
        // Types 5, 9 and any unlisted type share the video collection layout; component and advert
        // items use the base adaptor's layout.
        int resId;
        switch (articleItem.getType()) {
            case 5:
            case 9:
                resId = R.layout.aappfactory_itemliststyle_video_collection;
                break;
            case NewsType.COMPONENT:
            case NewsType.ADV_ITEM:
                resId = super.getLayoutResID(articleItem);
                break;
            default:
                resId = R.layout.aappfactory_itemliststyle_video_collection;
                break;
        }
        return resId;

    }
}
