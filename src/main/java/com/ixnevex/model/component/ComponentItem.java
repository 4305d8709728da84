/*
 * Holds one layout component described by the server, filled from JSON by parse and carried
 * between Android components as a Parcelable. parse copies each known key through its setter, so
 * setWidget turns small widget codes into ComponentType values and setColor normalises colours.
 * The raw JSON is kept both as text and as an object. writeToParcel and the Parcel constructor
 * move the same fields in the same order, and the recycler-view methods at the end expose widget
 * as the item type and this object as the model.
 */
package com.ixnevex.model.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevex.model.adaptor.IRecyclerViewComponent;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.reslib.enums.StyleOther;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module:   ComponentItem
 * <p>
 * Function: 组件解析--中间层
 *
 */
public class ComponentItem implements Parcelable, IRecyclerViewComponent {
    /**
     * 分享的title
     */
    public String share_title;
    /**
     * 分享的abstract
     */
    public String share_abstract;
    /**
     * type 决定type
     */
    public int widget;
    /**
     * 组件的originData
     */
    public String orginData;

    /**
     * 宫格的属性
     */
    public String title;
    //0默认 1居左2居中
    public int title_type;
    /**
     * Grid layout values. parse fills them with optInt, so any key missing from the JSON leaves 0.
     */
    public int row;
    public int width;
    public int height;
    public String color;
    public int text_align;
    public String icon;
    public int col;

    /**
     * 文章列表的属性
     */
    public int category;
    public int show_more;
    public int page;
    public int id;
    public String element;
    public String logo;
    public String name;
    public int navigate_id;
    public int nid;
    public int type;
    public int tag;
    public String url;
    public String sname;
    public int style;
    public int extra_1;
    public int extra_2;

    //文章列表 轮播图
    public int element_count;
    public int big_title;//0 顶部没有大图 1顶部有大图
    public int display;
    public int have_big;
    public int source;//0表示该组件的数据来自新闻服务 1表示该组件的数据来自gov 2表示数据来自domob仅用于广告类组件

    public ShowSwitch mShowSwitch; //分享
    public StyleOther style_other; //组件属性

