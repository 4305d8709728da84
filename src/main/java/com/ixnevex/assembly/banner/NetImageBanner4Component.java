/*
 * Banner variant that inflates lib_image_banner4component and binds a top label, a top description
 * and a title view as well as the pager, bottom label, dots and counter. It always uses the stock
 * dot drawables with focus tinting enabled.
 */
package com.ixnevex.assembly.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assemblyl.R;

public class NetImageBanner4Component extends NetImageBannerX {

    public NetImageBanner4Component(Context context) {
        super(context);
    }

    public NetImageBanner4Component(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getBannerDotFocusRes() {
        return R.drawable.lib_banner_dot_focus;
    }

    @Override
    protected int getBannerDotNormalRes() {
        return R.drawable.lib_banner_dot_normal;
    }

    @Override
    public int getResLayout() {
        return R.layout.lib_image_banner4component;
    }

    @Override
    protected boolean needTintFocustDotColor() {
        return true;
    }

    /**
     * Unlike NetImageBanner.inflate, it does not resize the bottom label here. topLabelLayout is
     * dereferenced at once, so the layout must contain that id.
     */
    @Override
    public void inflate() {
        if (initilized == false) {
            initilized = true;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(getResLayout(), this);
            bottomLabelLayout = findViewById(R.id.bottomLabelLayout);
            bottomLabelLayout.requestLayout();


            topLabelLayout  = findViewById(R.id.topLabelLayout);
            topLabelLayout.requestLayout();



            mViewPager = (ViewPager) findViewById(R.id.viewPager);
            mViewPager.setOffscreenPageLimit(5);

            textDesc = (TextView) findViewById(R.id.textDesc);
            textDesc_top = (TextView) findViewById(R.id.textDesc_top);

            dotContainer = (ViewGroup) findViewById(R.id.dotContainer);
            // Created only after the pager is found, because the handler holds a weak reference to
            // it.
            mViewHandler = new MyHandler(mViewPager);
            mContainer = (RelativeLayout) findViewById(R.id.container);
            currentImage = (TextView) findViewById(R.id.currentImage);
            mJxTitleText = (TextView) findViewById(R.id.jxTitle);

        }
    }

    @Override
    public void updateLayoutParam() {
        super.updateLayoutParam();
    }
}
