/*
 * Shows a pop-up or overlay ad whose root may start as a ViewStub. setAdData inflates the stub on
 * its first call, wires the close button to dispose, loads the ad logo, and makes a tap on the
 * root open the ad as an ADV_ITEM article. dispose detaches the root from its parent.
 */
package com.ixnevex.newsmodule.adaptor.adv;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 跳出页，遮罩页
 */

public class DetailAdvBaseHolder extends BaseViewHolder implements View.OnClickListener {

    NetImageViewX advImg;
    View adCloseBtn;

    public DetailAdvBaseHolder(View itemView) {
        super(itemView);
    }



    public void setAdData(final ArticleItem adData) {

        // The inflated view replaces rootView, so dispose later removes the real layout rather
        // than the stub.
        if(rootView instanceof ViewStub){
            rootView = ((ViewStub) rootView).inflate();
        }

        adCloseBtn = Utility.findViewById(rootView,R.id.adCloseBtn);
        adCloseBtn.setOnClickListener(this);

        advImg = (NetImageViewX) Utility.findViewById(rootView,R.id.advImg);
        advImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        advImg.setDefaultRes();
        advImg.load(adData.getLogo());

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's article is changed in place to ADV_ITEM before it is opened.
                adData.setType(NewsType.ADV_ITEM);
                NewsItemClickUtils.OpenItemNewsHandle(getContext(),NewsType.ADV_ITEM,adData,new CatalogItem());
            }
        });
    }


    @Override
    public void onClick(View v) {
        dispose();
    }

    public void dispose(){
        // Does nothing once the view is already detached, so repeated close taps have no further
        // effect.
        if(rootView != null && rootView.getParent() != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

}
