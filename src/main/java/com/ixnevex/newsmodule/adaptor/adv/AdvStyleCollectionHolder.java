/*
 * Chooses one of three ad layouts for a list row from the first result in an ArticleItem's
 * IAdResults extend field, and binds that result through a dedicated holder. Each style lives in
 * its own child view, possibly a ViewStub, which is inflated and wrapped in a holder on first use
 * and reused afterwards. Every bind first hides all children, so only the chosen style ends up
 * visible.
 */
package com.ixnevex.newsmodule.adaptor.adv;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.pelrelia.admode.IAdResultItem;
import com.pelrelia.admode.IAdResults;
import com.ixnevex.appfactory.utils.AfpStaticsUtils;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;

/**
 * 广告样式的集合
 */

public class AdvStyleCollectionHolder extends BaseStyleViewHolder {
    View defaultAdvStyle;
    View smallimg_widthdes;
    View smallimg_rowbyrow;

    AdvDefaultStyleHolder advDefaultStyleHolder;
    AdvSmallImgWithDesHolder advSmallImgWithDesHolder;
    AdvRowByRowHolder advRowByRowHolder;

    public AdvStyleCollectionHolder(View itemView) {
        super(itemView);
        defaultAdvStyle = itemView.findViewById(R.id.defaultAdvStyle);
        smallimg_widthdes = itemView.findViewById(R.id.smallimg_widthdes);
        smallimg_rowbyrow = itemView.findViewById(R.id.smallimg_rowbyrow);
    }

    public void setItemAdvData(ArticleItem item) {
        hideAll();

        IAdResults adv = null;
        // A null item or an extend field of another type leaves adv null, and the row stays blank.
        if (item != null && item.getExtendField() instanceof IAdResults) {
            adv = (IAdResults) item.getExtendField();
        }
        // Display statistics are reported on every bind with a non-null result set, before the
        // empty check, so a rebound recycled row reports again.
        if (adv != null) {
            AfpStaticsUtils.showStatics(adv.getAdResults());
        }
        if (adv == null || adv.getAdResults().size() == 0) {
            return;
        }

        // Only the first result decides the style. A type that matches none of the three constants
        // leaves every child hidden.
        if (adv.getAdResults().get(0).getAdType() == IAdResultItem.ADVMODE_STYLE_10001) {//没有图片   默认样式 居中展示
            initDefaultStyle();
            advDefaultStyleHolder.setItemAdvData(adv.getAdResults().get(0));

        } else if (adv.getAdResults().get(0).getAdType() == IAdResultItem.ADVMODE_STYLE_10000) {//一张图 左图+文本描述
            initSmallImgDes();
            advSmallImgWithDesHolder.setItemAdvData(adv.getAdResults().get(0));

        } else if (adv.getAdResults().get(0).getAdType() == IAdResultItem.ADVMODE_STYLE_10002) {//3张图 同级排列
            initRowByRow();
            advRowByRowHolder.setItemAdvData(adv.getAdResults().get(0), item);
        }
    }

    /**
     * Casts the root view to ViewGroup, so the root of the row layout must be one.
     */
    public void hideAll() {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ((ViewGroup) view).getChildAt(i).setVisibility(View.GONE);
        }
    }

    protected void initDefaultStyle() {
        // A ViewStub can be inflated only once. Replacing the stub field with its inflated view
        // makes later binds skip this step.
        if (defaultAdvStyle instanceof ViewStub) {
            defaultAdvStyle = ((ViewStub) defaultAdvStyle).inflate();
        }
        defaultAdvStyle.setVisibility(View.VISIBLE);
        if (advDefaultStyleHolder == null) {
            advDefaultStyleHolder = new AdvDefaultStyleHolder(defaultAdvStyle);
        }
    }

    protected void initSmallImgDes() {
        if (smallimg_widthdes instanceof ViewStub) {
            smallimg_widthdes = ((ViewStub) smallimg_widthdes).inflate();
        }
        smallimg_widthdes.setVisibility(View.VISIBLE);
        if (advSmallImgWithDesHolder == null) {
            advSmallImgWithDesHolder = new AdvSmallImgWithDesHolder(smallimg_widthdes);
        }
    }

    protected void initRowByRow() {
        if (smallimg_rowbyrow instanceof ViewStub) {
            smallimg_rowbyrow = ((ViewStub) smallimg_rowbyrow).inflate();
        }
        smallimg_rowbyrow.setVisibility(View.VISIBLE);
        if (advRowByRowHolder == null) {
            advRowByRowHolder = new AdvRowByRowHolder(smallimg_rowbyrow);
        }
    }

}
