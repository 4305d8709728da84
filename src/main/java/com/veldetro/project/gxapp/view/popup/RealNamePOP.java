/*
 * Offers a single choice among RealNameTypeBean rows in a plain Android PopupWindow. The
 * constructor builds the adapter over a private list, and initView then inflates the layout, sizes
 * and styles the window and wires its clicks. setData refills that list and notifies the adapter.
 * A tapped row, a tap on the bgView or a touch outside the window closes it, and only a row tap
 * reports an index.
 */
package com.veldetro.project.gxapp.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.RealNameTypeBean;
import com.veldetro.project.gxapp.view.adapter.RealNameAdapter;

import java.util.ArrayList;
import java.util.List;

public class RealNamePOP extends PopupWindow {
    private List<RealNameTypeBean> list = new ArrayList<>();
    private Context context;
    private RealNameAdapter realNameAdapter;
    private ListView listView;
    private AdapterClickListener adapterClickListener;
    View bgView;
    public RealNamePOP(Context context) {
        super(context);
        this.context = context;
        this.context = context;
        // Created before initView so the ListView is given an adapter already bound to the private
        // list.
        realNameAdapter = new RealNameAdapter(context, list);
        initView();
    }

    public void setData(List<RealNameTypeBean> listBean) {
        // Refilling in place keeps the adapter's reference valid. A null argument throws after the
        // old rows are cleared.
        list.clear();
        list.addAll(listBean);
        realNameAdapter.notifyDataSetChanged();
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.my_popup_real_name, null);
         // bgView is given a click listener further down that only dismisses the popup.
         bgView =  view.findViewById(R.id.re);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listView = (ListView)view.findViewById(R.id.listView);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Being focusable lets the window take key input, so the back key can close it, and
        // outside touchable makes touches beyond its bounds dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        listView.setAdapter(realNameAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // choose runs before dismiss and has no null check, so setAdapterClickListener
                // must be called first. The index follows the order of the last list given to
                // setData.
                adapterClickListener.choose(position);
                dismiss();
            }
        });
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



    public interface  AdapterClickListener{
        public void choose(int position);
    }
}
