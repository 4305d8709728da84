/*
 * A pull-down header for a list whose visible height is controlled through the layout params of
 * its inflated content view. It starts collapsed at height 0, and bottom gravity keeps the content
 * anchored to the bottom edge as the header grows. Tapping the choose area starts the city list
 * activity for a result, passing catalogItem and tag as extras, but only after a caller has set
 * catalogItem.
 */
package com.ixnevex.newsmodule.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixnevex.assembly.pbl.view.AbsXListSeondHeader;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.LBSCityListChooseActivity;
import com.ixnevex.newsmodule.utils.LBSChooseListener;

public class LocationChooseHeader extends AbsXListSeondHeader implements View.OnClickListener{
    View mContentView;
    Context mContext;


    public LocationChooseHeader(Context context) {
        super(context);
        init(context);
    }
    public LocationChooseHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocationChooseHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void setVisiableHeight(int actiomState) {
        // If the content view has no layout params yet, new ones are made at full width, and the
        // requested height is applied in either case.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actiomState);
        }
        lp.height = actiomState;
        mContentView.setLayoutParams(lp);
    }

    @Override
    public int getVisibleHeight() {
        // Reports the laid-out height, which stays 0 until a layout pass has run after a height
        // change.
        return mContentView.getHeight();
    }


    protected void init(final Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as the root attaches the layout directly into the header.
        View root = inflater.inflate(R.layout.aappfactory_lbslist_switchheader, this);
        mContentView = root.findViewById(R.id.contentView);
        View chooseHeader = root.findViewById(R.id.chooseHeader);
        setGravity(Gravity.BOTTOM);
        chooseHeader.setOnClickListener(this);
        setVisiableHeight(0);
    }
    public CatalogItem catalogItem;
    public String tag;
    @Override
    public void onClick(View v) {
        if(catalogItem!=null) {
           // The stored context must be an Activity, because the result is requested with
           // startActivityForResult through a cast to Activity.
           Intent intent = new Intent();
            intent.setClass(mContext,LBSCityListChooseActivity.class);
            intent.putExtra("data", catalogItem);
            intent.putExtra("tag", tag);
            ((Activity)mContext).startActivityForResult(intent,LBSChooseListener.Request);
          }
    }





}
