/*
 * A non-cancelable ad popup that shows one ad image and records its view and click statistics. The
 * constructor inflates the layout and wires both buttons to onClick, and setAfpAdvResult must then
 * be called to load the image and count a view. Every button press closes the dialog. A press on
 * the detail button with an ad set also builds an ArticleItem and passes it to a handler class
 * that is loaded by name and called through reflection.
 */
package com.ixnevex.newsmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import com.pelrelia.admode.IAdResultItem;
import com.ixnevex.appfactory.utils.AfpStaticsUtils;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.R;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class AdDialog extends Dialog implements View.OnClickListener {
    ImageView advImg;
    ImageView viewAdDetailBtn;
    View adCloseBtn;
    /**
     * Stores the item before loading its image, and counts one show statistic on each call, so
     * calling it twice counts two views.
     */
    public void setAfpAdvResult(IAdResultItem afpAdvResult) {
        media = afpAdvResult;
        GlideUtils.loadUrl(media.getSrcUrl(), advImg, null,  AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        AfpStaticsUtils.showStatics(media);
    }

    IAdResultItem media;

    public AdDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
        setContentView(R.layout.aappfactory_advitem_screen_popup);
        advImg = Utility.findViewById(getWindow(), R.id.advImg);
        viewAdDetailBtn = Utility.findViewById(getWindow(), R.id.viewAdDetailBtn);
        adCloseBtn = Utility.findViewById(getWindow(), R.id.adCloseBtn);
        // The back key and outside touches do not close it, so only the two buttons can.
        setCancelable(false);
        adCloseBtn.setOnClickListener(this);
        viewAdDetailBtn.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // Detaches the buttons from this dialog before closing, so a later tap no longer reaches
        // onClick.
        adCloseBtn.setOnClickListener(null);
        viewAdDetailBtn.setOnClickListener(null);
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        // The close button skips the statistics and the navigation and only reaches the dismiss
        // below.
        if (v.getId() == R.id.adCloseBtn) {

        }else{
            if (media != null) {
                AfpStaticsUtils.clickStatics(media);
                ArticleItem articleItem =new ArticleItem();
                articleItem.setTitle(media.getAdTitle());
                articleItem.setType(NewsType.ADV_ITEM);
                articleItem.setUrl(media.getClickJumpUrl());
                // The handler is resolved at runtime. Any failure, such as a missing class or a
                // signature that does not match, is caught and printed, and the dialog still
                // closes.
                String Classes = "com.ixnevex.newsmodule.utils.NewsItemClickUtils";
                try {
                    Class NewsItemClickUtils = getClass().getClassLoader().loadClass(Classes);
                    Object[] params= new  Object[]{getContext(), NewsType.ADV_ITEM, articleItem, new CatalogItem(), new Object[0]};
                    // These types select the static method and must line up one for one with
                    // params: Context, int, Parcelable, CatalogItem, Object[].
                    Class[] types = new Class[]{Context.class,int.class,Parcelable.class,CatalogItem.class,Object[].class};
                    Utility.invokeStaticMethod(NewsItemClickUtils,"OpenItemNewsHandle",params,types);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        dismiss();
    }
}
