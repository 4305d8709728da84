/*
 * A Dialog that lists FeedBackBean items. When one is tapped, it hands the bean itself, not its
 * index, to a DialogClickListener and closes. The list is fixed at construction, and both the
 * adapter and the click handler read that same list.
 */
package com.veldetro.project.gxapp.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.FeedBackBean;
import com.veldetro.project.gxapp.view.adapter.TypeAdapter;
import com.veldetro.project.gxapp.view.defindview.AllListView;

import java.util.List;

public class TypeDialog extends Dialog {
    private DialogClickListener dialogClickListener;
    AllListView lvType;
    public TypeDialog(@NonNull Context context, final List<FeedBackBean> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_type, null);
        // 设置Dialog的View
        this.setContentView(view);
        // This lookup only finds the list view after setContentView, since the dialog searches its
        // own content view.
        lvType = (AllListView) findViewById(R.id.lv_type);
        lvType.setAdapter(new TypeAdapter(list,context));
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the constructor's list directly. The listener is called without
                // a check, so it must be set before any row is tapped.
                dialogClickListener.type(list.get(position));
                dismiss();
            }
        });
    }
    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }



    public interface  DialogClickListener{
        void  type(FeedBackBean feedBackBean);
    }

}
