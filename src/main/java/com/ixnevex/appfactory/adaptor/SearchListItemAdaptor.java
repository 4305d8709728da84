/*
 * Binds search results to list rows. Each row shows a title with the search keyword wrapped in a
 * font tag of the server-configured color, a publish date formatted as yyyy-MM-dd, and a type
 * label. The label text comes from a SparseArray that maps numeric article types to string
 * resources. Its styling comes from the holder's custom-mark and tag-background checks, falling
 * back to a default border and dark text. searchKeyWords must be set by the caller before rows are
 * drawn.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.SearchNewsItem;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

public class SearchListItemAdaptor extends BaseAdaptor<SearchNewsItem> implements InterfaceLayout {

    /**
     * Must be non-null when getView runs, because String.replace throws on a null target.
     */
    public String searchKeyWords;

    /**
     * Filled only by the two context-taking constructors. With the no-argument constructor it
     * stays empty, so every type label is hidden.
     */
    SparseArray<String> NewsTypeLable = new SparseArray<String>();

    public SearchListItemAdaptor() {

    }

    public SearchListItemAdaptor(Context context, List<SearchNewsItem> list) {
        super(context, list);
        initTypeLabel();
    }

    public SearchListItemAdaptor(Context context) {
        super(context);
        initTypeLabel();
    }

    /**
     * Keys are article type codes. A type with no entry, for example 1 or 4, makes get return
     * null, and getView then hides the label.
     */
    protected void initTypeLabel(){
        NewsTypeLable.put(2, mContext.getResources().getString(R.string.newstype_label_groupimg));
        NewsTypeLable.put(3, mContext.getResources().getString(R.string.newstype_label_live));
        NewsTypeLable.put(5, mContext.getResources().getString(R.string.newstype_label_video));
        NewsTypeLable.put(8, mContext.getResources().getString(R.string.newstype_label_topic));
        NewsTypeLable.put(11, mContext.getResources().getString(R.string.newstype_label_audiovod));
        NewsTypeLable.put(10, mContext.getResources().getString(R.string.newstype_label_audiolive));
        NewsTypeLable.put(14, mContext.getResources().getString(R.string.drama_newsTypeLabel));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and their Holder kept as the view tag, so recycled views skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
            Holder holder = new Holder(convertView);
            convertView.setTag(holder);
        }
        Holder holder = (Holder) convertView.getTag();


        String title = getItem(position).articleItem.getTitle();
        String fontColorStart = "<font color=\"" + AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getColor()
                + "\" font-size=\"16px\">";
        String fontColorEnd = "</font>";
        // For keyword "rain" and title "Heavy rain", the title becomes Heavy <font color="..."
        // font-size="16px">rain</font> before Html.fromHtml turns it into styled text.
        String newStr = fontColorStart + searchKeyWords + fontColorEnd;
        // Literal replacement so keywords with regex characters don't break highlighting
        title = title.replace(searchKeyWords, newStr);
        Spanned spanned = Html.fromHtml(title);

        holder.title.setText(spanned);
        String tempStr = getItem(position).articleItem.getPublishdate();
        // An empty date leaves the recycled row's previous date text in place, because the view is
        // not cleared here.
        if (!TextUtils.isEmpty(tempStr)) {
            tempStr = DateParse.getDate(0, 0, 0, 0, tempStr, null, "yyyy-MM-dd");
            holder.publishDate.setText(tempStr);
        }
        tempStr = NewsTypeLable.get(getItem(position).articleItem.getType());

        if (TextUtils.isEmpty(tempStr)) {
            holder.newstype.setVisibility(View.GONE);
        } else {
            holder.newstype.setVisibility(View.VISIBLE);
            holder.newstype.setText(tempStr);
        }

        // The default border and light-black text are applied only when neither holder method
        // reports that it styled the label itself.
        if (!holder.setSpecialCustomMark(getItem(position).articleItem, holder.newstype)) {
            if (!holder.setNewsTagLabelBg(holder.newstype, getItem(position).articleItem.getType())) {
            holder.newstype.setBackgroundResource(R.drawable.type_item_biankuang);
            holder.newstype.setTextColor(mContext.getResources().getColor(R.color.light_black_color));
            }
        }

        holder.listDivider.setVisibility(View.VISIBLE);
        return convertView;
    }

    class Holder extends BaseViewHolder {

        TextView title, newstype, publishDate;

        View listDivider;

        Holder(View v) {
            super(v);
            title = Utility.findViewById(v, R.id.title);
            newstype = Utility.findViewById(v, R.id.newstype);
            publishDate = Utility.findViewById(v, R.id.publishDate);
            listDivider = Utility.findViewById(v, R.id.listDivider);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.adaptor_search_item;
    }
}
