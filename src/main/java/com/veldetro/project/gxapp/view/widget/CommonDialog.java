/*
 * Modal dialog with one alert text and one confirm button. The caller sets the alert, the button
 * text, order and url after construction and registers a listener. Tapping the button passes order
 * and url to that listener and then dismisses the dialog.
 */
package com.veldetro.project.gxapp.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;

public class CommonDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView tvTitle;
    private TextView btnSure;
    private DialogClickListener dialogClickListener;
    /**
     * Stays -1 until setOrder is called, so a listener can receive -1.
     */
    private int order = -1;
    private String url;

    public CommonDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // The steps must run in this order: initView finds btnSure, and initListener then attaches
        // the click handler to it.
        initData();
        initView();
        initListener();
    }

    private void initData() {

    }
    private void initView(){
        setContentView(R.layout.dialog_common);
        tvTitle = (TextView) findViewById(R.id.edit_write);
        btnSure = (TextView) findViewById(R.id.text_sure);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setAlert(String alert){
        tvTitle.setText(alert);
    }

    public void setSureButton(String sure){
        btnSure.setText(sure);
    }

    public void setSureButtonEnable(boolean able){
        btnSure.setEnabled(able);
    }
    private void initListener(){
        btnSure.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (v == btnSure) {
            // The listener has to be registered before the button is tapped. url is null if setUrl
            // was never called.
            dialogClickListener.dialogSure(order,url);
            dismiss();
        }
    }
    public void setDialogClickListener(DialogClickListener dialogClickListener){
        this.dialogClickListener = dialogClickListener;
    }
    public interface DialogClickListener{
        void dialogSure(int order,String url);
    }

}
