/*
 * Feeds the tiles of a table navigation component to a recycler view. setComponentItem parses the
 * item's element array into ArticleItems keyed by their index and hands them to setData, which
 * refreshes the list. Each tile shows the article logo and a pay label, and its click handler
 * reads the article's navigate object into a CatalogItem. The component item must be set before
 * holders are created, because onCreateViewHolder reads its widget type.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseTableNavigateComponentAdaptor extends RecyclerView.Adapter<ChooseTableNavigateComponentAdaptor.ComponentHolder> {
    protected ComponentItem componentItem;
    /**
     * Keys are indexes in the element array. Entries that were not JSON objects are absent, so
     * keys can have gaps while size counts only the parsed items.
     */
    protected SparseArray<ArticleItem> data;

    public ChooseTableNavigateComponentAdaptor(){
    }

    public void setComponentItem(ComponentItem componentItem) {
        this.componentItem = componentItem;
        try {
            // A missing element array leaves meta null, so the loop does not run and an empty list
            // is set. Any exception, such as one from a null orginDataObject or a failing parse,
            // is printed and setData is skipped, which leaves the previous data in place.
            JSONArray meta =componentItem.orginDataObject.optJSONArray("element");
            SparseArray<ArticleItem> jsonArrayl=new SparseArray<>();
            for (int i = 0; meta!=null&&i < meta.length(); i++) {
                JSONObject jsonObject =meta.optJSONObject(i);
                ArticleItem item;
                // Example: for the array [obj, 5, obj], optJSONObject returns null at index 1, so
                // the keys are 0 and 2 and the size is 2.
                if(jsonObject!=null){
                    item= ArticleItem.parse(jsonObject);
                    jsonArrayl.put(i,item);
                }
            }
            setData(jsonArrayl);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * notifyDataSetChanged rebinds every visible tile. A null argument is accepted and makes the
     * item count 0.
     */
    public void setData(SparseArray<ArticleItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ComponentHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        LayoutInflater inflater= LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.aappfactory_itemliststyle_component_table_choose_listitem, parent, false);
            ComponentHolder componentHolder=new ComponentHolder(v);
            // Equal-width tiles show only the logo, so the description view is hidden once, when
            // the holder is created.
            if(componentItem.getWidget()==ComponentType.TABLE_NAV_EQUALS){
                componentHolder.itemDes.setVisibility(View.GONE);
            }
            return componentHolder;
    }

    @Override
    public void onBindViewHolder(ComponentHolder holder, int position) {
        // Positions run from 0 to size-1, but the keys are the original element indexes, so the
        // item is read by its position in the array rather than by key.
        final ArticleItem articleItem=data.valueAt(position);

            holder.setItemData(articleItem);

            // hasOnClickListeners stops a recycled item view from getting another listener on
            // every bind, so the listener kept is the one created on the holder's first bind.
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only articles whose source object has a navigate entry build a
                                // CatalogItem. A missing id or category becomes an empty string,
                                // style defaults to 0 and the name defaults to an empty string.
                                if (articleItem.orginDataObject.has("navigate")) {
                                    CatalogItem item = new CatalogItem();
                                    JSONObject categoryItem=articleItem.orginDataObject.optJSONObject("navigate");
                                    item.setCatid(categoryItem.optString("id"));
                                    item.setCatalog_type(categoryItem.optString("category"));
                                    item.setCatalogStyle(categoryItem.optInt("style",0));
                                    String catname = componentItem.name;
                                    catname = categoryItem.optString("name","");
                                    item.setCatname(catname);
                                }


                            }
                        }
                );
            }

        }

    @Override
    public int getItemCount() {
        // Returns 0 until data has been set at least once.
        return data!=null?data.size():0;
    }

    /**
     * Holds one tile's logo image and its description line, which carries the pay label.
     */
    class ComponentHolder extends RecyclerView.ViewHolder {
        protected NetImageViewX imageLogo;
        protected TextView itemDes;

        public ComponentHolder(View itemView) {
            super(itemView);
            imageLogo = Utility.findViewById(itemView, R.id.imageLogo);
            imageLogo.isRecyclerViewUse=true;
            itemDes = Utility.findViewById(itemView, R.id.itemDes);

        }

        /**
         * Puts the pay label on the description view from the article, using the label text and
         * pixel sizes from resources. It then applies the logo's default background and drawable
         * before load is called with the article's logo URL.
         */
        public void setItemData(ArticleItem itemData) {
            PayTipsUtilsKt.payTips(itemDes,itemView.getResources().getText(R.string.pay_a_pei),itemData,
                    itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
            imageLogo.defaultBackGroundResId= R.drawable.defaultloading_rectbg;
            imageLogo.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
            imageLogo.setDefaultRes();
            imageLogo.load(itemData.getLogo());

        }
    }

}
