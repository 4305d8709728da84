/*
 * Shows a horizontal strip of filters passed in through the launching intent. initView reads the
 * list and finds the strip, then setGallery shifts the strip left by a distance worked out from
 * the screen width and the first filter's icon, and binds a FilterAdapter to it.
 */
package com.veldetro.project.gxapp.view.activity.live;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.FilterBean;
import com.veldetro.project.gxapp.view.adapter.FilterAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;
import com.veldetro.project.gxapp.view.defindview.HorizontalListView;

import java.util.ArrayList;

// 相机
public class CarmeaActivity extends BaseActivity{
    HorizontalListView hlist;

    ArrayList<FilterBean> filterBeanList;

    @Override
    protected int getLayout() {
        return R.layout.activity_carmea;
    }

    @Override
    public void initView() {
        filterBeanList = getIntent().getParcelableArrayListExtra("");
        hlist = findViewById(R.id.hlist);
        setGallery();

    }

    private void setGallery() {
        // Only the first icon's width is used, so the list must hold at least one filter. With a
        // 1080-pixel-wide screen and a 100-pixel icon, the left margin becomes -(540 + 500) =
        // -1040 pixels.
        Drawable  drawable = getDrawable(filterBeanList.get(0).getIcon());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) hlist.getLayoutParams();
        mlp.setMargins(-(dm.widthPixels/2+drawable.getIntrinsicWidth()*5), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
        hlist.setLayoutParams(mlp);

        FilterAdapter adapter;
        adapter = new FilterAdapter(filterBeanList,this);
        hlist.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }
}
