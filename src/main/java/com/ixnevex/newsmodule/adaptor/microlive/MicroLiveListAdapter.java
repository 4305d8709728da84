/*
 * Adapts micro live items to one of three row forms. When isMicroLiveList is set, the micro live
 * list layout is used. Otherwise the big-image holder is used when the server's micro live list
 * setting is 3 and isFuckDetailUse is false, and the default image-text layout is used in all
 * other cases. The holder lives in the view tag and stubs are inflated on first use. Items with a
 * custom CMS style of non-zero type go to the CMS field holder, unless isMicroLiveList is set.
 */
package com.ixnevex.newsmodule.adaptor.microlive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 描述：微直播列表适配器
 *
 */

public class MicroLiveListAdapter extends BaseNewsListStyleItemAdaptor {

    public MicroLiveListAdapter() {
        super();
    }

    public MicroLiveListAdapter(Context mContext) {
        super(mContext);
    }

    public MicroLiveListAdapter(Context mContext, CatalogItem catalog) {
        super(mContext, catalog);
    }

    /**
     * Only this constructor sets isMicroLiveList; the others leave it false.
     */
    public MicroLiveListAdapter(Context mContext, CatalogItem catalog, boolean isMicroLiveList) {
        super(mContext, catalog);
        this.isMicroLiveList = isMicroLiveList;
    }

    //是微直播列表
    public boolean isMicroLiveList = false;
    /**
     * When true, the default image-text layout is used even if the server setting asks for the
     * big-image form.
     */
    public boolean isFuckDetailUse = false;

    @Override
    public void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem objitem, int position) {
        MicroLiveHolder mMicroLiveNewsViewHolder = null;
        // A tag of any other type is replaced by a new MicroLiveHolder instead of being cast.
        if (convertView.getTag() != null) {
            if (convertView.getTag() instanceof MicroLiveHolder) {
                mMicroLiveNewsViewHolder = (MicroLiveHolder) convertView.getTag();
            }
        }
        if (mMicroLiveNewsViewHolder == null) {
            mMicroLiveNewsViewHolder = new MicroLiveHolder(convertView);
            convertView.setTag(mMicroLiveNewsViewHolder);
        }
        setViewHolderData(convertView, mMicroLiveNewsViewHolder, objitem);
    }

    public void setViewHolderData(View convertView, MicroLiveHolder mLiveHolder, ArticleItem articleItem) {
        mLiveHolder.cmsFieldStyleHolder.hide();
        // isMicroLiveList takes priority over any CMS custom style on the item.
        if (isMicroLiveList || articleItem.getCmsCustomStyle() == null || articleItem.getCmsCustomStyle().getType() == 0) {
            if (isMicroLiveList) {
                // Each stub is inflated once; the field then holds the real view and its style
                // holder is set up, so later binds reuse both.
                if (mLiveHolder.microLiveListLayout instanceof ViewStub) {
                    mLiveHolder.microLiveListLayout = ((ViewStub) mLiveHolder.microLiveListLayout).inflate();
                    mLiveHolder.initMicroLiveStyleHolder();
                }
                mLiveHolder.microLiveListLayout.setVisibility(View.VISIBLE);
                mLiveHolder.microLiveStyleHolder.setBaseNewsItemData((ViewGroup) mLiveHolder.microLiveListLayout, articleItem, showComment, isLeftImgMode);
            } else {
                // Example: server setting 3 with isFuckDetailUse false goes to the big-image
                // holder; setting 2 goes to the default image-text layout.
                if (isFuckDetailUse || AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_micro_live() != 3) {
                    if (mLiveHolder.baseImgTxtLayout instanceof ViewStub) {
                        mLiveHolder.baseImgTxtLayout = ((ViewStub) mLiveHolder.baseImgTxtLayout).inflate();
                        mLiveHolder.initBaseStyleHolder();
                    }
                    mLiveHolder.baseImgTxtLayout.setVisibility(View.VISIBLE);
                    setBaseNewsItemData((ViewGroup) mLiveHolder.baseImgTxtLayout, mLiveHolder.defaultStyleHolder, articleItem);
                } else {
                    mLiveHolder.initBigStyleHolder();
                    mLiveHolder.microLiveBigImageStyleHolder.setData(articleItem);
                }
            }
        } else {
            // Only the image-text layout is hidden before the CMS field holder draws the item.
            mLiveHolder.baseImgTxtLayout.setVisibility(View.GONE);
            mLiveHolder.cmsFieldStyleHolder.setCMSFieldStyle(articleItem);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_microlive_collection;
    }

    @Override
    public int getLayoutResID(ArticleItem articleItem) {
        int resId;
        // Type 15 and all unlisted types use the micro live collection layout; component and ad
        // items use the base adaptor's layout for their type.
        switch (articleItem.getType()) {
            case 15:
                resId = getLayoutResID();
                break;
            case NewsType.COMPONENT:
            case NewsType.ADV_ITEM:
                resId = super.getLayoutResID(articleItem);
                break;
            default:
                resId = getLayoutResID();
        }
        return resId;
    }
}
