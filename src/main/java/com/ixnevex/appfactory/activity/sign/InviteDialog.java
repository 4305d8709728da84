/*
 * Dialog that shows an invite code. A long press copies the code to the clipboard and shows a
 * toast. The close button dismisses the dialog, gives the host activity RESULT_OK, runs the
 * ConcernUtil check, finishes the host, and opens InteractActivity when an AmbushDetail was
 * supplied. setData must run before any tap, since both handlers use the activity it stores.
 */
package com.ixnevex.appfactory.activity.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrelia.app.user.net.HqyUserSDK;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.albumsh.InteractActivity;
import com.ixnevex.appfactory.utils.ConcernUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.interactsdk.model.AmbushDetail;

public class InviteDialog extends Dialog implements View.OnClickListener, View.OnLongClickListener{
    private ImageView close;
    private TextView code;
    private Activity activity;
    AmbushDetail ambushDetail;

    public InviteDialog(Context context) {
        this(context, 0);
    }

    public InviteDialog(Context context, int theme) {
        super(context, R.style.ProgressDialogStyle);
        setDialogStyle(context);
        // Together with setCanceledOnTouchOutside(false), neither the back key nor an outside
        // touch dismisses the dialog, so only the close icon does.
        setCancelable(false);
    }

    /**
     * The views already exist because the constructor inflated the layout, so setData can fill
     * them straight away.
     */
    public void setData(Activity activity, String inviteCode,AmbushDetail ambushDetail){
        this.activity = activity;
        this.code.setText(inviteCode);
        this.code.setOnLongClickListener(this);
        this.ambushDetail = ambushDetail;
    }

    protected void setDialogStyle(Context context) {
        setContentView(R.layout.invite_dialog_layout);
        setCanceledOnTouchOutside(false);
        this.close = (ImageView) findViewById(R.id.inviteClose);
        this.code = (TextView) findViewById(R.id.inviteCode);
        this.close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Order matters: the result is set before finish so the caller receives RESULT_OK, and the
        // new screen is launched last.
        cancel();
        activity.setResult(Activity.RESULT_OK);
        //判断是否“精选订阅”或“全网关注”
        ConcernUtil.judgeSubPanelOrFollowActivity(activity);


        activity.finish();

        if(ambushDetail != null){
            Intent intent = new Intent();
            // Uses the application context with FLAG_ACTIVITY_NEW_TASK because the host activity
            // has just been finished.
            intent.setClass(HqyUserSDK.application, InteractActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("data",ambushDetail);
            HqyUserSDK.application.startActivity(intent);


        }
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, code.getText().toString()));
        if (cm.hasPrimaryClip()) {
            ClipData clipData = cm.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence text = item.getText();

        }
        Utility.showToast(activity,activity.getString(R.string.inviteCodeCopy));
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
