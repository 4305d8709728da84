/*
 * Shows a bottom-anchored text-input dialog with a back control and a send control, and reports
 * how it was closed through BackListener. Tapping back sets isBack, dismisses and calls onBack;
 * onDismiss calls the listener's onDismiss only when isBack is false, and onResume resets the flag
 * each time the dialog comes to front. The keyboard is toggled 500 ms after resume and toggled
 * again on dismissal when the input method manager is not active. setBackListener must be called
 * before the dialog can close, since the listener is used without a null check.
 */
package com.lanmelor.details;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.newsmodule.R;

public class ReportInputDialogFragment extends DialogFragment implements View.OnClickListener{

    private View view;
    private View mBack;
    private TextView mSend;
    private EditText mEditText;
    private TextView mInputNumb;
    /**
     * Marks a dismissal caused by the back control; it is set before dismiss() so onDismiss can
     * tell that case from the others.
     */
    private boolean isBack;

    /**
     * For each dismissal the listener gets one call: onBack after the back control, onDismiss for
     * every other way the dialog closes.
     */
    public interface BackListener{
        void onBack();
        void onDismiss();
    }

    private BackListener backListener;

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void onClick(View v) {
        if (v==mBack){
            isBack=true;
            dismiss();
            backListener.onBack();
        }else if (v==mSend){

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // toggleSoftInput flips the keyboard state, and it is called here only when isActive()
        // reports false.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (!isBack){
            backListener.onDismiss();
        }
    }

    /**
     * Stores mainColor in the arguments; onCreateView reads it back to tint the send control.
     */
    public static ReportInputDialogFragment newInstance(int mainColor) {
        ReportInputDialogFragment shareDialogFragment = new ReportInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mainColor", mainColor);
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        isBack=false;
        // Opens the keyboard after 500 ms, once the dialog window has focus. If the fragment is
        // detached within that time, getActivity() returns null and the keyboard is left alone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs the fragment to come from newInstance, because the arguments are read without a
        // null check.
        int mainColor = getArguments().getInt("mainColor");
        view = inflater.inflate(R.layout.report_input_layout, container, false);
        mEditText = (EditText) view.findViewById(R.id.reportInputBox);
        mBack = view.findViewById(R.id.reportBack);
        mSend = (TextView) view.findViewById(R.id.reportSend);
        mInputNumb = (TextView) view.findViewById(R.id.inputNumb);
        mSend.setTextColor(mainColor);
        mSend.setOnClickListener(this);
        mBack.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    /**
     * Same window setup as the list dialog: no title, bottom gravity, full width, closing on an
     * outside tap.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.report_input_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }
}
