/*
 * Binds a list of articles into a `GridView` using a `JingHuaGridItemAdaptor`. The adaptor is
 * stored in the grid's tag, so one adaptor serves every later bind of the same grid.
 */
package com.ixnevex.newsmodule.adaptor.drama;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.jinghua.GridItemListener;
import com.ixnevex.newsmodule.adaptor.jinghua.JingHuaGridItemAdaptor;

import java.util.List;

/**
 * 精华推荐GridItem
 */
public class DramaGridIitemViewHoder{

    public final GridView jinghuaItemGridView ;

    public View jinghua_list_title;

    /**
     * `new Handler()` binds to the Looper of the thread that constructs this holder.
     */
    protected Handler handler = new Handler();

    public DramaGridIitemViewHoder(View view){
        jinghuaItemGridView = ((GridView)Utility.findViewById(view,R.id.jinghuaItemGridView));
        jinghua_list_title = view.findViewById(R.id.jinghua_list_title);
    }

    /**
     * A method with the class's name, not a constructor; it rebinds the grid with `item` each time
     * it is called.
     */
    public void DramaGridIitemViewHoder(List<ArticleItem> item , final Context mContext , CatalogItem catalogItem){
        if(jinghuaItemGridView != null){
            // The tag doubles as the adaptor cache, so the adaptor is created and set only on the
            // first bind.
            if(jinghuaItemGridView.getTag() == null){
                JingHuaGridItemAdaptor adaptor = new JingHuaGridItemAdaptor(mContext);
                jinghuaItemGridView.setTag(adaptor);
                jinghuaItemGridView.setAdapter(adaptor);
            }
            final JingHuaGridItemAdaptor adaptor = (JingHuaGridItemAdaptor) jinghuaItemGridView.getTag();
            adaptor.setListContentData(item);
            // A new listener is set on each bind so clicks resolve against the current list and
            // catalog.
            jinghuaItemGridView.setOnItemClickListener(new GridItemListener(item, catalogItem));
            adaptor.notifyDataSetInvalidated();//刷新jinghuaItemGridView

            // After 1200 ms the grid is redrawn and laid out again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jinghuaItemGridView.invalidate();
                    jinghuaItemGridView.requestLayout();
                }
            },1200);
        }
    }

}
