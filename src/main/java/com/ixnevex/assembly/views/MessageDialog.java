/*
 * Dialog in the MyProgressDialog style that shows the progress_dialog layout; setMsg writes into
 * its txt_wait text view when that view was found.
 */
package com.ixnevex.assembly.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixnevex.assemblyl.R;

public class MessageDialog extends Dialog{
    private TextView txt_info;
    public MessageDialog(Context context){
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
