/*
 * Shows news search results in a RecyclerView. Each row gets the article title with every
 * case-insensitive match of searchKeyWords wrapped in a coloured HTML font tag, plus the publish
 * date and a type tag. The tag text comes from NewsTypeLable, keyed by article type. Its style is
 * chosen in order: a custom list tag first (setSpecialCustomMark), then the special-type tint
 * (setNewsTagLabelBg), then a plain bordered default. Taps on a row's ll_bottom area are passed to
 * itemClickListener along with the bound position.
 */
package com.ixnevex.appfactory.adaptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.model.SearchNewsItem;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class SearchListItemRecyclerAdaptor extends BaseRecyclerAdapter<SearchNewsItem> {

    /**
     * Maps article type codes to label strings. get returns null for an unmapped code, and
     * setItemData then hides the tag view.
     */
    SparseArray<String> NewsTypeLable = new SparseArray<>();
    /**
     * Read on every bind, so it must be set before rows are bound. Later changes only reach rows
     * that are bound again.
     */
    public String       searchKeyWords;
    private final   Context     mContext;
                              

    public SearchListItemRecyclerAdaptor(Context context) {

        super(context);
        mContext = context;
        // initTypeLabel reads resources through mContext, so it has to run after mContext is
        // assigned.
        initTypeLabel();
    }

    protected void initTypeLabel() {
        NewsTypeLable.put(2, mContext.getResources().getString(R.string.newstype_label_groupimg));
        NewsTypeLable.put(3, mContext.getResources().getString(R.string.newstype_label_live));
        NewsTypeLable.put(5, mContext.getResources().getString(R.string.newstype_label_video));
        NewsTypeLable.put(8, mContext.getResources().getString(R.string.newstype_label_topic));
        NewsTypeLable.put(11, mContext.getResources().getString(R.string.newstype_label_audiovod));
        NewsTypeLable.put(10, mContext.getResources().getString(R.string.newstype_label_audiolive));
        NewsTypeLable.put(14, mContext.getResources().getString(R.string.drama_newsTypeLabel));
        NewsTypeLable.put(19, mContext.getResources().getString(R.string.newstype_label_baoliao));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the parent is null, the layout root's own layout_ attributes are not applied to
        // the inflated row.
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.adaptor_search_item, null);
        return new Holder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;

        // The listener keeps the position from this bind and reports it with false. Nothing
        // happens when no itemClickListener is set.
        View.OnClickListener onclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, false, SearchListItemRecyclerAdaptor.this);
                }
            }
        };
        // Only the ll_bottom view receives the click, not the whole row.
        viewHolder.ll_bottom.setOnClickListener(onclick);
        viewHolder.setItemData(getItem(position));
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView newstype;
        private TextView publishDate;
        View ll_bottom;
        View listDivider;

        public Holder(View itemView) {
            super(itemView);

            title = (TextView) Utility.findViewById(itemView, R.id.title);
            newstype = (TextView) Utility.findViewById(itemView, R.id.newstype);
            publishDate = (TextView) Utility.findViewById(itemView, R.id.publishDate);
            ll_bottom = Utility.findViewById(itemView, R.id.ll_bottom);
        }

        public void setItemData(SearchNewsItem item) {
            String title_value = item.articleItem.getTitle();
            String key = replaceString(searchKeyWords);

            // Highlight every case-insensitive occurrence of the search keyword
            Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(searchKeyWords)));
            // The keyword is quoted, so regex metacharacters in it match literally. String.valueOf
            // turns a null keyword into the text "null", which is then what gets matched.
            Matcher matcher = pattern.matcher(title_value);
            ArrayList<String> list = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            // Each distinct spelling of a match becomes a map key. For keyword "ab" and title "Ab
            // x ab y ab", the keys are "Ab" and "ab". Each key is replaced once, and
            // String.replace then wraps every occurrence of that spelling in a single pass.
            while (matcher.find()) {
                String s = matcher.group();
                map.put(s, s);
            }
            Set<Map.Entry<String, String>> entries = map.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            String s = "";
            while (iterator.hasNext()) {
                s = iterator.next().getKey();
                title_value = title_value.replace(s, replaceString(s));
            }

            // The title is parsed as HTML, so the inserted font tags render as coloured text, and
            // any other markup in the title is interpreted as well.
            title.setText(Html.fromHtml(title_value));
            publishDate.setText(item.articleItem.getPublishdate_format());
            // For example, type 5 maps to the video label and shows it. A type with no entry
            // yields null, so the tag is GONE.
            String tyleLable = NewsTypeLable.get(item.articleItem.getType());
            if (TextUtils.isEmpty(tyleLable)) {
                newstype.setVisibility(View.GONE);
            } else {
                newstype.setVisibility(View.VISIBLE);
                newstype.setText(tyleLable);
            }

            // A custom mark takes priority. Because of the &&, setNewsTagLabelBg runs only when no
            // custom mark was applied.
            boolean specialMark = setSpecialCustomMark(item.articleItem, newstype);
            boolean isSpecialNewsType = !specialMark && setNewsTagLabelBg(newstype, item.articleItem.getType());

            // When neither styling applied, the default border and text colour are set explicitly.
            // This also clears a tint left on a recycled holder from an earlier row.
            if (specialMark == false && isSpecialNewsType == false) {
                newstype.setBackgroundResource(R.drawable.type_item_biankuang);
                newstype.setTextColor(mContext.getResources().getColor(R.color.light_black_color));
            }
        }
    }

    @NonNull
    private String replaceString(String keyString) {
        // For keyword "abc" this returns a font tag carrying the server config colour, 16px
        // font-size and the text abc. The colour string is inserted exactly as the config returns
        // it.
        return "<font color=\"" + AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getColor() + "\" font-size=\"16px\">" + keyString + "</font>";
    }

    /**
     * 设置新闻特殊类型的tag显示
     *
     * @param tag
     * @param newsType
     */
    public boolean setNewsTagLabelBg(@NotNull TextView tag, int newsType) {
        // binarySearch requires SpecialNewsTypeArr4Label to be sorted in ascending order. A
        // negative result means the type is not special.
        int nResult = Arrays.binarySearch(NewsType.SpecialNewsTypeArr4Label, newsType);
        if (nResult < 0 || tag == null || Utility.checkLanguageCodeEquals(tag.getResources().getString(R.string.language_jx), tag.getContext())) {
            // 不是特殊tag
            return false;
        }

        // parseColor throws on a colour string it cannot parse. That error is caught and false is
        // returned, so the caller falls back to the default style.
        try {
            Drawable drawable = ContextCompat.getDrawable(tag.getContext(), R.drawable.newstag_bgshape);
            int color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(tag.getContext()).getTag_color());
            drawable = Utility.tintDrawable(color, drawable);
            tag.setBackground(drawable);
            tag.setTextColor(color);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置运营自定义的文章的tag
     *
     * @param articleItem
     * @param tag
     * @return 是否设置成功
     */
    public final boolean setSpecialCustomMark(ArticleItem articleItem, TextView tag) {
        boolean flag = false;
        // Returns false when there is no custom tag, it is empty, or it equals the default_tag
        // string. As in setNewsTagLabelBg, an invalid tag colour returns false for the default style.
        if (articleItem.getCustomColumns() == null
                || articleItem.getCustomColumns().getListTag() == null
                || TextUtils.isEmpty(articleItem.getCustomColumns().getListTag())
                || tag.getResources().getString(R.string.default_tag).equals(articleItem.getCustomColumns().getListTag())) {
            // 没有设置、或值为空、自定义为默认TAG
            flag = false;
        } else {
            // The tag is made visible again because setItemData hides it when the article type has
            // no label. The custom text replaces the type label.
            tag.setVisibility(View.VISIBLE);
            tag.setText(articleItem.getCustomColumns().getListTag());
            try {
                Drawable drawable = ContextCompat.getDrawable(tag.getContext(), R.drawable.newstag_bgshape);
                int color = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(tag.getContext()).getTag_color());
                drawable = Utility.tintDrawable(color, drawable);
                tag.setBackground(drawable);
                tag.setTextColor(color);
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }
}
