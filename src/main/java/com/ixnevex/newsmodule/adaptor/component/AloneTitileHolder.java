/*
 * Binds a standalone title row in a component list. setViewHolderData sizes the row from the
 * item's width-to-height ratio and applies an optional background colour. It then shows either a
 * text title or an image title, chosen by title_type, and wires the optional 'more' behaviour
 * last. Text mode and image mode both work on the same shared title and image views, so each bind
 * sets the visibility its own mode needs. The image's load-complete listener is installed once, in
 * the constructor, and serves every later bind of this holder.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.utils.ComponentClickUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AloneTitileHolder extends BaseViewHolder {
    public NetImageViewX aloneImage;
    public TextView aloneTitle;
    public RelativeLayout alone_title_view;
    public View alone_view;
    public View moreContaier;
    public RelativeLayout aloneImageContainer;
    public View title_view_down;
    public TextView moreText;

    public AloneTitileHolder(View itemView) {
        super(itemView);
        aloneImage = (NetImageViewX) Utility.findViewById(rootView, R.id.aloneImage);
        aloneTitle = (TextView) Utility.findViewById(rootView, R.id.aloneTitle);
        alone_title_view = (RelativeLayout) Utility.findViewById(rootView, R.id.alone_title_view);
        alone_view = Utility.findViewById(rootView, R.id.alone_view);
        moreContaier = Utility.findViewById(rootView, R.id.moreContaier);
        aloneImageContainer = (RelativeLayout) Utility.findViewById(rootView, R.id.aloneImageContainer);
        title_view_down = Utility.findViewById(rootView, R.id.title_view_down);
        moreText = (TextView) Utility.findViewById(rootView, R.id.moreText);
        // Set once per holder. After each successful load it removes the placeholder background
        // and switches to FIT_XY, so the image stretches to fill the row that was sized from the
        // item's ratio. loadFailed does nothing.
        aloneImage.completeListener = new NetImageView.ImgLoadingComplete() {
            @Override
            public void onComplete() {
                aloneImage.setBackgroundColor(Color.TRANSPARENT);
                aloneImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void loadFailed() {

            }
        };

    }

    /**
     * Sizing and background come first and showMore runs last, so the click listener always
     * reflects the item being bound. Any title_type other than 1 or 2 falls back to text mode.
     */
    public void setViewHolderData(final ComponentItem componentItem) {
        getSizeData(componentItem);
        setBackGroundColor(componentItem);

        int title_type = componentItem.getTitle_type();
        switch (title_type) {
            case 1: //文本
                setTitileMode(componentItem);
                break;
            case 2: //图片
                setImageMode(componentItem);
                break;
            default:
                setTitileMode(componentItem);
        }
        showMore(componentItem);
    }

    protected void setBackGroundColor(ComponentItem componentItem) {
        String colorData = componentItem.getColor();
        if (!TextUtils.isEmpty(colorData)) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. An empty or null colour
            // leaves whatever background the recycled row already had.
            int color = Color.parseColor(colorData);
            rootView.setBackgroundColor(color);
        }
    }

    /**
     * 计算控件高度
     *
     * @param componentItem
     */
    protected void getSizeData(ComponentItem componentItem) {
        // Both dimensions must be non-zero, which also keeps the height divisor from being zero.
        // Otherwise the row keeps its current height. Example: width 750 and height 100 give a
        // sizePercent of 7.5.
        if (componentItem.getWidth() != 0 && componentItem.getHeight() != 0) {
            //高度
            int width = componentItem.getWidth();
            int height = componentItem.getHeight();
            float sizePercent = 1.0f * width / (1.0f * height);
            setSelfSize(sizePercent);
        }
    }

    /**
     * 获得系统高度
     *
     * @param sizePercent
     */
    protected void setSelfSize(float sizePercent) {
        // The height keeps the item's aspect ratio across the full screen width. A 1080-pixel
        // screen with sizePercent 7.5 gives 144 pixels.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        float selfHeight = screenWidth / sizePercent;
        //保护
        if (selfHeight <= 0) {
            // A non-positive result, for example from a negative width or height, falls back to a
            // fixed dimension resource.
            selfHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dime_twentyfive);
        }
        // A freshly inflated view may have no layout params yet, so new MarginLayoutParams with
        // MATCH_PARENT width are created for it. Existing params are edited in place, which keeps
        // their other fields.
        if (rootView.getLayoutParams() == null) {
            ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) selfHeight);
            rootView.setLayoutParams(param);
        } else {
            rootView.getLayoutParams().height = (int) selfHeight;
        }
        // Changing the height field of the existing params object does not by itself start a
        // layout pass, so one is requested explicitly.
        rootView.requestLayout();
    }

    protected void setTitileMode(ComponentItem componentItem) {
        alone_title_view.setVisibility(View.VISIBLE);
        aloneTitle.setVisibility(View.VISIBLE);
        aloneTitle.setText(componentItem.title);
        // Alignment 1 centres the title in its parent and shows the lower view. The image is
        // hidden at the end of the method whatever the alignment.
        if (componentItem.getText_align() == 1) {
            //剧中显示
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.alignWithParent = true;
            // With a subject argument, CENTER_IN_PARENT treats any non-zero value as true, so
            // passing the title's id switches the rule on.
            titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, aloneTitle.getId());

            title_view_down.setVisibility(View.VISIBLE);
            aloneTitle.setLayoutParams(titleLayoutParams);

            aloneImage.setVisibility(View.GONE);
        }
        // Alignment 2 shows the side view, tinted with the server-configured main colour.
        if (componentItem.getText_align() == 2) {
            //左右显示
            alone_view.setVisibility(View.VISIBLE);
            alone_view.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getMainColor());
        }
        aloneImage.setVisibility(View.GONE);
    }

    protected void setImageMode(final ComponentItem componentItem) {
        aloneTitle.setVisibility(View.GONE);
        aloneImage.setVisibility(View.VISIBLE);
        aloneImage.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        aloneImage.setDefaultRes();
        // In image mode the item's title field holds the image address that is passed to load.
        aloneImage.load(componentItem.title);
        // The cast assumes aloneImage sits directly inside a RelativeLayout. The existing params
        // are changed and set back, so the rules from the layout file stay in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) aloneImage.getLayoutParams();
        if (componentItem.getText_align() == 1) {
            //靠左显示
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (componentItem.getText_align() == 2) {
            //靠右显示
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        aloneImage.setLayoutParams(layoutParams);
    }

    protected void showMore(final ComponentItem componentItem) {
        // Only show_more == 1 shows the 'more' container and makes the whole row clickable. Any
        // other value hides it and clears the listener, so a recycled row does not keep the
        // previous item's handler.
        boolean showOk = (1 == componentItem.getShow_more());
        if (showOk) {
            moreContaier.setVisibility(View.VISIBLE);
            //设置点击事件
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click opens the first entry of the item's raw 'element' array, and a
                    // missing or empty array makes the click do nothing. The component title is
                    // written into that entry first, which changes the JSON held in
                    // orginDataObject in place.
                    JSONArray elementArr = componentItem.orginDataObject.optJSONArray("element");
                    if (elementArr != null && elementArr.length() > 0) {
                        JSONObject elementItem = elementArr.optJSONObject(0);
                        try {
                            elementItem.put("title", componentItem.getTitle());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ComponentClickUtils.OpenItemComponent(getContext(), componentItem, elementItem);
                    }
                }
            });
        } else {
            moreContaier.setVisibility(View.GONE);
            rootView.setOnClickListener(null);
        }
    }
}
