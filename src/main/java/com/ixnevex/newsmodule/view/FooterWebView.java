/*
 * Hosts a `NavigateLinkFragment` for one catalog item and is sized to match the height of an
 * external `ExpandableListView`. Each call to `setCatalogData` puts a new fragment into this view,
 * using the view's generated id as the container. `mCatalogContentItemListView` must be assigned
 * before the first measure pass, because `onMeasure` reads its height. During a drag, once this
 * view's top reaches the parent's top, it asks the parent to stop intercepting so the content
 * inside keeps receiving the scroll.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.fragment.webview.NavigateLinkFragment;

public class FooterWebView extends FrameLayout {


    /**
     * Holds the fragment from the latest `setCatalogData` call so the next call can remove it
     * first.
     */
    NavigateLinkFragment fragment;

    public ExpandableListView mCatalogContentItemListView;

    public FooterWebView(@NonNull Context context) {
        this(context, null);
    }

    public FooterWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);

        setLayoutParams(param);
        // The generated id is the container id that the fragment transaction replaces into, so it
        // has to be set before `setCatalogData` is used.
        setId(generateViewId());
    }

    public void setCatalogData(CatalogItem catalog, FragmentManager fragmentManager) {


        FragmentTransaction fm = fragmentManager.beginTransaction();

        if (fragment != null) {
            fm.remove(fragment);
        }

        fragment = new NavigateLinkFragment();
        // Set before the synchronous commit below, so the flag is already in place when the
        // fragment's lifecycle callbacks run.
        fragment.hadChoosed = true;
        fm.replace(getId(), fragment);
        Bundle bundle = new Bundle();
        // The fragment receives the catalog as a `Parcelable` under the key "catalog" in its
        // arguments.
        bundle.putParcelable("catalog", catalog);
        fragment.setArguments(bundle);
        fm.show(fragment);
        // Runs the transaction immediately, so the fragment is attached when this method returns,
        // and it does not throw if the activity state was already saved.
        fm.commitNowAllowingStateLoss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Despite its name, this holds a plain pixel width, not a measure spec; it is used
        // directly as the measured width.
        int newWidthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
        int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                mCatalogContentItemListView.getHeight(), View.MeasureSpec.EXACTLY);

        // The height is forced to the list view's current height, and the children are then
        // measured with an EXACTLY spec of that same height.
        setMeasuredDimension(newWidthMeasureSpec, mCatalogContentItemListView.getHeight());
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("", "==yoake==" + ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A top of 0 or less means this view's top edge is at or above the parent's top,
                // so the header above it is out of sight.
                if (getTop() <= 0)//当head头部不见了的时候，不让父容器拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    //Touch事件传递到View时先执行这个函数，可在这里控制事件分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
