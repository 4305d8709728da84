/*
 * Shows the same filter strip as CarmeaActivity inside a dialog built from the activity_carmea
 * layout. The constructor inflates the layout, finds the strip and calls setGallery with the list
 * it was given, so the strip is filled before the dialog is shown.
 */
package com.veldetro.project.gxapp.view.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.FilterBean;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.view.adapter.FilterAdapter;
import com.veldetro.project.gxapp.view.defindview.HorizontalListView;

import java.util.List;

public class CarmeaPopup extends Dialog {
    HorizontalListView hlist;

    public CarmeaPopup(@NonNull Context context, List<FilterBean> filterBeanList) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_carmea,null);
        setContentView(view);
        hlist = findViewById(R.id.hlist);
        setGallery(context, filterBeanList);
    }

    private void setGallery( Context context, List<FilterBean> filterBeanList) {
        Drawable  drawable = context.getDrawable(filterBeanList.get(0).getIcon());
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) hlist.getLayoutParams();
        // The context is cast to Activity to read the screen width, so the dialog must be built
        // with an Activity context. The strip is pulled left by half that width plus five widths
        // of the first filter's icon.
        mlp.setMargins(-(MyUtils.getWidth((Activity) context)/2+drawable.getIntrinsicWidth()*5), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
        hlist.setLayoutParams(mlp);

        FilterAdapter adapter;
        adapter = new FilterAdapter(filterBeanList,context);
        hlist.setAdapter(adapter);
    }
}
