/*
 * Shows a header (text or image title) above a `ViewFlipper` that cycles through article titles,
 * two per page. `refreshData` is the entry point: it sets up the header for the title type, keeps
 * the last non-empty list in `hotDataItems`, and adds pages through `addHorsenightItem`. That
 * method strips an optional type prefix from each title, inflates a two-row page and tags each row
 * with its `ArticleItem`. Row clicks go to `onClick` with the stored `componentItem` and the
 * article's `extendField`, while header clicks go through `MoreListener`. Flipping starts once
 * pages are added, stops when the view is detached and restarts on reattach if pages exist.
 */
package com.ixnevex.newsmodule.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class HorseNightTwoView extends RelativeLayout implements View.OnClickListener {


    /**
     * The last non-empty list given to `refreshData`; it is reused when a later call passes null
     * or an empty list.
     */
    protected List<ArticleItem> hotDataItems;
    protected int mContainerMesureWidh = 0;
    protected int mContainerMesurHeight = 0;
    protected int mContainerLookWidth = 0;
    //槽当前移动的总和
    private int moveSum = 0;
    ViewFlipper viewFlipper;
    RelativeLayout mScrollerContainer;
    /*添加间隔距离*/
    protected int topMargin = 15;


    public int moveSpeed = 0;

    protected long uptimeMillis = 5000;
    protected String TAG = getClass().getName();
    /**
     * True after `refreshData` adds pages from either the new or the stored list; false when
     * neither has data.
     */
    public boolean hadAdded = false;
    int title_type;//标题类型 0，无头部，1，文字，2 图片
    protected TextView ass_top_titel2;
    protected ImageButtonX mTop_back;
    protected NetImageViewE ass_top_titel_image;
    /**
     * One instance is shared by all three header views; its `componentItem` is set in
     * `refreshData`, and until then its clicks do nothing.
     */
    MoreListener moreListener;
    public HorseNightTwoView(Context context) {
        this(context, null);
    }

    public HorseNightTwoView(Context context, AttributeSet attrs) {

        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.home_horse_night_two_news, null);
        addView(view);
        viewFlipper=(ViewFlipper) view.findViewById(R.id.viewFlipper);
        mScrollerContainer = view.findViewById(R.id.mScrollerContainer);
        ass_top_titel2 = view.findViewById(R.id.ass_top_titel2);
        mTop_back = view.findViewById(R.id.mTop_back);
        ass_top_titel_image = view.findViewById(R.id.ass_top_titel_image);
        // The back button in the header is tinted with the main color from the server config,
        // passed for both arguments.
        int color=AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor();
        mTop_back.setTint(color,color);
        moreListener=new MoreListener();
       ass_top_titel2.setOnClickListener(moreListener);
       ass_top_titel_image.setOnClickListener(moreListener);
       mTop_back.setOnClickListener(moreListener);

    }

    public   void  removeAllData (){

    }

    /**
     * 增加跑马撞数据
     *
     * @param mDatas
     */
    public void addHorsenightItem(List<ArticleItem> mDatas, ComponentItem componentItem, int title_type) {
        // `moveSum` is reset to 0 on every call.
        moveSum = 0;
        // Stored for `onClick`, which opens this component for any tapped row.
        this.componentItem=componentItem;
        // Steps by two so each page holds items j and j+1; with 5 items the pages are (0,1), (2,3)
        // and (4, none), and the missing second row gets empty text and a null tag.
        for (int j = 0; j < mDatas.size(); j += 2) {
            ArticleItem itemData = mDatas.get(j);
            ArticleItem itemData2 = (j + 1) >= mDatas.size() ? null : mDatas.get(j + 1);
            // A null item gives an empty title, which skips the mark parsing and falls back to the
            // `news_report` type.
            String first = itemData != null ? itemData.getTitle() : "";
            String firstType;
            String second = itemData2 != null ? itemData2.getTitle() : "";
            String secondType;
            String HOME_NEWSTYPE_STARTMARK = getResources().getString(R.string.home_newstype_startmark);
            // The prefix is parsed only when the title starts with the start mark and also
            // contains the end mark; otherwise the type is the `news_report` string.
            if (!TextUtils.isEmpty(first) && first.startsWith(HOME_NEWSTYPE_STARTMARK)
                    && first.contains(getResources().getString(R.string.home_newstype_endmark))) {
                String tag = getResources().getString(R.string.home_newstype_endmark);
                // A title like start-mark + type + end-mark + text is split into the type and the
                // text. Dropping exactly one character after the end mark assumes a one-character
                // end mark; a title without the end mark is kept whole.
                firstType = first.substring(0, first.indexOf(tag)).replace(HOME_NEWSTYPE_STARTMARK, "").replace(tag, "");
                first = first.substring(first.indexOf(tag) + 1);
            } else {
                firstType =getResources().getString(R.string.news_report);
            }
            if (!TextUtils.isEmpty(second) && second.startsWith(HOME_NEWSTYPE_STARTMARK)
                    && second.contains(getResources().getString(R.string.home_newstype_endmark))) {
                String tag = getResources().getString(R.string.home_newstype_endmark);
                secondType = second.substring(0, second.indexOf(tag)).replace(HOME_NEWSTYPE_STARTMARK, "").replace(tag, "");
                second = second.substring(second.indexOf(tag) + 1);
            } else {
                secondType = getResources().getString(R.string.news_report);
            }


            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.gundongbobao2, null, true);
            TextView scrollPanelTv1 = (TextView) inflate.findViewById(R.id.gundong1);
            scrollPanelTv1.setText(first);
            TextView scrollPanelTv2 = (TextView) inflate.findViewById(R.id.gundong2);

            viewFlipper.addView(inflate);
            scrollPanelTv2.setText(second);
            // Each row's tag is its `ArticleItem`; the missing second row gets a null tag, which
            // `onClick` ignores.
            scrollPanelTv2.setTag(itemData2);
            scrollPanelTv2.setOnClickListener(this);
            scrollPanelTv1.setOnClickListener(this);
            scrollPanelTv1.setTag(itemData);
        }

        viewFlipper.startFlipping();

    }


    /**
     * 跑马灯内容提供者一般为组件
     *
     * @param dataObject 组件数据
     * @param titleType  头部类型
     */
    ComponentItem componentItem;
   public void refreshData(List<ArticleItem> dataObject, ComponentItem componentItem, int titleType) {
       // `MoreListener` gets the component here, before `addHorsenightItem` stores it on the view
       // for row clicks.
       moreListener.componentItem=componentItem;
        // Type 1 shows the component title as text in the main color; type 2 passes the title to
        // the image view's `load`; any other value leaves both header views as they are.
        if(titleType == 1) {
            ass_top_titel2.setVisibility(VISIBLE);
            ass_top_titel2.setText(componentItem.getTitle());
            ass_top_titel2.setTextColor( AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
        }else if(titleType == 2){
            ass_top_titel_image.setVisibility(VISIBLE);
            ass_top_titel_image.load(componentItem.getTitle());
        }
           // New non-empty data replaces the stored list. Null or empty data falls back to the
           // stored list. When both are empty, `hadAdded` becomes false and the flipper is left
           // untouched.
           if (dataObject != null && dataObject.size() > 0) {
            hotDataItems = dataObject;
            try {
                hadAdded = true;
            } catch (Exception e) {

            }
            removeAllData();
            addHorsenightItem(hotDataItems, componentItem, titleType);

        } else if (hotDataItems != null && hotDataItems.size() > 0) {

            try {
                hadAdded = true;
            } catch (Exception e) {

            }
            removeAllData();
            addHorsenightItem(hotDataItems, componentItem, titleType);

        } else {

            try {
                hadAdded = false;

            } catch (Exception e) {

            }


        }
    }

     /**
      * Expects the clicked view's tag to be an `Integer` index into `hotDataItems`, and opens the
      * component with that item's `orginDataObject`.
      */
     class HorsecListener implements View.OnClickListener {
        ComponentItem componentItem;

        @Override
        public void onClick(View v) {
            int intValue = ((Integer) v.getTag()).intValue();
            JSONObject o = hotDataItems.get(intValue).orginDataObject;
            ComponentClickUtils.OpenItemComponent(getContext(), componentItem, o);

        }
    }
    /**
     * Opens the component with no item data, and only once a component has been set.
     */
    public class MoreListener implements View.OnClickListener {
        ComponentItem componentItem;
        @Override
        public void onClick(View v) {
            if (componentItem!=null) {
                ComponentClickUtils.OpenItemComponent(getContext(), componentItem, null);
            }
        }
    }
    /**
     * Works like `HorsecListener` but acts only when a component is set, and keeps the last opened
     * item's data in `data`.
     */
    class HorsecListener1 implements View.OnClickListener {
        ComponentItem componentItem;
        JSONObject data;
        @Override
        public void onClick(View v) {
            if (componentItem!=null) {
                int intValue = ((Integer) v.getTag()).intValue();
                data = hotDataItems.get(intValue).orginDataObject;
                ComponentClickUtils.OpenItemComponent(getContext(), componentItem, data);
            }
        }
    }
    @Override
    public void onClick(View v) {
        // Tags are the `ArticleItem`s set in `addHorsenightItem`; `extendField` must be a
        // `JSONObject` or null for the cast to succeed.
        if ( v.getTag()!= null) {

            JSONObject o = (JSONObject) ((ArticleItem)v.getTag()).extendField;
            ComponentClickUtils.OpenItemComponent( v.getContext(), componentItem, o);
        }
    }
    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // Flipping stops while the view is off the window; `onAttachedToWindow` starts it again.
        if (viewFlipper != null)
        {
            viewFlipper.stopFlipping();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when at least one page exists, so an empty flipper stays idle.
        if (viewFlipper != null && viewFlipper.getChildCount()>0)
        {
            viewFlipper.startFlipping();
        }
    }

}
