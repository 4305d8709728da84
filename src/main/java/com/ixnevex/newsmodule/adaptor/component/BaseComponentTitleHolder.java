/*
 * Abstract base for component section headers in a RecyclerView. The constructor looks up the
 * header views and colours the title text and marker bar with the server main colour. When that
 * colour is -1, it falls back to the navigation selected colour, or to gray. setStyles then
 * configures the header from a ComponentItem: first the 'more' link, from show_more and the raw
 * 'other_field' JSON, then the title as text, image or hidden, according to title_type. The holder
 * is itself the click listener for the 'more' views, so concrete subclasses supply onClick.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewE;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONObject;

public abstract class BaseComponentTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected int type;
    protected Context mContext;
    View rootView;
    protected View qingdao_separate;
    protected View dividerLine;
    protected View topLayoutRect;
    protected View moreTextContainer;
    protected RelativeLayout textTitleContainer;
    protected TextView titleNameText;
    protected TextView moreText;
    protected View titleRect;
    protected NetImageViewE imageTitile;
    protected TextView checktoSeeMore;
    public ArticleItem articleItem;
    /**
     * If non-null when setStyles runs, this listener is attached to the 'more' views instead of
     * the holder. It must be assigned before setStyles to take effect.
     */
    public View.OnClickListener moreListener;

    public void setType(int type) {
        this.type = type;
    }

    public BaseComponentTitleHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        rootView = itemView;
        qingdao_separate = Utility.findViewById(rootView, R.id.qingdao_separate);
        dividerLine = Utility.findViewById(rootView, R.id.dividerLine);
        // The divider is tinted once, at construction, not on each bind.
        dividerLine.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor());
        topLayoutRect = Utility.findViewById(rootView, R.id.topLayoutRect);
        moreTextContainer = Utility.findViewById(rootView, R.id.moreTextContainer);
        textTitleContainer = (RelativeLayout) Utility.findViewById(rootView, R.id.textTitleContainer);
        titleNameText = (TextView) Utility.findViewById(rootView, R.id.titleNameText);
        moreText = (TextView) Utility.findViewById(rootView, R.id.moreText);
        titleRect = Utility.findViewById(rootView, R.id.titleRect);
        imageTitile = (NetImageViewE) Utility.findViewById(rootView, R.id.imageTitile);
        imageTitile.defaultBackGroundColor = Color.TRANSPARENT;
        checktoSeeMore = (TextView) Utility.findViewById(rootView, R.id.checktoSeeMore);
        int tc = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor();
        // Gray is assigned before the parse, so a missing or malformed navigation colour throws
        // inside the try and gray remains.
        if (tc == -1) {
            //没配置的时候的color
            tc = Color.GRAY;
            try {
                tc = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).getNavigate_show_selected_color());
            } catch (Exception e) {

            }
        }
        titleNameText.setTextColor(tc);
        titleRect.setBackgroundColor(tc);
    }

    public void setStyles(ComponentItem mComponentItem) {
        int more_position = 0;
        String more_name = "";
        // With no 'other_field', position 0 and an empty name are used. When the object exists but
        // lacks 'more_name', the Jinghua_seeMore string is used.
        try {
            JSONObject js = mComponentItem.orginDataObject.optJSONObject("other_field");
            if (null != js) {
                more_position = js.optInt("more_position", 0);
                more_name = js.optString("more_name", mContext.getString(R.string.Jinghua_seeMore));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // show_more 0 hides the link. Any other value shows it.
        if (mComponentItem.getShow_more() == 0) {
            moreTextContainer.setVisibility(View.GONE);
            if (null != checktoSeeMore) checktoSeeMore.setVisibility(View.GONE);
        } else {
            moreTextContainer.setVisibility(View.VISIBLE);
            // 在标题后面
            if (more_position == 1) {
                moreText.setVisibility(View.GONE);
                if (null != checktoSeeMore) {
                    checktoSeeMore.setVisibility(View.VISIBLE);
                    checktoSeeMore.setText(more_name);
                    if (moreListener == null)
                        checktoSeeMore.setOnClickListener(this);
                    else
                        checktoSeeMore.setOnClickListener(moreListener);
                }
            } else {
                // Any position other than 1 uses moreText and makes both the more container and
                // the whole top area clickable.
                moreText.setVisibility(View.VISIBLE);
                moreText.setText(more_name);
                if (null != checktoSeeMore) checktoSeeMore.setVisibility(View.GONE);

                if (moreListener == null) {
                    moreTextContainer.setOnClickListener(this);
                    topLayoutRect.setOnClickListener(this);
                } else {
                    moreTextContainer.setOnClickListener(moreListener);
                    topLayoutRect.setOnClickListener(moreListener);
                }
            }
        }
        // Both paddings are read on each bind but applied only in text and image modes.
        int titltePaddingtb = mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_margintb);
        int titltePaddinglr = mContext.getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        if (1 == mComponentItem.getTitle_type()) {
            //文本框
            textTitleContainer.setVisibility(View.VISIBLE);
            imageTitile.setVisibility(View.GONE);

            topLayoutRect.setPaddingRelative(titltePaddinglr, titltePaddingtb, titltePaddinglr, titltePaddingtb);
            titleNameText.setText(mComponentItem.getTitle());
            titleRect.setVisibility(View.VISIBLE);
            titleNameText.setVisibility(View.VISIBLE);
            //标题联动应用,特殊处理    通用标题 + 联动标题
            if (mComponentItem.extra_2 == 1 && mComponentItem.type == 1) {
                titleRect.setVisibility(View.GONE);//分割线
                titleNameText.setText(mComponentItem.getTitle() + ": " + mComponentItem.extra_1);
                titleNameText.setTextColor(mContext.getResources().getColor(R.color._333));
            }
            // Alignment 1 centres the title and shows the divider line instead of the marker bar.
            // Other alignments hide the divider.
            if (mComponentItem.getText_align() == 1) {
                RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleLayoutParams.alignWithParent = true;
                titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, titleNameText.getId());
                titleNameText.setLayoutParams(titleLayoutParams);
                titleNameText.setGravity(Gravity.CENTER);
                titleRect.setVisibility(View.GONE);
                dividerLine.setVisibility(View.VISIBLE);

            } else {
                dividerLine.setVisibility(View.GONE);
            }
        } else if (2 == mComponentItem.getTitle_type()) {
            //图片
            imageTitile.setVisibility(View.VISIBLE);
            topLayoutRect.setPaddingRelative(titltePaddinglr, titltePaddingtb, titltePaddinglr, titltePaddingtb);
            // In image mode the title string is passed to load as the image address.
            imageTitile.load(mComponentItem.getTitle());
            titleRect.setVisibility(View.GONE);
            titleNameText.setVisibility(View.GONE);
            dividerLine.setVisibility(View.VISIBLE);
        } else if (3 == mComponentItem.getTitle_type()) {
            // title_type 3 hides the whole title and also the more container, overriding the
            // show_more handling above. Values other than 1, 2 and 3 leave the title views as the
            // previous bind set them.
            titleRect.setVisibility(View.GONE);
            titleNameText.setVisibility(View.GONE);
            imageTitile.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            moreTextContainer.setVisibility(View.GONE);
        }
    }


}
