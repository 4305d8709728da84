/*
 * Shows RealNameTypeBean rows in a BasePopupWindow and, when a row is tapped, passes its index to
 * an AdapterClickListener and closes. The constructor binds one adapter to a private list, and
 * initView attaches that adapter and the row click handler. setData later refills the same list in
 * place, so the index a caller receives matches the order of the list it last passed in.
 */
package com.veldetro.project.gxapp.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.RealNameTypeBean;
import com.veldetro.project.gxapp.view.adapter.RealNameAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RealName extends BasePopupWindow {
    private List<RealNameTypeBean> list = new ArrayList<>();
    private Context context;
    private RealNameAdapter realNameAdapter;
    private ListView listView;
    private AdapterClickListener adapterClickListener;
    public RealName(Context context) {
        super(context);
        this.context = context;
        // The adapter has to exist before initView, because initView hands it to the ListView.
        realNameAdapter = new RealNameAdapter(context, list);
        initView();
    }

    public void setData(List<RealNameTypeBean> listBean) {
        // Clearing and refilling the existing list keeps the adapter bound to it. For example,
        // three beans become rows 0 to 2. A null argument throws from addAll after the old rows
        // are already gone.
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
                // choose is called without a null check, so a listener must be set before any row
                // is tapped.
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
