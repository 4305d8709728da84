/*
 * Offers a single choice among FeedBackBean rows in a BasePopupWindow, using a TypeNameAdapter and
 * the popup_real_name layout. The constructor binds the adapter to a private list, and initView
 * attaches it and the row click handler. setData refills that list in place. A tap sends the row
 * index to the AdapterClickListener and then dismisses the popup.
 */
package com.veldetro.project.gxapp.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.FeedBackBean;
import com.veldetro.project.gxapp.view.adapter.TypeNameAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TypeName extends BasePopupWindow {
    private List<FeedBackBean> list = new ArrayList<>();
    private Context context;
    private TypeNameAdapter realNameAdapter;
    private ListView listView;
    private AdapterClickListener adapterClickListener;
    public TypeName(Context context) {
        super(context);
        this.context = context;
        // The field keeps the name realNameAdapter but holds a TypeNameAdapter. It must be built
        // before initView attaches it.
        realNameAdapter = new TypeNameAdapter(context, list);
        initView();
    }

    public void setData(List<FeedBackBean> listBean) {
        // Refilling the same list keeps the adapter bound to it. For example, two beans become
        // rows 0 and 1. A null argument throws after the old rows are cleared.
        list.clear();
        list.addAll(listBean);
        realNameAdapter.notifyDataSetChanged();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;

    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);

        listView.setAdapter(realNameAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check, so it must be set before the popup
                // can be tapped.
                adapterClickListener.choose(position);
                dismiss();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_real_name);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public interface  AdapterClickListener{
        public void choose(int position);
    }
}
