/*
 * Bottom sheet offering help with signing in: a forgotten password, a manual appeal, or close. Its
 * layout is set in onCreate, and the three text views are bound there. A click on either of the
 * first two starts the matching activity from the stored context, and every click dismisses the
 * sheet.
 */
package com.ixnevex.appfactory.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.activity.sign.ComplainActivity;
import com.ixnevex.appfactory.activity.sign.FindPasswordActivity;

public class EncounterProblemsBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    private TextView tvForgetPassword;
    private TextView tvManualAppeal;
    private TextView tvClose;

    /**
     * Used to start activities. The intents carry no new-task flag, so this should be an Activity
     * context.
     */
    private Context mContext;

    public EncounterProblemsBottomSheetDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public EncounterProblemsBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    protected EncounterProblemsBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Views can only be found after setContentView, so initView has to run after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_dialog_encounter_problems);
        initView();
    }


    private void initView() {
        tvForgetPassword = findViewById(R.id.tv_forget_password);
        tvForgetPassword.setOnClickListener(this);
        tvManualAppeal = findViewById(R.id.tv_manual_appeal);
        tvManualAppeal.setOnClickListener(this);
        tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tv_close has no case and falls through to the dismiss below, like the other buttons.
        switch (v.getId()) {
            case R.id.tv_forget_password://跳转到忘记密码界面
                Intent intent = new Intent(mContext, FindPasswordActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tv_manual_appeal://跳转到人工申诉界面
                Intent startIntent = new Intent(mContext, ComplainActivity.class);
                mContext.startActivity(startIntent);
                break;
        }
        // Runs for every click, so the sheet closes even when a new screen opens on top.
        dismiss();
    }

}
