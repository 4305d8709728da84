/*
 * Builds three dialogs: a loading dialog with a message, a tap-to-close image viewer, and a
 * single-choice list of catalog beans. Each method does nothing and returns null when the context
 * is null. The image dialog loads its picture through JHGlideUtils.loadBigImg, and the list dialog
 * fills a JHSingleChoiceDialogAdapter and reports the tapped item through OnISingleChoiceListener.
 */
package com.example.circleandburst.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.example.circleandburst.R;
import com.example.circleandburst.adapter.JHSingleChoiceDialogAdapter;
import com.example.circleandburst.bean.burst.JHBurstColumnBean;

import java.util.ArrayList;

public class JHDialogUtils {
    /**
     * Istouch controls both back-button cancelling and outside-touch cancelling; the returned
     * dialog is already showing, so callers only need to dismiss it.
     */
    public static AlertDialog loadingDialog(Context context, String content, boolean Istouch) {
        AlertDialog dialog = null;
        if (context != null) {
            View view = View.inflate(context, R.layout.jh_dialog_loading, null);
            dialog = new AlertDialog.Builder(context, R.style.JH_Dialog_Loading).create();
            dialog.setCancelable(Istouch);
            dialog.setCanceledOnTouchOutside(Istouch);
            // The custom view is set after show() because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier.
            dialog.show();
            dialog.setContentView(view);
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText(content);
        }
        return dialog;
    }


    public static AlertDialog showImageDialog(Context context,String imgPath){
       AlertDialog dialog = null;
       if (context!=null){
           View view =View.inflate(context,R.layout.jh_dialog_show_pic,null);
           // A final copy is kept so the click listener below can dismiss this dialog.
           final AlertDialog dialog1 = new AlertDialog.Builder(context,R.style.JH_Dialog_Big_Img).create();
           dialog = dialog1;
           dialog1.setCancelable(true);
           dialog1.show();
           dialog1.setContentView(view);
           PhotoView img = view.findViewById(R.id.im_show_dialog);
           JHGlideUtils.loadBigImg(img,imgPath);

           // enable() switches on the PhotoView's zoom handling once the image load has been
           // requested.
           img.enable();

           img.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // A tap anywhere on the picture closes the viewer.
                   dialog1.dismiss();
               }
           });
       }
       return dialog;
    }

    public interface OnISingleChoiceListener{
        void onItem(JHBurstColumnBean.DataBean.CatalogBean bean, int position);
    }

    public static void showSingleChoiceList(Context context, final ArrayList<JHBurstColumnBean.DataBean.CatalogBean> list
            , final OnISingleChoiceListener listener){
        if (context !=null){
            View views = View.inflate(context,R.layout.jh_dialog_show_single_list,null);
            // A plain Dialog is used here, so show() before setContentView simply replaces its
            // content.
            Dialog dialog = new Dialog(context);
            // Any exception during setup is caught and dropped, so the dialog may not appear and
            // the listener is then never called.
            try {
                dialog.setCancelable(true);
                dialog.show();
                dialog.setContentView(views);
                ListView lv_dialog = views.findViewById(R.id.lv_dialog);
                JHSingleChoiceDialogAdapter adapter;
                lv_dialog.setAdapter(adapter = new JHSingleChoiceDialogAdapter(context));
                adapter.setListData(list);
                lv_dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the caller's list directly, so the adapter has to
                        // show the items in list order; the dialog closes after the callback
                        // returns.
                        listener.onItem(list.get(position),position);
                        dialog.dismiss();
                    }
                });
            }catch (Exception e){

            }
        }

    }


}
