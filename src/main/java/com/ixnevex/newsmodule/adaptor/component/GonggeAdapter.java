/*
 * Supplies grid cells for a list of ArticleItem records. Each cell is inflated once, and its image
 * and text views are cached in a Viewhoder kept as the view's tag so later calls reuse them. On
 * every call the item's icon URL goes to the shared ImageLoader, and the item itself goes to
 * PayTipsUtilsKt.payTips, which fills the text view using the pay label string and two label
 * dimensions.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;

public class GonggeAdapter extends BaseAdaptor<ArticleItem> {


    public GonggeAdapter() {
        super();
    }

    public GonggeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewhoder hoder;
        if (view == null) {
            hoder = new Viewhoder();
            // Inflating against viewGroup with attachToRoot false gives the cell the parent's
            // layout params without adding it, since the adapter view adds the returned cell
            // itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_assembly_gongge, viewGroup, false);
            hoder.assgonggeimage = (ImageView) view.findViewById(R.id.assgonggeimage);
            hoder.assgonggetext = (TextView) view.findViewById(R.id.assgonggetext);

            view.setTag(hoder);
        } else {
            hoder = (Viewhoder) view.getTag();
        }
        // The image and pay label are bound on every call, so a recycled row view shows item i.
        ImageLoader.getInstance().displayImage(mContentListData.get(i).getIcon(), hoder.assgonggeimage);
        PayTipsUtilsKt.payTips(hoder.assgonggetext,
                mContext.getResources().getText(R.string.pay_a_pei),
                mContentListData.get(i),
                mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
                mContext.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
        return view;
    }

    class Viewhoder {
        ImageView assgonggeimage;
        TextView assgonggetext;
    }

}