    /**
     * Android uses this Parcelable factory to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ComponentItem> CREATOR = new Creator<ComponentItem>() {
        @Override
        public ComponentItem createFromParcel(Parcel in) {
            return new ComponentItem(in);
        }

        @Override
        public ComponentItem[] newArray(int size) {
            return new ComponentItem[size];
        }
    };

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public StyleOther getStyle_other() {
        return style_other;
    }

    public void setStyle_other(StyleOther style_other) {
        this.style_other = style_other;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_abstract() {
        return share_abstract;
    }

    public void setShare_abstract(String share_abstract) {
        this.share_abstract = share_abstract;
    }

    public int getElement_count() {
        return element_count;
    }

    public void setElement_count(int element_count) {
        this.element_count = element_count;
    }

    public int getBig_title() {
        return big_title;
    }

    public void setBig_title(int big_title) {
        this.big_title = big_title;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getHave_big() {
        return have_big;
    }

    public void setHave_big(int have_big) {
        this.have_big = have_big;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public int getNavigate_id() {
        return navigate_id;
    }

    public void setNavigate_id(int navigate_id) {
        this.navigate_id = navigate_id;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getElement() {
        return element;
    }

    public void setElement(String element) {
        this.element = element;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getShow_more() {
        return show_more;
    }

    public void setShow_more(int show_more) {
        this.show_more = show_more;
    }

    public ComponentItem() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side but not the other shifts every later read onto the wrong value.
     * orginDataObject is not in the parcel, so it is null on a rebuilt instance.
     */
    protected ComponentItem(Parcel in) {

        share_title = in.readString();
        share_abstract = in.readString();

        widget = in.readInt();
        orginData = in.readString();
        title = in.readString();
        title_type = in.readInt();
        row = in.readInt();
        width = in.readInt();
        height = in.readInt();
        color = in.readString();

        text_align = in.readInt();
        icon = in.readString();
        col = in.readInt();
        category = in.readInt();
        show_more = in.readInt();
        page = in.readInt();
        id = in.readInt();

        element = in.readString();
        logo = in.readString();
        name = in.readString();
        navigate_id = in.readInt();
        nid = in.readInt();
        type = in.readInt();
        tag = in.readInt();

        source = in.readInt();
        extra_1 = in.readInt();
        extra_2 = in.readInt();

        // Each nested parcelable is read with its own class's loader and comes back null if null
        // was written.
        mShowSwitch = in.readParcelable(ShowSwitch.class.getClassLoader());

        big_title = in.readInt();
        display = in.readInt();
        have_big = in.readInt();
        element_count = in.readInt();

        style_other = in.readParcelable(StyleOther.class.getClassLoader());

        url = in.readString();
        sname = in.readString();
        style = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitle_type() {
        return title_type;
    }

    public void setTitle_type(int title_type) {
        this.title_type = title_type;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getColor() {
        // Assumes color is non-null, which holds after setColor; if color was never set, or came
        // from a parcel holding null, this throws NullPointerException. A missing '#' is added to
        // the field itself, so the stored value changes.
        if (!color.contains("#")) {
            color = "#".concat(color);
        }
        return color;
    }

    public void setColor(String color) {
        // Null or empty input falls back to "00000000", which then gets the prefix and becomes
        // "#00000000"; "ff0000" becomes "#ff0000". The check looks for '#' anywhere, so "ab#c" is
        // kept unchanged.
        this.color = TextUtils.isEmpty(color) ? "00000000" : color;
        if (!this.color.contains("#")) {
            this.color = "#".concat(this.color);
        }
    }

    public int getText_align() {
        return text_align;
    }

    public void setText_align(int text_align) {
        this.text_align = text_align;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public String getOrginData() {
        return orginData;
    }

    public void setOrginData(String orginData) {
        // Derives widget from the text's "widget" key before storing the text, going through
        // setWidget so the same mapping applies; a missing key gives 0 and thus 99990. If the text
        // is not valid JSON, the stack trace is printed, widget keeps its previous value and the
        // text is still stored.
        try {
            setWidget(new JSONObject(orginData).optInt("widget"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.orginData = orginData;

    }

    /**
     * Set only by parse and not parcelled; it holds the same JSONObject reference that was passed
     * in.
     */
    public JSONObject orginDataObject;

    public int getWidget() {
        return widget;
    }

    /**
     * 小于1000的组件类型换算为 ComponentType 中的类型，
     * 大于等于1000的保持原值
     *
     * @param widget widget type
     */
    public void setWidget(int widget) {
        // Values of 1000 and above, such as CatalogEssenceGridStyle at 1000008, are already
        // ComponentType values and pass through unchanged.
        if (widget >= 1000) {
            this.widget = widget;
        } else {
            this.widget = toComponentType(widget);
        }
    }

    /**
     * Computes (base * 9999 + widget / 10) * 10 in float and truncates it to int, with base 1 for
     * widget up to 9 and 10 above. For widget 3 this gives (9999 + 0.3) * 10 = 99993, Equalbanner.
     * For 10 it gives (99990 + 1.0) * 10 = 999910, Scrollbroadcast. For 0, as from a missing key,
     * it gives 99990.
     */
    public static int toComponentType(int widget) {
        // 1-9 -> 9999x，10 以上 -> 9999xx
        return (int) (((widget > 9 ? 10 : 1) * 9999 + widget / 10.0F) * 10.0F);
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy that shares its strings, parcelables and
        // orginDataObject with this one. If it throws, for instance CloneNotSupportedException,
        // the trace is printed and this same instance is returned, so callers may get the original
        // rather than a distinct object.
        try {
            return super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 组件解析 --中间层
     * <p>
     * 返回的json样例
     * <p>
     * {"type":"5","show_more":1,"page":1,"category":20,"element":"\u56fe\u6587"}
     *
     * @param ordata 服务器返回的数据
     */
    public ComponentItem parse(JSONObject ordata) {
        // Concatenating with "" stores the JSON's toString text. With a null argument it stores
        // "null", the later optInt call throws NullPointerException, the catch prints it, and the
        // object is returned with its earlier values kept.
        orginData = ordata + "";
        orginDataObject = ordata;
        Log.i("msg", "组件的data === " + orginData.toString());
        JSONObject data = ordata;
        try {
            // Setters are used instead of direct assignment so that widget mapping and colour
            // normalisation apply. Missing keys give 0 from optInt and "" from optString, so color
            // becomes "#00000000" and widget becomes 99990.
            setWidget(data.optInt("widget"));
            setIcon(data.optString("icon"));
            setHeight(data.optInt("height"));
            setWidth(data.optInt("width"));
            setText_align(data.optInt("text_align"));
            setRow(data.optInt("row"));
            setTitle(data.optString("title"));
            setColor(data.optString("color"));
            setTitle_type(data.optInt("title_type"));
            setCol(data.optInt("col"));
            setCategory(data.optInt("category"));
            setShow_more(data.optInt("show_more"));
            setPage(data.optInt("page"));
            setId(data.optInt("id"));

            setElement(data.optString("element"));
            setLogo(data.optString("logo"));
            setName(data.optString("name"));
            setStyle(data.optInt("style"));

            setSname(data.optString("sname"));
            setNavigate_id(data.optInt("navigate_id"));
            setNid(data.optInt("nid"));
            setUrl(data.optString("url"));
            setType(data.optInt("type"));
            setTag(data.optInt("tag"));
            setHave_big(data.optInt("have_big"));
            setDisplay(data.optInt("display"));
            setBig_title(data.optInt("big_title"));
            setElement_count(data.optInt("element_count"));
            setSource(data.optInt("source"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // share_title, share_abstract, extra_1, extra_2, mShowSwitch and style_other are not
        // touched by parse, so they keep whatever earlier calls set; the same instance is
        // returned.
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor, so
        // the two lists must change together.
        dest.writeString(share_title);
        dest.writeString(share_abstract);

        dest.writeInt(widget);
        dest.writeString(orginData);
        dest.writeString(title);
        dest.writeInt(title_type);
        dest.writeInt(row);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(color);
        dest.writeInt(text_align);
        dest.writeString(icon);
        dest.writeInt(col);
        dest.writeInt(category);
        dest.writeInt(show_more);
        dest.writeInt(page);
        dest.writeInt(id);

        dest.writeString(element);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeInt(navigate_id);
        dest.writeInt(nid);
        dest.writeInt(type);
        dest.writeInt(tag);

        dest.writeInt(source);
        dest.writeInt(extra_1);
        dest.writeInt(extra_2);

        dest.writeParcelable(mShowSwitch, flags);

        dest.writeInt(big_title);
        dest.writeInt(display);
        dest.writeInt(have_big);
        dest.writeInt(element_count);

        dest.writeParcelable(style_other, flags);

        dest.writeString(url);
        dest.writeString(sname);
        dest.writeInt(style);

    }


    //////////////////////
    // Dispatch Center
    //////////////////////

    @Override
    public int getItemType() {
        // The recycler view type is the mapped widget, so adapters see ComponentType values such
        // as 99993 rather than raw server codes such as 3.
        return getWidget();
    }

    @NotNull
    @Override
    public String getComponentOriginData() {
        // Returns the stored JSON text as set by parse, setOrginData or the Parcel constructor.
        return getOrginData();
    }

    @Override
    public boolean isFuckComponent() {
        // These are fixed answers: this type reports true as a component and false as an article
        // item, and getComponentModel returns this instance itself.
        return true;
    }

    @Override
    public boolean isFuckArticleItem() {
        return false;
    }

    @NotNull
    @Override
    public ComponentItem getComponentModel() {
        return this;
    }
}
