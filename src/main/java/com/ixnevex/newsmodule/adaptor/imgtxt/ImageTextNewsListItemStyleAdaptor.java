/*
 * Lays out image-and-text news rows, choosing for each article between a CMS custom style and a
 * default style whose body is inflated lazily from a ViewStub. The base adaptor calls
 * setNewsTypeViewHolderData with the row root, which gets or creates an ImageTextNewsViewHolder in
 * the root's tag and hands it to setViewHolderData. getLayoutResID(ArticleItem) sends COMPONENT
 * and ADV_ITEM articles to the parent's layouts and every other type to the image-text collection
 * layout.
 */
package com.ixnevex.newsmodule.adaptor.imgtxt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;

/**
 * 图文新闻类型的adaptor
 */

public class ImageTextNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {
    public ImageTextNewsListItemStyleAdaptor() {
        super();
    }

    public ImageTextNewsListItemStyleAdaptor(Context context) {
        super(context);
    }

    public ImageTextNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem) {
        super(context, catalogItem);
    }

    @Override
    /**
     * 设置一个NewsTypeViewHolder
     */
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem articleItem, int position) {
        // A recycled root already carries its holder, so the holder is built only when the tag is
        // empty.
        ImageTextNewsViewHolder imageTextNewsViewHolder = (ImageTextNewsViewHolder) convertView.getTag();
        if (imageTextNewsViewHolder == null) {
            imageTextNewsViewHolder = new ImageTextNewsViewHolder(convertView);
            convertView.setTag(imageTextNewsViewHolder);
        }
        setViewHolderData(convertView, imageTextNewsViewHolder, articleItem);
    }

    public void setViewHolderData(View convertView, ImageTextNewsViewHolder holder, ArticleItem articleItem) {
        // The custom-style holder is hidden first, so a recycled row that last showed a custom
        // style does not keep it when the default branch runs.
        holder.cmsFieldStyleHolder.hide();
        // A custom style counts only when it exists and its type is not 0; a null style or type 0
        // both fall through to the default style.
        if (articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getType() != 0) {
            holder.cmsFieldStyleHolder.setCMSFieldStyle(articleItem);
        }
        else {
            //走默认的图文新闻样式
            holder.extraImgTxtStyle.setVisibility(View.GONE);
            holder.defaultImgTxtStyle.setVisibility(View.VISIBLE);
            holder.hideDefaultStyleAllChildView();
            //新增viewStub，当该结构使用后加载，否则不加载viewStub,并处理数据
            if (holder.baseImgTxtLayout instanceof ViewStub) {
                //使用viewSub时
                View inflatedView = ((ViewStub) holder.baseImgTxtLayout).inflate();
                holder.baseImgTxtLayout = inflatedView;
                holder.initBaseStyleHolder();
            }
            setBaseNewsItemData((ViewGroup) holder.baseImgTxtLayout, holder.defaultStyleHolder, articleItem);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_imgtxtcollection;
    }

    @Override
    public int getLayoutResID(ArticleItem articleItem) {
        switch (articleItem.getType()) {
            // 图文新闻显示图文adaptor
            case 1:
                return getLayoutResID();
            case NewsType.COMPONENT:
            case NewsType.ADV_ITEM:
                return super.getLayoutResID(articleItem);
            default:
                return getLayoutResID();
        }
    }

}
