/*
 * Dialog using the MyProgressDialog style and progress_dialog layout, whose setMsg sets the
 * txt_wait text and does nothing if that view is absent.
 */
package com.ixnevex.assembly.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixnevex.assemblyl.R;

public class MyProcessDialog extends Dialog{
    private TextView txt_info;
    public MyProcessDialog(Context context){
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.progress_dialog);
        txt_info = (TextView) findViewById(R.id.txt_wait);
    }

    public void setMsg(String msg){
        if(txt_info!=null){
            txt_info.setText(msg);
        }
    }
}
